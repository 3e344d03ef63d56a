// Part of the API server stand-in: channels. The categories and their channels
// (app/{app}/channels, app/{app}/main_channels), following a channel (channels/{id}) and the
// channels a user follows.
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static apiserver.Views.str;

final class Channels extends Resource {
    Channels(Store store) {
        super(store);
    }

    @Override
    JsonElement serve(Request request) {
        if ("channels".equals(request.base)) {
            JsonObject channel = request.path.length == 0 ? null : store.find("channels", "channel_id", request.path[0]);
            if (channel == null) {
                throw new Refusal(404, 404, "no such channel");
            }
            Users.follow(store, requireCaller(request), str(channel, "channel_id"), "PUT".equals(request.method));
            return null;
        }
        // app/{app}/channels: categories with their channels; app/{app}/main_channels: the main ones.
        boolean main = request.path.length > 1 && "main_channels".equals(request.path[1]);
        JsonObject me = signedIn(request);
        JsonArray categories = new JsonArray();
        for (JsonElement element : store.list("channels")) {
            JsonObject channel = element.getAsJsonObject();
            if (main ? channel.has("main") && channel.get("main").getAsBoolean() : str(channel, "parent_id") == null) {
                JsonObject category = view(channel, me);
                JsonArray children = new JsonArray();
                for (JsonElement child : store.list("channels")) {
                    if (str(channel, "channel_id").equals(str(child.getAsJsonObject(), "parent_id"))) {
                        children.add(view(child.getAsJsonObject(), me));
                    }
                }
                category.add("children", children);
                categories.add(category);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("channels", categories);
        return answer;
    }

    private JsonObject view(JsonObject channel, JsonObject me) {
        JsonObject view = new JsonObject();
        for (String key : new String[]{"channel_id", "channel_name", "channel_icon_url", "parent_id"}) {
            view.add(key, channel.get(key));
        }
        view.addProperty("fan_count", fans(store, str(channel, "channel_id")));
        view.addProperty("if_follow", Views.follows(store, me, str(channel, "channel_id")));
        return view;
    }

    static int fans(Store store, String channel) {
        return Views.where(store, "follows", f -> channel.equals(str(f, "target"))).size();
    }

    /** The channels USER follows, as VeeuUserChannelListBean reads them. */
    static JsonObject followed(Store store, JsonObject user) {
        JsonArray channels = new JsonArray();
        for (JsonObject follow : Views.where(store, "follows", f -> str(user, "id").equals(str(f, "user_id")))) {
            JsonObject channel = store.find("channels", "channel_id", str(follow, "target"));
            if (channel != null) {
                JsonObject item = new JsonObject();
                item.add("channel_id", channel.get("channel_id"));
                item.add("channel_name", channel.get("channel_name"));
                item.add("channel_icon_url", channel.get("channel_icon_url"));
                item.add("follow_time", follow.get("time"));
                item.addProperty("fan_count", fans(store, str(channel, "channel_id")));
                channels.add(item);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("channels", channels);
        return answer;
    }
}
