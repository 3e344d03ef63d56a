/*
 * Tag item extended with drawing settings, filled through the nested Builder. The Builder writes
 * into one TagBuilder it creates up front, and build returns that same object, so setters called
 * after build still change it. Color setters store one value for both the normal and the selected
 * state. Size setters store values converted through DisplayUtil, not the raw arguments.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;

public class TagBuilder extends TagItem {
    public Drawable icon;

    public int fillColor;
    public int fillColorSelected;
    public int strokeColor;
    public int strokeColorSelected;
    public int iconColor;
    public int iconColorSelected;
    public float textSize;
    public float iconSizeSelected;
    public int iconSize;
    /**
     * showBadge and badgeMode have no Builder setter, so they keep false and 0 unless assigned
     * directly.
     */
    public boolean showBadge;
    public int badgeMode;
    public int badgeWidth;
    public int textColor;
    public float borderWidth;
    public int borderStyle;
    public Drawable background;


    public static class Builder {

        private TagBuilder config = new TagBuilder();

        public Builder setStrokeColor(@ColorInt int strokeColor) {

            config.strokeColor = strokeColor;
            config.strokeColorSelected = strokeColor;
            return this;
        }

        public Builder setBadgeWidth(int width) {
            // Stores DisplayUtil.dpToPx of the argument, not the argument itself.
            config.badgeWidth = DisplayUtil.dpToPx(width);
            return this;
        }

        public Builder setIconColor(@ColorInt int iconColor) {
            config.iconColor = iconColor;
            config.iconColorSelected = iconColor;
            return this;
        }

        public Builder setIcon(Drawable icon) {
            config.icon = icon;
            return this;
        }

        public Builder setTextColor(@ColorInt int textColor) {
            config.textColor = textColor;
            return this;
        }

        public Builder setBorderWidth(float borderWidth) {
            config.borderWidth = borderWidth;
            return this;
        }

        public Builder setBorderStyle(int borderStyle) {
            config.borderStyle = borderStyle;
            return this;
        }

        public Builder setBackground(Drawable background) {
            config.background = background;
            return this;
        }

        public Builder setTitle(String title) {
            config.title = title;
            return this;
        }

        public Builder setFillColor(@ColorInt int fillColor) {
            config.fillColor = fillColor;
            config.fillColorSelected = fillColor;
            return this;
        }

        public Builder setTextSize(float textSize) {
            // Stores DisplayUtil.spToPx of the argument, not the raw value.
            config.textSize = DisplayUtil.spToPx(textSize);
            return this;
        }

        public Builder setIconSize(float iconSize) {
            // The same size is used for the normal and selected icon.
            config.iconSizeSelected = DisplayUtil.dpToPx(iconSize);
            // The int copy drops the fraction: 10.7 becomes 10, while iconSizeSelected keeps 10.7.
            config.iconSize = (int) config.iconSizeSelected;
            return this;
        }

        /**
         * No copy is made, so one Builder yields one shared tag object.
         */
        public TagBuilder build() {
            return config;
        }
    }
}
