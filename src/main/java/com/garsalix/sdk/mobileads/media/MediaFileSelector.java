package com.garsalix.sdk.mobileads.media;

import com.garsalix.sdk.mobileads.model.vast.MediaFile;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks, among the media files added, the one whose size is nearest the configured one
 * (the first added on a tie, or when no size is configured). select() gives null when none
 * was added.
 */
public class MediaFileSelector {

    /** Target size in pixels; 0 means no preference. */
    public static class Config {
        public int width;
        public int height;
    }

    private final Config config;
    private final List<MediaFile> files = new ArrayList<>();

    public MediaFileSelector(Config config) {
        this.config = config;
    }

    public void add(MediaFile mediaFile) {
        files.add(mediaFile);
    }

    public MediaFile select() {
        MediaFile best = null;
        long bestDistance = Long.MAX_VALUE;
        for (MediaFile file : files) {
            long distance = 0;
            // Without both a width and a height set, every file scores 0, so the first one added
            // wins.
            if (config != null && config.width > 0 && config.height > 0) {
                // Distance in pixels, computed in long so that int differences cannot overflow.
                // For example, 1280x720 against a 1920x1080 target gives 640 + 360 = 1000.
                distance = Math.abs((long) file.width - config.width) + Math.abs((long) file.height - config.height);
            }
            // Strict less-than keeps the earlier file on a tie.
            if (distance < bestDistance) {
                best = file;
                bestDistance = distance;
            }
        }
        return best;
    }
}
