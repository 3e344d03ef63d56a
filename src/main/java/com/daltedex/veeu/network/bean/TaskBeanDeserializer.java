/*
 * Turns a task JSON object into the matching BaseTaskBean subclass. createGson registers
 * deserialize for the BaseTaskBean type. deserialize reads task_type and task_name, then sends any
 * object whose extra holds a non-null activity to HotInviteFriendTaskBean. Otherwise it switches
 * on task_type, and task_name only matters inside the watch_video case.
 */
package com.daltedex.veeu.network.bean;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/**
 * 为了实现多态化包装了几种bean，需要找出对应的bean
 */

public class TaskBeanDeserializer implements JsonDeserializer<BaseTaskBean> {

    /**
     * Use this Gson wherever BaseTaskBean values are parsed, including elements of a BaseTaskBean
     * list, so that each value passes through deserialize.
     */
    public static Gson createGson() {
        return new GsonBuilder()
                .registerTypeAdapter(BaseTaskBean.class, new TaskBeanDeserializer())
                .create();
    }


    @Override
    public BaseTaskBean deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        JsonObject jsonObject = json.getAsJsonObject();
        String task_type = jsonObject.get("task_type").getAsString();
        String task_name = jsonObject.get("task_name").getAsString();

        BaseTaskBean baseTaskBean = null;

        // This check runs before the task_type switch, so an activity value wins over any
        // task_type. For example, a vip_milestone task with an activity becomes a
        // HotInviteFriendTaskBean.
        if (jsonObject.has("extra")){
            JsonObject extra = jsonObject.get("extra").getAsJsonObject();
            if (extra != null && extra.has("activity") && !extra.get("activity").isJsonNull() && extra.get("activity").getAsString()!=null){
                return new Gson().fromJson(json, HotInviteFriendTaskBean.class);
            }
        }

        switch (task_type) {
            case "vip_milestone":
                baseTaskBean = new Gson().fromJson(json, WatchVideoVipRewardTaskBean.class);
                break;
            case "rookie_level_up":
                baseTaskBean = new Gson().fromJson(json, VIPLevelUpTaskBean.class);
                break;
            case "watch_video":
                switch (task_name){
                    case "watch_video_ball_01":
                        baseTaskBean = new Gson().fromJson(json, RewardBallTaskBean.class);
                        break;
                    default:
                        baseTaskBean = new Gson().fromJson(json, WatchVideoTaskBean.class);
                        break;
                }
                break;
            default:
                // Each branch parses with a plain Gson that lacks this adapter. Parsing
                // BaseTaskBean here with the instance from createGson would call deserialize again
                // without end.
                baseTaskBean = new Gson().fromJson(json, BaseTaskBean.class);
                break;
        }
        return baseTaskBean;
    }
}
