package com.daltedex.business.func.firebase.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.daltedex.business.bbase;
import com.daltedex.veeu.main.VeeuScreenActivity;
import com.google.firebase.messaging.RemoteMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class FMessagingServiceTest {

    @Test
    public void pushWithTextIsPostedAsNotificationAndOneWithoutIsNotAndATapRecordsTheEntry() throws Exception {
        Map<String, String> data = new HashMap<>();
        data.put("bbase_mark", "p2p_msg");
        data.put("bb_title", "Hi");
        data.put("bb_body", "Body");
        new FMessagingService().onMessageReceived(new RemoteMessage(data, null, 7));
        // An empty data map has no title or body, so id 8 must get no notification.
        new FMessagingService().onMessageReceived(new RemoteMessage(new HashMap<>(), null, 8));

        ShadowNotificationManager nm = shadowOf((NotificationManager)
                bbase.app().getSystemService(Context.NOTIFICATION_SERVICE));
        Notification n = nm.getNotification(7);
        assertEquals("Hi", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Body", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The content intent keeps the push's mark, which the tap path hands on to be recorded.
        assertEquals("p2p_msg", shadowOf(n.contentIntent).getSavedIntent().getStringExtra("bbase_mark"));
        assertNull(nm.getNotification(8));

        // The tap opens the main screen with the push's data, which hands it on to be recorded.
        List<Intent> clicks = new ArrayList<>();
        // A stub assist that captures the recorded click; it dispatches nothing itself and returns
        // the intent unchanged.
        bbase.fpush().setFirebasePushAssist(new FirebasePushAssist() {
            @Override
            public boolean dispatchNotification(RemoteMessage message) {
                return false;
            }

            @Override
            public Intent modifyNotificationIntent(Intent intent) {
                return intent;
            }

            @Override
            public void recordNotificationClick(Intent intent) {
                clicks.add(intent);
            }
        });
        Robolectric.buildActivity(VeeuScreenActivity.class, shadowOf(n.contentIntent).getSavedIntent()).setup();
        // The record is handed on asynchronously: poll up to 200 times every 50 ms, 10 s in all,
        // running main looper tasks each time.
        for (int i = 0; i < 200 && clicks.isEmpty(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        // Cleared before the assertion so a failure does not leave the stub set for other tests.
        bbase.fpush().setFirebasePushAssist(null);
        // Throws IndexOutOfBoundsException if nothing was recorded in time.
        assertEquals("p2p_msg", clicks.get(0).getStringExtra("bbase_mark"));
    }
}
