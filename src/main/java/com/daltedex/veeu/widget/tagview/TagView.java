package com.daltedex.veeu.widget.tagview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import unnamed.DisplayUtil;
import unnamed.TagBuilder;
import unnamed.TagClickListener;
import unnamed.TagViewClickListener;
import unnamed.TagItem;

/**
 * Shows tags as rounded labels that wrap onto new lines. A click toggles the tag's selected state
 * and reports it to the listener.
 */
public class TagView extends ViewGroup {
    private final List<TagBuilder> tags = new ArrayList<>();
    /**
     * Serves as the horizontal gap between tags, the vertical gap between lines, and the base for
     * tag padding.
     */
    private final int gap = DisplayUtil.dpToPx(6);
    private TagClickListener listener;

    public TagView(Context context) {
        super(context);
    }

    public TagView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTagClickListener(TagClickListener listener) {
        this.listener = listener;
    }

    public boolean hasTags() {
        return !tags.isEmpty();
    }

    public void clearTags() {
        tags.clear();
        removeAllViews();
    }

    /**
     * Replaces the tags; plain items get a grey outline that turns into the accent fill when
     * selected.
     */
    public void setTags(List<? extends TagItem> items) {
        clearTags();
        if (items != null) {
            for (TagItem item : items) {
                TagBuilder tag = new TagBuilder();
                tag.title = item.title;
                tag.iconRes = item.iconRes;
                tag.tag = item.tag;
                tag.selected = item.selected;
                tag.index = item.index;
                tag.strokeColor = Color.LTGRAY;
                // Selected stroke and fill share one colour, so a selected tag has no visible
                // outline of its own.
                tag.strokeColorSelected = tag.fillColorSelected = 0xFFFF4F6A;
                tag.textColor = Color.DKGRAY;
                tag.borderWidth = DisplayUtil.dpToPx(1);
                addTag(tag);
            }
        }
        // Notified once after all tags are added, even for a null or empty list.
        if (listener != null) {
            listener.onChanged();
        }
    }

    public void addTag(TagBuilder tag) {
        TextView view = new TextView(getContext());
        view.setGravity(Gravity.CENTER);
        // Example: a 6dp gap gives 12dp padding on the sides and 3dp on top and bottom.
        view.setPadding(gap * 2, gap / 2, gap * 2, gap / 2);
        view.setText(tag.title);
        // textSize is in pixels. Zero or less keeps the TextView default.
        if (tag.textSize > 0) {
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, tag.textSize);
        }
        // A drawable icon takes precedence over iconRes.
        if (tag.icon != null) {
            view.setCompoundDrawablesWithIntrinsicBounds(tag.icon, null, null, null);
        } else if (tag.iconRes != 0) {
            view.setCompoundDrawablesWithIntrinsicBounds(tag.iconRes, 0, 0, 0);
        }
        // tags.size() before the add equals this tag's index. Numbering restarts at 0 after
        // clearTags.
        view.setOnClickListener(new TagViewClickListener(this, tag, view, tags.size()));
        tags.add(tag);
        applyState(tag, view);
        addView(view);
    }

    /**
     * Reached from the tag's click listener.
     */
    public void onTagClick(TagBuilder tag, TextView view, int position, View clicked) {
        tag.selected = !tag.selected;
        applyState(tag, view);
        if (listener != null) {
            listener.onItemChanged(position, tag);
        }
    }

    private void applyState(TagBuilder tag, TextView view) {
        view.setSelected(tag.selected);
        if (tag.textColor != 0) {
            // White text only when selected and a fill colour exists. A textColor of 0 leaves the
            // TextView default.
            view.setTextColor(tag.selected && tag.fillColorSelected != 0 ? Color.WHITE : tag.textColor);
        }
        // A custom background is set as is, and only view.setSelected changes. A state-list
        // drawable can react to that.
        if (tag.background != null) {
            view.setBackground(tag.background);
            return;
        }
        GradientDrawable shape = new GradientDrawable();
        shape.setCornerRadius(DisplayUtil.dpToPx(14));
        shape.setColor(tag.selected ? tag.fillColorSelected : tag.fillColor);
        // borderWidth is truncated to whole pixels.
        shape.setStroke((int) tag.borderWidth, tag.selected ? tag.strokeColorSelected : tag.strokeColor);
        view.setBackground(shape);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = 0;
        int lineHeight = 0;
        int width = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            // x > 0 means a tag wider than the line still sits alone on its own line, with no
            // empty line before it.
            if (x > 0 && x + child.getMeasuredWidth() > maxWidth) {
                x = 0;
                y += lineHeight + gap;
                lineHeight = 0;
            }
            x += child.getMeasuredWidth() + gap;
            // Excludes the trailing gap. Example: tags 100 and 50 wide with gap 6 give x = 162 and
            // width 156.
            width = Math.max(width, x - gap);
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(y + lineHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // This must wrap exactly as onMeasure does. Here coordinates include padding, so the limit
        // is the right padding edge and lines start at paddingLeft.
        int maxWidth = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (x > getPaddingLeft() && x + child.getMeasuredWidth() > maxWidth) {
                x = getPaddingLeft();
                y += lineHeight + gap;
                lineHeight = 0;
            }
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            x += child.getMeasuredWidth() + gap;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
    }
}
