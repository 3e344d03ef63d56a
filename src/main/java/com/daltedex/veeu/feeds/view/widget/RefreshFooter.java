package com.daltedex.veeu.feeds.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import veeu.watch.funny.video.vlog.moment.R;

/**
 * Load-more row at the end of a feed list. States: 0 loading, 1 idle (hidden), 2 nothing more to
 * load, 3 no network and 4 loading failed; in the last two a tap loads again.
 */
public class RefreshFooter extends LinearLayout {
    private final ProgressBar progressBar;
    private final TextView textView;
    private int state = 1;

    public RefreshFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        // 48 dp in pixels, e.g. 144 px at density 3.
        setMinimumHeight((int) (48 * getResources().getDisplayMetrics().density));
        progressBar = new ProgressBar(context);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        textView = new TextView(context);
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Text readable on the grey background of the grid feeds.
     */
    public void setGridViewRefreshTextColor() {
        textView.setTextColor(Color.DKGRAY);
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
        setVisibility(state == 1 ? GONE : VISIBLE);
        progressBar.setVisibility(state == 0 ? VISIBLE : GONE);
        // 0 means no text: state 1, and any value outside 0..4, shows no label. An unknown state
        // still leaves the row visible with no spinner.
        int text = 0;
        if (state == 0) {
            text = R.string.main_footer_loading;
        } else if (state == 2) {
            text = R.string.main_footer_no_more;
        } else if (state == 3) {
            text = R.string.main_footer_no_network;
        } else if (state == 4) {
            text = R.string.main_footer_failed;
        }
        textView.setVisibility(text == 0 ? View.GONE : View.VISIBLE);
        if (text != 0) {
            textView.setText(text);
        }
    }
}
