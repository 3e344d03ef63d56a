package com.daltedex.presentation.service.toast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;
import android.util.Xml;

import java.io.StringReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.xmlpull.v1.XmlPullParser;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PresentToastTest {

    /**
     * Leaves the parser on the tag's start, where the toast constructors read attributes.
     */
    private static XmlPullParser tag(String xml) throws Exception {
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(new StringReader(xml));
        parser.next();
        return parser;
    }

    /**
     * setDataPosition(0) rewinds, so the next read starts at what was just written.
     */
    private static Parcel parcel(PresentToast toast) {
        Parcel p = Parcel.obtain();
        toast.writeToParcel(p, 0);
        p.setDataPosition(0);
        return p;
    }

    @Test
    public void statusbarToastFromServerXmlSurvivesParcel() throws Exception {
        // Round trip: built from XML, written to a parcel and read back through CREATOR.
        StatusbarToast t = StatusbarToast.CREATOR.createFromParcel(parcel(new StatusbarToast(
                tag("<toast id='t1' title='Hi' content='Body' showLogo='true' clearable='false'/>"))));
        assertEquals("t1", t.getId());
        assertEquals("Hi", t.getTitle());
        assertEquals("Body", t.getContent());
        assertTrue(t.showLogo);
        assertFalse(t.isClearable());
    }

    @Test(expected = IllegalArgumentException.class)
    public void statusbarToastWithoutTitleIsRefused() throws Exception {
        // A toast without a title attribute must fail at construction.
        new StatusbarToast(tag("<toast id='t1' content='Body'/>"));
    }

    @Test
    public void switchPageToastKeepsPageOrderThroughParcel() throws Exception {
        SwitchPageToast t = SwitchPageToast.CREATOR.createFromParcel(parcel(new SwitchPageToast(
                tag("<toast id='s1' fromPageName='feed' toPageName='wallet'/>"))));
        // Writing the read-back toast again and reading raw strings fixes the parcel order as id,
        // from page, then to page.
        Parcel p = parcel(t);
        assertEquals("s1", p.readString());
        assertEquals("feed", p.readString());
        assertEquals("wallet", p.readString());
    }
}
