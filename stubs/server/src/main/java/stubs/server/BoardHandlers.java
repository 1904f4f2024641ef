// Stand-in for the game server's individual boards (LeagueApi): the league ladder and the member's
// weekly league built from the members' points in memory (leaderboard events: LeagueHandlers).
package stubs.server;

import static stubs.server.StandInServer.ok;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class BoardHandlers {

    private BoardHandlers() {}

    /** The ladder, lowest first, by the app's league states. */
    private static final String[] LEAGUES = {"bronze", "silver", "gold", "emerald", "legends"};

    private static final long WEEK = 7 * 24 * 3600;

    static void register(StandInServer server, State state) {
        long seasonStart = System.currentTimeMillis() / 1000;

        server.route("get_league_config_with_rules", r -> {
            List<Map<String, Object>> leagues = new ArrayList<>();
            for (int i = 0; i < LEAGUES.length; i++) leagues.add(league(i, null));
            return ok("leagues", Map.of("leagues", leagues),
                    "rules", "Members who earn points in a week play in a league. The top third moves up a league,"
                            + " the bottom third moves down.");
        });
        server.route("get_member_league_data", r -> {
            State.Member me = r.member();
            if (me.points <= 0) {
                return ok("state", Map.of("status", "inactive_not_in_league",
                        "title", "Not in a league yet", "message", "Earn points this week to join a league"));
            }
            // Everyone with points plays in the first league, ranked by points.
            List<State.Member> players = new ArrayList<>();
            for (State.Member m : state.members.values()) if (m.points > 0) players.add(m);
            players.sort(Comparator.comparingInt((State.Member m) -> m.points).reversed());
            int third = players.size() / 3;
            List<Map<String, Object>> promote = new ArrayList<>();
            List<Map<String, Object>> stay = new ArrayList<>();
            List<Map<String, Object>> drop = new ArrayList<>();
            Map<String, Object> mine = null;
            for (int i = 0; i < players.size(); i++) {
                String bucket = i < third ? "promote" : i >= players.size() - third ? "drop" : "stay";
                Map<String, Object> item = member(players.get(i), i + 1, bucket);
                (bucket.equals("promote") ? promote : bucket.equals("drop") ? drop : stay).add(item);
                if (players.get(i) == me) mine = item;
            }
            Map<String, Object> season = Map.of("id", 1, "status", "running", "name", "Week 1",
                    "close_date", seasonStart + WEEK, "start_date", seasonStart);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("buckets", Map.of("promote", promote, "stay", stay, "drop", drop));
            data.put("config", Map.of("league", league(0, null), "season", season));
            data.put("feature_messages", List.of());
            data.put("my_item", mine);
            return ok("state", Map.of("status", "active"), "data", data);
        });
    }

    /** A league of the ladder, with a member's rank in it when given. */
    static Map<String, Object> league(int index, Map<String, Object> rank) {
        Map<String, Object> league = new LinkedHashMap<>();
        league.put("id", index + 1);
        league.put("name", Character.toUpperCase(LEAGUES[index].charAt(0)) + LEAGUES[index].substring(1));
        league.put("major_league_id", LEAGUES[index]);
        league.put("sub_name", "Level I");
        league.put("internal_name", LEAGUES[index] + "_level_i");
        league.put("badge_url", "");
        if (rank != null) league.put("rank", rank);
        return league;
    }

    /** A member row of the board (LeagueMemberResponse). */
    private static Map<String, Object> member(State.Member m, int position, String bucket) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("id", m.id);
        item.put("name", m.name);
        item.put("user_name", m.userName);
        item.put("avatar", m.avatar);
        item.put("league", league(0, Map.of("item_rank", position, "scores", String.valueOf(m.points),
                "rank", position, "status", bucket)));
        return item;
    }
}
