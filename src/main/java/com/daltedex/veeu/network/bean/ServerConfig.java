/*
 * Carries a server region fixed by the constructor, plus an IP country and a hint deeplink that
 * start null and change only through their setters.
 */
package com.daltedex.veeu.network.bean;

public class ServerConfig {
    private String server_region;
    private String ip_country;
    private  String hint_deeplink;

    /**
     * No setter exists for server_region, so it stays as passed here.
     */
    public ServerConfig(String server_region) {
        this.server_region = server_region;
    }

    public String getServer_region() {
        return server_region;
    }

    public String getIp_country() {
        return ip_country;
    }

    public void setIp_country(String ip_country) {
        this.ip_country = ip_country;
    }

    public String getHint_deeplink() {
        return hint_deeplink;
    }

    public void setHint_deeplink(String hint_deeplink) {
        this.hint_deeplink = hint_deeplink;
    }
}
