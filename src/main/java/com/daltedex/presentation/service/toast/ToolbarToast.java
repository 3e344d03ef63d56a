/*
 * Has no fields of its own: nothing is written to or read from a Parcel and parseXml ignores the
 * parser, so its only behavior is in onShow, which subclasses inherit.
 */
package com.daltedex.presentation.service.toast;

import android.os.Parcel;

import org.xmlpull.v1.XmlPullParser;

import unnamed.AppRuntime;
import unnamed.ToolbarKeys;

/**
 * ToolbarToast instance is just a signal to notify Toolbar.
 */
public class ToolbarToast extends PresentToast {
    public ToolbarToast(Parcel in) {
        super(in);
    }

    public ToolbarToast(XmlPullParser parser) {
        super(parser);
    }

    @Override
    protected void onPrepare() {
    }

    @Override
    protected void onShow() {
        // Asks the toolbar manager, reached through the AppRuntime singleton, to show the toolbar
        // for whatever key ToolbarKeys.getKey() returns at that moment; the other hooks leave the
        // toolbar untouched.
        AppRuntime.getInstance().getToolbarManager().showToolbar(ToolbarKeys.getKey());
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
     * createFromParcel and newArray route through the two helper methods below.
     */
    public static final Creator<ToolbarToast> CREATOR = new Creator<ToolbarToast>() {
        public ToolbarToast createInstance(Parcel source) {
            return new ToolbarToast(source);
        }

        public ToolbarToast[] createArray(int size) {
            return new ToolbarToast[size];
        }

        @Override
        public ToolbarToast createFromParcel(Parcel source) {
            return createInstance(source);
        }

        @Override
        public ToolbarToast[] newArray(int size) {
            return createArray(size);
        }
    };
}
