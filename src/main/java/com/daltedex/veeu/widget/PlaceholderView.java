/*
 * A container that places all its children at the same top-left point and switches which of four
 * children is visible: content, loading, placeholder or error, each found by id after inflation.
 * setState maps an int code to a show method: 3 shows content, 5 shows error, 2 and 1 show the
 * placeholder, and any other code hides everything, the container included. Once content is shown,
 * later codes are ignored until a 4 clears the state. The container starts invisible and becomes
 * visible with the first show call.
 */
package com.daltedex.veeu.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.daltedex.veeu.sdk.R;

import unnamed.ErrorReporter;
import unnamed.Logger;

public class PlaceholderView extends ViewGroup {

    /**
     * Plain margin params. They exist so that checkLayoutParams passes and onMeasure and onLayout
     * can cast every child's params.
     */
    public static class PlaceholderLayoutParams extends MarginLayoutParams {

        public PlaceholderLayoutParams(ViewGroup.LayoutParams params) {
            super(params);
        }

        public PlaceholderLayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public PlaceholderLayoutParams(int width, int height) {
            super(width, height);
        }
    }

    private static final String logTag = PlaceholderView.class.getSimpleName();

    /**
     * The four view fields are what the show methods toggle, and the setters can replace them. The
     * Holder fields keep the views found by id in findChildViews, and most getters return those.
     */
    private View placeholderView;
    private View contentView;

    private View errorView;
    private View loadingView;

    private View placeholderHolder;
    private View contentHolder;

    private View errorHolder;
    private View loadingHolder;

    /**
     * Last code stored by setState; only the value 3 is read back, to block further changes.
     */
    private int state;


    public PlaceholderView(Context context) {
        this(context, null);
    }

    public PlaceholderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlaceholderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Stays hidden until setState picks a state that shows a child.
        setViewVisibility(this, View.INVISIBLE);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children declared in XML exist only once inflation finishes, so the ids are looked up
        // here.
        findChildViews();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;

        if (getChildCount() > 0) {
            int widthUsed = 0;
            int heightUsed = 0;

            for (int i = 0; i < getChildCount(); i++) {
                View childView = getChildAt(i);

                PlaceholderLayoutParams params = (PlaceholderLayoutParams) childView.getLayoutParams();

                // Each child is measured against the full spec with no space used by the others,
                // because all children overlap.
                measureChildWithMargins(childView, widthMeasureSpec, 0, heightMeasureSpec, 0);

                widthUsed =  Math.max(widthUsed, childView.getMeasuredWidth() + params.leftMargin + params.rightMargin);
                heightUsed =  Math.max(heightUsed, childView.getMeasuredHeight() + params.topMargin + params.bottomMargin);
            }

            // Example: with padding 10 on every side, a 100x40 child with 8 px margins and a 60x80
            // child give widthUsed = max(116, 60) = 116 and heightUsed = max(56, 80) = 80, so
            // 136x100 before resolveSize.
            width = getPaddingLeft() + getPaddingRight() + widthUsed;
            height = getPaddingTop() + getPaddingBottom() + heightUsed;

            width = Math.max(width, getSuggestedMinimumWidth());
            height = Math.max(height, getSuggestedMinimumHeight());
        }

        // With no children both sizes stay 0. resolveSize then gives 0, unless the spec is
        // EXACTLY, which yields the spec's size.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();


        if (getChildCount() > 0) {
            for (int i = 0; i < getChildCount(); i++) {
                View childView = getChildAt(i);
                PlaceholderLayoutParams params = (PlaceholderLayoutParams) childView.getLayoutParams();

                try {
                    // Every child is placed at the padding origin plus its own margins and at its
                    // measured size, so the children overlap. The l, t, r, b frame is not used.
                    childView.layout(
                            left + params.leftMargin,
                            top + params.topMargin,
                            left + childView.getMeasuredWidth() + params.leftMargin,
                            top + childView.getMeasuredHeight() + params.topMargin
                    );
                } catch (Exception e) {
                    // A child that fails is reported, and the loop goes on with the rest.
                    ErrorReporter.report(e);
                }
            }
        }

    }

    /**
     * Children added without params fill the container.
     */
    protected PlaceholderLayoutParams createLayoutParams() {
        return new PlaceholderLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return createLayoutParams();
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new PlaceholderLayoutParams(p);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new PlaceholderLayoutParams(getContext(), attrs);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Other params are converted through generateLayoutParams(ViewGroup.LayoutParams), which
        // keeps only width and height.
        return p instanceof PlaceholderLayoutParams;
    }

    private void findChildViews() {
        Logger.debug(logTag, "initWidget");

        // A view set through a setter before this point is kept, and its Holder field then stays
        // null. A missing holder_container leaves contentView null, which makes setState throw.
        if (contentView == null) {
            contentView = contentHolder = findViewById(R.id.holder_container);
        }

        if (loadingView == null) {
            loadingView = loadingHolder = findViewById(R.id.holder_loading);
        }

        if (placeholderView == null) {
            placeholderView = placeholderHolder = findViewById(R.id.holder_placeholder);
        }

        if (errorView == null) {
            errorView = errorHolder = findViewById(R.id.holder_error);
        }
    }

    @Nullable
    public View getLoadingView() {
        // Returns the view found by id, not one passed to the setter; the placeholder and error
        // getters work the same way.
        return loadingHolder;
    }

    public void setLoadingView(View loadingView) {
        this.loadingView = loadingView;
    }

    @Nullable
    public View getPlaceholderView() {
        return placeholderHolder;
    }

    public void setPlaceholderView(View placeholderView) {
        this.placeholderView = placeholderView;
    }

    private void showPlaceholder() {
        Logger.debug(logTag, "showPlaceholderView");

        setViewVisibility(this, View.VISIBLE);

        setViewVisibility(loadingView, View.GONE);
        setViewVisibility(contentView, View.INVISIBLE);
        setViewVisibility(placeholderView, View.VISIBLE);
        setViewVisibility(errorView, View.GONE);
    }

    @Nullable
    public View getContentView() {
        // Unlike the other getters, this one returns the field that the setter changes.
        return contentView;
    }

    public void setContentView(View contentView) {
        this.contentView = contentView;
    }

    private void showContent() {
        Logger.debug(logTag, "showContentView");

        setViewVisibility(this, View.VISIBLE);

        setViewVisibility(loadingView, View.GONE);
        setViewVisibility(contentView, View.VISIBLE);
        setViewVisibility(placeholderView, View.GONE);
        setViewVisibility(errorView, View.GONE);
    }

    @Nullable
    public View getErrorView() {
        return errorHolder;
    }

    public void setErrorView(View errorView) {
        this.errorView = errorView;
    }

    private void showError() {
        Logger.debug(logTag, "showErrorView");

        setViewVisibility(this, View.VISIBLE);

        setViewVisibility(loadingView, View.GONE);
        setViewVisibility(contentView, View.INVISIBLE);
        setViewVisibility(placeholderView, View.GONE);
        setViewVisibility(errorView, View.VISIBLE);
    }

    private void reset() {
        Logger.debug(logTag, "reset");

        // Hides the container too, returning to the state the constructor sets.
        setViewVisibility(this, View.INVISIBLE);

        setViewVisibility(loadingView, View.GONE);
        setViewVisibility(contentView, View.INVISIBLE);
        setViewVisibility(placeholderView, View.GONE);
        setViewVisibility(errorView, View.GONE);
    }

    private  void setViewVisibility(View view, int visibility) {
        // Logs on every call whether the view exists, then changes visibility only when it
        // differs.
        Logger.debug(logTag, String.format("view? %s", view != null));

        if (view != null && visibility != view.getVisibility()) {
            view.setVisibility(visibility);
        }
    }


    public void setState(int state) {
        // This check comes before any state handling, so without content even a reset throws.
        if (contentView == null) {
            throw new IllegalStateException("PlaceholderView must have ContentView");
        }

        // state 4 clears the state so that a shown content can be left again
        if (4 == state) {
            this.state = 0;
        }

        // once the content is shown the state stays until it is cleared
        if (3 == this.state) {
            return;
        }

        // For code 4 the stored value becomes 4, not 0, and the switch falls to reset. For
        // example, after 3, setState(5) returns early; setState(4) hides all; then setState(5)
        // shows the error.
        this.state = state;

        switch (state) {
            case 3: {
                showContent();
                break;
            }
            case 5: {
                showError();
                break;
            }
            case 2: {
                showPlaceholder();
                break;
            }
            case 1: {
                // Code 1 re-enters with 2. The stored 1 is not 3, so the state ends as 2 and the
                // placeholder shows.
                setState(2);
                break;
            }
            default: {
                reset();
                break;
            }
        }
    }

}
