// Stand-in for the game server: the Learn video feed (get_video_feed, add_view), the articles
// (get_articles) and the member's daily goals (goals_get_status, goals_claim_reward,
// goals_get_notification, goals_create_flow). The videos, articles and goals come from
// learn-goals.json; progress is read from what the app sent before.
package stubs.server;

import static stubs.server.StandInServer.error;
import static stubs.server.StandInServer.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class LearnGoalsHandlers {

    private LearnGoalsHandlers() {}

    static void register(StandInServer server, State state) {
        JsonObject seed = load();
        Map<String, Set<String>> viewsByVideo = new HashMap<>();
        Map<String, Set<Integer>> claimedByMember = new HashMap<>();

        server.route("get_video_feed", r -> {
            List<Map<String, Object>> items = new ArrayList<>();
            for (JsonElement e : seed.getAsJsonArray("videos")) {
                JsonObject v = e.getAsJsonObject();
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", v.get("id").getAsString());
                item.put("url", state.baseUrl + v.get("path").getAsString());
                item.put("publisher", v.get("publisher"));
                item.put("labels", v.get("labels"));
                item.put("description", v.get("description").getAsString());
                item.put("views", viewsByVideo.getOrDefault(v.get("id").getAsString(), Set.of()).size());
                items.add(item);
            }
            return ok("items", items, "has_next_page", false, "end_cursor", "");
        });
        server.route("add_view", r -> {
            String videoId = r.field("video_id", "");
            boolean known = false;
            for (JsonElement e : seed.getAsJsonArray("videos")) {
                known |= e.getAsJsonObject().get("id").getAsString().equals(videoId);
            }
            if (!known) return error("ERROR_DATA", "Unknown video " + videoId);
            viewsByVideo.computeIfAbsent(videoId, k -> new LinkedHashSet<>()).add(r.member().id);
            return ok();
        });

        // Articles: a page of them (start, limit), or the one whose url is asked, which counts the
        // member's view.
        Map<String, Set<String>> readersByArticle = new HashMap<>();
        server.route("get_articles", r -> {
            List<Map<String, Object>> articles = new ArrayList<>();
            String url = r.field("url");
            int start = Integer.parseInt(r.field("start", "0"));
            int limit = Integer.parseInt(r.field("limit", "0"));
            JsonArray all = seed.getAsJsonArray("articles");
            for (int i = 0; i < all.size(); i++) {
                JsonObject a = all.get(i).getAsJsonObject();
                String key = a.get("url").getAsString();
                if (url != null ? !url.equals(key) : i < start || i >= start + limit) continue;
                if (url != null) readersByArticle.computeIfAbsent(key, k -> new LinkedHashSet<>()).add(r.member().id);
                Map<String, Object> article = new LinkedHashMap<>();
                a.entrySet().forEach(e -> article.put(e.getKey(), e.getValue()));
                article.put("views", readersByArticle.getOrDefault(key, Set.of()).size());
                articles.add(article);
            }
            if (url != null && articles.isEmpty()) return error("ERROR_DATA", "No article " + url);
            return ok("articles", articles);
        });

        server.route("goals_create_flow", r -> ok());
        server.route("goals_get_status", r -> status(seed, state, r.member(), claimedByMember));
        server.route("goals_get_notification", r -> {
            State.Member me = r.member();
            Set<Integer> claimed = claimedByMember.getOrDefault(me.id, Set.of());
            int goals = seed.getAsJsonArray("goals").size();
            boolean claimable = false;
            for (JsonElement e : seed.getAsJsonArray("goals")) {
                JsonObject g = e.getAsJsonObject();
                claimable |= !claimed.contains(g.get("index").getAsInt()) && done(state, me, g) >= g.get("total").getAsInt();
            }
            String status = goals == 0 ? "no_goals" : claimed.size() == goals ? "completed" : claimable ? "claim" : "in_progress";
            return ok("status", status,
                    "notification", Map.of("caption", claimed.size() + "/" + goals + " goals", "image_url", state.baseUrl + "media/goal.png"),
                    "polling_info", Map.of("repetition", 0, "period", 0));
        });
        server.route("goals_claim_reward", r -> {
            State.Member me = r.member();
            int index = Integer.parseInt(r.field("goal_index", "-1"));
            JsonObject goal = null;
            for (JsonElement e : seed.getAsJsonArray("goals")) {
                if (e.getAsJsonObject().get("index").getAsInt() == index) goal = e.getAsJsonObject();
            }
            if (goal == null) return error("ERROR_DATA", "Unknown goal " + index);
            Set<Integer> claimed = claimedByMember.computeIfAbsent(me.id, k -> new LinkedHashSet<>());
            if (claimed.contains(index)) return error("ERROR_ACTION_NOT_ALLOWED", "This reward was already claimed");
            if (done(state, me, goal) < goal.get("total").getAsInt()) {
                return error("ERROR_ACTION_NOT_ALLOWED", "This goal is not accomplished yet");
            }
            claimed.add(index);
            int amount = goal.get("reward_amount").getAsInt();
            me.fills += amount;
            Map<String, Object> next = null;
            for (JsonElement e : seed.getAsJsonArray("goals")) {
                if (!claimed.contains(e.getAsJsonObject().get("index").getAsInt())) {
                    next = active(state, me, e.getAsJsonObject());
                    break;
                }
            }
            Map<String, Object> nextStep = new LinkedHashMap<>();
            nextStep.put("type", next == null ? "displayGoalsWidget" : "whenMoreGoalsToAccomplish");
            nextStep.put("lottie_url", "");
            nextStep.put("active_goal", next == null ? active(state, me, goal) : next);
            return ok("claim_result", Map.of("lottie_url", "", "image_url", state.baseUrl + "media/goal.png",
                            "caption", amount + " " + goal.get("reward_text").getAsString() + " added"),
                    "reward", reward(state, goal),
                    "next_step", nextStep);
        });
    }

    private static Map<String, Object> status(JsonObject seed, State state, State.Member me,
                                              Map<String, Set<Integer>> claimedByMember) {
        Set<Integer> claimed = claimedByMember.getOrDefault(me.id, Set.of());
        List<Map<String, Object>> actives = new ArrayList<>();
        List<Map<String, Object>> completed = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("goals")) {
            JsonObject g = e.getAsJsonObject();
            if (claimed.contains(g.get("index").getAsInt())) {
                completed.add(Map.of("caption", g.get("title").getAsString(),
                        "image_url", state.baseUrl + "media/goal.png", "animation_url", ""));
            } else {
                actives.add(active(state, me, g));
            }
        }
        int total = seed.getAsJsonArray("goals").size();
        return ok("accomplished", Map.of("completed", claimed.size(), "total", total),
                "actives", actives,
                "upcoming", Map.of("caption", "New goals tomorrow", "image_url", state.baseUrl + "media/goal.png",
                        "seconds_to_unlock", 86400),
                "completed", completed);
    }

    private static Map<String, Object> active(State state, State.Member me, JsonObject g) {
        Map<String, Object> goal = new LinkedHashMap<>();
        goal.put("id", g.get("index").getAsInt());
        goal.put("index", g.get("index").getAsInt());
        goal.put("title", g.get("title").getAsString());
        goal.put("subtitle", g.get("subtitle").getAsString());
        goal.put("image_url", state.baseUrl + "media/goal.png");
        int total = g.get("total").getAsInt();
        goal.put("progress", Map.of("completed", Math.min(done(state, me, g), total), "total", total));
        goal.put("reward", reward(state, g));
        goal.put("deep_link", g.get("deep_link").getAsString());
        goal.put("is_new", false);
        return goal;
    }

    private static Map<String, Object> reward(State state, JsonObject g) {
        return Map.of("image_url", state.baseUrl + "media/fill.png",
                "amount", g.get("reward_amount").getAsInt(), "text", g.get("reward_text").getAsString());
    }

    /** How far the member got with a goal, from what the app sent: joins, follows, likes. */
    private static int done(State state, State.Member me, JsonObject g) {
        switch (g.get("counts").getAsString()) {
            case "joins": {
                int joins = 0;
                for (Map<String, State.Entry> byMember : state.entries.values()) {
                    if (byMember.containsKey(me.id)) joins++;
                }
                return joins;
            }
            case "follows":
                return me.following.size();
            case "likes":
                return me.likes.size();
            default:
                return 0;
        }
    }

    private static JsonObject load() {
        try (InputStream in = LearnGoalsHandlers.class.getResourceAsStream("/stubs/server/learn-goals.json")) {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("learn-goals.json", e);
        }
    }
}
