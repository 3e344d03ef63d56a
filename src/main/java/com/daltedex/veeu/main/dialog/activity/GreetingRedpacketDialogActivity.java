package com.daltedex.veeu.main.dialog.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import unnamed.GreetingRedpacketFirstClickListener;
import unnamed.GreetingRedpacketSecondClickListener;
import unnamed.VeeuIntentMaker;

import veeu.watch.funny.video.vlog.moment.R;

/**
 * Greeting red packet: the coins the user holds can be redeemed; "redeem" opens the redeem page.
 */
public class GreetingRedpacketDialogActivity extends VeeuDialogActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the shared notice layout; title and button text are replaced, and the description
        // keeps what the layout holds.
        setContentView(R.layout.veeu_dialog_notice);
        ((TextView) findViewById(R.id.update_title)).setText(R.string.veeu_greeting_redpacket_title);
        TextView button = findViewById(R.id.tv_update);
        button.setText(R.string.veeu_greeting_redpacket_redeem);
        button.setOnClickListener(new GreetingRedpacketSecondClickListener(this));
        findViewById(R.id.iv_close).setOnClickListener(new GreetingRedpacketFirstClickListener(this));
    }

    /**
     * Both buttons finish the dialog; only redeem opens the redeem page first.
     */
    public void onRedeemClick(View view) {
        VeeuIntentMaker.openRedeem(this);
        finish();
    }

    public void onCloseClick(View view) {
        finish();
    }
}
