/*
 * Callbacks for tag changes: onItemChanged reports position and item, onChanged reports no
 * details.
 */
package unnamed;

public interface TagClickListener {
    void onItemChanged(int position, TagItem item);

    void onChanged();
}
