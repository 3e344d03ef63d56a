/*
 * Lets a view take an item-click listener that also gets a parameterless onItemClicked callback.
 */
package unnamed;

import android.widget.AdapterView;

public interface ItemClickRegistry {
	void setOnItemClickListener(ItemClickListener listener);
	public interface ItemClickListener extends AdapterView.OnItemClickListener {
		public void onItemClicked();
	}
}
