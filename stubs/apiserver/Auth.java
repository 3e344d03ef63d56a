// Part of the API server stand-in: the sign-in service's calls. POST /auth/login/v2 checks the
// third-party account token (error_code 0, or 1001 for none); /auth/logout/v2 answers 0 and unties
// the access token from its user (the call names none, and the one device this serves has one).
package apiserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static apiserver.Views.str;

final class Auth extends Resource {
    /** The picks a day a new account gets. */
    static final int PICKS_A_DAY = 5;

    Auth(Store store) {
        super(store);
    }

    @Override
    JsonElement serve(Request request) {
        JsonObject answer = new JsonObject();
        if ("login".equals(request.path.length > 0 ? request.path[0] : "")) {
            String account = str(request.json(), "account_token");
            if (account == null || account.isEmpty()) {
                answer.addProperty("error_code", 1001);
                return answer;
            }
            account(store, account);
        } else {
            while (store.list("tokens").size() > 0) {
                store.list("tokens").remove(0);
            }
        }
        answer.addProperty("error_code", 0);
        return answer;
    }

    /** The user whose "account" is the given third-party token; a new user for a new account. */
    static JsonObject account(Store store, String account) {
        JsonObject user = store.find("users", "account", account);
        if (user == null) {
            user = new JsonObject();
            String id = "u" + store.nextId();
            user.addProperty("id", id);
            user.addProperty("account", account);
            user.addProperty("nickname", "Veeuer " + id.substring(id.length() - 4));
            user.addProperty("profile_picture_url", "{host}/media/avatar.png");
            user.addProperty("invite_code", id.toUpperCase());
            user.addProperty("can_edit_veeu_id", true);
            user.addProperty("create_time", Views.now());
            user.addProperty("coins", 0);
            user.addProperty("picks_left", PICKS_A_DAY);
            store.list("users").add(user);
        }
        return user;
    }
}
