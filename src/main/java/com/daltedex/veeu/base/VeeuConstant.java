/*
 * Shared constants and process-wide settings: feed type names sent as strings, page URLs built on
 * one web host, a channel-name-to-type-id map, a parcelable refer pair, main-screen tab indexes,
 * the JSON media type and debug switches. Several fields are public static and not final, so any
 * code can change them at runtime and later readers see the change.
 */
package com.daltedex.veeu.base;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

import okhttp3.MediaType;

public class VeeuConstant {
    /**
     * toString returns the lowercase wire name rather than the constant name, e.g. HOT gives top;
     * COMMUNITY and CHANNEL both give channel, so the string alone does not tell them apart.
     */
    public enum FeedsType {
        FOLLOWING("following"),
        USER("user"),
        PICK("pick"),
        BIG_VIP("big_vip"),
        COMMUNITY("channel"),
        CHANNEL("channel"),
        FOR_YOU("foryou"),
        FEATURED_RANKING_VIDEO("featured_ranking_video"),
        FOR_YOU_DOUBLE_COLUMN("foryou_double_column"),
        RELATED("related"),
        HOT("top"),
        BANNER("banner"),
        COMMENT("comment"),
        COMMENTED("commented"),
        LIKED("liked"),
        LOCK_SCREEN("lockscreen"),
        CLICK_FEEDBACK("clickfeedback"),
        STORY("story"),
        TOP_PICK("top_pick"),
        TRENDING("trending"),
        NEWS_DETAIL("news_detail"),
        ;

        private String name;

        FeedsType(String name) {
            this.name = name;
        }
        @Override
        public String toString() {
            return this.name;
        }
    }

    /**
     * The host URL is built once from scheme and host; each page URL below appends its path to it.
     */
    public final static String WEB_HOST_URL = String.format("%s%s", "https://", "www.feedsapp.example");
    public final static String API_HOST_URL = String.format("%s%s", "https://", "api.feedsapp.example");
    public final static String LEGAL_TERMS_URL = WEB_HOST_URL + "/page/app/legal_terms.html";
    public final static String LEGAL_PRIVACY_URL = WEB_HOST_URL + "/page/app/legal_privacy.html";
    public static final String LEGAL_EVENT_TERMS_URL = WEB_HOST_URL + "/page/app/legal_event_terms.html";
    public static final String INCENTIVE_EXCHANGE_URL = WEB_HOST_URL + "/page/incentive_exchange_v2.html";
    public static final String INCENTIVE_COINS_URL = WEB_HOST_URL + "/page/incentive_coins.html";
    public static final String INVITATION_URL = WEB_HOST_URL + "/page/invitation.html";
    public static final String INVITATION_RECORD_REMIND_URL = WEB_HOST_URL + "/page/invitation_record_remind.html";
    public static final String VIP_RULES_URL = WEB_HOST_URL + "/page/vip_rules_v2.html";
    public static final String POWER12_RULES_URL = WEB_HOST_URL + "/page/power12_rules.html";
    public static final String LOTTO_TICKET_HISTORY_URL = WEB_HOST_URL + "/page/lotto_ticket_history.html";
    public static final String LOTTERY_RULES_URL = WEB_HOST_URL + "/page/lottery_rules.html";
    public static final String CHECKIN_RULE_URL = WEB_HOST_URL + "/page/checkin_rule.html";
    public static final String TOP_PICKER_RULE_URL = WEB_HOST_URL + "/page/top_picker_rule.html";
    public static final String PICK_RULES_URL = WEB_HOST_URL + "/page/pick_rules.html";
    public static final Object FEEDS_PAGE_ID_KEY = "feeds_page_id";
    /**
     * Keys are channel names mapped to integer type ids; the null key maps to 9, the same as
     * short_video, so get(null) returns 9 while an unlisted name returns null. The map is a
     * mutable public HashMap, filled by the static block below.
     */
    public static HashMap<String, Integer> CHANNEL_TYPE_IDS = new HashMap<String, Integer>();

    static {
        CHANNEL_TYPE_IDS.put("short_video", 9);
        CHANNEL_TYPE_IDS.put("gallery", 17);
        CHANNEL_TYPE_IDS.put("gif_video", 18);
        CHANNEL_TYPE_IDS.put("single_image_news", 21);
        CHANNEL_TYPE_IDS.put(null, 9);
    }


    /**
     * Carries a refer page and block through a Parcel and can only be built from one here;
     * writeToParcel and the Parcel constructor must keep page before block so the values
     * round-trip.
     */
    public static final class Refer implements Parcelable {
        String page;
        String block;

        @Override
        public String toString() {
            return "Refer{" +
                    "refer_page='" + page + '\'' +
                    ", refer_block='" + block + '\'' +
                    '}';
        }

        @Override
        public int describeContents() {
            // 0: no file descriptors are written.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(page);
            parcel.writeString(block);
        }

        /**
         * The framework looks up this CREATOR field to rebuild Refer objects from a Parcel.
         */
        public static final Parcelable.Creator<Refer> CREATOR = new Parcelable.Creator<Refer>() {
            public Refer createFromParcel(Parcel in) {
                return new Refer(in);
            }

            public Refer[] newArray(int size) {
                return new Refer[size];
            }
        };

        protected Refer(Parcel in) {
            page = in.readString();
            block = in.readString();
        }
    }

    public static int TYPE_NONE = 0;
    public static int TYPE_ONE = 1;
    public static int TYPE_TWO = 2;
    public static int TYPE_THREE = 3;
    public static int TYPE_FOUR = 4;

    /**
     * Tab indexes of the main screen, set again by VeeuScreenActivity as it adds its tabs.
     */
    public static int sTabHome = 0;
    public static int sTabDiscovery = 1;
    public static int sTabTask = 2;
    public static int sTabActivity = 3;
    public static int sTabMe = 4;

    public static final MediaType JSON_MEDIA_TYPE
            = MediaType.parse("application/json; charset=utf-8");

    /**
     * These start false and are plain statics, so the value read depends on whether some code has
     * set them by then.
     */
    public static boolean useTestHost = false;
    public static boolean debugMode = false;
    /** Whether a hidden feed tab pauses its video; off unless set. */
    public static boolean pauseVideoOnHide = false;

    public static String TEST_HOST_URL = "https://config-test.example";
}
