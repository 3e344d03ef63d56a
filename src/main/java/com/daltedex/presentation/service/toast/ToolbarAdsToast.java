/*
 * Holds one optional integer limit for a toast, read from the maxShowTime XML attribute and
 * carried through a Parcel as a single int; its lifecycle hooks, printInfo and parseXml are empty.
 */
package com.daltedex.presentation.service.toast;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class ToolbarAdsToast extends PresentToast {

    /**
     * Stays 0 when the attribute is absent or is not a valid integer.
     */
    private int mMaxShowTime = 0;

    public ToolbarAdsToast(Parcel in) {
        super(in);
    }


    public ToolbarAdsToast(XmlPullParser parser) {
        super(parser);

        String attr = parser.getAttributeValue(null, "maxShowTime");
        // A value such as "30" sets 30, while "abc" or "3.5" makes parseInt throw
        // NumberFormatException and leaves the default, so malformed input never fails
        // construction here.
        if (attr != null) {
            try {
                mMaxShowTime = Integer.parseInt(attr);
            } catch (NumberFormatException e) {
                // keep the default value
            }
        }
    }

    @Override
    protected void readFromParcel(Parcel in) {
        // Must mirror writeFieldsToParcel exactly, one int and nothing else, or any data after it
        // in the parcel would be read from the wrong position.
        mMaxShowTime = in.readInt();
    }

    @Override
    protected void writeFieldsToParcel(Parcel dest, int flags) {
        dest.writeInt(mMaxShowTime);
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
    protected void printInfo() {

    }

    @Override
    protected void onRelease() {

    }

    public static final Parcelable.Creator<ToolbarAdsToast> CREATOR = new Creator<ToolbarAdsToast>() {
        public ToolbarAdsToast createInstance(Parcel source) {
            return new ToolbarAdsToast(source);
        }

        @Override
        public ToolbarAdsToast createFromParcel(Parcel source) {
            return createInstance(source);
        }

        @Override
        public ToolbarAdsToast[] newArray(int size) {
            return createArray(size);
        }

        public ToolbarAdsToast[] createArray(int size) {
            return new ToolbarAdsToast[size];
        }
    };
}
