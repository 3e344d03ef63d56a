/*
 * Stamps v3 events with their action type and timestamp and uploads them. Each typed method writes
 * its path constant into action_type, sets client_timestamp, then calls send with force true. send
 * serializes the event with Gson on the feeds executor and posts it as a one-element array. It
 * records the event through UsageRecorder when the upload fails or when force is false. Failures
 * are passed to ErrorReporter instead of reaching the caller.
 */
package com.daltedex.veeu.tracker;

import com.daltedex.veeu.feeds.model.FeedsManager;
import com.daltedex.veeu.network.VeeuApiService;
import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.UsageRecorder;
import unnamed.Logger;
import unnamed.ErrorReporter;

public class VeeuApplicationTrackerV3 {

    public static final String TAG = "@log_v3";
    public static final String LOG_VERSION = "3.0";
    public static final String VIDEO_INFO = "media";
    public static final String CLICK_VIDEO = "click_video";
    public static final String CLICK = "click";
    public static final String IMPR = "impr";
    public static final String SCROLL_IMPR = "scroll_impr";
    public static final String COMMENT = "comment";
    public static final String FOLLOW = "follow";
    public static final String AD = "ad";

    public static void click(JSONObject jsonObject, long ts) {
    }

    /**
     * The path serves twice: as action_type in the payload and as the UsageRecorder key when an
     * upload fails.
     */
    public static void impr(LogV3DataProvider jsonObject, long ts) {
        jsonObject.setAction_type(IMPR);
        jsonObject.setClient_timestamp(ts);
        send(IMPR, jsonObject, true);
    }

    public static void scrollImpr(LogV3DataProvider jsonObject, long ts) {
        jsonObject.setAction_type(SCROLL_IMPR);
        jsonObject.setClient_timestamp(ts);
        send(SCROLL_IMPR, jsonObject, true);
    }

    public static void clickVideo(LogV3DataProvider jsonObject, long ts) {
        jsonObject.setAction_type(CLICK_VIDEO);
        jsonObject.setClient_timestamp(ts);
        send(CLICK_VIDEO, jsonObject, true);
    }

    public static void click(LogV3DataProvider jsonObject, long ts) {
        jsonObject.setAction_type(CLICK);
        jsonObject.setClient_timestamp(ts);
        send(CLICK, jsonObject, true);
    }

    public static void ad(LogV3DataProvider jsonObject, long ts) {
        jsonObject.setAction_type(AD);
        jsonObject.setClient_timestamp(ts);
        send(AD, jsonObject, true);
    }

    public static void comment(LogV3DataProvider jsonObject, long ts) {
        jsonObject.setAction_type(COMMENT);
        jsonObject.setClient_timestamp(ts);
        send(COMMENT, jsonObject, true);
    }

    public static void follow(LogV3DataProvider jsonObject, long ts) {
        jsonObject.setAction_type(FOLLOW);
        jsonObject.setClient_timestamp(ts);
        send(FOLLOW, jsonObject, true);
    }

    public static void videoInfo(LogV3DataProvider eventLog, long ts) {
        eventLog.setAction_type(VIDEO_INFO);
        eventLog.setClient_timestamp(ts);
        send(VIDEO_INFO, eventLog, true);
    }

    /**
     * Serialization runs later on the executor thread. Any change the caller makes to object after
     * send returns may still show up in the payload.
     */
    public static void send(String path, LogV3DataProvider object, boolean force) {
        try {
            Logger.logf(TAG, "send path = [%s]", path);
            FeedsManager.getIns().getExecutorService().submit(() -> {
                try {
                    // Gson writes only non-null fields, so values the Builder never set, such as
                    // doc_data for ads, are absent rather than null.
                    JSONObject realObj = new JSONObject(new Gson().toJson(object));
                    // The log endpoint takes an array, but each call sends exactly one event.
                    JSONArray toSendArray = new JSONArray();
                    toSendArray.put(realObj);
                    Logger.log(TAG, toSendArray.toString());
                    if (force) {
                        VeeuApiService.sendLog(toSendArray, new Callback() {
                            @Override
                            public void onFailure(Call call, IOException e) {
                                // Failed uploads are kept only if UsageRecorder is initialized;
                                // otherwise the event is dropped.
                                if (UsageRecorder.isInitialized()) {
                                    UsageRecorder.recordJson(path, realObj);
                                }
                            }

                            @Override
                            public void onResponse(Call call, Response response) {
                                // Closing frees the connection. The status is not checked, so any
                                // response counts as delivered.
                                response.close();
                            }
                        });
                    } else {
                        if (UsageRecorder.isInitialized()) {
                            UsageRecorder.recordJson(path, realObj);
                        }
                    }
                } catch (Exception e) {
                    // Catching Error as well keeps faults such as running out of memory during
                    // serialization inside the task, where they go to ErrorReporter.
                    ErrorReporter.report(e);
                } catch (Error err) {
                    ErrorReporter.report(err);
                }
            });

        } catch (Exception e) {
            // Covers failures while submitting, such as the executor rejecting the task.
            ErrorReporter.report(e);
        } catch (Error err) {
            ErrorReporter.report(err);
        }
    }
}
