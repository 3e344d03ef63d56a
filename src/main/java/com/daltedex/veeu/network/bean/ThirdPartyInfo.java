/*
 * Pairs a third-party type string with its token. It can be built empty and filled through the
 * setters, or filled at once by the two-argument constructor.
 */
package com.daltedex.veeu.network.bean;

public class ThirdPartyInfo {

    private String thirdparty_type;
    private String thirdparty_token;

    /**
     * Prints both fields wrapped in single quotes. A null field shows as null between the quotes.
     */
    @Override
    public String toString() {
        return "ThirdPartyInfo{" +
                "thirdparty_type='" + thirdparty_type + '\'' +
                ", thirdparty_token='" + thirdparty_token + '\'' +
                '}';
    }

    public String getThirdparty_type() {
        return thirdparty_type;
    }

    public void setThirdparty_type(String thirdparty_type) {
        this.thirdparty_type = thirdparty_type;
    }

    public String getThirdparty_token() {
        return thirdparty_token;
    }

    public void setThirdparty_token(String thirdparty_token) {
        this.thirdparty_token = thirdparty_token;
    }

    public ThirdPartyInfo() {
    }

    public ThirdPartyInfo(String thirdparty_type, String thirdparty_token) {
        this.thirdparty_type = thirdparty_type;
        this.thirdparty_token = thirdparty_token;
    }



}
