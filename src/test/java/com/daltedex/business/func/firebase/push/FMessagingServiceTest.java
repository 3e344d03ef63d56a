package com.daltedex.business.func.firebase.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.daltedex.business.bbase;
import com.google.firebase.messaging.RemoteMessage;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FMessagingServiceTest {

    @Test
    public void pushWithTextIsPostedAsNotificationAndOneWithoutIsNot() {
        Map<String, String> data = new HashMap<>();
        data.put("bbase_mark", "p2p_msg");
        data.put("bb_title", "Hi");
        data.put("bb_body", "Body");
        new FMessagingService().onMessageReceived(new RemoteMessage(data, null, 7));
        new FMessagingService().onMessageReceived(new RemoteMessage(new HashMap<>(), null, 8));

        ShadowNotificationManager nm = shadowOf((NotificationManager)
                bbase.app().getSystemService(Context.NOTIFICATION_SERVICE));
        Notification n = nm.getNotification(7);
        assertEquals("Hi", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Body", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("p2p_msg", shadowOf(n.contentIntent).getSavedIntent().getStringExtra("bbase_mark"));
        assertNull(nm.getNotification(8));
    }
}
