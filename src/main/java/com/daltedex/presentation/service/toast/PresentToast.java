package com.daltedex.presentation.service.toast;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * A message the presentation service shows: read from the server's XML (attribute "id" plus
 * what each kind adds) or from a parcel, and driven through prepare, show, hide and release.
 */
public abstract class PresentToast implements Parcelable {
    private String mId;

    /**
     * Parcel order is the id first, then the subclass fields; readFromParcel must read exactly
     * what writeFieldsToParcel wrote, in the same order.
     */
    public PresentToast(Parcel in) {
        mId = in.readString();
        // This runs inside the super constructor, before the subclass field initializers, so a
        // subclass field initialized at its declaration would overwrite the value read here.
        readFromParcel(in);
    }

    public PresentToast(XmlPullParser parser) {
        // Attributes come from the element the parser is on, so it must sit on the toast's start
        // tag; a missing id throws.
        String attr = parser.getAttributeValue(null, "id");
        if (attr == null) throw new IllegalArgumentException("id");
        mId = attr;
    }

    /**
     * The toast id.
     */
    public String getId() {
        return mId;
    }

    protected abstract void readFromParcel(Parcel in);

    protected abstract void writeFieldsToParcel(Parcel dest, int flags);

    public abstract void parseXml(XmlPullParser parser) throws XmlPullParserException, IOException;

    protected abstract void onPrepare();

    protected abstract void onShow();

    protected abstract void onHide();

    protected abstract void onRelease();

    protected abstract void printInfo();

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The id goes first to match the Parcel constructor.
        dest.writeString(mId);
        writeFieldsToParcel(dest, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
