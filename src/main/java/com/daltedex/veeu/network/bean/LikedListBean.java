package com.daltedex.veeu.network.bean;

import java.util.List;

/**
 * A page of liked docs; page_ts asks for the next page, stream_end marks the last one.
 */
public class LikedListBean {
    private List<LikedBean> likes;
    /**
     * Pass page_ts back to get the next page. Once stream_end is true, no further page exists.
     */
    private long page_ts;
    private boolean stream_end;

    public List<LikedBean> getLikes() {
        return likes;
    }

    public long getPage_ts() {
        return page_ts;
    }

    public boolean isStream_end() {
        return stream_end;
    }
}
