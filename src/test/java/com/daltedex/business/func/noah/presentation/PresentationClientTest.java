package com.daltedex.business.func.noah.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.util.Xml;

import com.daltedex.business.bbase;
import com.daltedex.presentation.service.toast.StatusbarToast;

import java.io.StringReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.util.ReflectionHelpers;
import org.xmlpull.v1.XmlPullParser;

import unnamed.PresentationService;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PresentationClientTest {

    /**
     * Builds a toast from one self-closing tag; next() moves onto the start tag before the
     * constructor reads its attributes.
     */
    private static StatusbarToast toast(String id) throws Exception {
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(new StringReader("<toast id='" + id + "' title='Hi' content='Body'/>"));
        parser.next();
        return new StatusbarToast(parser);
    }

    /** A client made anew on the app's Application, whose first use sets up what the client needs. */
    private static PresentationClient newClient() {
        // Clears the singleton so each test gets a client built afresh.
        ReflectionHelpers.setStaticField(PresentationClient.class, "sInst", null);
        return PresentationClient.getInstance(bbase.app());
    }

    @Test
    public void statusToastIsPostedRemovedOnceClickedAndRefusedWhenNotificationsAreOff() throws Exception {
        PresentationClient client = newClient();
        ShadowNotificationManager nm = shadowOf((NotificationManager) bbase.app().getSystemService(Context.NOTIFICATION_SERVICE));

        PresentationService.addToast(toast("t1"));
        client.checkStatusToast();
        // The notification is posted under the hash of the toast id, so it is looked up by that
        // hash.
        Notification n = nm.getNotification("t1".hashCode());
        assertEquals("Hi", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Body", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        client.onNotificationClick("t1");
        client.checkStatusToast();
        assertNull(nm.getNotification("t1".hashCode()));

        // With notifications off, a queued toast is neither posted nor kept: it is not showing and
        // the queue is left empty.
        nm.setNotificationsEnabled(false);
        PresentationService.addToast(toast("t2"));
        client.checkStatusToast();
        assertNull(nm.getNotification("t2".hashCode()));
        assertFalse(PresentationService.isShowing("t2"));
        assertNull(PresentationService.nextStatusbarToast());
    }

    @Test
    public void tappedAndSwipedStatusToastsAreRecordedThroughTheReceiver() throws Exception {
        PresentationClient client = newClient();
        ShadowNotificationManager nm = shadowOf((NotificationManager) bbase.app().getSystemService(Context.NOTIFICATION_SERVICE));

        PresentationService.addToast(toast("tap"));
        client.checkStatusToast();
        PresentationService.addToast(toast("swipe"));
        client.checkStatusToast();
        // A tap sends the content intent and a swipe the delete intent; both go through the
        // receiver.
        nm.getNotification("tap".hashCode()).contentIntent.send();
        nm.getNotification("swipe".hashCode()).deleteIntent.send();
        // The broadcasts are handled only when the main looper runs, so it is idled before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(PresentationService.isShowing("tap"));
        assertFalse(PresentationService.isShowing("swipe"));
    }
}
