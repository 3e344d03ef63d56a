package com.daltedex.veeu.player;

import android.content.Context;
import android.graphics.Point;
import android.view.TextureView;

/**
 * The surface a video is drawn on, sized to keep the video's aspect ratio inside its container.
 */
public class MediaResizeTextureView extends TextureView {
    private Point videoSize;

    public MediaResizeTextureView(Context context) {
        super(context);
    }

    public void setVideoSize(Point videoSize) {
        this.videoSize = videoSize;
        requestLayout();
    }

    /**
     * A new frame arrived; the size is measured again in case the video size changed with it.
     */
    public void setHasUpdated() {
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(0, widthMeasureSpec);
        int height = getDefaultSize(0, heightMeasureSpec);
        // An unknown or zero video size, or a zero measure spec, keeps the container's size. This
        // also avoids dividing by zero below.
        if (videoSize != null && videoSize.x > 0 && videoSize.y > 0 && width > 0 && height > 0) {
            // Fit: the side that would overflow is shrunk.
            if ((long) videoSize.x * height > (long) width * videoSize.y) {
                // The products are taken as long so large sizes cannot overflow an int. Example: a
                // 1920x1080 video in a 1080x1920 box has 1920*1920 > 1080*1080, so the height
                // becomes 1080*1080/1920 = 607.
                height = (int) ((long) width * videoSize.y / videoSize.x);
            } else {
                width = (int) ((long) height * videoSize.x / videoSize.y);
            }
        }
        setMeasuredDimension(width, height);
    }
}
