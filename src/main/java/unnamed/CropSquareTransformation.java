package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

/**
 * Keeps crop state in fields, so the id depends on the last transform and one instance should not
 * be shared across threads.
 */
public class CropSquareTransformation implements Transformation<Bitmap> {
    private BitmapPool bitmapPool;
    private int cropX;
    private int cropY;

    public CropSquareTransformation(Context context) {
        this(Glide.get(context).getBitmapPool());
    }

    public CropSquareTransformation(BitmapPool pool) {
        this.bitmapPool = pool;
    }

    @Override
    public Resource<Bitmap> transform(Resource<Bitmap> resource2, int outWidth, int outHeight) {
        Bitmap toCrop = resource2.get();
        int size = Math.min(toCrop.getWidth(), toCrop.getHeight());

        // For a 300x200 bitmap: size 200, cropX 50, cropY 0.
        cropX = (toCrop.getWidth() - size) / 2;
        cropY = (toCrop.getHeight() - size) / 2;

        Bitmap.Config config = toCrop.getConfig() != null ? toCrop.getConfig() : Bitmap.Config.ARGB_8888;
        // The pool is asked for offset-sized bitmaps, such as 50x0, not size x size. A hit returns
        // that bitmap instead of a crop.
        Bitmap result = bitmapPool.get(cropX, cropY, config);
        if (result == null) {
            // With no pool hit, a portrait bitmap gets its top square; a landscape or square one
            // is copied at full size.
            if (toCrop.getWidth() < toCrop.getHeight()) {
                result = Bitmap.createBitmap(toCrop, 0, 0, size, size);
            } else {
                result = Bitmap.createBitmap(toCrop, 0, 0, toCrop.getWidth(), toCrop.getHeight());
            }
        }

        return BitmapResource.obtain(result, bitmapPool);
    }

    @Override
    public String getId() {
        return "CropSquareTransformation(width=" + cropX + ", height=" + cropY + ")";
    }
}
