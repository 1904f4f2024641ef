// Stand-in for the game server's team matches (running and past), team boards and leaderboard events: a team's match
// (seeded or started by its leader on a challenge, and left; scored by the votes its members' photos got in the match's challenge), the teams' league
// and global leaderboard built from the members' points in memory, the member's team chest, and the
// members' leaderboard event with its prizes, claimed once into the member's stock.
package stubs.server;

import static stubs.server.StandInServer.error;
import static stubs.server.StandInServer.ok;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class LeagueHandlers {

    private LeagueHandlers() {}

    static void register(StandInServer server, State state) {
        long seasonStart = System.currentTimeMillis() / 1000;

        server.route("get_match", r -> {
            State.Member me = r.member();
            int teamId = r.intField("team_id", me.teamId);
            if (teamId == 0 || teamId != me.teamId) return error("ERROR_ACTION_NOT_ALLOWED", "Not in this team");
            // The match asked for by its id (a past one, or one a chat message names); 0: the team's current one.
            int matchId = r.intField("match_id", 0);
            if (matchId == 0) return matchReply(state, me, teamId);
            for (JsonElement m : state.seedArray("team_matches")) {
                JsonObject match = m.getAsJsonObject();
                if (match.get("id").getAsInt() != matchId || !match.getAsJsonArray("teams").contains(new com.google.gson.JsonPrimitive(teamId))) continue;
                if (ChallengeHandlers.status(state.challenges.get(match.get("challenge_id").getAsLong())).equals("closed")) return ok("state", Map.of("status", "CLOSED"), "data", match(state, match, teamId, me));
                return matchReply(state, me, teamId);
            }
            return error("ERROR_DATA", "No such match");
        });
        // The team's leader starts a match on a challenge: it waits for the team's minimum of members, then for an opponent.
        server.route("join_match", r -> {
            State.Member me = r.member();
            int teamId = r.intField("team_id", 0);
            long challengeId = r.longField("challenge_id", 0);
            if (teamId == 0 || teamId != me.teamId || !("CREATOR".equals(me.teamRole) || "ADMIN".equals(me.teamRole))) {
                return error("ERROR_ACTION_NOT_ALLOWED", "Only the team's admins start a match");
            }
            if (!state.challenges.containsKey(challengeId)) return error("ERROR_DATA", "No such challenge");
            if (matchOf(state, teamId) != null) return error("ERROR_ACTION_NOT_ALLOWED", "The team is in a match");
            JsonObject match = new JsonObject();
            match.addProperty("id", state.seedArray("team_matches").size() + 1);
            match.addProperty("challenge_id", challengeId);
            match.add("teams", new com.google.gson.JsonArray());
            match.getAsJsonArray("teams").add(teamId);
            state.seedArray("team_matches").add(match);
            return matchReply(state, me, teamId);
        });
        // The team leaves its match on the challenge.
        server.route("leave_match", r -> {
            State.Member me = r.member();
            int teamId = r.intField("team_id", 0);
            JsonObject match = matchOf(state, teamId);
            if (teamId == 0 || teamId != me.teamId || match == null || match.get("challenge_id").getAsLong() != r.longField("challenge_id", 0)) {
                return error("ERROR_ACTION_NOT_ALLOWED", "Not in this match");
            }
            match.getAsJsonArray("teams").remove(new com.google.gson.JsonPrimitive(teamId));
            return matchReply(state, me, teamId);
        });

        // The team's past matches: the seeded matches it played whose challenge has closed, from start, at most limit.
        server.route("get_matches_history", r -> {
            State.Member me = r.member();
            int teamId = r.intField("team_id", me.teamId);
            List<Map<String, Object>> matches = new ArrayList<>();
            for (JsonElement m : state.seedArray("team_matches")) {
                JsonObject match = m.getAsJsonObject();
                boolean played = state.teams.containsKey(teamId) && match.getAsJsonArray("teams").contains(new com.google.gson.JsonPrimitive(teamId));
                if (played && ChallengeHandlers.status(state.challenges.get(match.get("challenge_id").getAsLong())).equals("closed")) {
                    matches.add(match(state, match, teamId, me));
                }
            }
            int start = Math.min(matches.size(), Math.max(0, r.intField("start", 0)));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("matches", matches.subList(start, Math.min(matches.size(), start + Math.max(0, r.intField("limit", 20)))));
            return ok("state", Map.of("status", "OK"), "data", data);
        });

        // The teams' league: every team whose members have points, ranked by them.
        server.route("get_team_league_data", r -> {
            State.Member me = r.member();
            if (me.teamId == 0) return error("ERROR_ACTION_NOT_ALLOWED", "Join a team first");
            List<Map<String, Object>> playing = ranked(state, me);
            playing.removeIf(t -> num(t.get("points")) <= 0);
            Map<String, Object> mine = null;
            Map<String, List<Map<String, Object>>> buckets = new LinkedHashMap<>();
            for (String b : List.of("promote", "stay", "drop")) buckets.put(b, new ArrayList<>());
            int third = playing.size() / 3;
            for (int i = 0; i < playing.size(); i++) {
                Map<String, Object> team = playing.get(i);
                String bucket = i < third ? "promote" : i >= playing.size() - third ? "drop" : "stay";
                team.put("league", BoardHandlers.league(0, Map.of("item_rank", i + 1, "scores", String.valueOf(team.get("points")),
                        "rank", i + 1, "status", bucket)));
                buckets.get(bucket).add(team);
                if (num(team.get("id")) == me.teamId) mine = team;
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("my_item", mine != null ? mine : PlayHandlers.team(state, me.teamId, me));
            if (mine == null) {
                return ok("state", Map.of("status", "inactive_not_in_league", "title", "Not in a league yet",
                        "message", "Earn points with your team to join a league"), "data", data);
            }
            data.put("buckets", buckets);
            data.put("config", Map.of("league", BoardHandlers.league(0, null), "season", Map.of("id", 1, "status", "running",
                    "name", "Week 1", "start_date", seasonStart, "close_date", seasonStart + 7 * 24 * 3600)));
            data.put("feature_messages", List.of());
            return ok("state", Map.of("status", "active"), "data", data);
        });

        // The global leaderboard: all teams by score, from start, at most limit.
        server.route("get_leaderboard", r -> {
            State.Member me = r.member();
            List<Map<String, Object>> all = ranked(state, me);
            Map<String, Object> mine = null;
            for (int i = 0; i < all.size(); i++) {
                Map<String, Object> team = all.get(i);
                team.put("score", team.get("points"));
                team.put("rank", Map.of("item_rank", i + 1, "scores", String.valueOf(team.get("points")), "rank", i + 1));
                if (num(team.get("id")) == me.teamId) mine = team;
            }
            int start = Math.min(all.size(), Math.max(0, r.intField("start", 0)));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("teams", all.subList(start, Math.min(all.size(), start + Math.max(0, r.intField("limit", 40)))));
            data.put("my_item", mine);
            return ok("state", Map.of("status", "OK"), "data", data);
        });

        // The member's team chest: filled by the member's points, claimable once they reach its target.
        server.route("get_member_team_chest", r -> {
            State.Member me = r.member();
            if (me.teamId == 0) return error("ERROR_ACTION_NOT_ALLOWED", "Join a team first");
            JsonObject chest = state.seed.getAsJsonObject("team_chest");
            int target = chest.get("target_points").getAsInt();
            Map<String, Object> progress = new LinkedHashMap<>();
            progress.put("points", Math.min(me.points, target));
            progress.put("target_points", target);
            progress.put("can_claim", me.points >= target);
            progress.put("type", chest.get("type").getAsString());
            progress.put("entity_id", chest.get("chest_id").getAsInt());
            return ok("member_chest", progress, "chest_attributes", chest);
        });

        // The members' leaderboard event: ranked by points, prizes by place, claimed once when closed.
        Set<String> claimed = new HashSet<>();
        server.route("get_lb_event", r -> ok("event", event(state, r.member(), claimed)));
        server.route("set_lb_event_watched", r -> ok());
        server.route("claim_lb_event", r -> {
            State.Member me = r.member();
            Map<String, Object> event = event(state, me, claimed);
            @SuppressWarnings("unchecked")
            Map<String, Object> behavior = (Map<String, Object>) event.get("behavior");
            if (!Boolean.TRUE.equals(behavior.get("can_claim"))) return error("ERROR_ACTION_NOT_ALLOWED", "No event prize to claim");
            // The stand-in's placeholder animation (StandInServer serves it) for the present and each prize, each
            // under its own address as distinct animations have.
            String animation = state.baseUrl + StandInServer.ANIMATION_PATH;
            List<Map<String, Object>> prizes = new ArrayList<>();
            for (JsonElement p : tierOf(state, me).getAsJsonArray("prizes")) {
                String type = p.getAsJsonObject().get("type").getAsString();
                int amount = p.getAsJsonObject().get("amount").getAsInt();
                switch (type) {
                    case "KEY" -> me.keys += amount;
                    case "PHOTO_SWAP" -> me.swaps += amount;
                    case "EXPOSURE_AUTOFILL" -> me.fills += amount;
                    default -> { }
                }
                prizes.add(Map.of("type", type, "amount", amount, "lottie", animation + "?" + type));
            }
            claimed.add(me.id);
            return ok("prizes", Map.of("lottie", Map.of("present_appear", animation + "?present_appear",
                    "present_close", animation + "?present_close", "present_grow_open", animation + "?present_grow_open"), "prizes", prizes));
        });
    }

    /** The team's match, as get_match gives it: the challenges to start one on when it has none. */
    private static Map<String, Object> matchReply(State state, State.Member me, int teamId) {
        JsonObject match = matchOf(state, teamId);
        Map<String, Object> data = new LinkedHashMap<>();
        if (match == null) {
            data.put("teams", List.of(PlayHandlers.team(state, teamId, me)));
            // Open challenges the viewer hasn't joined: without a member (the app reads a member as joined).
            List<Map<String, Object>> open = ChallengeHandlers.list(state, me, "active", false);
            open.forEach(c -> c.remove("member"));
            data.put("challenges", open);
            data.put("match_id", 0);
            data.put("can_join", true);
            return ok("state", Map.of("status", "NO_ACTIVE_MATCH"), "data", data);
        }
        data.putAll(match(state, match, teamId, me));
        int members = ((Number) PlayHandlers.team(state, teamId, me).get("member_count")).intValue();
        String status = match.getAsJsonArray("teams").size() > 1 ? "RUNNING"
                : members < state.seed.getAsJsonObject("teams_config").get("minimum_number_of_members_in_challenge").getAsInt()
                ? "WAITING_FOR_MINIMUM" : "WAITING_FOR_OPPONENT";
        return ok("state", Map.of("status", status), "data", data);
    }

    /** The match the team plays in (not one that has ended), or null. */
    private static JsonObject matchOf(State state, int teamId) {
        for (JsonElement m : state.seedArray("team_matches")) {
            if (ChallengeHandlers.status(state.challenges.get(m.getAsJsonObject().get("challenge_id").getAsLong())).equals("closed")) continue;
            for (JsonElement id : m.getAsJsonObject().getAsJsonArray("teams")) {
                if (id.getAsInt() == teamId && state.teams.containsKey(teamId)) return m.getAsJsonObject();
            }
        }
        return null;
    }

    /** A seeded match in the shape of Match: the given team first, then the others, and its challenge. */
    private static Map<String, Object> match(State state, JsonObject match, int teamId, State.Member me) {
        long challengeId = match.get("challenge_id").getAsLong();
        List<Map<String, Object>> teams = new ArrayList<>();
        teams.add(matchTeam(state, teamId, challengeId, me));
        for (JsonElement id : match.getAsJsonArray("teams")) {
            if (id.getAsInt() != teamId) teams.add(matchTeam(state, id.getAsInt(), challengeId, me));
        }
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("teams", teams);
        // The challenge carries the viewer's member only once they joined it (the app reads a member as joined).
        Map<String, Object> challenge = ChallengeHandlers.challenge(state, challengeId, me);
        if (!state.joined(challengeId, me.id)) challenge.remove("member");
        json.put("challenges", List.of(challenge));
        json.put("match_id", match.get("id").getAsInt());
        return json;
    }

    /** A team of a match: its members ranked by the votes their photos got in the challenge, and the team's total. */
    private static Map<String, Object> matchTeam(State state, int teamId, long challengeId, State.Member me) {
        Map<String, Object> team = PlayHandlers.team(state, teamId, me);
        @SuppressWarnings("unchecked")
        List<Map<String, Object>> mates = (List<Map<String, Object>>) team.get("members");
        Map<String, State.Entry> entries = state.entries.getOrDefault(challengeId, Map.of());
        int total = 0;
        for (Map<String, Object> mate : mates) {
            State.Entry entry = entries.get((String) mate.get("id"));
            List<Map<String, Object>> photos = new ArrayList<>();
            int votes = 0;
            for (String photoId : entry == null ? List.<String>of() : entry.photoIds()) {
                int v = state.votes.getOrDefault(photoId, 0);
                photos.add(Map.of("id", photoId, "member_id", mate.get("id"), "votes", v));
                votes += v;
            }
            mate.put("match_points", votes);
            mate.put("rank_data", new LinkedHashMap<>(Map.of("total", Map.of("votes", votes, "rank", 0), "entries", photos, "index", 0)));
            total += votes;
        }
        mates.sort(Comparator.comparingInt((Map<String, Object> m) -> (Integer) m.get("match_points")).reversed());
        team.put("total_votes", total);
        return team;
    }

    /** A number of a team's JSON, from the seed or counted here. */
    private static long num(Object value) {
        return value instanceof JsonElement e ? e.getAsLong() : ((Number) value).longValue();
    }

    /** All teams, most points first. */
    private static List<Map<String, Object>> ranked(State state, State.Member me) {
        List<Map<String, Object>> teams = new ArrayList<>();
        for (int id : state.teams.keySet()) teams.add(PlayHandlers.team(state, id, me));
        teams.sort(Comparator.comparingLong((Map<String, Object> t) -> num(t.get("points"))).reversed());
        return teams;
    }

    /** The members with points, most first. */
    private static List<State.Member> players(State state) {
        List<State.Member> players = new ArrayList<>();
        for (State.Member m : state.members.values()) if (m.points > 0) players.add(m);
        players.sort(Comparator.comparingInt((State.Member m) -> m.points).reversed());
        return players;
    }

    /** The prize tier of the member's place in the event, or null. */
    private static JsonObject tierOf(State state, State.Member me) {
        int place = players(state).indexOf(me);
        if (place < 0) return null;
        for (JsonElement t : state.seed.getAsJsonObject("lb_event").getAsJsonArray("tiers")) {
            place -= t.getAsJsonObject().get("places").getAsInt();
            if (place < 0) return t.getAsJsonObject();
        }
        return null;
    }

    /** The event in the shape of EventResponse: the event, its board by prize tier, and what the member may do. */
    private static Map<String, Object> event(State state, State.Member me, Set<String> claimed) {
        JsonObject seed = state.seed.getAsJsonObject("lb_event");
        long now = System.currentTimeMillis() / 1000;
        long close = now + 3600 * seed.get("close_in_hours").getAsLong();
        boolean closed = close <= now;
        Map<String, Object> event = new LinkedHashMap<>();
        for (String key : List.of("id", "title", "subtitle", "description", "goal_type", "goal_param", "dialog_title", "dialog_subtitle")) event.put(key, seed.get(key));
        event.put("start_time", now + 3600 * seed.get("start_in_hours").getAsLong());
        event.put("close_time", close);
        event.put("status", closed ? "closed" : "running");

        List<State.Member> players = players(state);
        List<Map<String, Object>> items = new ArrayList<>();
        Map<String, Object> mine = null;
        int place = 0;
        for (JsonElement t : seed.getAsJsonArray("tiers")) {
            JsonObject tier = t.getAsJsonObject();
            List<Map<String, Object>> members = new ArrayList<>();
            for (int n = 0; n < tier.get("places").getAsInt() && place < players.size(); n++, place++) {
                State.Member m = players.get(place);
                Map<String, Object> row = Map.of("rank", place + 1, "score", m.points, "member",
                        Map.of("id", m.id, "name", m.name, "user_name", m.userName, "level_name", m.status, "avatar", m.avatar));
                members.add(row);
                if (m == me) mine = row;
            }
            items.add(Map.of("members", members, "prize", Map.of("title", tier.get("title").getAsString(), "prizes", tier.get("prizes"))));
        }
        Map<String, Object> lb = new LinkedHashMap<>();
        lb.put("id", seed.get("id").getAsInt());
        lb.put("items", items);
        lb.put("me", mine);
        boolean canClaim = closed && !claimed.contains(me.id) && tierOf(state, me) != null
                && !tierOf(state, me).getAsJsonArray("prizes").isEmpty();
        return Map.of("event", event, "lb", lb, "behavior", Map.of("can_claim", canClaim, "show_closed_dialog", closed,
                "show_joined_dialog", false));
    }
}
