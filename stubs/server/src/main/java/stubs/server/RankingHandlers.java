// Stand-in for the game server: challenge details and rankings (top photos, photographers, winners).
package stubs.server;

import static stubs.server.StandInServer.error;
import static stubs.server.StandInServer.ok;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class RankingHandlers {

    private RankingHandlers() {}

    static void register(StandInServer server, State state) {
        server.route("get_challenge_details", r -> {
            long id = r.longField("c_id", -1);
            if (!state.challenges.containsKey(id)) return error("ERROR_DATA", "No such challenge");
            return ok("challenge", ChallengeHandlers.challenge(state, id, r.member()));
        });
        server.route("get_challenge_data", r -> {
            long id = r.longField("id", -1);
            if (!state.challenges.containsKey(id)) return error("ERROR_DATA", "No such challenge");
            return ok("challenge", ChallengeHandlers.challenge(state, id, r.member()));
        });
        // RankingEntry items, most voted first.
        server.route("get_top_photos", r -> {
            long id = r.longField("c_id", -1);
            if (!state.challenges.containsKey(id)) return error("ERROR_DATA", "No such challenge");
            List<Map<String, Object>> all = photos(state, id);
            int start = Math.min(r.intField("start", 0), all.size());
            int end = Math.min(start + r.intField("limit", 20), all.size());
            return ok("items", all.subList(start, end), "selected_status", 0);
        });
        // No guru picks a photo on this stand-in.
        server.route("get_guru_picks", r -> ok("items", List.of(), "selected_status", 0));
        // Ranking items: each member's photos and vote total, best first.
        server.route("get_top_photographer", r -> {
            long id = r.longField("c_id", -1);
            if (!state.challenges.containsKey(id)) return error("ERROR_DATA", "No such challenge");
            List<Map<String, Object>> items = photographers(state, id);
            Map<String, Object> init = new LinkedHashMap<>();
            init.put("levels_count", new int[] {items.size(), 0, 0, 0, 0, 0});
            init.put("challenge", ChallengeHandlers.challenge(state, id, r.member()));
            return ok("items", items, "start_index", "0", "init", init);
        });
        server.route("get_winners", r -> {
            long id = r.longField("c_id", -1);
            if (!state.challenges.containsKey(id)) return error("ERROR_DATA", "No such challenge");
            return ok("items", photographers(state, id).stream().limit(3).toList());
        });
        // The stand-in keeps no popups, so there is nothing to remove.
        server.route("delete_popup", r -> ok());
        // Guest flow: the first open challenge the member has not joined, its photos, and the top photos of all.
        server.route("get_onboarding_suggested_challenge", r -> suggested(state, r.member()));
        server.route("get_new_onboarding_suggested_challenge", r -> suggested(state, r.member()));
        server.route("get_onboarding_random_challenge_images", r -> {
            long id = r.longField("challenge_id", -1);
            if (!state.challenges.containsKey(id)) return error("ERROR_DATA", "No such challenge");
            List<Map<String, Object>> all = new ArrayList<>(photos(state, id));
            java.util.Collections.shuffle(all);
            return ok("items", all.subList(0, Math.min(r.intField("limit", 10), all.size())));
        });
        server.route("get_rank_page", r -> {
            List<Map<String, Object>> all = new ArrayList<>();
            for (long id : state.challenges.keySet()) all.addAll(photos(state, id));
            all.sort(Comparator.comparingInt(m -> -(Integer) m.get("votes")));
            int limit = Math.max(1, r.intField("limit", 20));
            int start = Math.min(r.intField("start", 0), all.size());
            return ok("rank_page_number", (all.size() + limit - 1) / limit,
                    "items", all.subList(start, Math.min(start + limit, all.size())));
        });
    }

    private static Map<String, Object> suggested(State state, State.Member me) {
        for (long id : state.challenges.keySet()) {
            if (ChallengeHandlers.status(state.challenges.get(id)).equals("active") && !state.joined(id, me.id)) {
                return ok("challenge", ChallengeHandlers.challenge(state, id, me));
            }
        }
        return error("ERROR_DATA", "No challenge to suggest");
    }

    private static List<Map<String, Object>> photos(State state, long challengeId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (State.Entry e : state.entries.getOrDefault(challengeId, Map.of()).values()) {
            for (String photoId : e.photoIds()) {
                Map<String, Object> entry = new LinkedHashMap<>();
                entry.put("id", photoId);
                entry.put("member_id", e.memberId());
                entry.put("event_id", challengeId);
                entry.put("votes", state.votes.getOrDefault(photoId, 0));
                entry.put("boosted", state.boosted.contains(photoId));
                entry.put("allowed", true);
                out.add(entry);
            }
        }
        out.sort(Comparator.comparingInt(m -> -(Integer) m.get("votes")));
        for (int i = 0; i < out.size(); i++) out.get(i).put("rank", i + 1);
        return out;
    }

    private static List<Map<String, Object>> photographers(State state, long challengeId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (State.Entry e : state.entries.getOrDefault(challengeId, Map.of()).values()) {
            List<Map<String, Object>> entries = new ArrayList<>();
            int votes = 0;
            for (Map<String, Object> p : photos(state, challengeId)) {
                if (p.get("member_id").equals(e.memberId())) {
                    entries.add(p);
                    votes += (Integer) p.get("votes");
                }
            }
            Map<String, Object> total = new LinkedHashMap<>();
            total.put("votes", votes);
            Map<String, Object> ranking = new LinkedHashMap<>();
            ranking.put("total", total);
            ranking.put("entries", entries);
            ranking.put("member", Map.of("id", e.memberId()));
            out.add(ranking);
        }
        out.sort(Comparator.comparingInt(m -> -(Integer) ((Map<?, ?>) m.get("total")).get("votes")));
        for (int i = 0; i < out.size(); i++) {
            ((Map<String, Object>) out.get(i).get("total")).put("rank", i + 1);
            out.get(i).put("index", String.valueOf(i));
        }
        return out;
    }
}
