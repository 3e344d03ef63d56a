// Part of the API server stand-in: the games under /v1.0/game/. Power 12 runs in rounds of
// games.json's round_seconds: a bet takes its cost from the caller's coins and shows in the round's
// receipt; once the round is over one number of twelve is drawn, the bet shows as the past round
// and its winnings are paid when the app marks it seen (redemption). The free lottery gives one
// ticket a day; a day's draw pays by the digits it shares with the ticket.
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.Random;

final class Game extends Resource {
    private final Random random = new Random();

    Game(Store store) {
        super(store);
    }

    @Override
    JsonElement serve(Request request) {
        JsonObject user = requireCaller(request);
        String day = Wallet.today(request);
        String what = String.join("/", request.path);
        switch (what) {
            case "power12":
                return "POST".equals(request.method) ? bet(user, request.json(), day) : power12(user);
            case "power12/redemption":
                return redeem(user, request.json(), day);
            case "free_lottery":
                return freeLottery(user, request, day);
            case "free_lottery_latest":
                return latestLottery(user, request, day);
            default:
                throw new Refusal(404, 404, "unknown game");
        }
    }

    // --- power 12 ---

    private JsonObject rules() {
        return store.object("games").getAsJsonObject("power12");
    }

    private long roundMillis() {
        return 1000L * Wallet.num(rules(), "round_seconds", 600);
    }

    private JsonObject betOf(JsonObject user, int lottoId) {
        for (JsonElement each : store.list("power12_bets")) {
            JsonObject bet = each.getAsJsonObject();
            if (Wallet.id(user).equals(Wallet.str(bet, "user_id")) && Wallet.num(bet, "lotto_id", -1) == lottoId) {
                return bet;
            }
        }
        return null;
    }

    /** The number drawn for a finished round, drawn once when first asked for. */
    private String drawn(JsonObject draws, String id, int numbers) {
        if (!draws.has(id)) {
            draws.addProperty(id, String.valueOf(1 + random.nextInt(numbers)));
        }
        return draws.get(id).getAsString();
    }

    private int winnings(JsonObject bet) {
        String result = drawn(store.object("power12_draws"), Wallet.str(bet, "lotto_id"), 12);
        String parity = Integer.parseInt(result) % 2 == 0 ? "even" : "odd";
        int won = 0;
        for (JsonElement object : bet.getAsJsonArray("bet_objects")) {
            won += object.getAsString().equals(result) ? Wallet.num(rules(), "number_odds", 12) * Wallet.num(bet, "bet_points", 0)
                    : object.getAsString().equals(parity) ? Wallet.num(rules(), "parity_odds", 2) * Wallet.num(bet, "bet_points", 0) : 0;
        }
        return won;
    }

    private JsonElement power12(JsonObject user) {
        JsonObject rules = rules();
        long now = System.currentTimeMillis();
        int round = (int) (now / roundMillis());
        JsonObject current = new JsonObject();
        current.addProperty("lotto_id", round);
        current.addProperty("lotto_number", String.valueOf(round));
        current.addProperty("lotto_countdown", ((round + 1) * roundMillis() - now) / 1000);
        for (String key : new String[]{"min_bet_points", "max_bet_points", "bet_step_points", "number_odds", "parity_odds"}) {
            current.add(key, rules.get(key));
        }
        JsonObject receipt = betOf(user, round);
        current.addProperty("free_points", receipt == null ? Wallet.num(rules, "free_points", 0) : 0);
        current.add("receipt", receipt);
        JsonObject past = null;
        for (JsonElement each : store.list("power12_bets")) {
            JsonObject bet = each.getAsJsonObject();
            if (Wallet.id(user).equals(Wallet.str(bet, "user_id")) && Wallet.num(bet, "lotto_id", round) < round
                    && !bet.get("redeemed").getAsBoolean() && past == null) {
                past = bet.deepCopy();
                past.addProperty("lotto_number", Wallet.str(bet, "lotto_id"));
                past.addProperty("lotto_result", drawn(store.object("power12_draws"), Wallet.str(bet, "lotto_id"), 12));
                past.addProperty("won_points", winnings(bet));
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("vip_level", Wallet.vipLevel(user));
        answer.addProperty("total_points", Wallet.num(user, "coins", 0));
        answer.add("current", current);
        answer.add("past", past);
        return answer;
    }

    /** One bet a round: the stake on each number or parity picked, less the round's free points. */
    private JsonElement bet(JsonObject user, JsonObject receipt, String day) {
        JsonObject rules = rules();
        int round = (int) (System.currentTimeMillis() / roundMillis());
        int points = Wallet.num(receipt, "bet_points", 0);
        JsonArray objects = receipt.has("bet_objects") && receipt.get("bet_objects").isJsonArray() ? receipt.getAsJsonArray("bet_objects") : new JsonArray();
        if (Wallet.num(receipt, "lotto_id", -1) != round) {
            throw new Refusal(409, 409, "this round is closed");
        }
        if (betOf(user, round) != null) {
            throw new Refusal(409, 409, "already bet on this round");
        }
        if (objects.size() == 0 || points < Wallet.num(rules, "min_bet_points", 1) || points > Wallet.num(rules, "max_bet_points", points)) {
            throw new Refusal(400, 400, "invalid bet");
        }
        int paid = Math.max(0, points * objects.size() - Wallet.num(rules, "free_points", 0));
        Wallet.add(store, user, "power12", -paid, day);
        JsonObject bet = new JsonObject();
        bet.addProperty("user_id", Wallet.id(user));
        bet.addProperty("lotto_id", round);
        bet.addProperty("bet_points", points);
        bet.add("bet_objects", objects);
        bet.addProperty("paid_points", paid);
        bet.add("bet_time", receipt.get("bet_time"));
        bet.addProperty("redeemed", false);
        store.list("power12_bets").add(bet);
        JsonObject answer = new JsonObject();
        answer.addProperty("reduce_points", paid);
        answer.addProperty("total_points", Wallet.num(user, "coins", 0));
        return answer;
    }

    private JsonElement redeem(JsonObject user, JsonObject body, String day) {
        int round = (int) (System.currentTimeMillis() / roundMillis());
        JsonObject bet = betOf(user, Wallet.num(body, "lotto_id", -1));
        if (bet == null || Wallet.num(bet, "lotto_id", round) >= round) {
            throw new Refusal(404, 404, "no finished bet on this round");
        }
        if (bet.get("redeemed").getAsBoolean()) {
            throw new Refusal(409, 409, "already redeemed");
        }
        bet.addProperty("redeemed", true);
        Wallet.add(store, user, "power12_won", winnings(bet), day);
        return null;
    }

    // --- free lottery: lotto_id is the day's number ---

    private JsonObject lotto(JsonObject user, long lottoId, Request request, boolean create, String day) {
        JsonObject rules = store.object("games").getAsJsonObject("free_lottery");
        int digits = Wallet.num(rules, "digits", 4);
        JsonObject ticket = null;
        for (JsonElement each : store.list("lottery_tickets")) {
            if (Wallet.id(user).equals(Wallet.str(each.getAsJsonObject(), "user_id")) && Wallet.num(each.getAsJsonObject(), "lotto_id", -1) == lottoId) {
                ticket = each.getAsJsonObject();
            }
        }
        if (ticket == null && !create) {
            return null;
        }
        if (ticket == null) {
            ticket = new JsonObject();
            ticket.addProperty("user_id", Wallet.id(user));
            ticket.addProperty("lotto_id", lottoId);
            ticket.addProperty("user_ticket", String.format("%0" + digits + "d", random.nextInt((int) Math.pow(10, digits))));
            ticket.addProperty("paid", false);
            store.list("lottery_tickets").add(ticket);
        }
        JsonArray prizes = rules.getAsJsonArray("prizes");
        JsonObject lotto = new JsonObject();
        lotto.addProperty("lotto_id", lottoId);
        lotto.addProperty("lotto_date", LocalDate.ofEpochDay(lottoId).toString());
        lotto.addProperty("user_ticket", Wallet.str(ticket, "user_ticket"));
        lotto.addProperty("max_reward", Wallet.num(prizes.get(prizes.size() - 1).getAsJsonObject(), "points", 0));
        long today = LocalDate.parse(day).toEpochDay();
        if (lottoId >= today) {
            lotto.addProperty("lotto_countdown", LocalDate.ofEpochDay(lottoId + 1).atStartOfDay(Wallet.zone(request))
                    .toInstant().toEpochMilli() - System.currentTimeMillis());
            return lotto;
        }
        JsonObject draws = store.object("lottery_draws");
        String key = String.valueOf(lottoId);
        if (!draws.has(key)) {
            draws.addProperty(key, String.format("%0" + digits + "d", random.nextInt((int) Math.pow(10, digits))));
        }
        String result = draws.get(key).getAsString();
        int matches = 0;
        for (int i = 0; i < digits; i++) {
            matches += result.charAt(i) == Wallet.str(ticket, "user_ticket").charAt(i) ? 1 : 0;
        }
        JsonObject prize = prizes.get(Math.min(matches, prizes.size() - 1)).getAsJsonObject();
        lotto.addProperty("lotto_result", result);
        lotto.addProperty("lotto_class", Wallet.num(prize, "class", 0));
        lotto.addProperty("won_points", Wallet.num(prize, "points", 0));
        if (!ticket.get("paid").getAsBoolean()) {
            ticket.addProperty("paid", true);
            Wallet.add(store, user, "free_lottery", Wallet.num(prize, "points", 0), day);
        }
        return lotto;
    }

    /** Today's draw (a ticket is handed out on the first look) and the last past day held a ticket for. */
    private JsonElement freeLottery(JsonObject user, Request request, String day) {
        long today = LocalDate.parse(day).toEpochDay();
        JsonObject answer = new JsonObject();
        answer.add("current", lotto(user, today, request, true, day));
        answer.add("past", lotto(user, lastTicket(user, today), request, false, day));
        return answer;
    }

    private JsonElement latestLottery(JsonObject user, Request request, String day) {
        long today = LocalDate.parse(day).toEpochDay();
        JsonObject latest = lotto(user, today, request, false, day);
        JsonObject answer = new JsonObject();
        answer.add("latest", latest != null ? latest : lotto(user, lastTicket(user, today), request, false, day));
        JsonArray prizes = store.object("games").getAsJsonObject("free_lottery").getAsJsonArray("prizes");
        answer.addProperty("max_reward", Wallet.num(prizes.get(prizes.size() - 1).getAsJsonObject(), "points", 0));
        return answer;
    }

    /** The latest day before today the user holds a ticket for, or -1. */
    private long lastTicket(JsonObject user, long today) {
        long last = -1;
        for (JsonElement each : store.list("lottery_tickets")) {
            long id = Wallet.num(each.getAsJsonObject(), "lotto_id", -1);
            if (Wallet.id(user).equals(Wallet.str(each.getAsJsonObject(), "user_id")) && id < today && id > last) {
                last = id;
            }
        }
        return last;
    }
}
