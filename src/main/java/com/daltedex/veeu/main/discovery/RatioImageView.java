/*
 * Image view that keeps a width-to-height ratio. The ratio is parsed once from the first
 * RatioImageView styled attribute or set through setRatio. onMeasure turns whichever dimension is
 * not exact into an exact size taken from the other. A ratio of 0, the default, including when the
 * view is built from code without attributes, leaves measuring to AppCompatImageView.
 */
package com.daltedex.veeu.main.discovery;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import veeu.watch.funny.video.vlog.moment.R;

public class RatioImageView extends AppCompatImageView {
    private float ratio = 0f;

    public RatioImageView(Context context) {
        super(context);
    }

    public RatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        parseRatio(attrs);
    }

    public RatioImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        parseRatio(attrs);
    }

    /**
     * Accepted forms: "W,16:9" or "16:9" gives 16/9 ≈ 1.78, "H,16:9" swaps the sides to 9/16 =
     * 0.5625, and a plain number such as "1.5" is used as is. An unknown prefix before the comma
     * is skipped and treated like W. Zero, negative or unparsable parts give NaN; an empty string
     * gives 0.
     */
    private void parseRatio(AttributeSet attrs) {
        final TypedArray typed = getContext().obtainStyledAttributes(attrs, R.styleable.RatioImageView);

        final String str = typed.getString(0);
        float ratio = 0f;
        int baseFixedNumber = -1;
        if (!TextUtils.isEmpty(str)) {
            int sepStartIndex = 0, sepEndIndex = str.length();
            // 格式如下：W,1:1
            final int commaIndex = str.indexOf(',');
            // The comma counts only when it is neither the first nor the last character.
            if (commaIndex > 0 && commaIndex < sepEndIndex - 1) {
                String baseFixed = str.substring(0, commaIndex);
                if (baseFixed.equalsIgnoreCase("W")) {
                    baseFixedNumber = 0;
                } else if (baseFixed.equalsIgnoreCase("H")) {
                    baseFixedNumber = 1;
                }
                sepStartIndex = commaIndex + 1;
            }

            final int sepIndex = str.indexOf(':');
            // A colon in last place falls to the plain-number branch, so "16:" fails to parse and
            // gives NaN.
            if (sepIndex >= 0 && sepIndex < sepEndIndex - 1) {
                final String leftSide = str.substring(sepStartIndex, sepIndex);
                final String rightSide = str.substring(sepIndex + 1);
                if (leftSide.length() > 0 && rightSide.length() > 0) {
                    try {
                        final float lvalue = Float.parseFloat(leftSide);
                        final float rvalue = Float.parseFloat(rightSide);
                        if (lvalue > 0 && rvalue > 0) {
                            ratio = baseFixedNumber == 1 ? Math.abs(rvalue / lvalue) : Math.abs(lvalue / rvalue);
                        } else {
                            ratio = Float.NaN;
                        }
                    } catch (NumberFormatException e) {
                        ratio = Float.NaN;
                    }
                }
            } else {
                final String ratioStr = str.substring(sepStartIndex);
                if (ratioStr.length() > 0) {
                    try {
                        ratio = Float.parseFloat(ratioStr);
                    } catch (NumberFormatException e) {
                        ratio = Float.NaN;
                    }
                }
            }
        }
        this.ratio = ratio;
        typed.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        final int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        final int widthSize = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        final int heightSize = MeasureSpec.getSize(heightMeasureSpec) - getPaddingLeft() - getPaddingRight();
        // Width 300 with a 16/9 ratio gives height (int)(168.75 + 0.5) = 169. A NaN ratio passes
        // the non-zero check and casts to 0, so the derived side is measured as 0.
        if (widthMode == MeasureSpec.EXACTLY && heightMode != MeasureSpec.EXACTLY && ratio != 0f) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (widthSize / ratio + 0.5f), MeasureSpec.EXACTLY);
        } else if (widthMode != MeasureSpec.EXACTLY && heightMode == MeasureSpec.EXACTLY && ratio != 0f) {
            widthMeasureSpec = MeasureSpec.makeMeasureSpec((int) (heightSize * ratio + 0.5f), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }
}
