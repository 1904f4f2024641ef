// Stand-in for the game server: battles, teams, store purchases and follows/likes.
package stubs.server;

import static stubs.server.StandInServer.error;
import static stubs.server.StandInServer.ok;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class PlayHandlers {

    /** The battles config's package: the battery recharge, which fills the member's batteries. */
    static final int BATTERY_RECHARGE_PACKAGE = 401;

    private PlayHandlers() {}

    static void register(StandInServer server, State state) {
        battles(server, state);
        teams(server, state);
        store(server, state);
        social(server, state);
    }

    private static void battles(StandInServer server, State state) {
        server.route("get_battles_config", r -> ok("pull_interval_seconds", 10,
                "1v1_voting_speed_in_milliseconds", 3000, "battery_recharge_package_id", BATTERY_RECHARGE_PACKAGE));
        server.route("get_discover_themes", r -> ok("themes", state.seedArray("battle_themes")));
    }

    private static void teams(StandInServer server, State state) {
        server.route("get_teams_config", r -> StandInServer.okWith(state.seed.getAsJsonObject("teams_config")));
        server.route("get_team", r -> {
            State.Member me = r.member();
            int id = r.intField("team_id", me.teamId);
            if (!state.teams.containsKey(id)) return error("ERROR_DATA", "No such team");
            // The state tells whether the member is (still) in this team.
            return teamsReply(state, me, List.of(team(state, id, me)), me.teamId == id ? "STATUS_JOINED" : "STATUS_UNLOCKED");
        });
        server.route("is_team_name_free", r -> {
            String name = r.field("name", "");
            boolean taken = state.teams.values().stream().anyMatch(t -> t.get("name").getAsString().equalsIgnoreCase(name));
            return teamsReply(state, r.member(), List.of(), taken ? "GENERAL_ERROR" : "OK");
        });
        server.route("create_team", r -> {
            State.Member me = r.member();
            String name = r.field("name", "");
            if (name.isEmpty()) return error("ERROR_DATA", "A team needs a name");
            if (me.teamId != 0) return error("ERROR_ACTION_NOT_ALLOWED", "Leave your team first");
            if (state.teams.values().stream().anyMatch(t -> t.get("name").getAsString().equalsIgnoreCase(name))) {
                return error("ERROR_DATA", "This name is taken");
            }
            int cost = state.seed.getAsJsonObject("teams_config").get("keys_to_create").getAsInt();
            if (me.keys < cost) return error("ERROR_ACTION_NOT_ALLOWED", "Not enough keys");
            me.keys -= cost;
            int id = state.teams.keySet().stream().mapToInt(Integer::intValue).max().orElse(0) + 1;
            JsonObject team = new JsonObject();
            team.addProperty("id", id);
            team.addProperty("name", name);
            team.addProperty("description", r.field("description", ""));
            team.addProperty("type", "closed".equalsIgnoreCase(r.field("type")) ? "CLOSED" : "OPEN");
            team.addProperty("required_status", r.intField("required_status", 0));
            team.addProperty("country_code", r.field("country_code", ""));
            team.addProperty("language_code", r.field("language_code", ""));
            team.addProperty("team_capacity", 50);
            team.addProperty("owner_id", me.id);
            team.add("badge", TeamsHandlers.badge(state, r.field("icon_id")));
            state.teams.put(id, team);
            me.teamId = id;
            me.teamRole = "CREATOR";
            return teamsReply(state, me, List.of(team(state, id, me)));
        });
        server.route("join_team", r -> {
            State.Member me = r.member();
            int id = r.intField("team_id", 0);
            if (!state.teams.containsKey(id)) return error("ERROR_DATA", "No such team");
            if (me.teamId != 0) return error("ERROR_ACTION_NOT_ALLOWED", "Leave your team first");
            me.teamId = id;
            me.teamRole = "USER";
            return teamsReply(state, me, List.of(team(state, id, me)));
        });
        server.route("leave_team", r -> {
            State.Member me = r.member();
            if (me.teamId == 0 || me.teamId != r.intField("team_id", me.teamId)) {
                return error("ERROR_ACTION_NOT_ALLOWED", "Not in this team");
            }
            me.teamId = 0;
            return teamsReply(state, me, List.of());
        });
    }

    static Map<String, Object> teamsReply(State state, State.Member me, List<Map<String, Object>> teams) {
        return teamsReply(state, me, teams, "OK");
    }

    /** TeamsResponse: a state plus data (teams, my_team, match fields). */
    static Map<String, Object> teamsReply(State state, State.Member me, List<Map<String, Object>> teams, String status) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("teams", teams);
        data.put("match_id", 0);
        data.put("matches", List.of());
        data.put("can_join", false);
        data.put("buckets", Map.of());
        data.put("my_team", me.teamId == 0 ? null : team(state, me.teamId, me));
        return ok("state", Map.of("status", status), "data", data);
    }

    /** One team in the shape of Team, with its members from memory. */
    static Map<String, Object> team(State state, int id, State.Member me) {
        JsonObject seed = state.teams.get(id);
        Map<String, Object> json = new LinkedHashMap<>();
        for (String key : seed.keySet()) json.put(key, seed.get(key));
        json.putIfAbsent("status", "ACTIVE");
        List<Map<String, Object>> mates = new ArrayList<>();
        long points = 0;
        for (State.Member m : state.members.values()) {
            if (m.teamId != id) continue;
            Map<String, Object> mate = new LinkedHashMap<>();
            mate.put("team_id", id);
            mate.put("id", m.id);
            mate.put("type", m.teamRole);
            mate.put("points", m.points);
            mate.put("avatar", m.avatar);
            mate.put("name", m.name);
            mate.put("user_name", m.userName);
            mate.put("member_status", 0);
            mates.add(mate);
            if (m == me) json.put("current_member", mate);
            points += m.points;
        }
        int capacity = seed.has("team_capacity") ? seed.get("team_capacity").getAsInt() : 50;
        json.put("members", mates);
        json.put("member_count", mates.size());
        json.put("points", points);
        // The team's total, as the list, the join card and my team show it.
        json.put("score", points);
        json.put("team_is_full", mates.size() >= capacity);
        json.put("can_join", me.teamId == 0 && mates.size() < capacity);
        return json;
    }


    private static void store(StandInServer server, State state) {
        server.route("get_shelves", r -> ok("shelves", state.seed.getAsJsonObject("store").getAsJsonObject("shelves")));
        server.route("get_packages", r -> {
            List<JsonElement> found = new ArrayList<>();
            String wanted = r.field("package_ids");
            for (JsonElement p : state.seed.getAsJsonObject("store").getAsJsonArray("packages")) {
                if (wanted == null || p.getAsJsonObject().get("id").getAsString().equals(wanted)) found.add(p);
            }
            return ok("packages", found);
        });
        server.route("register_payment", r -> {
            State.Member me = r.member();
            String productId = r.field("productId", "");
            String orderId = r.field("orderId", "");
            JsonObject product = findProduct(state, productId);
            if (product == null) return error("ERROR_DATA", "Unknown product " + productId);
            boolean firstTime = state.purchases.stream().noneMatch(p -> me.id.equals(p.get("member_id")));
            boolean again = state.purchases.stream().anyMatch(p -> orderId.equals(p.get("orderId")));
            if (again) return error("ERROR_ACTION_NOT_ALLOWED", "This order was already registered");
            Map<String, String> purchase = new LinkedHashMap<>();
            purchase.put("member_id", me.id);
            r.fields.forEach((k, v) -> purchase.put(k, v.isEmpty() ? "" : v.get(0)));
            state.purchases.add(purchase);
            int amount = product.get("qty").getAsInt();
            if (productId.equals(String.valueOf(BATTERY_RECHARGE_PACKAGE))) state.spentBatteries.remove(me.id);
            else switch (product.get("type").getAsString()) {
                case "KEY" -> me.keys += amount;
                case "PHOTO_SWAP" -> me.swaps += amount;
                case "EXPOSURE_AUTOFILL" -> me.fills += amount;
                case "STARTER_PACK" -> {
                    me.keys += amount;
                    me.swaps += amount;
                    me.fills += amount;
                }
                default -> { }
            }
            return ok("amount", String.valueOf(amount), "first_time", firstTime);
        });
    }

    private static JsonObject findProduct(State state, String productId) {
        for (Map.Entry<String, JsonElement> shelf : state.seed.getAsJsonObject("store").getAsJsonObject("shelves").entrySet()) {
            for (JsonElement p : shelf.getValue().getAsJsonArray()) {
                if (p.getAsJsonObject().get("id").getAsString().equals(productId)) return p.getAsJsonObject();
            }
        }
        for (JsonElement p : state.seed.getAsJsonObject("store").getAsJsonArray("packages")) {
            if (p.getAsJsonObject().get("id").getAsString().equals(productId)) return p.getAsJsonObject();
        }
        return null;
    }

    private static void social(StandInServer server, State state) {
        server.route("follow", r -> follow(state, r, true));
        server.route("unfollow", r -> follow(state, r, false));
        server.route("is_following", r -> ok("is_following", r.member().following.contains(r.field("om_id", ""))));
        server.route("like", r -> like(state, r, true));
        server.route("unlike", r -> like(state, r, false));
    }

    private static Map<String, Object> follow(State state, Request r, boolean on) {
        State.Member me = r.member();
        List<String> ids = r.list("om_id[]");
        for (String id : ids) {
            if (!state.members.containsKey(id)) return error("ERROR_MEMBER_NOT_EXISTS", "No such member");
        }
        for (String id : ids) {
            if (on && !id.equals(me.id)) me.following.add(id);
            if (!on) me.following.remove(id);
        }
        return ok("is_following", on, "items", List.of());
    }

    private static Map<String, Object> like(State state, Request r, boolean on) {
        State.Member me = r.member();
        String photoId = r.field("image_id", "");
        if (!state.photos.containsKey(photoId)) return error("ERROR_DATA", "No such photo");
        if (on && me.likes.add(photoId)) me.likedAt.put(photoId, System.currentTimeMillis());
        if (!on) me.likes.remove(photoId);
        long count = state.members.values().stream().filter(m -> m.likes.contains(photoId)).count();
        return ok("likes", count, "liked", on);
    }
}
