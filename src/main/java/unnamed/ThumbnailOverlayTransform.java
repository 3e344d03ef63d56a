package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Darkens the lower part of a thumbnail so the title drawn over it stays readable.
 */
public class ThumbnailOverlayTransform extends BitmapTransformation {

    public ThumbnailOverlayTransform(Context context) {
        super(context);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        // A pooled bitmap is reused when one fits, otherwise a new one is made. outWidth and
        // outHeight are ignored, so the result keeps the source size.
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(toTransform, 0, 0, null);
        Paint paint = new Paint();
        // Runs from transparent at mid-height to 0x99 alpha black (about 60%) at the bottom. On a
        // 200 px tall image it covers rows 100 to 200.
        paint.setShader(new LinearGradient(0, height / 2f, 0, height, 0x00000000, 0x99000000, Shader.TileMode.CLAMP));
        canvas.drawRect(0, height / 2f, width, height, paint);
        return result;
    }

    @Override
    public String getId() {
        // Glide uses this id in its cache keys. Change it whenever the drawing changes, or cached
        // thumbnails keep the old look.
        return "ThumbnailOverlayTransform";
    }
}
