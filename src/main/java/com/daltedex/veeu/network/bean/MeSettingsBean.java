/*
 * Holds one boolean flag with a getter and setter; it reads false until the setter runs.
 */
package com.daltedex.veeu.network.bean;

public class MeSettingsBean {

    private boolean is_block_contacts;

    public boolean isIs_block_contacts() {
        return is_block_contacts;
    }

    public void setIs_block_contacts(boolean is_block_contacts) {
        this.is_block_contacts = is_block_contacts;
    }
}
