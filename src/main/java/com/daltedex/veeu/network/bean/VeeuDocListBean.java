/*
 * Wraps a list of VeeuPostBean under doc_list. The getter returns the stored list itself.
 */
package com.daltedex.veeu.network.bean;

import java.util.List;

public class VeeuDocListBean {

    private List<VeeuPostBean> doc_list;

    public List<VeeuPostBean> getDoc_list() {
        return doc_list;
    }

    public void setDoc_list(List<VeeuPostBean> doc_list) {
        this.doc_list = doc_list;
    }
}
