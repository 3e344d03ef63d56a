package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Darkens a header background image by the given alpha (0-255) so the text over it stays readable.
 */
public class HeaderBackgroundTransform extends BitmapTransformation {
    private final int alpha;

    public HeaderBackgroundTransform(Context context, int alpha) {
        super(context);
        this.alpha = alpha;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // The output matches the input size, not outWidth and outHeight; a pooled bitmap is reused
        // when one fits.
        Bitmap result = pool.get(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(toTransform, 0, 0, null);
        // Black at the given alpha: 128 darkens by about half, and 0 leaves the image as is.
        canvas.drawColor(Color.argb(alpha, 0, 0, 0));
        return result;
    }

    @Override
    public String getId() {
        // The alpha is part of the id, so Glide caches each darkness level separately.
        return "HeaderBackgroundTransform" + alpha;
    }
}
