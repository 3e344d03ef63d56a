/*
 * Defines a toast type with no fields and no behavior: every lifecycle hook, printInfo, parseXml
 * and both parcel field methods are empty, so whatever it does comes from PresentToast and from
 * its class identity.
 */
package com.daltedex.presentation.service.toast;

import android.os.Parcel;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class VisualKeyboardDummyToast extends PresentToast {

    public VisualKeyboardDummyToast(Parcel in) {
        super(in);
    }

    /**
     * IllegalArgumentException is unchecked, so callers are not forced to catch it; since this
     * body adds nothing, only the PresentToast constructor can throw here.
     */
    public VisualKeyboardDummyToast(XmlPullParser parser) throws IllegalArgumentException {
        super(parser);
    }

    @Override
    protected void readFromParcel(Parcel in) {
    }

    @Override
    protected void writeFieldsToParcel(Parcel dest, int flags) {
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

    }


    /**
     * Gives parceled instances back as this exact class rather than as the parent type.
     */
    public static final Creator<VisualKeyboardDummyToast> CREATOR = new Creator<VisualKeyboardDummyToast>() {
        public VisualKeyboardDummyToast createInstance(Parcel source) {
            return new VisualKeyboardDummyToast(source);
        }

        public VisualKeyboardDummyToast[] createArray(int size) {
            return new VisualKeyboardDummyToast[size];
        }

        @Override
        public VisualKeyboardDummyToast createFromParcel(Parcel source) {
            return createInstance(source);
        }

        @Override
        public VisualKeyboardDummyToast[] newArray(int size) {
            return createArray(size);
        }
    };
}
