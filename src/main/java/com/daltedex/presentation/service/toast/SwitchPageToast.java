/*
 * Carries a pair of page names for a toast: both are required attributes when it is built from
 * XML, they travel as two strings through a Parcel, and printInfo logs them only in debug mode.
 * Its lifecycle hooks and parseXml do nothing, so the type holds data rather than acting on
 * screen.
 */
package com.daltedex.presentation.service.toast;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import unnamed.AppRuntime;

public class SwitchPageToast extends PresentToast {

    private String fromPageName;
    private String toPageName;

    public SwitchPageToast(Parcel in) {
        super(in);
    }

    public SwitchPageToast(XmlPullParser parser) {
        super(parser);

        String attr;

        attr = parser.getAttributeValue(null, "fromPageName");
        // A missing attribute aborts construction, and the exception message is the attribute's
        // name, so an element without fromPageName fails with message fromPageName; an empty value
        // is accepted.
        if (attr == null) throw new IllegalArgumentException("fromPageName");
        fromPageName = attr;

        attr = parser.getAttributeValue(null, "toPageName");
        if (attr == null) throw new IllegalArgumentException("toPageName");
        toPageName = attr;
    }

    @Override
    protected void readFromParcel(Parcel in) {
        // Reads in the same order writeFieldsToParcel writes, fromPageName then toPageName;
        // swapping either side would exchange the two names.
        fromPageName = in.readString();
        toPageName = in.readString();
    }

    @Override
    protected void writeFieldsToParcel(Parcel dest, int flags) {
        dest.writeString(fromPageName);
        dest.writeString(toPageName);
    }

    @Override
    public void parseXml(XmlPullParser parser) throws XmlPullParserException, IOException {
    }

    @Override
    protected void onPrepare() {

    }

    @Override
    protected void onShow() {

    }

    @Override
    protected void onHide() {

    }

    @Override
    protected void onRelease() {

    }

    @Override
    protected void printInfo() {
        // Nothing is built or logged unless debug mode is on.
        if (AppRuntime.debugMode) {
            StringBuilder builder = new StringBuilder();
            builder.append("fromPageName: ").append(fromPageName).append("\n");
            builder.append("toPageName: ").append(toPageName).append("\n");
            Log.d("Noah", builder.toString());
        }
    }

    public static final Parcelable.Creator<SwitchPageToast> CREATOR = new Creator<SwitchPageToast>() {
        // createFromParcel and newArray delegate to these two helpers, which go through the Parcel
        // constructor.
        public SwitchPageToast createInstance(Parcel source) {
            return new SwitchPageToast(source);
        }

        @Override
        public SwitchPageToast createFromParcel(Parcel source) {
            return createInstance(source);
        }

        @Override
        public SwitchPageToast[] newArray(int size) {
            return createArray(size);
        }

        public SwitchPageToast[] createArray(int size) {
            return new SwitchPageToast[size];
        }
    };
}
