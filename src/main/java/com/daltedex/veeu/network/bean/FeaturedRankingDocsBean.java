/*
 * Holds a list of posts plus a stream_end flag. The list is stored and returned by reference and
 * stays null until set, and stream_end defaults to false.
 */
package com.daltedex.veeu.network.bean;

import java.util.ArrayList;

public class FeaturedRankingDocsBean {
    private ArrayList<VeeuPostBean> doc_list;
    private boolean stream_end;

    public ArrayList<VeeuPostBean> getDoc_list() {
        return doc_list;
    }

    public void setDoc_list(ArrayList<VeeuPostBean> doc_list) {
        this.doc_list = doc_list;
    }

    public boolean isStream_end() {
        return stream_end;
    }

    public void setStream_end(boolean stream_end) {
        this.stream_end = stream_end;
    }

    @Override
    public String toString() {
        return "FeaturedRankingDocsBean{" +
                "doc_list=" + doc_list +
                ", stream_end=" + stream_end +
                '}';
    }
}
