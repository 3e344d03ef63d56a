/*
 * Clips an image view's drawing to a rounded rectangle whose corner radii come from XML
 * attributes. Every constructor leads to the three-argument one, which reads the radii and picks a
 * mode, and only then allocates the path, rect and radii array that mode needs. onLayout rebuilds
 * the clip path from the measured size, and onDraw applies it before the image is drawn. In the
 * default mode nothing is allocated and the superclass draws unclipped.
 */
package com.daltedex.veeu.main.digetst;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import veeu.watch.funny.video.vlog.moment.R;

public class CircleImageView extends AppCompatImageView {
    /**
     * Chosen once in readAttributes: a single radius outranks per-corner radii, and no positive
     * radius leaves the default, unclipped mode.
     */
    private int radiusMode = RADIUS_MODE_DEFAULT;

    private static final int RADIUS_MODE_DEFAULT = 0;
    private static final int RADIUS_MODE_ONE_RADIUS = 1;
    private static final int RADIUS_MODE_FOUR_RADIUS = 2;

    private int cornerRadius;
    private int topLeftRadius;
    private int topRightRadius;
    private int bottomLeftRadius;
    private int bottomRightRadius;
    private Path clipPath;
    private RectF rect;
    /**
     * Holds eight values, an x and y radius per corner, in the clockwise order Path.addRoundRect
     * expects: top-left, top-right, bottom-right, bottom-left. It is only built in four-radius
     * mode.
     */
    float[] cornerRadii;

    public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(attrs);
        init();
    }

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void readAttributes(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.CircleImageView);

        // indices into the CircleImageView styleable
        cornerRadius = a.getDimensionPixelSize(2, 0);
        topLeftRadius = a.getDimensionPixelSize(3, 0);
        topRightRadius = a.getDimensionPixelSize(4, 0);
        bottomRightRadius = a.getDimensionPixelSize(1, 0);
        bottomLeftRadius = a.getDimensionPixelSize(0, 0);

        // Example: cornerRadius 0 and topLeft 8 with the rest 0 selects four-radius mode, giving
        // radii {8,8,0,0,0,0,0,0}. Any positive cornerRadius ignores the corner values.
        if (cornerRadius > 0) {
            radiusMode = RADIUS_MODE_ONE_RADIUS;
        } else if (topLeftRadius > 0 || topRightRadius > 0 || bottomLeftRadius > 0 || bottomRightRadius > 0) {
            radiusMode = RADIUS_MODE_FOUR_RADIUS;
        } else {
            radiusMode = RADIUS_MODE_DEFAULT;
        }

        // Recycle only after every read, since the array goes back to a shared pool.
        a.recycle();
    }

    private void init() {
        if (radiusMode > RADIUS_MODE_DEFAULT) {
            setWillNotDraw(false);
            clipPath = new Path();
            rect = new RectF();
            if (radiusMode == RADIUS_MODE_FOUR_RADIUS) {
                cornerRadii = new float[]{topLeftRadius, topLeftRadius, topRightRadius, topRightRadius, bottomRightRadius, bottomRightRadius, bottomLeftRadius, bottomLeftRadius};
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (rect == null || clipPath == null || radiusMode <= RADIUS_MODE_DEFAULT) {
            return;
        }

        // The measured size is used and the path is reset on each pass, so a size change redraws
        // the rounded outline instead of adding a second shape to the old one.
        rect.set(0, 0, getMeasuredWidth(), getMeasuredHeight());
        clipPath.reset();
        if (radiusMode == RADIUS_MODE_ONE_RADIUS) {
            clipPath.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW);
        } else if (radiusMode == RADIUS_MODE_FOUR_RADIUS) {
            if (cornerRadii != null) {
                clipPath.addRoundRect(rect, cornerRadii, Path.Direction.CW);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (radiusMode > RADIUS_MODE_DEFAULT && clipPath != null) {
            canvas.clipPath(clipPath); // clip corner
            canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        }

        super.onDraw(canvas);
    }
}
