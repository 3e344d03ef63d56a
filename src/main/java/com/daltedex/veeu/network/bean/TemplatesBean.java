/*
 * Holds a list of cover picture strings. The getter returns the stored list itself, and the setter
 * stores the given list itself.
 */
package com.daltedex.veeu.network.bean;

import java.util.List;

public class TemplatesBean {
    private List<String> cover_picture;

    public List<String> getCover_picture() {
        return cover_picture;
    }

    public void setCover_picture(List<String> cover_picture) {
        this.cover_picture = cover_picture;
    }
}
