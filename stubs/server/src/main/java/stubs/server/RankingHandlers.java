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
        // By id, or by url (a deep link names the challenge by its url).
        server.route("get_challenge_details", r -> {
            long id = r.longField("c_id", -1);
            for (Map.Entry<Long, com.google.gson.JsonObject> c : state.challenges.entrySet()) {
                if (c.getValue().get("url").getAsString().equals(r.field("url", ""))) id = c.getKey();
            }
            if (!state.challenges.containsKey(id)) return error("ERROR_DATA", "No such challenge");
            return ok("challenge", details(state, id, r.member()));
        });
        server.route("get_challenge_data", r -> {
            long id = r.longField("id", -1);
            if (!state.challenges.containsKey(id)) return error("ERROR_DATA", "No such challenge");
            Map<String, Object> json = ChallengeHandlers.challenge(state, id, r.member());
            // The seed's sponsors, when asked for (include[i]=sponsors).
            if (r.fields.entrySet().stream().anyMatch(f -> f.getKey().startsWith("include[") && f.getValue().contains("sponsors"))) {
                json.put("sponsors", state.challenges.get(id).has("sponsors") ? state.challenges.get(id).get("sponsors") : List.of());
            }
            return ok("challenge", json);
        });
        // RankingEntry items, most voted first.
        server.route("get_top_photos", r -> {
            long id = r.longField("c_id", -1);
            if (!state.challenges.containsKey(id)) return error("ERROR_DATA", "No such challenge");
            if (r.field("filter", "").startsWith("selected_expo")) return ExhibitionHandlers.selection(state, r, id);
            List<Map<String, Object>> all = filtered(photos(state, id), r);
            int start = Math.min(r.intField("start", 0), all.size());
            int end = Math.min(start + r.intField("limit", 20), all.size());
            return ok("items", all.subList(start, end), "selected_status", 0);
        });
        // The photos of the challenge its guru picked (the challenge's guru_picks), most voted first.
        server.route("get_guru_picks", r -> {
            long id = r.longField("c_id", -1);
            if (!state.challenges.containsKey(id)) return error("ERROR_DATA", "No such challenge");
            List<Map<String, Object>> all = filtered(picks(state, id), r);
            int start = Math.min(r.intField("start", 0), all.size());
            return ok("items", all.subList(start, Math.min(start + r.intField("limit", 20), all.size())), "selected_status", 0);
        });
        // Ranking items: each member's photos and vote total, best first.
        server.route("get_top_photographer", r -> {
            long id = r.longField("c_id", -1);
            if (!state.challenges.containsKey(id)) return error("ERROR_DATA", "No such challenge");
            List<Map<String, Object>> items = photographers(state, id);
            Map<String, Object> init = new LinkedHashMap<>();
            int[] levels = new int[6];
            for (Map<String, Object> p : items) levels[Integer.parseInt((String) ((Map<?, ?>) p.get("total")).get("level"))]++;
            init.put("levels_count", levels);
            init.put("challenge", ChallengeHandlers.challenge(state, id, r.member()));
            return ok("items", items, "start_index", "0", "init", init);
        });
        server.route("get_winners", r -> {
            long id = r.longField("c_id", -1);
            if (!state.challenges.containsKey(id)) return error("ERROR_DATA", "No such challenge");
            // The three best photographers take the awards; the others follow as top photographers.
            List<Map<String, Object>> winners = new ArrayList<>(), others = new ArrayList<>();
            String[] awards = {"FIRST", "SECOND", "THIRD"};
            for (Map<String, Object> p : photographers(state, id)) {
                List<?> images = (List<?>) p.get("entries");
                Map<String, Object> total = (Map<String, Object>) p.get("total");
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("member", ChallengeHandlers.memberSummary(state, state.members.get((String) ((Map<?, ?>) p.get("member")).get("id"))));
                item.put("total", total);
                item.put("votes", total.get("votes"));
                item.put("images", images);
                if (!images.isEmpty()) item.put("image", images.get(0));
                if (winners.size() < awards.length) item.put("award", awards[winners.size()]);
                (winners.size() < awards.length ? winners : others).add(item);
            }
            return ok("winners", winners, "top_photographers", others);
        });
        // The stand-in keeps no popups, so there is nothing to remove.
        server.route("delete_popup", r -> ok());
        // Guest flow: the first open challenge the member has not joined, its photos, and the top photos of all.
        server.route("get_onboarding_suggested_challenge", r -> suggested(state, r.member()));
        server.route("get_new_onboarding_suggested_challenge", r -> suggested(state, r.member()));
        server.route("get_onboarding_random_challenge_images", r -> {
            long id = r.longField("challenge_id", -1);
            if (!state.challenges.containsKey(id)) return error("ERROR_DATA", "No such challenge");
            // Others' photos: the app shows the member's own entry ahead of them.
            List<Map<String, Object>> all = new ArrayList<>(photos(state, id));
            all.removeIf(m -> r.member().id.equals(m.get("member_id")));
            java.util.Collections.shuffle(all);
            return ok("items", all.subList(0, Math.min(r.intField("limit", 10), all.size())));
        });
        server.route("get_rank_page", r -> {
            List<Map<String, Object>> all = new ArrayList<>();
            for (long id : state.challenges.keySet()) all.addAll(photos(state, id));
            all.sort(Comparator.comparingInt(m -> -(Integer) m.get("votes")));
            // A photo entered in several challenges is one entry of the ranking, as at the server.
            java.util.Set<Object> seen = new java.util.HashSet<>();
            all.removeIf(m -> !seen.add(m.get("id")));
            int limit = Math.max(1, r.intField("limit", 20));
            int start = Math.min(r.intField("start", 0), all.size());
            return ok("rank_page_number", (all.size() + limit - 1) / limit,
                    "items", all.subList(start, Math.min(start + limit, all.size())));
        });
    }

    /**
     * A challenge with what its details page reads: its guru (the member whose photo is its cover)
     * as owner, its rules from its settings and its leaders from the entries held.
     */
    static Map<String, Object> details(State state, long id, State.Member me) {
        Map<String, Object> json = ChallengeHandlers.challenge(state, id, me);
        com.google.gson.JsonObject seed = state.challenges.get(id);
        State.Member guru = state.members.get(seed.getAsJsonObject("image").get("member_id").getAsString());
        Map<String, Object> guruInfo = ChallengeHandlers.memberSummary(state, guru);
        guruInfo.put("member_status_name", "GURU");
        guruInfo.putAll(guru.links);
        json.put("guru_info", guruInfo);
        json.put("member_id", guru.id);
        int max = seed.get("max_photo_submits").getAsInt();
        String[] rules = {
            "Submit up to " + max + (max == 1 ? " photo." : " photos."),
            "Photos must match the theme: " + seed.get("short_description").getAsString() + ".",
            seed.get("is_premium").getAsBoolean() ? "A key unlocks this challenge." : seed.has("min_member_status")
                    ? "Open to " + seed.get("min_member_status").getAsString().replace('_', ' ') + " members and above." : "Open to every level.",
            "JPG photos only.",
            "Members of any country may take part.",
            "You must own the copyright of the photos you submit.",
            "Votes decide the ranking.",
        };
        List<Map<String, Object>> ruleList = new ArrayList<>();
        for (int i = 0; i < rules.length; i++) ruleList.add(Map.of("id", String.valueOf(i + 1), "name", "Rule " + (i + 1), "description", rules[i]));
        json.put("rules", ruleList);
        List<Map<String, Object>> top = photos(state, id);
        Map<String, Object> leading = new LinkedHashMap<>();
        leading.put("time_left", Math.max(0, seed.get("close_time").getAsLong() - System.currentTimeMillis() / 1000));
        if (!top.isEmpty()) {
            Map<String, Object> leader = ChallengeHandlers.memberSummary(state, state.members.get((String) top.get(0).get("member_id")));
            Map<String, Object> data = Map.of("image", top.get(0), "member", leader);
            leading.put("top_photo", data);
            leading.put("top_photographer", data);
        }
        List<Map<String, Object>> picks = picks(state, id);
        if (!picks.isEmpty()) {
            leading.put("guru_pick", Map.of("image", picks.get(0),
                    "member", ChallengeHandlers.memberSummary(state, state.members.get((String) picks.get(0).get("member_id")))));
        }
        json.put("leading_members", leading);
        return json;
    }

    private static Map<String, Object> suggested(State state, State.Member me) {
        for (long id : state.challenges.keySet()) {
            if (ChallengeHandlers.status(state.challenges.get(id)).equals("active") && !state.joined(id, me.id)) {
                return ok("challenge", ChallengeHandlers.challenge(state, id, me));
            }
        }
        return error("ERROR_DATA", "No challenge to suggest");
    }

    /** The challenge's photos its guru picked. */
    static List<Map<String, Object>> picks(State state, long challengeId) {
        com.google.gson.JsonObject seed = state.challenges.get(challengeId);
        if (!seed.has("guru_picks")) return List.of();
        List<String> ids = new ArrayList<>();
        seed.getAsJsonArray("guru_picks").forEach(e -> ids.add(e.getAsString()));
        return photos(state, challengeId).stream().filter(p -> ids.contains((String) p.get("id"))).toList();
    }

    /** The "me" and "my_photos" filters keep the member's own photos, with their rank among all. */
    private static List<Map<String, Object>> filtered(List<Map<String, Object>> photos, Request r) {
        if (!List.of("me", "my_photos").contains(r.field("filter", "default"))) return photos;
        return photos.stream().filter(p -> p.get("member_id").equals(r.member().id)).toList();
    }

    private static List<Map<String, Object>> photos(State state, long challengeId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (State.Entry e : state.entries.getOrDefault(challengeId, Map.of()).values()) {
            for (String photoId : e.photoIds()) {
                Map<String, Object> entry = new LinkedHashMap<>();
                entry.put("id", photoId);
                entry.put("member_id", e.memberId());
                entry.put("member", ChallengeHandlers.memberSummary(state, state.members.get(e.memberId())));
                entry.put("event_id", challengeId);
                entry.put("votes", state.votes.getOrDefault(photoId, 0));
                entry.put("boosted", state.boosted.contains(ChallengeHandlers.boostKey(challengeId, photoId)));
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
        Map<String, State.Entry> of = state.entries.getOrDefault(challengeId, Map.of());
        for (State.Entry e : of.values()) {
            List<Map<String, Object>> entries = new ArrayList<>();
            for (Map<String, Object> p : photos(state, challengeId)) {
                if (p.get("member_id").equals(e.memberId())) entries.add(p);
            }
            // The photographer's total (votes, level, its percent, rank in the level) as the challenge's own ranking gives it.
            Map<String, Object> total = ChallengeHandlers.ranking(state, of, e, ChallengeHandlers.exposure(state.members.get(e.memberId()), challengeId));
            Map<String, Object> ranking = new LinkedHashMap<>();
            ranking.put("total", total);
            ranking.put("entries", entries);
            ranking.put("member", ChallengeHandlers.memberSummary(state, state.members.get(e.memberId())));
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
