// Part of the API server stand-in: the reward calls under /v1.0/incentive/ and me/picks/summary.
// Tasks (the lucky wheel's settings ride in its task's extra), prizes and the check-in and VIP
// settings come from the data folder (tasks.json, prizes.json, redemptions.json, incentive.json);
// claims, check-ins, spins, redemptions and VIP level-ups change the caller's coins through the
// Wallet, and the next request reads them back; picks are the user's "picks_left" (see Docs).
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

final class Incentive extends Resource {
    private final Random random = new Random();

    Incentive(Store store) {
        super(store);
    }

    @Override
    JsonElement serve(Request request) {
        JsonObject token = caller(request);
        JsonObject user = token == null ? null : store.find("users", "id", Wallet.str(token, "user_id"));
        String what = request.path.length > 0 ? request.path[0] : "";
        if (user == null) {
            if (!"GET".equals(request.method) || !what.startsWith("task")) {
                requireCaller(request);
            }
            // Signed out: the tasks as nobody has done them, with no coins.
            user = new JsonObject();
        }
        String day = Wallet.today(request);
        String sub = request.path.length > 1 ? request.path[1] : "";
        switch (what) {
            case "tasks":
                return "POST".equals(request.method) ? commit(user, request.json(), day) : tasks(user, day);
            case "task":
                return task(user, sub, day);
            case "point":
                return point(user, sub, request.json(), day);
            case "checkin":
                return checkIn(user, day, false);
            case "fill_checkin":
                return checkIn(user, day, true);
            case "checkin_history":
                return history(user, day);
            case "prizes":
                return "broadcast".equals(sub) ? broadcast() : prizes(user);
            case "prize":
                return redeem(user, request.json(), day);
            case "vip":
                return "purchase".equals(sub) ? levelUp(user, request.json(), day, true) : vip(user, day);
            case "contributions":
                return contributions(user);
            case "invitees":
                return invitees(user);
            case "greeting_redpacket":
                return greeting(user);
            case "summary":
                return pickSummary(user);
            default:
                throw new Refusal(404, 404, "unknown path");
        }
    }

    private JsonObject settings(String name) {
        return store.object("incentive").getAsJsonObject(name);
    }

    // --- tasks ---

    /** The task as this user sees it: completed_count counts its claims (today's only if daily). */
    private JsonObject shown(String name, JsonObject user, String day) {
        JsonObject task = store.find("tasks", "task_name", name);
        if (task == null) {
            throw new Refusal(404, 404, "unknown task");
        }
        JsonObject copy = task.deepCopy();
        copy.addProperty("upper_limit_count", Wallet.num(task, "upper_limit_count", 1));
        copy.addProperty("completed_count", Wallet.entries(store, user, name,
                "daily".equals(Wallet.str(task, "recurrence")) ? day : null).size());
        return copy;
    }

    private JsonElement tasks(JsonObject user, String day) {
        JsonArray tasks = new JsonArray();
        for (JsonElement task : store.list("tasks")) {
            if (!task.getAsJsonObject().has("hidden")) {
                tasks.add(shown(Wallet.str(task.getAsJsonObject(), "task_name"), user, day));
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("tasks", tasks);
        return answer;
    }

    /** One task; the wheel's also carries the coins held, the VIP level and the spins so far. */
    private JsonElement task(JsonObject user, String name, String day) {
        JsonObject task = shown(name, user, day);
        JsonObject extra = task.getAsJsonObject("extra");
        if (extra != null && extra.has("big_wheel")) {
            extra.getAsJsonObject("big_wheel").addProperty("total_point", Wallet.num(user, "coins", 0));
            extra.getAsJsonObject("big_wheel").addProperty("vip_level", Wallet.vipLevel(user));
            if (extra.has("milestone_task_info")) {
                extra.getAsJsonObject("milestone_task_info").addProperty("spin_count",
                        Wallet.entries(store, user, name, null).size());
            }
        }
        return task;
    }

    /** A claim adds the task's reward_point; one past upper_limit_count is refused with 409. */
    private JsonElement commit(JsonObject user, JsonObject body, String day) {
        String name = Wallet.str(body, "task_name");
        JsonObject task = shown(name, user, day);
        if (task.getAsJsonObject("extra") != null && task.getAsJsonObject("extra").has("big_wheel")) {
            return spin(user, task, Wallet.num(body, "bet_amount", 0), day);
        }
        int done = Wallet.num(task, "completed_count", 0);
        if (done >= Wallet.num(task, "upper_limit_count", 1)) {
            throw new Refusal(409, 409, "task already claimed");
        }
        Wallet.add(store, user, name, Wallet.num(task, "reward_point", 0), day);
        task.addProperty("completed_count", done + 1);
        return feedback(task, user, day);
    }

    private JsonObject feedback(JsonObject task, JsonObject user, String day) {
        JsonObject answer = new JsonObject();
        answer.add("task", task);
        answer.add("point", Wallet.point(store, user, day));
        return answer;
    }

    /** A wheel spin: the bet is taken, a spot drawn by weight pays bet times its multiplier. */
    private JsonElement spin(JsonObject user, JsonObject task, int bet, String day) {
        JsonObject extra = task.getAsJsonObject("extra");
        JsonObject wheel = extra.getAsJsonObject("big_wheel");
        if (bet <= 0 || bet > Wallet.num(wheel, "bet_limit", bet)) {
            throw new Refusal(400, 400, "bet out of range");
        }
        if (bet > Wallet.num(user, "coins", 0)) {
            throw new Refusal(403, 403, Wallet.str(wheel, "not_enough_alert"));
        }
        JsonObject spot = pick(wheel.getAsJsonArray("spots"));
        int won = Math.round(bet * spot.get("multiplier").getAsFloat());
        String name = Wallet.str(task, "task_name");
        Wallet.add(store, user, name, won - bet, day).addProperty("bet", bet);
        JsonObject milestone = extra.has("milestone_task_info") ? extra.getAsJsonObject("milestone_task_info").deepCopy() : new JsonObject();
        List<JsonObject> spins = Wallet.entries(store, user, name, null);
        int every = Wallet.num(milestone, "milestone_count", 0);
        int bets = 0;
        for (int i = every > 0 ? spins.size() - 1 - (spins.size() - 1) % every : 0; i < spins.size(); i++) {
            bets += Wallet.num(spins.get(i), "bet", 0);
        }
        if (every > 0 && spins.size() % every == 0) {
            Wallet.add(store, user, "big_wheel_milestone_01", Wallet.num(milestone, "reward_point", 0), day);
        }
        milestone.addProperty("spin_count", spins.size());
        milestone.addProperty("complete_count", every > 0 ? spins.size() / every : 0);
        milestone.addProperty("total_bet_amount", bets);
        JsonObject result = new JsonObject();
        result.addProperty("name", Wallet.str(spot, "name"));
        result.addProperty("multiplier", spot.get("multiplier").getAsFloat());
        result.addProperty("reward_point", won);
        result.addProperty("total_point", Wallet.num(user, "coins", 0));
        JsonObject spun = new JsonObject();
        spun.add("big_wheel", result);
        spun.add("milestone_task_info", milestone);
        task.add("extra", spun);
        task.addProperty("completed_count", Wallet.num(task, "completed_count", 0) + 1);
        return feedback(task, user, day);
    }

    private JsonObject pick(JsonArray spots) {
        int total = 0;
        for (JsonElement spot : spots) {
            total += Wallet.num(spot.getAsJsonObject(), "weight", 1);
        }
        int drawn = random.nextInt(total);
        for (JsonElement spot : spots) {
            drawn -= Wallet.num(spot.getAsJsonObject(), "weight", 1);
            if (drawn < 0) {
                return spot.getAsJsonObject();
            }
        }
        return spots.get(0).getAsJsonObject();
    }

    // --- points ---

    private JsonElement point(JsonObject user, String task, JsonObject body, String day) {
        if ("vip".equals(task)) {
            return levelUp(user, body, day, false);
        }
        if ("picks".equals(task)) {
            // As docs/{id}/point_combo_pick answers: coins buy picks at Docs.PICK_PRICE each.
            int coins = Wallet.num(user, "coins", 0);
            JsonObject picks = new JsonObject();
            picks.addProperty("current_point", coins);
            picks.addProperty("exchange_rates", Docs.PICK_PRICE);
            picks.addProperty("equivalent_picks", coins / Docs.PICK_PRICE);
            picks.addProperty("exchange_limit", Docs.PICK_LIMIT);
            picks.addProperty("remaining_count", Wallet.num(user, "picks_left", 0));
            picks.addProperty("purchased_count", -Wallet.sum(Wallet.entries(store, user, "pick_purchase", day), false) / Docs.PICK_PRICE);
            return picks;
        }
        if (task.isEmpty()) {
            JsonObject point = Wallet.point(store, user, day);
            point.addProperty("vip_level", Wallet.vipLevel(user));
            return point;
        }
        JsonObject single = new JsonObject();
        single.addProperty("today_revenue_point", Wallet.sum(Wallet.entries(store, user, task, day), true));
        return single;
    }

    private JsonElement pickSummary(JsonObject user) {
        // A combo pick (docs/{id}/combo_pick) spends up to all of the picks left.
        JsonObject summary = new JsonObject();
        summary.addProperty("combo_limit", Wallet.num(user, "picks_left", 0));
        summary.addProperty("remaining_count", Wallet.num(user, "picks_left", 0));
        return summary;
    }

    // --- check-in: ledger entries "checkin" carry their cycle, the day they count for and the reward ---

    private JsonElement checkIn(JsonObject user, String day, boolean fill) {
        JsonObject rules = settings("checkin");
        int total = Wallet.num(rules, "total_days", 7);
        List<JsonObject> cycle = cycle(user);
        int number = cycle.isEmpty() ? 0 : Wallet.num(cycle.get(0), "cycle", 0);
        boolean over = cycle.size() >= total || LocalDate.parse(day).isAfter(LocalDate.parse(start(cycle, day)).plusDays(total - 1));
        String forDay = day;
        JsonObject reward;
        if (fill) {
            forDay = over ? null : missed(cycle, day);
            if (forDay == null) {
                throw new Refusal(409, 409, "no missed day to fill");
            }
            reward = withToast(rules.getAsJsonObject("fill"));
        } else {
            for (JsonObject entry : Wallet.entries(store, user, "checkin", day)) {
                if (day.equals(Wallet.str(entry, "for_day"))) {
                    throw new Refusal(409, 409, "already checked in today");
                }
            }
            if (over) {
                cycle = new ArrayList<>();
                number++;
            }
            reward = dayReward(rules, cycle.size());
        }
        JsonObject entry = Wallet.add(store, user, "checkin", Wallet.num(reward, "points", 0), day);
        entry.addProperty("cycle", number);
        entry.addProperty("for_day", forDay);
        entry.add("reward", reward);
        cycle.add(entry);
        JsonObject info = info(cycle, rules, day);
        info.add("reward_result", reward);
        if (fill) {
            info.add("fill_reward", reward);
        }
        return info;
    }

    private JsonElement history(JsonObject user, String day) {
        JsonObject info = info(cycle(user), settings("checkin"), day);
        JsonArray days = new JsonArray();
        for (JsonObject entry : Wallet.entries(store, user, "checkin", null)) {
            days.add(Wallet.str(entry, "for_day"));
        }
        info.add("history", days);
        return info;
    }

    /** The check-in entries of the user's latest cycle. */
    private List<JsonObject> cycle(JsonObject user) {
        List<JsonObject> all = Wallet.entries(store, user, "checkin", null);
        int last = all.isEmpty() ? 0 : Wallet.num(all.get(all.size() - 1), "cycle", 0);
        List<JsonObject> cycle = new ArrayList<>();
        for (JsonObject entry : all) {
            if (Wallet.num(entry, "cycle", 0) == last) {
                cycle.add(entry);
            }
        }
        return cycle;
    }

    private static String start(List<JsonObject> cycle, String day) {
        String start = day;
        for (JsonObject entry : cycle) {
            start = Wallet.str(entry, "for_day").compareTo(start) < 0 ? Wallet.str(entry, "for_day") : start;
        }
        return start;
    }

    /** The first day of the cycle before today with no check-in, or null. */
    private static String missed(List<JsonObject> cycle, String day) {
        for (LocalDate date = LocalDate.parse(start(cycle, day)); date.isBefore(LocalDate.parse(day)); date = date.plusDays(1)) {
            boolean checked = false;
            for (JsonObject entry : cycle) {
                checked |= date.toString().equals(Wallet.str(entry, "for_day"));
            }
            if (!checked) {
                return date.toString();
            }
        }
        return null;
    }

    private static JsonObject withToast(JsonObject reward) {
        JsonObject copy = reward.deepCopy();
        copy.addProperty("toast", "+" + Wallet.num(reward, "points", 0));
        return copy;
    }

    private static JsonObject dayReward(JsonObject rules, int index) {
        JsonArray days = rules.getAsJsonArray("days");
        return withToast(days.get(index % days.size()).getAsJsonObject());
    }

    private static JsonObject info(List<JsonObject> cycle, JsonObject rules, String day) {
        int total = Wallet.num(rules, "total_days", 7);
        String start = start(cycle, day);
        JsonObject info = new JsonObject();
        info.addProperty("total_days", total);
        info.addProperty("checked_days", cycle.size());
        info.addProperty("remaining_days", total - cycle.size());
        info.addProperty("start_date", start);
        info.addProperty("end_date", LocalDate.parse(start).plusDays(total - 1).toString());
        info.addProperty("rules_url", Wallet.str(rules, "rules_url"));
        JsonArray list = new JsonArray();
        for (int i = 0; i < total; i++) {
            JsonObject item = dayReward(rules, i);
            item.addProperty("reward", i < cycle.size() ? Wallet.str(cycle.get(i).getAsJsonObject("reward"), "points") : "");
            list.add(item);
        }
        info.add("reward_list", list);
        for (JsonObject entry : cycle) {
            if (day.equals(Wallet.str(entry, "for_day"))) {
                info.add("today_reward", entry.get("reward"));
            }
        }
        if (cycle.size() < total) {
            info.add("next_day_reward", dayReward(rules, cycle.size()));
            if (missed(cycle, day) != null) {
                info.add("fill_reward", withToast(rules.getAsJsonObject("fill")));
            }
        }
        return info;
    }

    // --- prizes ---

    private JsonElement prizes(JsonObject user) {
        JsonObject answer = new JsonObject();
        answer.addProperty("total_points", Wallet.num(user, "coins", 0));
        answer.add("prizes", store.list("prizes"));
        return answer;
    }

    /** The latest ten redemptions, newest first. */
    private JsonElement broadcast() {
        JsonArray lines = new JsonArray();
        JsonArray all = store.list("redemptions");
        for (int i = all.size() - 1; i >= 0 && lines.size() < 10; i--) {
            JsonObject redemption = all.get(i).getAsJsonObject();
            JsonObject who = store.find("users", "id", Wallet.str(redemption, "user_id"));
            JsonObject prize = store.find("prizes", "prize_name", Wallet.str(redemption, "prize_name"));
            lines.add((who == null ? Wallet.str(redemption, "nickname") : Wallet.str(who, "nickname"))
                    + " redeemed " + (prize == null ? Wallet.str(redemption, "prize_name") : Wallet.str(prize, "display_name")));
        }
        JsonObject answer = new JsonObject();
        answer.add("broadcasts", lines);
        return answer;
    }

    private JsonElement redeem(JsonObject user, JsonObject body, String day) {
        JsonObject prize = store.find("prizes", "prize_name", Wallet.str(body, "prize_name"));
        if (prize == null) {
            throw new Refusal(404, 404, "unknown prize");
        }
        if (Wallet.str(body, "account").isEmpty()) {
            throw new Refusal(400, 400, "account is empty");
        }
        Wallet.add(store, user, "prize", -Wallet.num(prize, "redeem_point", 0), day);
        JsonObject redemption = new JsonObject();
        redemption.addProperty("user_id", Wallet.id(user));
        redemption.addProperty("prize_name", Wallet.str(prize, "prize_name"));
        redemption.addProperty("account", Wallet.str(body, "account"));
        redemption.addProperty("day", day);
        store.list("redemptions").add(redemption);
        return null;
    }

    // --- VIP: level i of incentive.json's vip levels says what reaching it takes ---

    private JsonElement vip(JsonObject user, String day) {
        JsonObject rules = settings("vip");
        JsonArray levels = rules.getAsJsonArray("levels");
        int level = Wallet.vipLevel(user);
        JsonObject now = levels.get(Math.min(level, levels.size() - 1)).getAsJsonObject();
        JsonObject next = levels.get(Math.min(level + 1, levels.size() - 1)).getAsJsonObject();
        int coins = Wallet.num(user, "coins", 0);
        JsonObject vip = new JsonObject();
        vip.addProperty("vip_level", level);
        vip.addProperty("hint", Wallet.str(now, "hint"));
        vip.add("multiplier", now.get("multiplier"));
        vip.addProperty("vip_step_point", Wallet.num(next, "price", 0));
        vip.addProperty("point_to_next_level", Math.max(0, Wallet.num(next, "price", 0) - coins));
        vip.addProperty("watch_time_limit", Wallet.num(next, "watch_time_limit", 0));
        vip.addProperty("change_redeem_min_vip", Wallet.num(rules, "change_redeem_min_vip", 0));
        JsonArray line = new JsonArray();
        for (JsonElement each : levels) {
            JsonObject step = new JsonObject();
            step.addProperty("level_display", Wallet.str(each.getAsJsonObject(), "level_display"));
            step.addProperty("multiplier_display", Wallet.str(each.getAsJsonObject(), "multiplier_display"));
            line.add(step);
        }
        JsonObject purchase = new JsonObject();
        purchase.addProperty("price", Wallet.num(next, "price", 0));
        purchase.addProperty("is_level_up", !Wallet.entries(store, user, "vip_level_up", day).isEmpty());
        List<JsonObject> invitees = Wallet.invitees(store, user);
        JsonObject friends = new JsonObject();
        friends.addProperty("friends_count", invitees.size());
        friends.addProperty("vip_friends_count", vipCount(invitees));
        friends.addProperty("friends_limit", Wallet.num(next, "friends_limit", 0));
        friends.addProperty("vip_friends_limit", Wallet.num(next, "vip_friends_limit", 0));
        JsonObject answer = new JsonObject();
        answer.add("vip", vip);
        answer.add("vip_line", line);
        answer.add("vip_purchase", purchase);
        answer.add("vip_friends", friends);
        answer.addProperty("total_points", coins);
        answer.addProperty("total_equivalent_cash", String.format("%s%.2f", Wallet.str(rules, "cash_prefix"),
                coins / (double) Math.max(1, Wallet.num(rules, "coins_per_cash", 1))));
        answer.addProperty("is_invited", !Wallet.str(user, "inviter").isEmpty());
        return answer;
    }

    /**
     * One level up a day: bought for the next level's price, or (incentive/point/vip) earned when
     * the invited friends reach its friends_limit; the watch time is the app's to check.
     */
    private JsonElement levelUp(JsonObject user, JsonObject body, String day, boolean purchase) {
        JsonArray levels = settings("vip").getAsJsonArray("levels");
        int level = Wallet.vipLevel(user);
        int asked = Wallet.num(body, "vip_level", 0);
        if (level + 1 >= levels.size() || !Wallet.entries(store, user, "vip_level_up", day).isEmpty()
                || (asked > 0 && asked != level + 1)) {
            throw new Refusal(409, 409, "no level up now");
        }
        JsonObject next = levels.get(level + 1).getAsJsonObject();
        if (!purchase && Wallet.invitees(store, user).size() < Wallet.num(next, "friends_limit", 0)) {
            throw new Refusal(409, 409, "not enough friends invited");
        }
        Wallet.add(store, user, "vip_level_up", purchase ? -Wallet.num(next, "price", 0) : 0, day);
        user.addProperty("vip_level", level + 1);
        if (purchase) {
            return null;
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("vip_level", level + 1);
        return answer;
    }

    // --- invitations ---

    private static int vipCount(List<JsonObject> users) {
        int count = 0;
        for (JsonObject user : users) {
            count += Wallet.vipLevel(user) > 0 ? 1 : 0;
        }
        return count;
    }

    private JsonElement invitees(JsonObject user) {
        List<JsonObject> invitees = Wallet.invitees(store, user);
        JsonObject answer = new JsonObject();
        answer.addProperty("count", invitees.size());
        answer.addProperty("vip_count", vipCount(invitees));
        return answer;
    }

    /** What each invited friend has earned so far. */
    private JsonElement contributions(JsonObject user) {
        JsonArray list = new JsonArray();
        int total = 0;
        for (JsonObject invitee : Wallet.invitees(store, user)) {
            int earned = Wallet.sum(Wallet.entries(store, invitee, null, null), true);
            JsonObject item = new JsonObject();
            item.addProperty("user_id", Wallet.id(invitee));
            item.addProperty("nickname", Wallet.str(invitee, "nickname"));
            item.addProperty("point", earned);
            list.add(item);
            total += earned;
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("total_point", total);
        answer.add("contributions", list);
        return answer;
    }

    private JsonElement greeting(JsonObject user) {
        JsonObject packet = settings("greeting_redpacket").deepCopy();
        packet.addProperty("received", !Wallet.entries(store, user, "greeting_redpacket", null).isEmpty());
        return packet;
    }
}
