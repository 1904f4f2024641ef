// Stand-in for the game server: followers and followings, blocking and reporting members, achievements worked out from
// what the app sent before (challenges joined, photos uploaded, votes received), and the statuses' path and rewards (seed).
package stubs.server;

import static stubs.server.StandInServer.error;
import static stubs.server.StandInServer.ok;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class MemberHandlers {

    /** Report reasons offered per report target (the app's ReportTargetType). */
    private static final Map<String, List<String>> REASONS = Map.of(
            "PROFILE", List.of("Inappropriate profile photo", "Offensive name", "Spam or fake account", "Harassment"),
            "COMMENT", List.of("Offensive comment", "Spam", "Harassment"));

    /** Member statuses, numbered as the app's MemberStatus orders them. */
    static final List<String> STATUSES = List.of("NOT_RANKED", "NEWBIE", "ROOKIE", "EXPERT", "CHALLENGER", "VETERAN",
            "ADVANCED", "GURU", "CHAMPION", "MASTER", "GURU_II", "GURU_I", "GURU_IV", "GURU_V", "GURU_III", "GURU_VI", "GURU_PRO", "GURU_VII");

    /** Levels of every achievement: the counts that reach level 1, 2, 3 and 4. */
    private static final int[] THRESHOLDS = {1, 5, 10, 25};

    private MemberHandlers() {}

    static void register(StandInServer server, State state) {
        Map<String, Set<String>> blocked = new HashMap<>();
        List<Map<String, String>> reports = new ArrayList<>();

        server.route("block_member", r -> {
            String memberId = r.field("member_id");
            if (memberId == null || !state.members.containsKey(memberId)) return error("ERROR_MEMBER_NOT_EXISTS", "No such member");
            blocked.computeIfAbsent(r.member().id, k -> new LinkedHashSet<>()).add(memberId);
            return ok();
        });
        server.route("unblock_members", r -> {
            blocked.getOrDefault(r.member().id, new LinkedHashSet<>()).removeAll(r.list("member_ids[]"));
            return ok();
        });
        server.route("is_member_blocked", r ->
                ok("blocked", blocked.getOrDefault(r.member().id, Set.of()).contains(r.field("member_id"))));
        server.route("get_blocked_members", r -> {
            List<Map<String, Object>> members = new ArrayList<>();
            for (String id : blocked.getOrDefault(r.member().id, Set.of())) {
                State.Member m = state.members.get(id);
                if (m == null) continue;
                // The blocked list reads the member's country as an object (code, name).
                Map<String, Object> json = ChallengeHandlers.memberSummary(state, m);
                json.put("country", Map.of("code", m.country, "name", state.name("countries", m.country)));
                members.add(json);
            }
            int start = Math.min(r.intField("start", 0), members.size());
            int end = Math.min(start + r.intField("limit", 20), members.size());
            return ok("members", members.subList(start, end));
        });

        // Followers and followings of a member (field "id"), each marked with whether the caller follows them.
        server.route("get_followers", r -> {
            String id = r.field("id", r.member().id);
            List<State.Member> list = state.members.values().stream().filter(m -> m.following.contains(id)).toList();
            return ok("items", followees(state, r, list));
        });
        server.route("get_following", r -> {
            State.Member of = state.members.getOrDefault(r.field("id", ""), r.member());
            List<State.Member> list = of.following.stream().map(state.members::get).filter(m -> m != null).toList();
            return ok("items", followees(state, r, list));
        });

        // The photos the caller liked, in the shape of get_photos_public.
        server.route("get_likes", r -> {
            List<Map<String, Object>> items = new ArrayList<>();
            for (String id : r.member().likes) {
                State.Photo p = state.photos.get(id);
                if (p == null) continue;
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", p.id());
                item.put("member_id", p.memberId());
                item.put("votes", state.votes.getOrDefault(p.id(), 0));
                item.put("labels", List.of());
                items.add(item);
            }
            return ok("items", page(items, r));
        });
        // The caller's path, NEWBIE to MASTER: each status takes points and a count of one of the achievements.
        server.route("get_member_path", r -> {
            State.Member me = r.member();
            int status = STATUSES.indexOf(me.status);
            List<Map<String, Object>> counts = achievements(state, me.id);
            List<Map<String, Object>> steps = new ArrayList<>();
            for (int s = 1; s <= 9; s++) {
                Map<String, Object> a = counts.get((s - 1) % counts.size());
                steps.add(Map.of("status", s, "status_name", STATUSES.get(s), "requirements", List.of(
                        requirement("Points", me.points, 250 * s * s, Map.of("type", "points")),
                        requirement((String) a.get("description"), ((Number) a.get("count")).intValue(), THRESHOLDS[(s - 1) / 3],
                                Map.of("type", "achievement", "param", a.get("unique_key"))))));
            }
            return ok("progress", steps, "member_status", status, "member_status_name", me.status.replace('_', ' '),
                    "member_status_progress", percent(me.points, 250 * (status + 1) * (status + 1)), "points", me.points, "is_pioneed", false);
        });

        // The rewards of reaching a status (field "status", numbered as STATUSES): its row of the seed's table, or none.
        server.route("get_status_up_data", r -> {
            int status = r.intField("status", -1);
            if (status < 0 || status >= STATUSES.size()) return error("ERROR_DATA", "No status " + status);
            JsonElement rewards = state.seed.getAsJsonObject("status_rewards").get(STATUSES.get(status));
            return ok("items", Map.of("rewards", rewards == null ? List.of() : rewards));
        });

        server.route("get_simple_report_reason_options", r -> {
            List<Map<String, Object>> reasons = new ArrayList<>();
            List<String> texts = REASONS.getOrDefault(r.field("type", "PROFILE"), REASONS.get("PROFILE"));
            for (int i = 0; i < texts.size(); i++) reasons.add(Map.of("reason", String.valueOf(i + 1), "text", texts.get(i)));
            return ok("reasons", reasons);
        });
        server.route("report_simple_report", r -> {
            String type = r.field("type", "PROFILE");
            String reason = r.field("reason");
            List<String> texts = REASONS.get(type);
            if (texts == null || reason == null || !reason.matches("\\d+") || Integer.parseInt(reason) < 1
                    || Integer.parseInt(reason) > texts.size()) {
                return error("ERROR_DATA", "Choose a reason");
            }
            Map<String, String> report = new LinkedHashMap<>();
            report.put("by", r.member().id);
            report.put("type", type);
            report.put("reason", reason);
            report.put("on_member_id", r.field("on_member_id"));
            report.put("report_object_id", r.field("report_object_id"));
            reports.add(report);
            return ok();
        });

        StandInServer.Handler reached = r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> a : achievements(state, r.member().id)) {
                if (((Number) a.get("current_level")).intValue() > 0) list.add(a);
            }
            return ok("achievements", list);
        };
        server.route("get_latest_achievements", reached);
        // Before deleting the account: the achievements the member has reached and would lose.
        server.route("get_member_achievements_delete_message", reached);
        server.route("get_member_achievements_by_level", r -> {
            List<Map<String, Object>> list = achievements(state, memberId(state, r));
            int claimed = (int) list.stream().filter(a -> ((Number) a.get("current_level")).intValue() > 0).count();
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("name", "Photography");
            info.put("claimed_count", claimed);
            info.put("total_count", list.size());
            info.put("category_icon", icon(state, "category"));
            return ok("chest", List.of(), "info_html", "<p>Reach a level by joining challenges, uploading photos and getting votes.</p>",
                    "categories", List.of(Map.of("category", info, "achievements", list)));
        });
        server.route("get_member_achievements_challenges_history", r -> {
            List<Map<String, Object>> items = new ArrayList<>();
            for (Map<String, Object> c : joinedChallenges(state, memberId(state, r))) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("challenge", c);
                item.put("achievement", null);
                items.add(item);
            }
            return ok("items", page(items, r));
        });
        server.route("get_challenges_by_achievement", r -> {
            String memberId = memberId(state, r);
            if (!"challenges_joined".equals(r.field("unique_key"))) return ok("items", List.of());
            List<Map<String, Object>> items = new ArrayList<>();
            for (Map<String, Object> c : joinedChallenges(state, memberId)) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("challenge", c);
                item.put("top_image", c.get("image"));
                items.add(item);
            }
            return ok("items", page(items, r));
        });
    }

    private static List<Map<String, Object>> followees(State state, Request r, List<State.Member> members) {
        State.Member me = r.member();
        List<Map<String, Object>> items = new ArrayList<>();
        for (State.Member m : members) {
            Map<String, Object> json = ChallengeHandlers.memberSummary(state, m);
            json.put("following", me.following.contains(m.id));
            json.put("moderator", false);
            items.add(json);
        }
        return page(items, r);
    }

    private static String memberId(State state, Request r) {
        String id = r.field("member_id");
        return id != null && state.members.containsKey(id) ? id : r.member().id;
    }

    private static List<Map<String, Object>> page(List<Map<String, Object>> items, Request r) {
        int start = Math.min(r.intField("start", 0), items.size());
        int end = Math.min(start + r.intField("limit", 20), items.size());
        return items.subList(start, end);
    }

    /** The challenges a member joined, each with the member's first photo in it as its image. */
    private static List<Map<String, Object>> joinedChallenges(State state, String memberId) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map.Entry<Long, JsonObject> e : state.challenges.entrySet()) {
            State.Entry entry = state.entries.getOrDefault(e.getKey(), Map.of()).get(memberId);
            if (entry == null) continue;
            JsonObject c = e.getValue();
            Map<String, Object> json = new LinkedHashMap<>();
            json.put("id", e.getKey());
            json.put("title", c.get("title").getAsString());
            json.put("url", c.get("url").getAsString());
            json.put("status", ChallengeHandlers.status(c));
            json.put("image", entry.photoIds().isEmpty() ? null : Map.of("id", entry.photoIds().get(0), "member_id", memberId));
            list.add(json);
        }
        return list;
    }

    private static List<Map<String, Object>> achievements(State state, String memberId) {
        int joined = joinedChallenges(state, memberId).size();
        int uploaded = (int) state.photos.values().stream().filter(p -> p.memberId().equals(memberId)).count();
        int votes = state.photos.values().stream().filter(p -> p.memberId().equals(memberId))
                .mapToInt(p -> state.votes.getOrDefault(p.id(), 0)).sum();
        List<Map<String, Object>> list = new ArrayList<>();
        list.add(achievement(state, "challenges_joined", "Challenger", "Join challenges", joined));
        list.add(achievement(state, "photos_uploaded", "Collector", "Upload photos", uploaded));
        list.add(votesReceived(state, votes));
        return list;
    }

    /** The votes-received achievement, a member's (all their photos') or one photo's. */
    static Map<String, Object> votesReceived(State state, int votes) {
        return achievement(state, "votes_received", "Crowd Pleaser", "Get votes on your photos", votes);
    }

    private static Map<String, Object> achievement(State state, String key, String name, String description, int count) {
        int level = 0;
        while (level < THRESHOLDS.length && count >= THRESHOLDS[level]) level++;
        List<Map<String, Object>> levels = new ArrayList<>();
        for (int i = 0; i < THRESHOLDS.length; i++) levels.add(Map.of("level", i + 1, "threshold", THRESHOLDS[i]));
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("type", "level");
        json.put("name", name);
        json.put("description", description);
        json.put("is_active", true);
        json.put("unique_key", key);
        json.put("current_level", level);
        json.put("levels_enabled", true);
        if (level < THRESHOLDS.length) {
            int from = level == 0 ? 0 : THRESHOLDS[level - 1];
            json.put("next_star_percent", 100 * (count - from) / (THRESHOLDS[level] - from));
            json.put("achievements_to_next_star", THRESHOLDS[level] - count);
        }
        json.put("count", count);
        json.put("levels", levels);
        json.put("achievement_icon", icon(state, key));
        json.put("param", null);
        json.put("badge", Map.of("value", key)); // the app's own art for it: assets/achievements/<key>.png
        json.put("is_new", false);
        return json;
    }

    private static Map<String, Object> requirement(String title, int achieved, int required, Map<String, Object> badge) {
        return Map.of("title", title, "achieved", achieved, "required", required, "percent", percent(achieved, required), "badge", badge);
    }

    private static float percent(int achieved, int required) {
        return Math.min(100f, 100f * achieved / required);
    }

    /** The stand-in serves no art: icons come without URLs and the app shows its placeholder. */
    private static Map<String, Object> icon(State state, String name) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("png_url", null);
        json.put("svg_url", null);
        return json;
    }
}
