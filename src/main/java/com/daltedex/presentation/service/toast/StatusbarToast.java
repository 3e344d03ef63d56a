package com.daltedex.presentation.service.toast;

import android.os.Parcel;

import org.xmlpull.v1.XmlPullParser;

/**
 * A toast shown as a status bar notification: title, text, optional icon file, whether the app
 * logo is used and whether the user may swipe it away.
 */
public class StatusbarToast extends PresentToast {
    public boolean showLogo;
    private String mTitle;
    private String mContent;
    private String mIconPath;
    private boolean mClearable;

    /**
     * The fields are filled by readFromParcel from the super constructor; giving them initializers
     * at their declaration would reset them after that.
     */
    public StatusbarToast(Parcel in) {
        super(in);
    }

    public StatusbarToast(XmlPullParser parser) {
        super(parser);
        // Only title is required; content and icon may stay null.
        String attr = parser.getAttributeValue(null, "title");
        if (attr == null) throw new IllegalArgumentException("title");
        mTitle = attr;
        mContent = parser.getAttributeValue(null, "content");
        mIconPath = parser.getAttributeValue(null, "icon");
        // showLogo is on only for exactly "true", while clearable is on unless it is exactly
        // "false", so a missing attribute means no logo but clearable.
        showLogo = "true".equals(parser.getAttributeValue(null, "showLogo"));
        mClearable = !"false".equals(parser.getAttributeValue(null, "clearable"));
    }

    /** Title. */
    public String getTitle() {
        return mTitle;
    }

    /** Text. */
    public String getContent() {
        return mContent;
    }

    /** Path of the downloaded icon file, or null. */
    public String getIconPath() {
        return mIconPath;
    }

    /** Whether the notification may be cleared. */
    public boolean isClearable() {
        return mClearable;
    }

    @Override
    protected void readFromParcel(Parcel in) {
        showLogo = in.readInt() == 1;
        mTitle = in.readString();
        mContent = in.readString();
        mIconPath = in.readString();
        mClearable = in.readInt() == 1;
    }

    @Override
    protected void writeFieldsToParcel(Parcel dest, int flags) {
        dest.writeInt(showLogo ? 1 : 0);
        dest.writeString(mTitle);
        dest.writeString(mContent);
        dest.writeString(mIconPath);
        dest.writeInt(mClearable ? 1 : 0);
    }

    @Override
    public void parseXml(XmlPullParser parser) {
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
     * Rebuilds through the Parcel constructor, so the parcel must start with the id that
     * writeToParcel puts first.
     */
    public static final Creator<StatusbarToast> CREATOR = new Creator<StatusbarToast>() {
        @Override
        public StatusbarToast createFromParcel(Parcel source) {
            return new StatusbarToast(source);
        }

        @Override
        public StatusbarToast[] newArray(int size) {
            return new StatusbarToast[size];
        }
    };
}
