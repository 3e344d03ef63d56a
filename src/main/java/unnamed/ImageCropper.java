package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Crops a picked image through the system crop screen. The result comes back to the starting
 * activity under request code 69, with the cropped file at the destination uri.
 */
public class ImageCropper {
    /**
     * onActivityResult must check for this code to pick up the crop.
     */
    public static final int REQUEST_CROP = 69;
    private final Uri source;
    private final Uri destination;
    private float aspectX;
    private float aspectY;
    private Options options = new Options();

    private ImageCropper(Uri source, Uri destination) {
        this.source = source;
        this.destination = destination;
    }

    public static ImageCropper of(Uri source, Uri destination) {
        return new ImageCropper(source, destination);
    }

    public ImageCropper withAspectRatio(float x, float y) {
        aspectX = x;
        aspectY = y;
        return this;
    }

    public ImageCropper withOptions(Options options) {
        this.options = options;
        return this;
    }

    public void start(Activity activity) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(source, "image/*");
        // Lets the crop screen read the source uri.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra("crop", "true");
        intent.putExtra("scale", true);
        // Both must be positive to fix a ratio; otherwise the user crops freely. Fractions are
        // truncated, so 1.5 by 1 becomes 1 by 1.
        if (aspectX > 0 && aspectY > 0) {
            intent.putExtra("aspectX", (int) aspectX);
            intent.putExtra("aspectY", (int) aspectY);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, destination);
        // The format is sent by its enum name, such as "JPEG".
        intent.putExtra("outputFormat", options.compressFormat.toString());
        // The destination goes under both keys; getOutputUri reads this one back.
        intent.putExtra("output_uri", destination);
        activity.startActivityForResult(intent, REQUEST_CROP);
    }

    /** The cropped file: the destination this crop was started with, or the uri the screen returned. */
    public static Uri getOutputUri(Intent data) {
        // Falls back to the result's data uri when output_uri is missing. data itself must not be
        // null.
        Uri output = data.getParcelableExtra("output_uri");
        return output != null ? output : data.getData();
    }

    /** Look and output settings of the crop screen. */
    public static class Options {
        int toolbarColor;
        int statusBarColor;
        String toolbarTitle;
        boolean freeStyle;
        boolean showCropFrame = true;
        boolean showCropGrid = true;
        int compressQuality = 90;
        Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
        int maxWidth;
        int maxHeight;

        public void setToolbarColor(int color) {
            toolbarColor = color;
        }

        public void setStatusBarColor(int color) {
            statusBarColor = color;
        }

        public void setToolbarTitle(String title) {
            toolbarTitle = title;
        }

        public void setFreeStyle(boolean freeStyle) {
            this.freeStyle = freeStyle;
        }

        public void setShowCropFrame(boolean show) {
            showCropFrame = show;
        }

        public void setShowCropGrid(boolean show) {
            showCropGrid = show;
        }

        public void setCompressQuality(int quality) {
            compressQuality = quality;
        }

        public void setCompressFormat(Bitmap.CompressFormat format) {
            compressFormat = format;
        }

        /** Largest output size in px; 0 keeps the picked size. */
        public void setOutputSize(int maxWidth, int maxHeight, int unused) {
            this.maxWidth = maxWidth;
            this.maxHeight = maxHeight;
        }
    }
}
