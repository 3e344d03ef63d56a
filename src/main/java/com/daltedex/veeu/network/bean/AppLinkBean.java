/*
 * Records how the app was opened from a link: the deep link and document id it points to, four
 * attribution strings (source, champaign, ad set, ad), two load timings, and whether this was the
 * first launch. All state sits in private fields reached through getters and setters. toString
 * prints every field under the label "DeepLinkBean".
 */
package com.daltedex.veeu.network.bean;

public class AppLinkBean {

    private String deeplink;
    private String doc_id;
    private String source;
    private String champaign;
    private String ad_set;
    private String ad;
    /**
     * Both timings are primitives, so they read 0 until set rather than null.
     */
    private long load_time;
    private long total_load_time;
    /**
     * Boxed Boolean, so null can mean "not known" separately from false. Unboxing getFirstLaunch()
     * into a boolean while it is still null throws NullPointerException.
     */
    private Boolean isFirstLaunch;

    public String getDeeplink() {
        return deeplink;
    }

    public void setDeeplink(String deeplink) {
        this.deeplink = deeplink;
    }

    public String getDoc_id() {
        return doc_id;
    }

    public void setDoc_id(String doc_id) {
        this.doc_id = doc_id;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getChampaign() {
        return champaign;
    }

    public void setChampaign(String champaign) {
        this.champaign = champaign;
    }

    public String getAd_set() {
        return ad_set;
    }

    public void setAd_set(String ad_set) {
        this.ad_set = ad_set;
    }

    public String getAd() {
        return ad;
    }

    public void setAd(String ad) {
        this.ad = ad;
    }

    public long getLoad_time() {
        return load_time;
    }

    public void setLoad_time(long load_time) {
        this.load_time = load_time;
    }

    public long getTotal_load_time() {
        return total_load_time;
    }

    public void setTotal_load_time(long total_load_time) {
        this.total_load_time = total_load_time;
    }

    public Boolean getFirstLaunch() {
        return isFirstLaunch;
    }

    public void setFirstLaunch(Boolean firstLaunch) {
        isFirstLaunch = firstLaunch;
    }

    @Override
    public String toString() {
        return "DeepLinkBean{" +
                "deeplink='" + deeplink + '\'' +
                ", doc_id='" + doc_id + '\'' +
                ", source='" + source + '\'' +
                ", champaign='" + champaign + '\'' +
                ", ad_set='" + ad_set + '\'' +
                ", ad='" + ad + '\'' +
                ", load_time=" + load_time +
                ", total_load_time=" + total_load_time +
                ", isFirstLaunch=" + isFirstLaunch +
                '}';
    }
}
