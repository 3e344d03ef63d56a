/*
 * Builds and shows the free lottery dialog from a FreeLotteryBean and remembers which lottery each
 * user last saw it for. show inflates the layout and fills in the current ticket. If a past draw
 * exists, it also shows that draw's result in a winning or no-match style; if not, it shows a
 * first-time layout that announces the draw time. One LotteryData object collects the ticket,
 * winning number and amount, and the close listener and the show tracking call both use it. After
 * showing, a userId_lottoId string is saved under showIdKey, and isNotShownFor compares against
 * it. Tips and confirm clicks pass through AspectJ listener classes back into clickHowToPlay and
 * clickClose.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daltedex.veeu.base.VeeuConstant;
import com.daltedex.veeu.network.bean.FreeLotteryBean;
import com.daltedex.veeu.tracker.EventLog;
import com.daltedex.veeu.tracker.VeeuApplicationTracker;

import java.util.Date;

import veeu.watch.funny.video.vlog.moment.R;

public class FreeLotteryUtil {

    /**
     * Called from the dialog's dismiss listener for every dismissal; show accepts null and then
     * calls nothing.
     */
    public interface DismissCallback {
        void onDismiss();
    }

    /**
     * Does nothing if the activity is finishing or destroyed. freeLottoBean must be non-null, and
     * whether getPast is null picks the layout branch below.
     */
    public static void show(Activity activity, FreeLotteryBean freeLottoBean,
                            DismissCallback dismissCallback) {
        if (isActivityAlive(activity)) {
            View rootView = LayoutInflater.from(activity)
                    .inflate(R.layout.veeu_dialog_free_lottery, null);
            // The dialog wraps rootView, so every view looked up below belongs to this dialog.
            final Dialog dialog = DialogFactory
                    .createDialog(activity, rootView, DialogKeys.freeLottery);

            View decoLeft = rootView.findViewById(R.id.view_lotto_title_deco_left);
            View decoRight = rootView.findViewById(R.id.view_lotto_title_deco_right);

            RelativeLayout topContainerRoot = rootView
                    .findViewById(R.id.rl_top_container_root);
            RelativeLayout pastResultContainer = rootView.findViewById(R.id.past_result_container);
            TextView pastDateTv = rootView.findViewById(R.id.past_date_tv);
            LinearLayout pastNumberListview = rootView.findViewById(R.id.past_number_list);
            TextView jackpotTitleTv = rootView.findViewById(R.id.jackpot_title);
            TextView jackpotSubTitleTv = rootView.findViewById(R.id.jackpot_subtitle);
            TextView jackpotAmountTv = rootView.findViewById(R.id.jackpot_amount_tv);

            TextView currentTicketDateTv = rootView.findViewById(R.id.current_date_tv);
            TextView currentTicketTitle = rootView.findViewById(R.id.current_ticket_title);
            TextView currentTicketBottomTitle = rootView
                    .findViewById(R.id.current_ticket_botttom_title);
            LinearLayout currentNumberListview = rootView.findViewById(R.id.current_number_tv);
            TextView confirmTv = rootView.findViewById(R.id.dialog_confirm_btn);
            ImageView firstLottoStar = rootView.findViewById(R.id.first_lotto_star);
            ImageView normalLottoStar = rootView.findViewById(R.id.normal_lotto_star);
            ImageView bigLottoStar = rootView.findViewById(R.id.big_lotto_star);
            TextView winningsNumberTv = rootView.findViewById(R.id.tv_winnings_number);
            TextView prizeNoticeConfirm = rootView.findViewById(R.id.tv_prize_notice_confirm_top);
            TextView tipsTv = rootView.findViewById(R.id.tv_top_tips);
            // The tips label opens the rules page; HowToPlayClickListener routes the click to
            // clickHowToPlay.
            tipsTv.setOnClickListener(new HowToPlayClickListener(activity));

            // These defaults apply when getCurrent is null: -1 becomes part of the saved show id,
            // and the current time feeds the first-time jackpot announcement.
            int currentLottoId = -1;
            Date currentLottoDate = new Date();

            // The close listener and the show tracker share this object, so every field set below
            // is visible to both; the close listener reads it only when clicked.
            final EventLog.LotteryData data = new EventLog.LotteryData();
            // The amount shown starts as the current draw's max reward; it is replaced by
            // wonPoints later if the past draw paid out.
            if (freeLottoBean.getCurrent() != null) {
                jackpotAmountTv.setText(String.format(activity.getResources()
                        .getString(com.daltedex.veeu.sdk.R.string.veeu_lottery_jackpot_coins),
                        CoinFormatter.formatNumber(freeLottoBean.getCurrent().getMax_reward())));
                // The current ticket gets no match mask, so every digit uses featured-text colour
                // on a progress-colour background.
                fillTicketNumbers(activity, currentNumberListview,
                        freeLottoBean.getCurrent().getUser_ticket(), null, activity.getResources()
                                .getColor(com.daltedex.veeu.sdk.R.color.veeu_featured_text),
                        activity.getResources().getColor(com.daltedex.veeu.sdk.R.color.veeu_vip_progress));

                currentLottoId = freeLottoBean.getCurrent().getLotto_id();
                currentLottoDate = freeLottoBean.getCurrent().getLotto_date();
                data.lottery_number = freeLottoBean.getCurrent().getUser_ticket();
            }
            // A past draw switches to the results layout: the past ticket and date, plus a bottom
            // line quoting the past draw's max reward.
            if (freeLottoBean.getPast() != null) {
                currentTicketBottomTitle.setVisibility(View.VISIBLE);
                prizeNoticeConfirm.setVisibility(View.GONE);
                pastResultContainer.setVisibility(View.VISIBLE);
                pastDateTv.setText(DateUtil.formatDayMonthYear(freeLottoBean.getPast().getLotto_date()));
                pastDateTv.setVisibility(View.VISIBLE);

                firstLottoStar.setVisibility(View.GONE);

                jackpotSubTitleTv.setVisibility(View.GONE);
                currentTicketDateTv.setVisibility(View.VISIBLE);
                // Requires getCurrent to be non-null whenever getPast is, since its date is read
                // here.
                currentTicketDateTv.setText(
                        DateUtil.formatDayMonthYear(freeLottoBean.getCurrent().getLotto_date()));

                currentTicketTitle.setText(com.daltedex.veeu.sdk.R.string.veeu_lottery_you_got_new_ticket);

                final int maxReward = freeLottoBean.getPast().getMax_reward();
                jackpotSubTitleTv.setVisibility(View.VISIBLE);
                currentTicketBottomTitle.setText(
                        String.format(activity.getResources()
                                        .getString(com.daltedex.veeu.sdk.R.string.veeu_lottery_max_all_five_coins),
                                CoinFormatter.formatNumber(maxReward)));

                String ticketNumbers = freeLottoBean.getPast().getLotto_result();
                String userTicket = freeLottoBean.getPast().getUser_ticket();
                int wonPoints = freeLottoBean.getPast().getWon_points();

                // matchMask gives a flag per position and countMatches gives the total; the mask
                // is later used to highlight digits.
                int[] matchs = GameCenterManager.getInstance().matchMask(ticketNumbers, userTicket);
                int matchCount = GameCenterManager.getInstance()
                        .countMatches(ticketNumbers, userTicket);
                // A positive wonPoints picks the winning style; zero or below falls to the
                // no-match style.
                if (wonPoints > 0) {
                    // Splits the localized sentence at %s so the match-count word can sit between
                    // the parts as a styled span. For example, "Your ticket got %s numbers" with
                    // matchCount 3 becomes "Your ticket got " + the third number word + "
                    // numbers". A string with no %s, or with %s at the end, yields fewer than two
                    // parts and leaves the layout's subtitle text.
                    String[] step = activity.getResources()
                            .getString(com.daltedex.veeu.sdk.R.string.veeu_lottery_your_ticket_got_number).split("%s");
                    if (step != null && step.length >= 2) {
                        jackpotSubTitleTv.setText(new SpanTextBuilder.SpannableListBuilder(activity)
                                .appendText(step[0])
                                .appendStyled(getNumberWord(activity, matchCount),
                                        R.style.free_lottery_match_count_text_style)
                                .appendText(step[1])
                                .build());
                    }
                    // Replaces the max-reward amount set earlier with the coins actually won.
                    jackpotAmountTv.setText(String.format(activity.getResources()
                            .getString(com.daltedex.veeu.sdk.R.string.veeu_lottery_jackpot_coins),
                            CoinFormatter.formatNumber(wonPoints)));
                    confirmTv.setText(activity.getResources()
                            .getString(com.daltedex.veeu.sdk.R.string.veeu_lottery_claim_reward));
                    bigLottoStar.setVisibility(View.VISIBLE);
                    jackpotTitleTv.setText(com.daltedex.veeu.sdk.R.string.veeu_lottery_you_win);

                    data.winning_amount = wonPoints;
                } else {
                    // With the mask cleared, every past digit uses the plain colours, so nothing
                    // is highlighted when nothing was won.
                    matchs = null;
                    jackpotSubTitleTv.setText(
                            String.format(activity.getResources()
                                            .getString(com.daltedex.veeu.sdk.R.string.veeu_lottery_no_match_sub_title),
                                    CoinFormatter.formatNumber(maxReward)));

                    bigLottoStar.setVisibility(View.GONE);
                    jackpotTitleTv.setVisibility(View.GONE);
                    decoLeft.setVisibility(View.GONE);
                    decoRight.setVisibility(View.GONE);
                    jackpotAmountTv.setText(com.daltedex.veeu.sdk.R.string.veeu_lottery_no_match_title);
                    topContainerRoot.setBackground(activity.getResources()
                            .getDrawable(R.drawable.shape_gc_lottery_nomatch_past_root_bg));

                    pastDateTv.setTextColor(activity.getResources()
                            .getColor(com.daltedex.veeu.sdk.R.color.veeu_gc_lottery_date_light));
                    jackpotAmountTv.setTextColor(activity.getResources()
                            .getColor(com.daltedex.veeu.sdk.R.color.veeu_featured_text));
                    jackpotSubTitleTv.setTextColor(activity.getResources()
                            .getColor(com.daltedex.veeu.sdk.R.color.veeu_featured_text));
                    winningsNumberTv.setTextColor(activity.getResources()
                            .getColor(com.daltedex.veeu.sdk.R.color.veeu_featured_text));
                }

                // The winning number is appended as-is after a space, e.g. the label followed by "
                // 12345".
                winningsNumberTv.setText(activity.getResources()
                        .getString(com.daltedex.veeu.sdk.R.string.veeu_lottery_winning_number) + " " + ticketNumbers);

                // Past digits: matched positions, which exist only on a win, get red text on
                // white; the rest use the no-match colour on the progress colour.
                fillTicketNumbers(activity, pastNumberListview, userTicket, matchs,
                        activity.getResources().getColor(com.daltedex.veeu.sdk.R.color.veeu_gc_lottery_no_match),
                        activity.getResources().getColor(com.daltedex.veeu.sdk.R.color.veeu_vip_progress));
                data.winning_number = freeLottoBean.getPast().getLotto_result();
            } else {
                currentTicketBottomTitle.setVisibility(View.GONE);
                prizeNoticeConfirm.setVisibility(View.VISIBLE);
                pastResultContainer.setVisibility(View.GONE);
                firstLottoStar.setVisibility(View.VISIBLE);
                normalLottoStar.setVisibility(View.GONE);
                jackpotTitleTv.setText(com.daltedex.veeu.sdk.R.string.veeu_lottery_jackpot_winner);
                jackpotSubTitleTv.setVisibility(View.VISIBLE);
                jackpotSubTitleTv.setText(
                        String.format(activity.getResources()
                                        .getString(com.daltedex.veeu.sdk.R.string.veeu_lottery_jackpot_announce),
                                DateUtil.formatJackpotTime(currentLottoDate)));

                currentTicketDateTv.setVisibility(View.GONE);
                currentTicketTitle.setText(com.daltedex.veeu.sdk.R.string.veeu_lottery_first_current_title);
            }

            // The confirm button dismisses the dialog and reports the close with the shared data.
            confirmTv.setOnClickListener(new DialogCloseClickListener(dialog, data, activity));
            // Runs for every dismissal, not only the confirm click.
            dialog.setOnDismissListener(di -> {
                if (dismissCallback != null) {
                    dismissCallback.onDismiss();
                }
            });
            // Checked again right before showing; only a dialog that is actually shown gets
            // recorded and tracked.
            if (isActivityAlive(activity)) {
                dialog.show();

                // Remembers that this user has seen the dialog for this lottery
                String showId = PreferenceStore.getInstance().getUserId() + "_" + String
                        .valueOf(currentLottoId);
                // The id has the form userId_lottoId, e.g. user 42 and lotto 7 give "42_7", the
                // same string isNotShownFor builds. The single key keeps only the latest id, so
                // showing another lotto replaces it.
                PreferenceStore.getInstance().put(showIdKey, showId);
                // Reports the show, whether past results were included, the activity class name
                // and the current time.
                VeeuApplicationTracker.getIns().showLotteryDialog(data, freeLottoBean.getPast() != null,
                        activity.getClass().getName(),
                        System.currentTimeMillis());
            }
        }
    }

    /**
     * Reached from HowToPlayClickListener through its closure. Logs the click, then opens the
     * lottery rules URL in a web view tagged game_center, with the user's access token appended as
     * a query parameter.
     */
    static final void clickHowToPlay(Activity activity, View v) {
        VeeuApplicationTracker.getIns().clickLottoHowToPlay(activity.getClass().getName(),
                System.currentTimeMillis());
        VeeuIntentMaker.openWebView(activity,
                activity.getResources().getString(com.daltedex.veeu.sdk.R.string.veeu_lottery_how_to_play),
                VeeuConstant.LOTTERY_RULES_URL + "?access_token="
                        + PreferenceStore.getInstance().getAccessToken(),
                "game_center");
    }

    /**
     * Reached from DialogCloseClickListener. Dismissing first also fires the dismiss listener set
     * in show; the close is then reported with the data gathered there.
     */
    static final void clickClose(Dialog dialog, EventLog.LotteryData data, Activity activity, View v) {
        dialog.dismiss();
        VeeuApplicationTracker.getIns().clickToCloseLotteryDialog(data,
                activity.getClass().getName(),
                System.currentTimeMillis());
    }

    /**
     * index must be 1 to 5 and is read at index - 1, so 3 returns the veeu_num3 string.
     */
    private static String getNumberWord(Context context, int index) {
        int[] strResIds = new int[]{
                com.daltedex.veeu.sdk.R.string.veeu_num1, com.daltedex.veeu.sdk.R.string.veeu_num2,
                com.daltedex.veeu.sdk.R.string.veeu_num3, com.daltedex.veeu.sdk.R.string.veeu_num4,
                com.daltedex.veeu.sdk.R.string.veeu_num5
        };
        return context.getResources().getString(strResIds[index - 1]);
    }

    /**
     * Appends one styled TextView per character of ticketStr to numberLl without clearing it, so
     * "12345" adds five. A position is highlighted only when match is non-null, has the ticket's
     * length and holds 1 there. Every other position uses normalColor text on a matchColor
     * background.
     */
    private static void fillTicketNumbers(Activity activity, LinearLayout numberLl,
                                          String ticketStr, int[] match, int normalColor,
                                          int matchColor) {
        char[] ticketNumbers = ticketStr.toCharArray();
        for (int i = 0; i < ticketNumbers.length; i++) {
            char number = ticketNumbers[i];
            TextView numberTv = new TextView(activity);
            numberTv.setText(String.valueOf(number));
            // Padding and margins go through dpToPx so spacing scales with screen density.
            numberTv.setPadding(DisplayUtil.dpToPx(6), 0, DisplayUtil.dpToPx(6), 0);
            numberTv.setGravity(Gravity.CENTER_VERTICAL);
            numberTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
            numberTv.getPaint().setFakeBoldText(true);
            if (match != null && match.length == ticketNumbers.length && match[i] == 1) {
                numberTv.setTextColor(activity.getResources().getColor(com.daltedex.veeu.sdk.R.color.veeu_gc_lottery_red));
                numberTv.setBackground(createBallBackground(
                        activity.getResources().getColor(com.daltedex.veeu.login.R.color.veeu_white)));
            } else {
                numberTv.setTextColor(normalColor);
                numberTv.setBackground(createBallBackground(matchColor));
            }

            // Each digit fills the row's height and sits 4 dp to the right of the previous one.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            lp.setMargins(DisplayUtil.dpToPx(4), 0, 0, 0);
            numberTv.setLayoutParams(lp);

            numberLl.addView(numberTv);
        }
    }

    /**
     * Every caller passes a resolved colour from getColor, which fills a rectangle with 4 dp
     * rounded corners.
     */
    private static Drawable createBallBackground(int colorId) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setColor(colorId);
        gradientDrawable.setCornerRadius(DisplayUtil.dpToPx(4));
        return gradientDrawable;
    }

    /**
     * Preference key that show writes and isNotShownFor reads; both must use the same value.
     */
    public static String showIdKey = "FREE_LOTTO_DIALOG_SHOW_ID";

    /**
     * Returns true unless the stored id equals userId_lottoId for this lotto, so a missing value,
     * another user or another lotto all count as not shown. For example, with "42_7" stored for
     * user 42, lotto 7 gives false and lotto 8 gives true.
     */
    public static boolean isNotShownFor(int lottoId) {
        boolean result = false;
        String showId = PreferenceStore.getInstance().getUserId() + "_" + String
                .valueOf(lottoId);
        if (!showId.equals(PreferenceStore.getInstance().get(showIdKey))) {
            result = true;
        }
        return result;
    }

    /**
     * isDestroyed needs API 17, so older versions check only isFinishing.
     */
    private static boolean isActivityAlive(Activity activity) {
        boolean result = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            result = !(activity.isDestroyed() || activity.isFinishing());
        } else {
            result = !(activity.isFinishing());
        }
        return result;
    }

}
