package com.daltedex.veeu.main.immersion;

import android.view.View;

/**
 * Click on a picture of the album pager: closes the album.
 */
public class ImmersivePictureAlbumActivity$1 {
    final ImmersivePictureAlbumActivity activity;

    public ImmersivePictureAlbumActivity$1(ImmersivePictureAlbumActivity activity) {
        this.activity = activity;
    }

    public final void onViewClick(View view) {
        // Any picture tap ends the activity with no result set.
        activity.finish();
    }
}
