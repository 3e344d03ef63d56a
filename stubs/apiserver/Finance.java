// Part of the API server stand-in: finance/account, the account a user's prizes are paid to. Each
// user keeps one account a type in the "accounts" collection; a new one replaces the old.
package apiserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class Finance extends Resource {
    Finance(Store store) {
        super(store);
    }

    @Override
    JsonElement serve(Request request) {
        JsonObject user = requireCaller(request);
        JsonObject body = request.json();
        if (user == null) {
            throw new Refusal(401, 401, "unknown user");
        }
        if (request.path.length != 1 || !"account".equals(request.path[0])) {
            throw new Refusal(404, 404, "unknown path");
        }
        if (Wallet.str(body, "account_type").isEmpty() || Wallet.str(body, "account").trim().isEmpty()) {
            throw new Refusal(400, 400, "account is empty");
        }
        JsonObject account = null;
        for (JsonElement each : store.list("accounts")) {
            if (Wallet.id(user).equals(Wallet.str(each.getAsJsonObject(), "user_id"))
                    && Wallet.str(body, "account_type").equals(Wallet.str(each.getAsJsonObject(), "account_type"))) {
                account = each.getAsJsonObject();
            }
        }
        if (account == null) {
            account = new JsonObject();
            account.addProperty("user_id", Wallet.id(user));
            account.addProperty("account_type", Wallet.str(body, "account_type"));
            store.list("accounts").add(account);
        }
        account.addProperty("account", Wallet.str(body, "account").trim());
        return null;
    }
}
