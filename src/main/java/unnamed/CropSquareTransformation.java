/*
 * Glide transformation that cuts the centered square out of a bitmap; the square's side is the
 * shorter of width and height. It first asks the bitmap pool for a matching bitmap and redraws
 * into it, and otherwise copies the region with Bitmap.createBitmap. Either way the result is
 * wrapped in a pool-backed BitmapResource, and the crop offsets are left in fields that getId
 * reads.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

public class CropSquareTransformation implements Transformation<Bitmap> {
    private BitmapPool bitmapPool;
    /**
     * Offsets of the most recent crop; transform writes them and getId reads them.
     */
    private int cropX;
    private int cropY;

    public CropSquareTransformation(Context context) {
        this(Glide.get(context).getBitmapPool());
    }

    public CropSquareTransformation(BitmapPool pool) {
        this.bitmapPool = pool;
    }

    @Override
    public Resource<Bitmap> transform(Resource<Bitmap> resource, int outWidth, int outHeight) {
        Bitmap toCrop = resource.get();
        // Example: a 300x200 bitmap gives size 200, cropX 50 and cropY 0.
        int size = Math.min(toCrop.getWidth(), toCrop.getHeight());

        cropX = (toCrop.getWidth() - size) / 2;
        cropY = (toCrop.getHeight() - size) / 2;

        // A bitmap can report a null config; ARGB_8888 is then used for the pool request.
        Bitmap.Config config = toCrop.getConfig() != null ? toCrop.getConfig() : Bitmap.Config.ARGB_8888;
        // The pool is asked for a size x size bitmap. A hit is cleared and the centered square is
        // drawn into it.
        Bitmap result = bitmapPool.get(size, size, config);
        if (result == null) {
            // With no pool hit, the centered square is copied into a new bitmap.
            if (toCrop.getWidth() < toCrop.getHeight()) {
                result = Bitmap.createBitmap(toCrop, cropX, cropY, size, size);
            } else {
                result = Bitmap.createBitmap(toCrop, cropX, cropY, size, size);
            }
        } else {
            result.eraseColor(Color.TRANSPARENT);
            // Drawing at (-cropX, -cropY) shifts the source so its centered square lands at the
            // origin; the rest falls outside the bitmap and is clipped.
            new Canvas(result).drawBitmap(toCrop, -cropX, -cropY, null);
        }

        // Passing the pool lets Glide return the bitmap to it once the resource is released.
        return BitmapResource.obtain(result, bitmapPool);
    }

    @Override
    public String getId() {
        // Before any transform call both offsets are 0.
        return "CropSquareTransformation(width=" + cropX + ", height=" + cropY + ")";
    }
}
