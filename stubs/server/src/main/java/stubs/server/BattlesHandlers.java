// Stand-in for the game server: battles. Batteries spent on joining a theme, the theme's waiting
// room, the live battle (ranking, 1-to-1 voting, freeze, shield, turbo, photo switch, exposure)
// and its results. Registered after PlayHandlers, so its join_theme, leave_theme,
// reset_member_status and get_member_battle_status answer from this file's battle state.
// Times: close_time and the actions' expire and start_time in seconds, a battery's expire in ms
// (as the app reads them); Battle.closeTime in ms.
package stubs.server;

import static stubs.server.StandInServer.error;
import static stubs.server.StandInServer.ok;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class BattlesHandlers {

    /** Batteries a member holds when none is spent; each spent one comes back after RECHARGE_MS. */
    static final int BATTERIES = 3;
    static final long RECHARGE_MS = 60 * 60 * 1000L;
    /** A waiting room starts its battle once this many members wait in it. */
    static final int START_WITH = 2;
    static final long FREEZE_MS = 30_000L;
    static final long SHIELD_MS = 60_000L;
    static final long TURBO_MS = 30_000L;
    /** Each action may be used once a battle. */
    static final int ACTION_LIMIT = 1;
    /** Keys a battle's first, second and third places earn (given when it ends); the winner also earns an achievement. */
    static final int[] PLACE_KEYS = {3, 2, 1};

    static final class Fighter {
        final String memberId;
        String photoId;
        int votes;
        int votesCast;
        long frozenUntil;
        long shieldStart;
        long shieldUntil;
        long turboUntil;
        int freezes;
        int shields;
        int switches;
        int turbos;

        Fighter(String memberId, String photoId) {
            this.memberId = memberId;
            this.photoId = photoId;
        }
    }

    static final class Battle {
        final long id;
        final JsonObject theme;
        final long closeTime;
        final Map<String, Fighter> fighters = new LinkedHashMap<>();
        int voteRound;

        Battle(long id, JsonObject theme, long closeTime) {
            this.id = id;
            this.theme = theme;
            this.closeTime = closeTime;
        }
    }

    record Waiting(JsonObject theme, String photoId, long joinedAt) {}

    private BattlesHandlers() {}

    static void register(StandInServer server, State state) {
        Map<String, Waiting> waiting = new LinkedHashMap<>();
        Map<String, Battle> battles = new HashMap<>();
        Map<String, Battle> completed = new HashMap<>();
        Map<String, List<Long>> spent = state.spentBatteries;
        long[] nextBattle = {1};

        // Moves waiting rooms with enough members into battles, and ended battles into results.
        Runnable settle = () -> {
            long now = System.currentTimeMillis();
            Map<Long, List<String>> due = new LinkedHashMap<>();
            for (Map.Entry<String, Waiting> w : waiting.entrySet()) {
                due.computeIfAbsent(w.getValue().theme().get("id").getAsLong(), k -> new ArrayList<>()).add(w.getKey());
            }
            for (List<String> ids : due.values()) {
                if (ids.size() < START_WITH) continue;
                JsonObject theme = waiting.get(ids.get(0)).theme();
                long duration = theme.has("duration") ? theme.get("duration").getAsLong() : 600;
                Battle battle = new Battle(nextBattle[0]++, theme, now + duration * 1000);
                for (String id : ids) battle.fighters.put(id, new Fighter(id, waiting.remove(id).photoId()));
                // Members of the seed with a photo fill the room up to its size as rivals.
                int max = theme.has("max_participants") ? theme.get("max_participants").getAsInt() : 8;
                for (State.Photo p : state.photos.values()) {
                    if (battle.fighters.size() >= max) break;
                    if (!battle.fighters.containsKey(p.memberId()) && state.members.containsKey(p.memberId())) {
                        battle.fighters.put(p.memberId(), new Fighter(p.memberId(), p.id()));
                    }
                }
                for (String id : ids) battles.put(id, battle);
            }
            battles.entrySet().removeIf(b -> {
                if (b.getValue().closeTime > now) return false;
                completed.put(b.getKey(), b.getValue());
                for (Map<String, Object> reward : rewards(b.getValue(), b.getKey())) state.members.get(b.getKey()).keys += (int) reward.get("amount");
                return true;
            });
        };

        server.route("get_members_battery", r -> {
            List<Long> mine = spent.computeIfAbsent(r.member().id, k -> new ArrayList<>());
            long now = System.currentTimeMillis();
            mine.removeIf(at -> at + RECHARGE_MS <= now);
            List<Map<String, Object>> cooldowns = new ArrayList<>();
            for (long at : mine) cooldowns.add(Map.of("expire", at + RECHARGE_MS));
            return ok("value", Map.of("batteries", BATTERIES - mine.size(), "cooldowns", cooldowns));
        });

        server.route("join_theme", r -> {
            State.Member me = r.member();
            settle.run();
            long themeId = r.longField("theme_id", -1);
            JsonObject theme = null;
            for (JsonElement t : state.seedArray("battle_themes")) {
                if (t.getAsJsonObject().get("id").getAsLong() == themeId) theme = t.getAsJsonObject();
            }
            if (theme == null) return error("ERROR_DATA", "No such theme");
            if (waiting.containsKey(me.id) || battles.containsKey(me.id)) {
                return error("ERROR_ACTION_NOT_ALLOWED", "Already in a battle");
            }
            List<String> photos = r.list("image_id[]");
            State.Photo photo = photos.isEmpty() ? null : state.photos.get(photos.get(0));
            if (photo == null || !photo.memberId().equals(me.id)) return error("ERROR_DATA", "Pick one of your photos to join with");
            List<Long> mine = spent.computeIfAbsent(me.id, k -> new ArrayList<>());
            long now = System.currentTimeMillis();
            mine.removeIf(at -> at + RECHARGE_MS <= now);
            if (mine.size() >= BATTERIES) return error("ERROR_ACTION_NOT_ALLOWED", "No batteries left");
            mine.add(now);
            completed.remove(me.id);
            waiting.put(me.id, new Waiting(theme, photo.id(), now));
            return ok();
        });

        // The member's own photos to join a theme with (any of them), or to switch to (all but the one in the battle).
        server.route("get_join_theme_photos", r -> ownPhotos(state, r, null));

        server.route("get_switch_battle_photos", r -> {
            settle.run();
            Battle battle = battles.get(r.member().id);
            return ownPhotos(state, r, battle == null ? null : battle.fighters.get(r.member().id).photoId);
        });

        server.route("leave_theme", r -> {
            waiting.remove(r.member().id);
            return ok();
        });

        server.route("reset_member_status", r -> {
            State.Member me = r.member();
            waiting.remove(me.id);
            completed.remove(me.id);
            return ok();
        });

        server.route("get_member_battle_status", r -> {
            State.Member me = r.member();
            settle.run();
            String status = battles.containsKey(me.id) ? "IN_BATTLE"
                    : completed.containsKey(me.id) ? "COMPLETED_BATTLE"
                    : waiting.containsKey(me.id) ? "WAITING_FOR_BATTLE" : "NOT_JOINED";
            return ok("member_battle_status", Map.of("status", status));
        });

        server.route("get_waiting_room_status", r -> {
            State.Member me = r.member();
            settle.run();
            Battle battle = battles.get(me.id);
            if (battle != null) {
                return ok("waiting_room_state", Map.of("status", "IN_BATTLE",
                        "current_battle_participants", battle.fighters.size()), "theme", battle.theme);
            }
            Waiting w = waiting.get(me.id);
            if (w == null) return ok("waiting_room_state", Map.of("status", "BATTLE_TIMEOUT",
                    "current_battle_participants", 0));
            long themeId = w.theme().get("id").getAsLong();
            long count = waiting.values().stream().filter(o -> o.theme().get("id").getAsLong() == themeId).count();
            return ok("waiting_room_state", Map.of("status", "WAITING_FOR_BATTLE",
                    "current_battle_participants", count), "theme", w.theme());
        });

        server.route("get_my_battle", r -> {
            State.Member me = r.member();
            settle.run();
            Battle battle = battles.get(me.id);
            // A battle that ended is still the member's, closed, until they leave its results.
            if (battle == null && completed.containsKey(me.id)) {
                return ok("battle", battleJson(state, completed.get(me.id), me.id, "closed"));
            }
            if (battle == null) return error("ERROR_DATA", "Not in a battle");
            return ok("battle", battleJson(state, battle, me.id, "active"));
        });

        server.route("get_my_completed_battle", r -> {
            State.Member me = r.member();
            settle.run();
            Battle battle = completed.get(me.id);
            if (battle == null) return error("ERROR_DATA", "No completed battle");
            List<Map<String, Object>> ranking = ranking(state, battle);
            Map<String, Object> mine = ranking.stream()
                    .filter(e -> me.id.equals(((Map<?, ?>) e.get("member")).get("id")))
                    .findFirst().orElse(null);
            return ok("battle", battleJson(state, battle, me.id, "closed"),
                    "me", Map.of("ranking", mine == null ? Map.of() : mine, "rewards", rewards(battle, me.id),
                            "achievements", place(battle, me.id) == 1 ? List.of(WINNER) : List.of()),
                    "ranking", ranking);
        });

        server.route("get_my_battle_ranking", r -> {
            settle.run();
            Battle battle = battles.get(r.member().id);
            if (battle == null) return error("ERROR_DATA", "Not in a battle");
            return ok("ranking", ranking(state, battle));
        });

        server.route("get_battle_actions", r -> {
            settle.run();
            Battle battle = battles.get(r.member().id);
            if (battle == null) return error("ERROR_DATA", "Not in a battle");
            Fighter f = battle.fighters.get(r.member().id);
            List<Long> turboExpires = f.turboUntil == 0 ? List.of() : List.of(f.turboUntil / 1000);
            return ok("turbos", List.of(Map.of("id", "turbo", "type", "REGULAR", "used", f.turbos,
                            "limit", ACTION_LIMIT, "expires", turboExpires)),
                    "switch", Map.of("used", f.switches, "limit", ACTION_LIMIT),
                    "freeze", Map.of("used", f.freezes, "limit", ACTION_LIMIT),
                    "shield", List.of(Map.of("type", "REGULAR", "used", f.shields, "limit", ACTION_LIMIT)));
        });

        server.route("get_battle_voting", r -> {
            State.Member me = r.member();
            settle.run();
            Battle battle = battles.get(me.id);
            if (battle == null) return error("ERROR_DATA", "Not in a battle");
            List<Fighter> rivals = new ArrayList<>();
            for (Fighter f : battle.fighters.values()) if (!f.memberId.equals(me.id)) rivals.add(f);
            if (rivals.size() < 2) return ok("images", List.of());
            // Each round shows the next pair of rivals' photos.
            int a = battle.voteRound % rivals.size();
            int b = (a + 1) % rivals.size();
            battle.voteRound++;
            List<Map<String, Object>> images = new ArrayList<>();
            for (Fighter f : List.of(rivals.get(a), rivals.get(b))) {
                images.add(Map.of("id", f.photoId, "member_id", f.memberId, "adult", false));
            }
            return ok("images", images);
        });

        server.route("submit_1v1_voting", r -> {
            State.Member me = r.member();
            settle.run();
            Battle battle = battles.get(me.id);
            if (battle == null) return error("ERROR_DATA", "Not in a battle");
            Fighter mine = battle.fighters.get(me.id);
            long now = System.currentTimeMillis();
            if (mine.frozenUntil > now) return ok("state", "YOU_ARE_CURRENTLY_FROZEN", "submit_at", now);
            Fighter voted = byPhoto(battle, r.field("voted_image_id", ""));
            Fighter viewed = byPhoto(battle, r.field("viewed_image_id", ""));
            if (voted == null) return error("ERROR_DATA", "That photo is not in your battle");
            String feedback = viewed == null || voted.votes >= viewed.votes ? "VOTED_FOR_MORE_POPULAR" : "VOTED_FOR_LESS_POPULAR";
            voted.votes += voted.turboUntil > now ? 2 : 1;
            mine.votesCast++;
            return ok("state", feedback, "submit_at", now);
        });

        server.route("freeze_battle_member", r -> {
            State.Member me = r.member();
            settle.run();
            Battle battle = battles.get(me.id);
            if (battle == null) return error("ERROR_DATA", "Not in a battle");
            Fighter mine = battle.fighters.get(me.id);
            Fighter target = battle.fighters.get(r.field("target_id", ""));
            long now = System.currentTimeMillis();
            if (mine.frozenUntil > now) return ok("state", "YOU_ARE_CURRENTLY_FROZEN");
            if (mine.freezes >= ACTION_LIMIT) return ok("state", "MISSING_RESOURCE");
            if (target == null || target == mine) return ok("state", "FAILED");
            if (target.frozenUntil > now) return ok("state", "TARGET_ALREADY_FROZEN");
            mine.freezes++;
            if (target.shieldUntil > now) return ok("state", "SHIELDED");
            target.frozenUntil = now + FREEZE_MS;
            return ok("state", "SUCCESS");
        });

        server.route("activate_battle_shield", r -> {
            State.Member me = r.member();
            settle.run();
            Battle battle = battles.get(me.id);
            if (battle == null) return error("ERROR_DATA", "Not in a battle");
            Fighter mine = battle.fighters.get(me.id);
            long now = System.currentTimeMillis();
            if (mine.frozenUntil > now) return ok("state", "YOU_ARE_CURRENTLY_FROZEN");
            if (mine.shields >= ACTION_LIMIT) return ok("state", "MISSING_RESOURCE");
            mine.shields++;
            mine.shieldStart = now;
            mine.shieldUntil = now + SHIELD_MS;
            return ok("state", "SUCCESS");
        });

        server.route("activate_battle_turbo", r -> {
            State.Member me = r.member();
            settle.run();
            Battle battle = battles.get(me.id);
            if (battle == null) return error("ERROR_DATA", "Not in a battle");
            Fighter mine = battle.fighters.get(me.id);
            if (mine.turbos >= ACTION_LIMIT) return error("ERROR_ACTION_NOT_ALLOWED", "No turbo left");
            mine.turbos++;
            mine.turboUntil = System.currentTimeMillis() + TURBO_MS;
            return ok();
        });

        server.route("switch_battle_image", r -> {
            State.Member me = r.member();
            settle.run();
            Battle battle = battles.get(me.id);
            if (battle == null) return error("ERROR_DATA", "Not in a battle");
            Fighter mine = battle.fighters.get(me.id);
            State.Photo photo = state.photos.get(r.field("image_id", ""));
            if (photo == null || !photo.memberId().equals(me.id)) return error("ERROR_DATA", "Not your photo");
            if (mine.switches >= ACTION_LIMIT) return error("ERROR_ACTION_NOT_ALLOWED", "No switch left");
            mine.switches++;
            mine.photoId = photo.id();
            return ok();
        });

        server.route("get_exposure_formula", r -> {
            State.Member me = r.member();
            settle.run();
            Battle battle = battles.get(me.id);
            if (battle == null) return error("ERROR_DATA", "Not in a battle");
            Fighter mine = battle.fighters.get(me.id);
            long now = System.currentTimeMillis();
            return ok("member_id", me.id, "exposure", Math.min(1f, mine.votesCast * 0.1f),
                    "expire_date_ms", battle.closeTime, "grace_expire_date_ms", battle.closeTime,
                    "exposure_per_vote", 0.1f, "exposure_per_vote_expire_time_ms", now + 60_000L,
                    "exposure_grace_period_ms", 0L);
        });
    }

    private static Map<String, Object> ownPhotos(State state, Request r, String except) {
        List<Map<String, Object>> items = new ArrayList<>();
        for (State.Photo p : state.photos.values()) {
            if (!p.memberId().equals(r.member().id) || p.id().equals(except)) continue;
            items.add(Map.of("id", p.id(), "member_id", p.memberId(), "votes", state.votes.getOrDefault(p.id(), 0),
                    "labels", List.of(), "isSuggested", false));
        }
        int start = Math.min(r.intField("start", 0), items.size());
        int end = Math.min(start + r.intField("limit", 50), items.size());
        return ok("items", items.subList(start, end), "suggested", List.of());
    }

    /** The member's place in the battle: one after those with more votes. */
    private static int place(Battle battle, String memberId) {
        int votes = battle.fighters.get(memberId).votes;
        return 1 + (int) battle.fighters.values().stream().filter(f -> f.votes > votes).count();
    }

    /** What the member's place earns, in the shape of RewardResponse. */
    private static List<Map<String, Object>> rewards(Battle battle, String memberId) {
        int place = place(battle, memberId);
        return place > PLACE_KEYS.length ? List.of() : List.of(Map.of("type", "KEY", "amount", PLACE_KEYS[place - 1]));
    }

    /** The winner's achievement, in the shape of AchievementResponse (no art: the app shows its placeholder icon). */
    private static final Map<String, Object> WINNER = Map.of("type", "battle", "name", "Battle Winner",
            "description", "Win a battle", "unique_key", "battle_won", "count", 1, "achievement_icon", Map.of(), "is_new", true);

    private static Fighter byPhoto(Battle battle, String photoId) {
        for (Fighter f : battle.fighters.values()) if (f.photoId.equals(photoId)) return f;
        return null;
    }

    private static Map<String, Object> battleJson(State state, Battle battle, String memberId, String status) {
        Fighter mine = battle.fighters.get(memberId);
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("id", battle.id);
        json.put("image", Map.of("id", mine.photoId, "member_id", memberId));
        json.put("title", battle.theme.get("title").getAsString());
        json.put("close_time", battle.closeTime / 1000);
        json.put("member", member(state, memberId));
        json.put("status", status);
        json.put("welcome_message", battle.theme.has("welcome_message") ? battle.theme.get("welcome_message").getAsString() : "");
        json.put("max_votes_per_voting_session", 10);
        json.put("max_exposure_to_start_voting_session", 1);
        return json;
    }

    private static List<Map<String, Object>> ranking(State state, Battle battle) {
        List<Fighter> sorted = new ArrayList<>(battle.fighters.values());
        sorted.sort((a, b) -> Integer.compare(b.votes, a.votes));
        List<Map<String, Object>> items = new ArrayList<>();
        for (Fighter f : sorted) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("image", Map.of("id", f.photoId, "member_id", f.memberId));
            item.put("votes", f.votes);
            item.put("member", member(state, f.memberId));
            item.put("actions", Map.of("freeze", Map.of("expire", f.frozenUntil / 1000),
                    "shield", Map.of("expire", f.shieldUntil / 1000, "start_time", f.shieldStart / 1000)));
            items.add(item);
        }
        return items;
    }

    private static Map<String, Object> member(State state, String memberId) {
        State.Member m = state.members.get(memberId);
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("id", memberId);
        if (m == null) return json;
        json.put("name", m.name);
        json.put("user_name", m.userName);
        json.put("avatar", m.avatar);
        json.put("points", m.points);
        return json;
    }
}
