package com.daltedex.veeu.photo;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

import unnamed.ScaleChangeListener;

/**
 * An image that fits the view and can be pinched between 1x and 3x and, while zoomed, dragged
 * within its bounds.
 */
public class PhotoView extends ImageView implements ScaleGestureDetector.OnScaleGestureListener {
    /**
     * Upper bound for the zoom matrix's own scale. The fit-to-view base scale is not counted, so
     * 1x is the fitted size.
     */
    private static final float MAX_SCALE = 3f;
    /**
     * Fits the image inside the view, centred. It is recomputed on a new image or a size change.
     */
    private final Matrix baseMatrix = new Matrix();
    /**
     * Holds the user's pinch and pan on top of the fit. It only ever scales uniformly, so X and Y
     * scale stay equal.
     */
    private final Matrix zoomMatrix = new Matrix();
    /**
     * The matrix actually drawn: the base fit followed by the zoom.
     */
    private final Matrix drawMatrix = new Matrix();
    private final RectF displayRect = new RectF();
    private final ScaleGestureDetector scaleDetector;
    private ScaleChangeListener scaleChangeListener;
    private float lastX;
    private float lastY;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // setImageMatrix only takes effect in MATRIX scale type.
        super.setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, this);
    }

    public void setOnScaleChangeListener(ScaleChangeListener listener) {
        scaleChangeListener = listener;
    }

    public float getScale() {
        float[] values = new float[9];
        zoomMatrix.getValues(values);
        // This is relative to the fitted size, so 1 means unzoomed.
        return values[Matrix.MSCALE_X];
    }

    /** Bounds of the shown image in view coordinates, or null without an image. */
    public RectF getDisplayRect() {
        Drawable d = getDrawable();
        if (d == null) {
            return null;
        }
        displayRect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        // Returns the shared displayRect, which the next call overwrites. Copy it to keep it.
        drawMatrix.mapRect(displayRect);
        return displayRect;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // ImageView's constructor may set an image before this class's fields exist.
        if (scaleDetector != null) {
            // A new image always starts unzoomed.
            zoomMatrix.reset();
            updateBaseMatrix();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateBaseMatrix();
    }

    private void updateBaseMatrix() {
        Drawable d = getDrawable();
        // Without a laid-out width or a positive intrinsic size no fit can be computed.
        // onSizeChanged retries later.
        if (d == null || getWidth() == 0 || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            return;
        }
        baseMatrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        applyMatrix();
    }

    /** Keeps the zoomed image covering the view, or centred on an axis where it is smaller. */
    private void applyMatrix() {
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(zoomMatrix);
        RectF rect = getDisplayRect();
        if (rect != null) {
            // Example: view 1000 wide, image 800 wide at left 50 gives dx = 100 - 50 = 50, so it
            // is centred. A wider image with left 20 gets dx -20, so no gap shows.
            float dx = rect.width() <= getWidth() ? (getWidth() - rect.width()) / 2 - rect.left
                    : rect.left > 0 ? -rect.left : rect.right < getWidth() ? getWidth() - rect.right : 0;
            float dy = rect.height() <= getHeight() ? (getHeight() - rect.height()) / 2 - rect.top
                    : rect.top > 0 ? -rect.top : rect.bottom < getHeight() ? getHeight() - rect.bottom : 0;
            // The correction goes into zoomMatrix so later pans and pinches start from the clamped
            // position.
            zoomMatrix.postTranslate(dx, dy);
            drawMatrix.set(baseMatrix);
            drawMatrix.postConcat(zoomMatrix);
        }
        setImageMatrix(drawMatrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && event.getPointerCount() == 1
                && !scaleDetector.isInProgress() && getScale() > 1f) {
            zoomMatrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
            applyMatrix();
        }
        // When the first pointer lifts, the remaining one is still index 1 in this event. Tracking
        // it avoids a jump on the next move.
        int index = event.getActionMasked() == MotionEvent.ACTION_POINTER_UP && event.getActionIndex() == 0 ? 1 : 0;
        lastX = event.getX(index);
        lastY = event.getY(index);
        super.onTouchEvent(event);
        // Always consumes the event, so the view keeps receiving the rest of the gesture.
        return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        float factor = detector.getScaleFactor();
        float scale = getScale();
        // Clamps so the resulting scale stays within 1 to 3. Example: at scale 2.5, a factor of
        // 1.5 becomes min(1.5, 1.2) = 1.2, giving 3.0.
        factor = Math.max(1f / scale, Math.min(factor, MAX_SCALE / scale));
        zoomMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
        applyMatrix();
        if (scaleChangeListener != null) {
            // The listener receives the clamped factor, not the raw one.
            scaleChangeListener.onScaleChanged(factor, detector.getFocusX(), detector.getFocusY());
        }
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        // Returning true lets the detector go on to deliver onScale.
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
        if (scaleChangeListener != null) {
            scaleChangeListener.onScaleEnd(getScale());
        }
    }
}
