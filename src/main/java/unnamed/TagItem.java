/*
 * Plain data holder for a tag's title, icon resource, attached object, selection flag and index.
 * The three-argument constructor uses icon resource 0. No constructor sets index, so it stays 0.
 */
package unnamed;

import android.support.annotation.DrawableRes;

public class TagItem {
    public int iconRes;
    public String title;
    public Object tag;
    public boolean selected;
    public int index;

    public TagItem() {
    }

    public TagItem(String lab, Object tag, boolean selected) {
        this(lab, 0, tag, selected);
    }

    public TagItem(String lab, @DrawableRes int iconRes, Object tag, boolean selected) {
        title = lab;
        this.iconRes = iconRes;
        this.tag = tag;
        this.selected = selected;
    }
}
