package com.daltedex.veeu.network.bean;

/**
 * One liked doc.
 */
public class LikedBean {
    /**
     * This is null if the reply lacks the doc key.
     */
    private VeeuPostBean doc;

    public VeeuPostBean getDoc() {
        return doc;
    }
}
