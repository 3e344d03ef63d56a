package com.daltedex.veeu.main.qrcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.UrlParamParser;
import veeu.watch.funny.video.vlog.moment.R;

@RunWith(RobolectricTestRunner.class)
public class QrCodeInviteActivityTest {

    /** The intent FeedsShareUtil.shareByQrCode starts. */
    static Intent route(String shareUrl) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Limits resolution to this app's own activities.
        intent.setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The share URL goes in encoded as the code query parameter, so its own ":" and "/"
        // survive.
        intent.setData(UrlParamParser.builder("veeu", "www.shareapp.example", "/page/qrcode_invite")
                .addParam("code", UrlParamParser.encode(shareUrl)).build());
        return intent;
    }

    @Test
    public void drawsTheCodeOfTheRouteAndToastsWithoutOne() {
        Intent intent = route("https://invite.example/c/AB12");
        assertEquals(QrCodeInviteActivity.class.getName(), RuntimeEnvironment.getApplication()
                .getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        QrCodeInviteActivity activity = Robolectric.buildActivity(QrCodeInviteActivity.class, intent).setup().get();
        BitmapDrawable qr = (BitmapDrawable) activity.ivQrcode.getDrawable();
        // The activity draws the code as a 400-pixel-wide bitmap.
        assertEquals(400, qr.getBitmap().getWidth());

        // An empty code leaves the image unset and shows the custom toast in R.id.toast_text.
        QrCodeInviteActivity empty = Robolectric.buildActivity(QrCodeInviteActivity.class, route("")).setup().get();
        assertNull(empty.ivQrcode.getDrawable());
        assertTrue(ShadowToast.showedCustomToast("您的邀请码为空！", R.id.toast_text));
    }
}
