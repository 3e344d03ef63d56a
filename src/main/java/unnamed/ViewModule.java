/*
 * Builds a view inside a container, then receives the selected page index and the item to bind.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

public interface ViewModule<T> {

    View createView(ViewGroup container);

    void onPageChanged(int selectedPosition);

    void bindItem(T t);
}
