package com.daltedex.veeu.reward.gamecenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import unnamed.CoinFormatter;
import unnamed.GameCenterManager;

import veeu.watch.funny.video.vlog.moment.R;

/**
 * Floating game center entry of the video tab; its badge tells the top prize or that a lottery
 * result is out.
 */
public class GameCenterIconView extends FrameLayout {

    private ImageView entryView;
    private TextView badgeView;

    public GameCenterIconView(Context context) {
        // This delegates so that every constructor inflates the layout.
        this(context, null);
    }

    public GameCenterIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With attachToRoot true, the layout's children are added directly to this FrameLayout.
        LayoutInflater.from(context).inflate(R.layout.view_game_center_icon, this, true);
        entryView = findViewById(R.id.gamecenter_entry_iv);
        badgeView = findViewById(R.id.gamecenter_badge_tv);
    }

    public ImageView getGameCenterEntryIv() {
        return entryView;
    }

    public void showMaxReward(int maxReward) {
        showBadge(getResources().getString(R.string.veeu_game_center_max_reward, CoinFormatter.formatNumber(maxReward)));
    }

    public void showLotteryClass(int lotteryClass) {
        CharSequence title = GameCenterManager.getInstance().getNotificationTitle(getContext(), lotteryClass);
        showBadge(title);
    }

    /**
     * The icon is shown without a badge; hide() removes the whole entry instead.
     */
    public void showDefault() {
        setVisibility(VISIBLE);
        badgeView.setVisibility(GONE);
    }

    /**
     * Only the badge goes; the entry icon stays.
     */
    public void markEntered() {
        badgeView.setVisibility(GONE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    private void showBadge(CharSequence text) {
        setVisibility(VISIBLE);
        badgeView.setText(text);
        // An empty text, such as a missing title for a lottery class, hides the badge but keeps
        // the icon visible.
        badgeView.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }
}
