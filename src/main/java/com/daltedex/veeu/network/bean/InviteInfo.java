package com.daltedex.veeu.network.bean;

/**
 * Body of POST me/inviter: the invite code the user entered.
 */
public class InviteInfo {
    /**
     * The code is sent as entered. Nothing here trims or checks it.
     */
    private String invite_code;

    public InviteInfo(String invite_code) {
        this.invite_code = invite_code;
    }
}
