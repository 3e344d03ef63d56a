package com.daltedex.veeu.main.userCenter.fragment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Holds the page (first child) and a menu (last child) that slides in from the right. A leftward
 * swipe opens the menu while toggling is allowed (the me tab); a rightward swipe, a tap on the page
 * or closeMenu() closes it.
 */
public class InterceptRightSlideMenuLayout extends FrameLayout {

    public interface OnSlideChangedListener {
        void onSlideChanged(InterceptRightSlideMenuLayout layout, boolean changed, boolean isOpen);
    }

    private OnSlideChangedListener listener;
    private boolean allowToggling = true;
    private boolean open;
    private float downX;
    private float downY;
    private final int touchSlop;

    public InterceptRightSlideMenuLayout(Context context) {
        this(context, null);
    }

    public InterceptRightSlideMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View menu = getMenu();
        if (menu != null) {
            // Layout leaves the menu over the page. Shifting it by its own width keeps it off the
            // right edge while closed, and reapplies the state after a size change.
            menu.setTranslationX(open ? 0 : menu.getWidth());
        }
    }

    private View getMenu() {
        // With fewer than two children there is no menu. Open and close then only flip the state
        // and tell the listener.
        return getChildCount() > 1 ? getChildAt(getChildCount() - 1) : null;
    }

    public void setOnSlideChangedListener(OnSlideChangedListener listener) {
        this.listener = listener;
    }

    public void setAllowTogging(boolean allow) {
        allowToggling = allow;
        // Forbidding toggling while open also closes the menu.
        if (!allow && open) {
            close();
        }
    }

    public boolean isOpen() {
        return open;
    }

    public boolean isMenuOpen() {
        return open;
    }

    public void open() {
        setOpen(true);
    }

    public void close() {
        setOpen(false);
    }

    public void closeMenu() {
        close();
    }

    private void setOpen(boolean newOpen) {
        View menu = getMenu();
        // changed is false when already in that state; the animation still runs and the listener
        // is still called.
        boolean changed = open != newOpen;
        open = newOpen;
        if (menu != null) {
            menu.animate().translationX(newOpen ? 0 : menu.getWidth()).setDuration(200).start();
            // The page moves left by the menu's width so the two slide together.
            getChildAt(0).animate().translationX(newOpen ? -menu.getWidth() : 0).setDuration(200).start();
        }
        if (listener != null) {
            listener.onSlideChanged(this, changed, open);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                // Past the touch slop and more sideways than vertical.
                boolean horizontal = Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY);
                // Open: any rightward swipe is taken. Closed: only a leftward one, while toggling
                // is allowed, that began in the right fifth (width 1080 needs downX > 864).
                if (horizontal && (open ? dx > 0 : allowToggling && dx < 0 && downX > getWidth() * 0.8f)) {
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                View menu = getMenu();
                // A tap on the page beside the open menu closes it.
                if (open && menu != null && downX < getWidth() - menu.getWidth()
                        && Math.abs(ev.getX() - downX) < touchSlop) {
                    close();
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The menu doesn't follow the finger; open or close is decided on release or cancel by dx
        // against downX.
        if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            float dx = ev.getX() - downX;
            if (open && dx > touchSlop) {
                close();
            } else if (!open && allowToggling && dx < -touchSlop) {
                open();
            }
        }
        // Consumes every event so the rest of a stolen gesture keeps arriving here.
        return true;
    }
}
