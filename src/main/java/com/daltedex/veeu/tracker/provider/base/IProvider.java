/*
 * Base for tracking providers: it collects event parameters in a map, then builds and emits JSON
 * off the calling thread. Subclasses decide through build() whether the event is ready and through
 * obtainJson() which objects go out. Parameters are filled by chained put calls, and async then
 * runs build and obtainJson on a worker thread and passes the result to the callback.
 */
package com.daltedex.veeu.tracker.provider.base;

import android.text.TextUtils;

import com.daltedex.veeu.network.bean.VeeuPostBean;
import com.daltedex.veeu.tracker.provider.listener.OnProcessDataCallback;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ErrorReporter;

public abstract class IProvider {

    /**
     * Each provider instance owns its own cached pool, which creates threads as tasks arrive.
     */
    private ExecutorService mExecutorService = Executors.newCachedThreadPool();

    private Map<String, Object> params = new HashMap<>();

    protected abstract JSONObject[] obtainJson();

    protected abstract boolean build();

    /**
     * Null or empty page identifiers are left out rather than stored as empty strings.
     */
    public IProvider(String pageId, String page, String block) {
        if (!TextUtils.isEmpty(pageId))
            this.put("page_id", pageId);
        if (!TextUtils.isEmpty(page))
            this.put("page", page);
        if (!TextUtils.isEmpty(block))
            this.put("block", block);
    }

    public IProvider put(String key, int value) {
        this.params.put(key, value);
        return this;
    }

    public IProvider put(String key, String value) {
        this.params.put(key, value);
        return this;
    }

    /**
     * Serializes the value with Gson and parses that text into a JSONObject, so a null value
     * leaves the map unchanged, and a value whose JSON is not an object, such as a list that
     * becomes an array, makes the JSONObject constructor throw.
     */
    public IProvider put(String key, Object value) throws JSONException {
        if (value != null) {
            Gson gson = new Gson();
            params.put(key, new JSONObject(gson.toJson(value)));
        }
        return this;
    }

    public IProvider putActionInfo(Object actionInfo) throws JSONException {
        return this.put("action_info", actionInfo);
    }

    /**
     * Strings, numbers and booleans are stored as they are; every other value goes through the
     * Object overload. The first JSONException is reported and stops the remaining entries, while
     * earlier entries stay put.
     */
    public IProvider putAll(Map<String, Object> values){
        if(values != null && !values.isEmpty()){
            try {
                for(Map.Entry<String, Object> entry : values.entrySet()){
                    if (entry.getValue() instanceof String || entry.getValue() instanceof Number || entry.getValue() instanceof Boolean) {
                        params.put(entry.getKey(), entry.getValue());
                    } else {
                        put(entry.getKey(), entry.getValue());
                    }
                }
            } catch (JSONException e) {
                ErrorReporter.report(e);
            }
        }

        return this;
    }

    protected Map<String, Object> getParams() {
        return params;
    }

    /**
     * build() and obtainJson() run on a pool thread, and the callback is invoked on that same
     * thread and only when build() returns true.
     */
    public void async(OnProcessDataCallback callback) {
        mExecutorService.submit(() -> {
            if (build() && callback != null) callback.processData(obtainJson());
        });
    }

    /**
     * Example: a post whose pick info carries user "u1" yields "u1"; with no pick user or an empty
     * id it falls back to the post's own user id, which may itself be null.
     */
    protected String processUserId(VeeuPostBean postBean) {
        String userId = null;
        if (postBean != null) {
            if (postBean.getPick_info() != null
                    && postBean.getPick_info().getUser() != null
                    && !TextUtils.isEmpty(postBean.getPick_info().getUser().getUser_id())) {
                userId = postBean.getPick_info().getUser().getUser_id();
            } else {
                userId = postBean.getUser_id();
            }
        }
        return userId;
    }
}
