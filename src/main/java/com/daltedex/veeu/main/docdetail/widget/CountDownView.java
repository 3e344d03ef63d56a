/*
 * Image view that draws an arc over its image while a CountDownTimer runs. The arc starts at the
 * top and grows clockwise to a full circle, and a listener is told when the time is up. start()
 * cancels any running timer before it builds a new one, so only one timer drives the progress at a
 * time.
 */
package com.daltedex.veeu.main.docdetail.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.CountDownTimer;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import unnamed.DisplayUtil;

import veeu.watch.funny.video.vlog.moment.R;

public class CountDownView extends AppCompatImageView {

    private int progress;
    private Paint paint;
    private int strokeWidth;
    private int strokeColor;
    private int durationMillis;
    private int intervalMillis;
    private CountDownTimer timer;
    private int imageResId;
    private CountDownFinishListener finishListener;

    public void setListener(CountDownFinishListener finishListener) {
        this.finishListener = finishListener;
    }


    public CountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public CountDownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        paint = new Paint();
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CountDownView);
        // Styleable values are read by index. The interval defaults to 50 ms, and the stroke width
        // is converted once with DisplayUtil.dpToPx.
        durationMillis = typedArray.getInt(8, 0);
        intervalMillis = typedArray.getInt(3, 50);
        imageResId = typedArray.getResourceId(2, 0);
        strokeWidth = DisplayUtil.dpToPx(typedArray.getInt(9, 0));
        strokeColor = typedArray.getInt(0, 0);
        typedArray.recycle();
        setImageResource(imageResId);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    }

    public void start() {
        stop();
        timer = new CountDownTimer(durationMillis, intervalMillis) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Elapsed time as a whole percentage. For example, a duration of 3000 with 1500
                // left gives (1500 × 100) / 3000 = 50.
                progress = (int) ((durationMillis - millisUntilFinished) * 100 / durationMillis);
                invalidate();
            }

            @Override
            public void onFinish() {
                // The last tick can fire before 100 is reached, so the arc is forced to a full
                // circle when the timer finishes.
                progress = 100;
                if (finishListener != null) {
                    finishListener.onCountDownFinish();
                }
                invalidate();
            }
        };
        timer.start();
    }

    public void stop() {
        if (this.timer != null) {
            this.timer.cancel();
            this.timer = null;
        }
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn before the first tick, while progress is still 0.
        if (progress > 0 && progress < 360) {
            paint.setAntiAlias(true);
            paint.setStrokeWidth(strokeWidth);
            paint.setColor(strokeColor);
            paint.setStyle(Paint.Style.STROKE);
            RectF oval = new RectF();
            // The oval is inset by the stroke width on every side.
            oval.left = strokeWidth;
            oval.top = strokeWidth;
            oval.right = getMeasuredWidth() - strokeWidth;
            oval.bottom = getMeasuredHeight() - strokeWidth;
            // Starts at −90°, which is the top of the oval. Progress 50 gives a sweep of 50 × 360
            // / 100 = 180°.
            canvas.drawArc(oval, -90, progress * 360 / 100, false, paint);
        }
    }

    public interface CountDownFinishListener {
        void onCountDownFinish();
    }
}
