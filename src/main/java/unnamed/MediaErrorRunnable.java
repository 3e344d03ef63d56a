/*
 * Handles a media player error after PreparedErrorListener posts it: logs both error codes, then
 * calls c on the view.
 */
package unnamed;

class MediaErrorRunnable implements Runnable {

    final PreparedErrorListener errorListener;
    final int what;
    final int extra;

    MediaErrorRunnable(PreparedErrorListener errorListener, int what, int extra) {
        this.errorListener = errorListener;
        this.what = what;
        this.extra = extra;
    }

    @Override
    public void run() {
        // The message shows the codes as (what,extra); for example, what 1 and extra 2 give
        // "(1,2)".
        this.errorListener.preparedListener.adView.b.d("InterActivity", "Media player error (" + this.what + "," + this.extra + ").");
        this.errorListener.preparedListener.adView.c();
    }
}
