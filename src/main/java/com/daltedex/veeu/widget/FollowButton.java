/*
 * A toggle button that shows one of two labels on one of two backgrounds, with texts, colors,
 * sizes and drawables read from layout attributes. A tap hides both labels, spins a loading icon
 * and reports the opposite of the current state to the OnCheckedListener. The checked state itself
 * changes only through setChecked. While the icon is shown, setChecked swaps only the background,
 * and the matching label appears once stopLoading hides the icon and calls updateViewState.
 */
package com.daltedex.veeu.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daltedex.veeu.sdk.R;
import com.daltedex.veeu.util.AnimationUtil;

import unnamed.AspectManager;
import unnamed.FollowButtonClickClosure;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class FollowButton extends RelativeLayout implements View.OnClickListener {
    /**
     * Static description of the onClick execution. initJoinPoints builds it once when the class
     * loads, and every click reuses it to make its join point.
     */
    private static JoinPoint.StaticPart onClickStaticPart = null;

    /**
     * Drawable resources for the checked (on) and unchecked (off) backgrounds. applyAttributes
     * fills them, with default shapes when the attribute is missing.
     */
    int bgOnResId;
    int bgOffResId;

    String textOn;
    String textOff;

    int textOnColor;
    int textOffColor;

    /**
     * Pixel values from attributes, each defaulting to 0. The paddings go to rootView's top and
     * bottom only, and textSize is applied in pixels to both labels.
     */
    int paddingTop;
    int paddingBottom;
    int textSize;

    private FrameLayout rootView;

    private TextView offTextView;
    private TextView onTextView;
    private ImageView loadingIcon;

    private OnCheckedListener checkedListener;
    /**
     * Starts false, so the background set in initViews is bgOffResId.
     */
    private boolean checked = false;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("FollowButton.java", FollowButton.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.daltedex.veeu.widget.FollowButton", "android.view.View", "v", "", "void"),
                117);
    }

    public interface OnCheckedListener {
        void onChecked(boolean checked);
    }

    public FollowButton(Context context) {
        this(context, null);
    }

    public FollowButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FollowButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // applyAttributes must run first, because initViews reads every color, text, size and
        // background it fills.
        applyAttributes(attrs);
        initViews();
    }

    private void applyAttributes(AttributeSet attrs) {
        // When attrs is null, as with the one-argument constructor, each read below returns its
        // default and getString returns null, which leaves that label empty.
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.FollowButton);

        paddingTop = a.getDimensionPixelOffset(R.styleable.FollowButton_fb_paddingTop, 0);
        paddingBottom = a.getDimensionPixelOffset(R.styleable.FollowButton_fb_paddingBottom, 0);
        textSize = a.getDimensionPixelOffset(R.styleable.FollowButton_fb_textSize, 0);

        textOnColor = a.getColor(R.styleable.FollowButton_fb_textOnColor, getResources().getColor(R.color.veeu_black_sub_9));
        textOffColor = a.getColor(R.styleable.FollowButton_fb_textOffColor, getResources().getColor(R.color.white));

        textOn = a.getString(R.styleable.FollowButton_fb_textOn);
        textOff = a.getString(R.styleable.FollowButton_fb_textOff);

        bgOnResId = a.getResourceId(R.styleable.FollowButton_fb_bgOn, R.drawable.shape_oval_bgc_ccc);
        bgOffResId = a.getResourceId(R.styleable.FollowButton_fb_bgOff, R.drawable.shape_oval_bgc_fc0);


        // The TypedArray must be recycled after the last read and not touched afterwards.
        a.recycle();
    }

    private void initViews() {
        // Inflates into this view itself, so the ids below are found among its own children.
        View.inflate(getContext(), R.layout.view_follow_button, this);
        rootView = (FrameLayout) findViewById(R.id.root_view);
        offTextView = (TextView) findViewById(R.id.tv_off);
        onTextView = (TextView) findViewById(R.id.tv_on);
        loadingIcon = (ImageView) findViewById(R.id.loading_icon);

        rootView.setOnClickListener(this);

        offTextView.setText(textOff);
        offTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        offTextView.setTextColor(textOffColor);

        onTextView.setText(textOn);
        onTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        onTextView.setTextColor(textOnColor);

        rootView.setBackgroundResource(checked ? bgOnResId : bgOffResId);
        // Horizontal padding is forced to 0; only the top and bottom come from the attributes.
        rootView.setPadding(0, paddingTop, 0, paddingBottom);

        // Runs on every global layout until rootView has a nonzero measured height, then removes
        // itself, so the icon is sized only once.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int measureH = rootView.getMeasuredHeight();
                if (measureH > 0) {
                    rootView.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                    // The icon becomes a centered square as tall as whichever label is showing; a
                    // 42 px label gives a 42 x 42 icon, so swapping label and icon keeps the
                    // content height.
                    int textH = offTextView.isShown() ? offTextView.getMeasuredHeight() : onTextView.getMeasuredHeight();
                    loadingIcon.setLayoutParams(new FrameLayout.LayoutParams(textH, textH, Gravity.CENTER));
                }
            }
        });
    }

    // The click is routed through the aspect, which then runs onClickBody
    @Override
    public void onClick(View v) {
        // The args below follow onClickBody's parameter order: button, clicked view, join point.
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
        AspectManager aspect = AspectManager.aspectOf();
        Object[] args = {this, v, joinPoint};
        aspect.aroundClick(new FollowButtonClickClosure(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * Hides both labels and spins the icon, then passes the requested state to the listener: with
     * checked false the listener gets true. checked is not changed here, and the icon keeps
     * spinning until stopLoading is called.
     */
    public static final void onClickBody(FollowButton button, View v, JoinPoint joinPoint) {
        button.setViewVisibility(button.offTextView, View.GONE);
        button.setViewVisibility(button.onTextView, View.GONE);
        button.setViewVisibility(button.loadingIcon, View.VISIBLE);

        AnimationUtil.startSpin(button.loadingIcon);

        if (button.checkedListener != null) {
            button.checkedListener.onChecked(!button.checked);
        } else {
            // With no listener, loading ends at once and the old label returns, so the tap changes
            // nothing visible.
            button.stopLoading();
        }
    }

    private void setViewVisibility(View view, int visibility) {
        // Null-safe, and skips the call when the visibility already matches.
        if (view != null && visibility != view.getVisibility()) {
            view.setVisibility(visibility);
        }
    }

    public void setChecked(boolean checked) {
        this.checked = checked;

        updateViewState();
    }

    private void updateViewState() {
        rootView.setBackgroundResource(checked ? bgOnResId : bgOffResId);

        // While the loading icon is shown, the labels stay hidden and only the background follows
        // checked. isShown is also false when an ancestor is hidden.
        if (loadingIcon.isShown()) {
            setViewVisibility(offTextView, View.GONE);
            setViewVisibility(onTextView, View.GONE);
        } else {
            setViewVisibility(offTextView, checked ? View.GONE : View.VISIBLE);
            setViewVisibility(onTextView, checked ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Only one listener is held; a later call replaces it, and null makes a tap end its loading at
     * once.
     */
    public void setOnCheckedListener(OnCheckedListener checkedListener) {
        this.checkedListener = checkedListener;
    }

    /**
     * Ends loading: it stops the spinner, hides it and restores the label
     * for the current state.
     */
    public void stopLoading() {
        // The icon must be hidden before updateViewState runs; otherwise its isShown check keeps
        // both labels hidden.
        AnimationUtil.stopSpin(loadingIcon);
        setViewVisibility(loadingIcon, View.GONE);

        updateViewState();
    }

    public boolean isChecked() {
        return checked;
    }
}
