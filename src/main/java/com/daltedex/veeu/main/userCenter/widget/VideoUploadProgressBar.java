/*
 * Draws a circular upload progress indicator: a full ring in the inside color, an arc over it in
 * the outside color sweeping progress / maxProgress of a full turn, and the whole-number
 * percentage centered as text. The constructor reads colors, sizes, progress values and start
 * direction from styled attributes, and setters can change them later. Only setProgress requests a
 * redraw, through postInvalidate, so changes made by the other setters appear at the next draw.
 * onMeasure sizes the view to fit the ring when it is not given an exact size.
 */
package com.daltedex.veeu.main.userCenter.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import unnamed.DisplayUtil;
import unnamed.Logger;

import veeu.watch.funny.video.vlog.moment.R;

public class VideoUploadProgressBar extends View {

    // used to draw the inside circle, the outside circle arc and the text
    private Paint paint;

    // used to measure text size
    private Rect textBounds;

    /**
     * Rebuilt from progress on every onDraw through getProgressText.
     */
    private String progressText;

    //outside circle arc color
    private int outsideColor;

    //outside circle radius
    private float outsideRadius;

    //inside circle color
    private int insideColor;

    //progress text color
    private int progressTextColor;

    //progress text size
    private float progressTextSize;

    //outside circle arc width
    private float progressWidth;

    //total progress value
    private int maxProgress;

    //current progress value
    private float progress;

    //direction the outside circle arc starts from
    private int direction;

    public VideoUploadProgressBar(Context context) {
        this(context, null);
    }

    public VideoUploadProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Attributes are read by their index in the styleable array, so these numbers depend on the
     * attribute order declared in resources. When an attribute is absent, its default applies:
     * white arc and text, 18dp radius, 12dp text, 2dp stroke, progress 50 of 100, starting at the
     * top.
     */
    public VideoUploadProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.video_upload_ring_progress_bar, defStyleAttr, 0);
        outsideColor = ta.getColor(3,
                ContextCompat.getColor(getContext(), com.daltedex.veeu.login.R.color.veeu_white));
        outsideRadius = ta.getDimension(4, DisplayUtil.dpToPx(18f));
        insideColor = ta.getColor(1,
                ContextCompat.getColor(getContext(), com.daltedex.veeu.sdk.R.color.video_upload_progress_bar_inside));
        progressTextColor = ta.getColor(6,
                ContextCompat.getColor(getContext(), com.daltedex.veeu.login.R.color.veeu_white));
        progressTextSize = ta.getDimension(7, DisplayUtil.dpToPx(12f));
        progressWidth = ta.getDimension(8, DisplayUtil.dpToPx(2f));
        progress = ta.getFloat(5, 50f);
        maxProgress = ta.getInt(2, 100);
        direction = ta.getInt(0, DirectionEnum.TOP.getDirection());
        // The TypedArray must not be read after recycle, so every value is copied into fields
        // first.
        ta.recycle();

        paint = new Paint();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The same value serves as both x and y of the center, so the ring is placed as if the
        // view were square and sized by its width.
        int center = getWidth() / 2;
        // inside circle
        paint.setColor(insideColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(progressWidth);
        paint.setAntiAlias(true);
        canvas.drawCircle(center,
                center,
                outsideRadius,
                paint);

        // outside circle arc
        paint.setColor(outsideColor);
        float oval = center - outsideRadius;
        float oval2 = center + outsideRadius;
        RectF rectF = new RectF(oval, oval, oval2, oval2);
        // The start angle comes from DirectionEnum and the sweep is a float quotient. For example,
        // progress 25 of max 100 sweeps 25 / 100 * 360 = 90 degrees clockwise.
        canvas.drawArc(rectF,
                DirectionEnum.getDegree(direction),
                progress / maxProgress * 360,
                false,
                paint);

        // progress text
        textBounds = new Rect();

        paint.setColor(progressTextColor);
        paint.setTextSize(progressTextSize);
        // The stroke width is reset from the ring width so the text outline is drawn as a hairline
        // rather than at the ring's stroke width.
        paint.setStrokeWidth(0f);
        progressText = getProgressText();
        paint.getTextBounds(progressText,
                0,
                progressText.length(),
                textBounds);
        Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
        // Centers the font's top-to-bottom box vertically. With height 40, top -12 and bottom 3:
        // (40 - 3 - 12) / 2 = 12, and 12 - (-12) gives a baseline of 24, so the glyph box spans 12
        // to 27.
        int baseline = (getMeasuredHeight() - fontMetrics.bottom + fontMetrics.top) / 2 - fontMetrics.top;
        canvas.drawText(progressText,
                getMeasuredWidth() / 2 - textBounds.width() / 2,
                baseline,
                paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int measuredWidth = 0;
        int measuredHeight = 0;
        if (widthMode == MeasureSpec.EXACTLY) {
            measuredWidth = widthSize;
        } else {
            // A width that is not EXACTLY becomes the ring diameter plus one stroke width, because
            // half the stroke lies outside the radius on each side. A radius of 36px with a 4px
            // stroke gives 76px.
            measuredWidth = (int) (2 * outsideRadius + progressWidth);
        }

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        if (heightMode == MeasureSpec.EXACTLY) {
            measuredHeight = heightSize;
        } else {
            measuredHeight = (int) (2 * outsideRadius + progressWidth);
        }
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    private String getProgressText() {
        // The cast truncates toward zero, so 49.9 of 100 shows "49%".
        return (int) (progress / maxProgress * 100) + "%";
    }

    public int getOutsideColor() {
        return outsideColor;
    }

    public void setOutsideColor(int outsideColor) {
        this.outsideColor = outsideColor;
    }

    public float getOutsideRadius() {
        return outsideRadius;
    }

    public void setOutsideRadius(float outsideRadius) {
        this.outsideRadius = outsideRadius;
    }

    public int getInsideColor() {
        return insideColor;
    }

    public void setInsideColor(int insideColor) {
        this.insideColor = insideColor;
    }

    public int getProgressTextColor() {
        return progressTextColor;
    }

    public void setProgressTextColor(int progressTextColor) {
        this.progressTextColor = progressTextColor;
    }

    public float getProgressTextSize() {
        return progressTextSize;
    }

    public void setProgressTextSize(float progressTextSize) {
        this.progressTextSize = progressTextSize;
    }

    public float getProgressWidth() {
        return progressWidth;
    }

    public void setProgressWidth(float progressWidth) {
        this.progressWidth = progressWidth;
    }

    public synchronized int getMaxProgress() {
        return maxProgress;
    }

    public synchronized void setMaxProgress(int maxProgress) {
        // Negative values are rejected only while Logger.enabled is true; otherwise they are
        // stored as given.
        if (maxProgress < 0 && Logger.enabled) {
            throw new IllegalArgumentException("maxProgress should not be less than 0");
        }
        this.maxProgress = maxProgress;
    }

    public synchronized float getProgress() {
        return progress;
    }

    public synchronized void setProgress(float progress) {
        if (progress < 0 && Logger.enabled) {
            throw new IllegalArgumentException("progress should not be less than 0");
        }
        // Values above maxProgress are clamped to the max in force at the time of this call.
        // Lowering the max later does not re-clamp an existing progress.
        this.progress = progress > maxProgress ? this.maxProgress : progress;
        // postInvalidate schedules a redraw and may be called off the UI thread.
        postInvalidate();
    }

    /**
     * Maps each stored direction code to a start angle in canvas degrees, where 0 points right and
     * angles grow clockwise. TOP at 270 therefore starts the arc at twelve o'clock.
     */
    enum DirectionEnum {
        LEFT(0, 180f), TOP(1, 270f), RIGHT(2, 0f), BOTTOM(3, 90f);

        private final int direction;
        private final float degree;

        DirectionEnum(int direction, float degree) {
            this.direction = direction;
            this.degree = degree;
        }

        public int getDirection() {
            return direction;
        }

        public float getDegree() {
            return degree;
        }

        public boolean equalsDescription(int direction) {
            return this.direction == direction;
        }

        /**
         * Any code not matched by a constant, such as 7, resolves to RIGHT, so this never returns
         * null.
         */
        public static DirectionEnum getDirection(int direction) {
            for (DirectionEnum direction1 : DirectionEnum.values()) {
                if (direction1.equalsDescription(direction)) {
                    return direction1;
                }
            }
            return RIGHT; // defaults to be RIGHT
        }

        public static float getDegree(int direction) {
            DirectionEnum directionEnum = getDirection(direction);
            // Because getDirection never returns null, an unknown code yields RIGHT's 0 degrees
            // through the lookup, not through the null branch.
            return directionEnum == null ? 0 : directionEnum.getDegree();
        }
    }
}
