/*
 * Draws a circular reward badge in layers: an outer ring, a clockwise progress arc from twelve
 * o'clock, an optional centered reward label, the view's image drawable, and an optional
 * multiplier label on top. Setters store values for the next onDraw, and most of them call
 * invalidate. setMultiplier picks the drawable and the multiplier text together, and init calls it
 * with an empty string, so a new view starts with the star frame and no multiplier label. Two
 * Paint objects are shared, and a getter reconfigures each one right before every use.
 */
package com.daltedex.veeu.reward.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.util.AttributeSet;

import veeu.watch.funny.video.vlog.moment.R;

public class RewardBallView extends AppCompatImageView {

    /**
     * Stroke width in pixels of the outer ring; it also shrinks the circle radius by half its
     * value so the stroke stays inside the view.
     */
    private float  outRingWidth;
    private float  progressRingWidth;

    private Paint  ringPaint;
    private Paint  textPaint;

    /**
     * Degrees where the progress arc begins; init sets -90, which in Canvas angles points straight
     * up.
     */
    private float  startAngle;
    /**
     * Fraction of a full turn swept by the arc: drawArc sweeps progress * 360 degrees, so 0.25
     * draws a quarter circle from the top to the right.
     */
    private float  progress;

    private float  rewardTextSize;
    private float  vipTimesTextSize;

    private RectF  progressRect;
    private String rewardText;
    private String vipTimes;

    private Rect   rewardTextBounds;
    private Rect   vipTimesTextBounds;
    /**
     * Alpha for the reward label only, 0 to 255 as Paint accepts; 255 is fully opaque.
     */
    private int    rewardTextAlpha = 255;

    private float textStrokeWidth;

    public RewardBallView(Context context) {
        super(context);
        init(getContext());
    }

    public RewardBallView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(getContext());
    }

    public RewardBallView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(getContext());
    }

    /**
     * Stores the label without calling invalidate, so it appears on the next redraw triggered by
     * something else.
     */
    public void setReward(String reward) {
        this.rewardText = reward;
    }

    public void setOutRingWidth(float outRingWidth) {
        this.outRingWidth = outRingWidth;
    }

    public void setProgressRingWidth(float progressRingWidth) {
        this.progressRingWidth = progressRingWidth;
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    public float getProgress() {
        return progress;
    }

    public void setVipTimes(String vipTimes) {
        this.vipTimes = vipTimes;
        invalidate();
    }

    public void setRewardTextSize(float rewardTextSize) {
        this.rewardTextSize = rewardTextSize;
        invalidate();
    }

    public void setVipTimesTextSize(float vipTimesTextSize) {
        this.vipTimesTextSize = vipTimesTextSize;
    }

    public void setRewardTextAlpha(int rewardTextAlpha) {
        this.rewardTextAlpha = rewardTextAlpha;
        invalidate();
    }

    /**
     * Runs from each constructor after super, so defaults are in place before the first draw; the
     * final setMultiplier call loads the star drawable and clears the multiplier text.
     */
    private void init(Context context) {
        ringPaint = new Paint();

        if (outRingWidth == 0) {
            outRingWidth = 12;
        }

        if (progressRingWidth == 0) {
            progressRingWidth = 12;
        }

        startAngle = -90;
        progress = 0;

        rewardTextSize = 19;
        textStrokeWidth = 20;
        setMultiplier("");
    }

    public void setMultiplier(String multiplier) {
        // Null, empty or any value containing "1.0" counts as no multiplier. For example "2"
        // selects the bomb frame and the label "x2", while "1.0" selects the star frame and an
        // empty label, which onDraw then skips.
        boolean hasMultiplier = !TextUtils.isEmpty(multiplier) && !multiplier.contains("1.0");
        int resId = hasMultiplier ? R.drawable.reward_bomb_frame_00 : R.drawable.reward_bomb_frame_star_00;
        String text = hasMultiplier ? "x" + multiplier : "";
        setImageResource(resId);
        setVipTimes(text);
    }

    /**
     * The ring getters all mutate the same ringPaint, so each one sets color and style again
     * instead of relying on what the previous getter left.
     */
    private Paint getOutRingPaint() {
        if (ringPaint == null) {
            ringPaint = new Paint();
        }
        ringPaint.setColor(getResources().getColor(com.daltedex.veeu.sdk.R.color.reward_ball_out_ring_color));
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(outRingWidth);
        ringPaint.setAntiAlias(true);

        return ringPaint;
    }

    private Paint getInnerRingPaint() {
        if (ringPaint == null) {
            ringPaint = new Paint();
        }
        ringPaint.setColor(Color.parseColor("#ccbdbd93"));
        ringPaint.setAntiAlias(true);
        ringPaint.setStyle(Paint.Style.FILL);

        return ringPaint;
    }

    private Paint getProgressRingPaint() {
        if (ringPaint == null) {
            ringPaint = new Paint();
        }
        ringPaint.setColor(getResources().getColor(com.daltedex.veeu.sdk.R.color.reward_ball_progress_color));
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(progressRingWidth);
        ringPaint.setAntiAlias(true);
        ringPaint.setStrokeCap(Paint.Cap.ROUND);

        return ringPaint;
    }

    private Paint getRewardTextPaint() {
        if (textPaint == null) {
            textPaint = new Paint(Paint.FAKE_BOLD_TEXT_FLAG);
        }
        textPaint.setColor(getResources().getColor(com.daltedex.veeu.sdk.R.color.reward_ball_text_color));
        textPaint.setStrokeWidth(textStrokeWidth);
        textPaint.setTextSize(rewardTextSize);
        // Alpha is set after setColor because setColor replaces the whole ARGB value, including
        // alpha.
        textPaint.setAlpha(rewardTextAlpha);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);

        return textPaint;
    }

    /**
     * Reuses the reward text paint but sets no alpha, so the multiplier label takes its alpha from
     * the color resource.
     */
    private Paint getVipTimesTextPaint() {
        if (textPaint == null) {
            textPaint = new Paint(Paint.FAKE_BOLD_TEXT_FLAG);
        }
        textPaint.setColor(getResources().getColor(com.daltedex.veeu.sdk.R.color.reward_ball_vip_text_color));
        textPaint.setStrokeWidth(textStrokeWidth);
        textPaint.setTextSize(vipTimesTextSize);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
        return textPaint;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // getMeasuredWidth() / 2 is integer division before widening to float, so a 121 pixel
        // width gives 60. The same x is also used as the vertical center below.
        float x = getMeasuredWidth() / 2;
        // Example: width 120 and outRingWidth 12 give center 60 and radius 54, so the 12 pixel
        // stroke spans 48 to 60 from the center and reaches the edge without clipping.
        float radius = getMeasuredWidth() / 2 - outRingWidth / 2; // 圆半径
        canvas.drawCircle(x, x, radius, getOutRingPaint());

        float left = x - radius;
        float top = x - radius;
        float right = x + radius;
        float bottom = x + radius;
        // The arc rectangle is built on the first draw from that draw's radius and reused on later
        // draws.
        if (progressRect == null) {
            progressRect = new RectF(left, top, right, bottom);
        }
        canvas.drawArc(progressRect, startAngle, progress * 360f, false, getProgressRingPaint());

        if (!TextUtils.isEmpty(rewardText)) {
            Paint textPaint = getRewardTextPaint();
            if (rewardTextBounds == null) {
                rewardTextBounds = new Rect();
                textPaint.getTextBounds(rewardText, 0, rewardText.length(), rewardTextBounds);
            }

            Paint.FontMetricsInt fontMetricsInt = textPaint.getFontMetricsInt();
            // Centers the text box vertically: with height 100, top -20 and bottom 5, (100 - 5 -
            // 20) / 2 = 37 is where the glyph top sits, and subtracting top gives baseline 57, so
            // the glyphs span 37 to 62.
            int baseLine = (getMeasuredHeight() - fontMetricsInt.bottom + fontMetricsInt.top) / 2 - fontMetricsInt.top;
            canvas.drawText(rewardText, getMeasuredWidth() / 2, baseLine, textPaint);
        }
        // The image drawable is drawn after the rings and the reward label, so it covers them
        // where it is opaque, and the multiplier label drawn next sits over the image.
        super.onDraw(canvas);

        if (!TextUtils.isEmpty(vipTimes)) {
            Paint textPaint = getVipTimesTextPaint();
            if (vipTimesTextBounds == null) {
                vipTimesTextBounds = new Rect();
                textPaint.getTextBounds(vipTimes, 0, vipTimes.length(), vipTimesTextBounds);
            }

            Paint.FontMetricsInt fontMetricsInt = textPaint.getFontMetricsInt();
            int baseLine = (getMeasuredHeight() - fontMetricsInt.bottom + fontMetricsInt.top) / 2 - fontMetricsInt.top;
            canvas.drawText(vipTimes, getMeasuredWidth() / 2, baseLine, textPaint);
        }
    }
}
