package com.daltedex.veeu.main.dialog.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.daltedex.veeu.network.bean.VeeuPointVipBean;
import com.google.gson.Gson;

import unnamed.LevelUpFirstClickListener;
import unnamed.LevelUpSecondClickListener;
import unnamed.VeeuIntentMaker;

import veeu.watch.funny.video.vlog.moment.R;

/**
 * VIP level-up notice queued by DialogFactory.showLevelUpVipDialog; the level is the one the
 * server returned. "Keep watching" may go on to the videos.
 */
public class LevelUpDialogActivity extends VeeuDialogActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.veeu_dialog_notice);
        // Gson gives null for a missing or empty vip_bean extra, and the dialog then closes
        // without showing.
        VeeuPointVipBean bean = new Gson().fromJson(getIntent().getStringExtra("vip_bean"), VeeuPointVipBean.class);
        if (bean == null) {
            finish();
            return;
        }
        ((TextView) findViewById(R.id.update_title)).setText(getString(R.string.veeu_level_up_title, bean.getVip_level()));
        TextView button = findViewById(R.id.tv_update);
        button.setText(R.string.veeu_level_up_keep_watching);
        button.setOnClickListener(new LevelUpFirstClickListener(this, getIntent().getBooleanExtra("need_switch_to_foryou", false)));
        findViewById(R.id.iv_close).setOnClickListener(new LevelUpSecondClickListener(this));
    }

    /**
     * With switchToForyou false this only closes the dialog; true opens the home tab first.
     */
    public void onKeepWatchingClick(boolean switchToForyou, View view) {
        if (switchToForyou) {
            VeeuIntentMaker.openHomeTab(this);
        }
        finish();
    }

    public void onCloseClick(View view) {
        finish();
    }
}
