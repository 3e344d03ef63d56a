/*
 * Carries one page of a post feed: the main doc_list, a separate top_doc_list, paging and counting
 * values (count, fresh_count, max_limit, page_ts) and the stream_end and clear_cache flags. It has
 * only getters and setters, and no field is checked against or derived from another. Any relation
 * between, for example, count and the size of doc_list must be handled by the caller.
 */
package com.daltedex.veeu.network.bean;

import java.util.List;

public class VeeuPostListBean {

    private int max_limit;
    private int active_count;
    private String channel_name;
    private int count;
    private String session_id;
    private String id;
    private boolean stream_end;
    private int fresh_count;
    private boolean clear_cache;
    /**
     * Uses long so the value can exceed int range, and defaults to 0 when unset.
     */
    private long page_ts;
    /**
     * Elements are typed as Object, so each reader must cast or inspect entries itself.
     */
    private List<Object> backend_exp_list;
    /**
     * Kept apart from top_doc_list. Setting one list never touches the other, and either may be
     * null when absent.
     */
    private List<VeeuPostBean> doc_list;
    /**
     * A Boolean wrapper, unlike the other flags, so it can be null when never set. Unboxing
     * getIs_deeplink() straight into a boolean then throws NullPointerException.
     */
    private Boolean is_deeplink;
    private List<VeeuPostBean> top_doc_list;

    public int getMax_limit() {
        return max_limit;
    }

    public void setMax_limit(int max_limit) {
        this.max_limit = max_limit;
    }

    public int getActive_count() {
        return active_count;
    }

    public void setActive_count(int active_count) {
        this.active_count = active_count;
    }

    public String getChannel_name() {
        return channel_name;
    }

    public void setChannel_name(String channel_name) {
        this.channel_name = channel_name;
    }

    public List<VeeuPostBean> getDoc_list() {
        return doc_list;
    }

    public void setDoc_list(List<VeeuPostBean> doc_list) {
        this.doc_list = doc_list;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getSession_id() {
        return session_id;
    }

    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isStream_end() {
        return stream_end;
    }

    public void setStream_end(boolean stream_end) {
        this.stream_end = stream_end;
    }

    public int getFresh_count() {
        return fresh_count;
    }

    public void setFresh_count(int fresh_count) {
        this.fresh_count = fresh_count;
    }

    public boolean isClear_cache() {
        return clear_cache;
    }

    public void setClear_cache(boolean clear_cache) {
        this.clear_cache = clear_cache;
    }

    public List<Object> getBackend_exp_list() {
        return backend_exp_list;
    }

    public void setBackend_exp_list(List<Object> backend_exp_list) {
        this.backend_exp_list = backend_exp_list;
    }

    public long getPage_ts() {
        return page_ts;
    }

    public void setPage_ts(long page_ts) {
        this.page_ts = page_ts;
    }

    public List<VeeuPostBean> getTop_doc_list() {
        return top_doc_list;
    }

    public void setTop_doc_list(List<VeeuPostBean> top_doc_list) {
        this.top_doc_list = top_doc_list;
    }

    public Boolean getIs_deeplink() {
        return is_deeplink;
    }

    public void setIs_deeplink(Boolean is_deeplink) {
        this.is_deeplink = is_deeplink;
    }
}
