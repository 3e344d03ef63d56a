/*
 * Reuses ToolbarToast unchanged, including its onShow toolbar request, and differs only in its
 * class.
 */
package com.daltedex.presentation.service.toast;

import android.os.Parcel;

import org.xmlpull.v1.XmlPullParser;

public class VoipSetNetworkToolbarToast extends ToolbarToast {

    public VoipSetNetworkToolbarToast(Parcel in) {
        super(in);
    }

    public VoipSetNetworkToolbarToast(XmlPullParser parser) {
        super(parser);
    }

    /**
     * Needed even though nothing is overridden: Android looks up CREATOR on the concrete class
     * when unparceling, and without this field the inherited one would build a plain ToolbarToast
     * instead of this subclass.
     */
    public static final Creator<VoipSetNetworkToolbarToast> CREATOR = new Creator<VoipSetNetworkToolbarToast>() {
        public VoipSetNetworkToolbarToast createInstance(Parcel source) {
            return new VoipSetNetworkToolbarToast(source);
        }

        public VoipSetNetworkToolbarToast[] createArray(int size) {
            return new VoipSetNetworkToolbarToast[size];
        }

        @Override
        public VoipSetNetworkToolbarToast createFromParcel(Parcel source) {
            return createInstance(source);
        }

        @Override
        public VoipSetNetworkToolbarToast[] newArray(int size) {
            return createArray(size);
        }
    };
}
