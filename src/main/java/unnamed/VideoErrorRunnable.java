/*
 * Posted handler for a video error: logs the what and extra codes under the InterActivity tag,
 * then calls c on the view.
 */
package unnamed;

class VideoErrorRunnable implements Runnable {
    final VideoErrorListener errorListener;
    final int extra;
    final int what;


    /**
     * The arguments arrive as what then extra, the reverse of the field declaration order.
     */
    VideoErrorRunnable(VideoErrorListener errorListener, int what, int extra) {
        this.errorListener = errorListener;
        this.what = what;
        this.extra = extra;
    }

    @Override
    public void run() {
        this.errorListener.adView.b.d("InterActivity", "Video view error (" + this.what + "," + this.extra + ").");
        this.errorListener.adView.c();
    }
}
