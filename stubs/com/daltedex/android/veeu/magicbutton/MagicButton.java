// Stand-in for the MagicButton widget library (no registry serves it): an icon and a label on a two-colour gradient.
package com.daltedex.android.veeu.magicbutton;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MagicButton extends LinearLayout {
    private final ImageView icon;
    private final TextView text;
    private int startColor;
    private int endColor;

    public MagicButton(Context context) {
        this(context, null);
    }

    public MagicButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        icon = new ImageView(context);
        text = new TextView(context);
        addView(icon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(text, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setText(CharSequence value) {
        text.setText(value);
    }

    public void setTextColor(int color) {
        text.setTextColor(color);
    }

    public void setTextSize(float sp) {
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
    }

    @Override
    public void setBackgroundColor(int color) {
        startColor = color;
        endColor = color;
        applyBackground();
    }

    public void setBackgroundEndColor(int color) {
        endColor = color;
        applyBackground();
    }

    public void setIconResource(Drawable drawable) {
        icon.setImageDrawable(drawable);
    }

    public void setIconPadding(int left, int top, int right, int bottom) {
        icon.setPadding(left, top, right, bottom);
    }

    public TextView getTextViewObject() {
        return text;
    }

    public ImageView getIconImageObject() {
        return icon;
    }

    private void applyBackground() {
        setBackground(new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{startColor, endColor}));
    }
}
