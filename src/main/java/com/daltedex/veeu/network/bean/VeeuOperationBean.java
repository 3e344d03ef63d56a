package com.daltedex.veeu.network.bean;

import java.util.List;

/**
 * Operation banners for a page.
 */
public class VeeuOperationBean {
    private List<Banners> banners;

    public List<Banners> getBanners() {
        return banners;
    }

    /**
     * A banner: its material (type and url), how it is shown, and the url it opens.
     */
    public static class Banners {
        /**
         * The material_type and display_mode values are passed as strings. Nothing here restricts
         * them.
         */
        private String banner_id;
        private String material_type;
        private String material_url;
        private String display_mode;
        private String url;

        public String getBanner_id() {
            return banner_id;
        }

        public String getMaterial_type() {
            return material_type;
        }

        public String getMaterial_url() {
            return material_url;
        }

        public String getDisplay_mode() {
            return display_mode;
        }

        public String getUrl() {
            return url;
        }
    }
}
