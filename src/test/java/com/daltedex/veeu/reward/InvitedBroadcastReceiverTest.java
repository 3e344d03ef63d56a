package com.daltedex.veeu.reward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InvitedBroadcastReceiverTest {

    /** The install referrer broadcast stores utm_content as the invite code; one without it stores none. */
    @Test
    public void referrerStoresInviteCode() {
        Application app = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = app.getSharedPreferences("feeds_preference", 0);
        // Delivered to receivers registered for the install referrer action.
        Intent intent = new Intent("com.android.vending.INSTALL_REFERRER");
        intent.putExtra("referrer", "utm_source=share");
        app.sendBroadcast(intent);
        // Broadcasts are delivered on the main looper; idling it runs the receiver.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("share", prefs.getString("UTM_SOURCE", null));
        assertFalse(prefs.contains("INVITED_REFERRER_CODE"));

        // The referrer may arrive URL-encoded: %3D is '=' and %26 is '&', so this reads as
        // utm_source=share&utm_content=AB12.
        intent.putExtra("referrer", "utm_source%3Dshare%26utm_content%3DAB12");
        app.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("AB12", prefs.getString("INVITED_REFERRER_CODE", null));
    }
}
