/*
 * Abstract pager data source with at most one ViewModule listener. It pushes the selected page
 * index, or the current item on refresh, to that listener and does nothing while none is set.
 */
package unnamed;

public abstract class DataModule<T> implements  PagerLifecycle<T> {

    private ViewModule<T> listener;

    public void setListener(ViewModule<T> listener) {
        this.listener = listener;
    }

    /**
     * Clears the listener whatever argument is passed.
     */
    public void clearListener(ViewModule<T> listener) {
        this.listener = null;
    }

    public void notifyPageChanged(int selectedPosition) {
        if (listener != null) {
            listener.onPageChanged(selectedPosition);
        }
    }

    public void refresh() {
        if (listener != null) {
            listener.bindItem(getCurrentItem());
        }
    }

    protected abstract T getCurrentItem();
}
