package com.daltedex.business.base;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The host app's account settings for the business SDK: package, usage type, push, Lamech and ad
 * positions. Every section exists, empty, until set.
 */
public class AccountConfig {
    private String pkg;
    private UsageBean usage = new UsageBean();
    private InitBean init = new InitBean();
    private FirebaseBean firebase = new FirebaseBean();
    private MaterialDataBean material = new MaterialDataBean();

    public String getPkg() {
        return pkg;
    }

    public UsageBean getUsage() {
        return usage;
    }

    public InitBean getInit() {
        return init;
    }

    public FirebaseBean getFirebase() {
        return firebase;
    }

    public MaterialDataBean getMaterial() {
        return material;
    }

    /**
     * A position is usable when it has a type and a non-zero davinci id.
     */
    public static boolean isMaterialCanUse(MaterialBean bean) {
        // davinciId is an int, so a position whose config has no id reads as 0 and counts as
        // unusable.
        return bean != null && !TextUtils.isEmpty(bean.getType()) && bean.getDavinciId() != 0;
    }

    public static class UsageBean {
        /**
         * The field is named like the config key itself, so it needs no SerializedName.
         */
        private String usage_type;

        public String getUsage_type() {
            return usage_type;
        }
    }

    public static class InitBean {
        private boolean lamech;

        public boolean isLamech() {
            return lamech;
        }
    }

    public static class FirebaseBean {
        @SerializedName("auto_subscribe")
        private boolean autoSubscribe;

        public boolean isAutoSubscribe() {
            return autoSubscribe;
        }
    }

    /**
     * The five named positions stay null unless the config has them. Only others starts out as an
     * empty list.
     */
    public static class MaterialDataBean {
        private MaterialBean enter;
        private MaterialBean enterskip;
        private MaterialBean exit;
        private MaterialBean luckwind;
        private MaterialBean resume;
        private List<MaterialBean> others = new ArrayList<>();

        public MaterialBean getEnter() {
            return enter;
        }

        public MaterialBean getEnterskip() {
            return enterskip;
        }

        public MaterialBean getExit() {
            return exit;
        }

        public MaterialBean getLuckwind() {
            return luckwind;
        }

        public MaterialBean getResume() {
            return resume;
        }

        public List<MaterialBean> getOthers() {
            return others;
        }
    }

    public static class MaterialBean {
        @SerializedName("davinci_id")
        private int davinciId;
        private String type;
        /**
         * Kept as the text the config carries, not as a number.
         */
        @SerializedName("load_count")
        private String loadCount;
        @SerializedName("banner_size")
        private String bannerSize;

        public int getDavinciId() {
            return davinciId;
        }

        public String getType() {
            return type;
        }

        public String getLoadCount() {
            return loadCount;
        }

        public String getBannerSize() {
            return bannerSize;
        }
    }
}
