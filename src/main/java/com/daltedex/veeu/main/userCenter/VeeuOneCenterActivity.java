package com.daltedex.veeu.main.userCenter;

import android.os.Bundle;

import com.daltedex.veeu.base.VeeuActivity;
import com.daltedex.veeu.main.userCenter.fragment.VeeuOneCenterFragment;

import veeu.watch.funny.video.vlog.moment.R;

/**
 * Hosts one profile-style list page; the subclass picks the fragment, which gets the extras
 * "userId", "userName", "iconUrl" and "fanCount" as its arguments.
 */
public abstract class VeeuOneCenterActivity extends VeeuActivity {

    /**
     * Called only on a fresh start, not when the activity is recreated.
     */
    abstract VeeuOneCenterFragment createFragment();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_one_center);
        // After recreation the fragment manager restores the fragment with its arguments. Building
        // it again would replace that restored fragment and drop its state.
        if (savedInstanceState == null) {
            VeeuOneCenterFragment fragment = createFragment();
            Bundle args = new Bundle();
            args.putString("userId", getIntent().getStringExtra("userId"));
            args.putString("userName", getIntent().getStringExtra("userName"));
            args.putString("iconUrl", getIntent().getStringExtra("iconUrl"));
            // A missing fanCount extra becomes 0.
            args.putInt("fanCount", getIntent().getIntExtra("fanCount", 0));
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().replace(R.id.one_center_container, fragment).commit();
        }
    }
}
