package com.daltedex.presentation.service.toast;

import android.os.Parcel;

import org.xmlpull.v1.XmlPullParser;

/**
 * A toast with nothing to show: performing it only counts it as shown and clicked.
 */
public class DummyToast extends PresentToast {

    public DummyToast(Parcel in) {
        super(in);
    }

    public DummyToast(XmlPullParser parser) {
        super(parser);
    }

    /**
     * Nothing beyond the id is written or read, so the parcel holds only what PresentToast
     * handles.
     */
    @Override
    protected void readFromParcel(Parcel in) {
    }

    @Override
    protected void writeFieldsToParcel(Parcel dest, int flags) {
    }

    @Override
    public void parseXml(XmlPullParser parser) {
    }

    /**
     * Every lifecycle hook here is empty: preparing, showing, hiding and releasing display and
     * free nothing.
     */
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
     * Required by Parcelable; it rebuilds through the PresentToast parcel constructor, which reads
     * the id.
     */
    public static final Creator<DummyToast> CREATOR = new Creator<DummyToast>() {
        @Override
        public DummyToast createFromParcel(Parcel source) {
            return new DummyToast(source);
        }

        @Override
        public DummyToast[] newArray(int size) {
            return new DummyToast[size];
        }
    };
}
