package com.daltedex.veeu.main.redeem;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daltedex.veeu.base.VeeuActivity;
import com.daltedex.veeu.network.bean.IncentivePrizeInfo;
import com.daltedex.veeu.network.bean.PrizeBean;
import com.daltedex.veeu.network.bean.RedeemBroadcastBean;

import java.util.ArrayList;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import unnamed.ActivityUtils;
import unnamed.AspectManager;
import unnamed.RedeemActivityClickAdvice;
import unnamed.RedeemClickListener;
import unnamed.RedeemCloseClickListener;
import unnamed.RedeemHelper;
import unnamed.ToastUtils;

import veeu.watch.funny.video.vlog.moment.R;

/**
 * Redeem page: the prizes the server offers for coins, a ticker of recent redemptions, and the
 * redeem button that asks for the account the chosen prize is sent to.
 */
public class RedeemActivity extends VeeuActivity implements RedeemItemButton.SelectChangeListener {

    private TextView totalCoinsView;
    private LinearLayout prizeContainer;
    private View networkErrorView;
    private TextView broadcastFirst;
    private TextView broadcastSecond;
    private RedeemItemButton selected;
    private long totalPoints;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_redeem);
        totalCoinsView = findViewById(R.id.redeem_total_coins);
        prizeContainer = findViewById(R.id.redeem_prize_container);
        networkErrorView = findViewById(R.id.redeem_network_error);
        broadcastFirst = findViewById(R.id.redeem_broadcast_first);
        broadcastSecond = findViewById(R.id.redeem_broadcast_second);
        findViewById(R.id.redeem_back).setOnClickListener(new RedeemClickListener(this));
        networkErrorView.setOnClickListener(new RedeemCloseClickListener(this));
        findViewById(R.id.redeem_btn).setOnClickListener(new ViewClickListener(this));
        refresh();
    }

    /**
     * Loads the prizes and the coins held again, e.g. after a redemption went through.
     */
    public void refresh() {
        // Hides an earlier error before asking again. The two requests below run independently of
        // each other.
        networkErrorView.setVisibility(View.GONE);
        RedeemHelper.fetchIncentivePrizes(new Callback<IncentivePrizeInfo>() {
            @Override
            public void onResponse(Call<IncentivePrizeInfo> call, Response<IncentivePrizeInfo> response) {
                IncentivePrizeInfo info = response.body();
                // A response can arrive after the page is gone, so no view is touched unless the
                // activity is still alive.
                if (!ActivityUtils.isActivityAlive(RedeemActivity.this)) {
                    return;
                }
                // An HTTP error or an empty body is treated like a network failure.
                if (!response.isSuccessful() || info == null) {
                    networkErrorView.setVisibility(View.VISIBLE);
                    return;
                }
                showPrizes(info);
            }

            @Override
            public void onFailure(Call<IncentivePrizeInfo> call, Throwable t) {
                if (ActivityUtils.isActivityAlive(RedeemActivity.this)) {
                    networkErrorView.setVisibility(View.VISIBLE);
                }
            }
        });
        RedeemHelper.fetchRedeemBroadcast(new Callback<RedeemBroadcastBean>() {
            @Override
            public void onResponse(Call<RedeemBroadcastBean> call, Response<RedeemBroadcastBean> response) {
                RedeemBroadcastBean bean = response.body();
                // The ticker is optional: failures and empty bodies leave it unchanged. It gets
                // its own copy of the list.
                if (ActivityUtils.isActivityAlive(RedeemActivity.this) && bean != null && bean.getBroadcasts() != null) {
                    RedeemHelper.animateTextSwap(broadcastFirst, broadcastSecond, new ArrayList<>(bean.getBroadcasts()), null);
                }
            }

            @Override
            public void onFailure(Call<RedeemBroadcastBean> call, Throwable t) {
            }
        });
    }

    private void showPrizes(IncentivePrizeInfo info) {
        // Kept for the price check in onRedeemClick.
        totalPoints = info.getTotal_points();
        totalCoinsView.setText(String.valueOf(totalPoints));
        // The old buttons and the selection are cleared together, so selected never points at a
        // button from an earlier load.
        prizeContainer.removeAllViews();
        selected = null;
        // A null prize list shows no buttons.
        for (int i = 0; info.getPrizes() != null && i < info.getPrizes().size(); i++) {
            PrizeBean prize = info.getPrizes().get(i);
            RedeemItemButton button = new RedeemItemButton(this);
            button.setPrizeBean(prize);
            // The same label is used for the on, off and current text, so toggling never changes
            // what the button says.
            button.setText(prize.getDisplay_name());
            button.setTextOn(prize.getDisplay_name());
            button.setTextOff(prize.getDisplay_name());
            button.setOnSelectChangeListener(this);
            prizeContainer.addView(button);
        }
    }

    @Override
    public void onSelectChanged(RedeemItemButton button, boolean isSelected) {
        if (isSelected) {
            // Keeps at most one prize checked: picking another one unchecks the previous one.
            if (selected != null && selected != button) {
                selected.setChecked(false);
            }
            selected = button;
        }
    }

    /**
     * A prize costing more than the coins held is refused; otherwise the account is asked for.
     */
    void onRedeemClick(View view) {
        // Nothing happens until a prize is chosen.
        if (selected == null) {
            return;
        }
        PrizeBean prize = selected.getPrizeBean();
        // Equal cost is allowed. With 500 coins, a prize of 500 goes on and one of 501 is refused.
        if (prize.getRedeem_point() > totalPoints) {
            ToastUtils.showToast(this, getString(R.string.veeu_redeem_not_enough));
            return;
        }
        RedeemHelper.showAccountInputDialog(this, prize);
    }

    public void onBackClick(View view) {
        finish();
    }

    public void onRetryClick(View view) {
        refresh();
    }

    public static final class ViewClickListener implements View.OnClickListener {
        private static JoinPoint.StaticPart clickJoinPoint = null;
        private final RedeemActivity activity;

        static {
            // Built once per class load. The signature names onClick of this class.
            Factory factory = new Factory("<Unknown>", ViewClickListener.class);
            clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick",
                    "com.daltedex.veeu.main.redeem.RedeemActivity$ViewClickListener", "android.view.View", "arg0", "", "void"), 0);
        }

        ViewClickListener(RedeemActivity activity) {
            this.activity = activity;
        }

        /**
         * The parameters follow the array order built in onClick: listener, view, join point.
         */
        public static void handleClick(ViewClickListener listener, View view, JoinPoint joinPoint) {
            listener.activity.onRedeemClick(view);
        }

        @Override
        public void onClick(View view) {
            JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, view);
            AspectManager.aspectOf().aroundClick(new RedeemActivityClickAdvice(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
        }
    }
}
