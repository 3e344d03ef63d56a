/*
 * Age option card built on Selector. It inflates its own layout, shows a title in the age text,
 * and restyles the background, text colors and check icon whenever the base class reports a change
 * in selected state.
 */
package com.daltedex.veeu.main.userinfo;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import veeu.watch.funny.video.vlog.moment.R;

public class AgeSelector extends Selector {
    private TextView tvAgeTitle;
    private TextView tvAge;
    private ImageView ivCheck;
    private RelativeLayout rlBg;

    public AgeSelector(Context context) {
        super(context);
    }

    public AgeSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AgeSelector(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onBindView(String title, int ageMin, int ageMax, int idx, int count) {
        tvAge.setText(title);
    }

    @Override
    protected View onCreateView() {
        // The view fields are assigned only here, so the bind and selection hooks would throw
        // NullPointerException if called before this has run.
        View root = LayoutInflater.from(getContext()).inflate(R.layout.age_selector, null);
        tvAgeTitle = root.findViewById(R.id.tv_age_title);
        tvAge = root.findViewById(R.id.tv_age);
        ivCheck = root.findViewById(R.id.iv_check);
        rlBg = root.findViewById(R.id.rl_bg);
        return root;
    }

    @Override
    protected void onSwitchSelected(boolean selected) {
        if (selected) {
            viewSelected();
        } else {
            viewUnSelected();
        }
    }

    private void viewSelected() {
        rlBg.setBackground(getResources().getDrawable(R.drawable.user_portrait_bg_selected));
        tvAge.setTextColor(Color.WHITE);
        tvAgeTitle.setTextColor(Color.WHITE);
        ivCheck.setImageResource(R.drawable.user_portrait_checked_selected);
    }

    private void viewUnSelected() {
        rlBg.setBackground(getResources().getDrawable(R.drawable.user_portrait_bg));
        tvAge.setTextColor(getResources().getColor(com.daltedex.veeu.sdk.R.color.veeu_featured_text));
        tvAgeTitle.setTextColor(getResources().getColor(com.daltedex.veeu.sdk.R.color.veeu_gc_lottery_date_light));
        ivCheck.setImageResource(R.drawable.user_portrait_checked);
    }
}
