/*
 * Wraps a single hint deep-link string with one getter and setter pair and a toString. The value
 * stays null until it is set.
 */
package com.daltedex.veeu.network.bean;

public class AdDocInfoBean {

    private String hint_deeplink;

    public String getHint_deeplink() {
        return hint_deeplink;
    }

    public void setHint_deeplink(String hint_deeplink) {
        this.hint_deeplink = hint_deeplink;
    }

    @Override
    public String toString() {
        return "AdDocInfoBean{" +
                "hint_deeplink='" + hint_deeplink + '\'' +
                '}';
    }
}
