/*
 * Defers a call to AdLoadManager.onContextReady, made with the captured manager and context, until
 * the runnable is executed.
 */
package unnamed;

import android.content.Context;

class ContextRunnable implements Runnable {
    final AdLoadManager owner;
    final Context context;

    ContextRunnable(AdLoadManager owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void run() {
        AdLoadManager.onContextReady(this.owner, this.context);
    }
}
