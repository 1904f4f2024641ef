// Stand-in for the game server: challenges, joins, photos and uploads.
package stubs.server;

import static stubs.server.StandInServer.error;
import static stubs.server.StandInServer.ok;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ChallengeHandlers {

    private ChallengeHandlers() {}

    /** The vote quality's title for each voting power. */
    private static final String[] QUALITY = {"GOOD", "GREAT", "SUPER", "PERFECT"};
    /** Votes a member's photos need in a challenge to reach each level ("0" to "5"). */
    private static final int[] LEVEL_VOTES = {0, 2, 5, 10, 20, 40};

    /** A voting page: the challenge, the photos to vote on, the member's voting power and the page's limits. */
    static Map<String, Object> votingReply(State state, State.Member me, long challengeId, List<Map<String, Object>> images,
                                           int limit, String mode) {
        Map<String, Object> voting = new LinkedHashMap<>();
        voting.put("event_type", "challenge");
        voting.put("exposure", Map.of("exposure_factor", exposure(me, challengeId)));
        voting.put("images_limit", limit);
        voting.put("mode", mode);
        voting.put("vote_limit", Math.min(4, images.size()));
        Map<String, Object> member = Map.of("adult", me.adult, "id", me.id, "member_group_id", 0,
                "voting_power", votingPower(me, challengeId));
        return ok("challenge", challenge(state, challengeId, me), "images", images, "member", member,
                "voting", voting, "voting_start_in", 0);
    }

    /** The member's exposure in a challenge, 0 to 100: each vote they cast in it fills a tenth of the meter. */
    static int exposure(State.Member me, long challengeId) {
        return Math.min(100, 10 * me.votesCast.getOrDefault(challengeId, 0));
    }

    /** The member's voting power in a challenge, 1 to 4: one more for each ten votes they cast in it. */
    static int votingPower(State.Member me, long challengeId) {
        return 1 + Math.min(3, me.votesCast.getOrDefault(challengeId, 0) / 10);
    }

    static void register(StandInServer server, State state) {
        server.route("get_discover_challenges", r -> {
            State.Member me = r.member();
            // In onboarding mode the guest (a practice user) is offered the practice challenge alone, until the practice is over;
            // while new guests get the older onboarding, its tour walks the open challenges.
            if (Boolean.parseBoolean(r.field("onboarding_mode", "false")) && state.newGuestsInNewOnboarding) {
                List<Map<String, Object>> practice = list(state, me, "active", false);
                practice.removeIf(c -> !"practice".equals(c.get("type")) || me.practiceFinished);
                return ok("active_challenges", practice, "upcoming_challenges", List.of());
            }
            return ok("active_challenges", list(state, me, "active", false),
                    "upcoming_challenges", list(state, me, "upcoming", false));
        });
        // Suggestions each member dismissed (filter_suggested_challenge) are not suggested again.
        Map<String, java.util.Set<Long>> dismissed = new java.util.HashMap<>();
        server.route("get_my_active_challenges", r -> myChallenges(state, r.member(), "default", dismissed));
        server.route("get_practice_my_active_challenges", r -> myChallenges(state, r.member(), "practice", dismissed));
        // A completed challenge is new to a member until they have seen it (set_watched_completed_challenge).
        Map<String, java.util.Set<Long>> watched = new java.util.HashMap<>();
        server.route("get_my_completed_challenges", r -> {
            List<Map<String, Object>> done = list(state, r.member(), "closed", true);
            java.util.Set<Long> seen = watched.getOrDefault(r.member().id, java.util.Set.of());
            for (Map<String, Object> c : done) {
                ((Map<String, Object>) c.get("member")).put("is_new", !seen.contains(((com.google.gson.JsonElement) c.get("id")).getAsLong()));
            }
            int start = Math.min(r.intField("start", 0), done.size());
            int end = Math.min(start + r.intField("limit", 20), done.size());
            return ok("is_new", done.stream().anyMatch(c -> (Boolean) ((Map<?, ?>) c.get("member")).get("is_new")),
                    "completed_challenges", done.subList(start, end));
        });
        server.route("is_new_completed_challenges", r -> ok("is_new", list(state, r.member(), "closed", true).stream()
                .anyMatch(c -> !watched.getOrDefault(r.member().id, java.util.Set.of()).contains(((com.google.gson.JsonElement) c.get("id")).getAsLong()))));
        server.route("set_watched_completed_challenge", r -> {
            long id = r.longField("challenge_id", -1);
            if (!state.challenges.containsKey(id)) return error("ERROR_DATA", "No such challenge");
            watched.computeIfAbsent(r.member().id, k -> new java.util.HashSet<>()).add(id);
            return ok();
        });
        server.route("filter_suggested_challenge", r -> {
            long id = r.longField("c_id", -1);
            if (!state.challenges.containsKey(id)) return error("ERROR_DATA", "No such challenge");
            dismissed.computeIfAbsent(r.member().id, k -> new java.util.HashSet<>()).add(id);
            return ok();
        });

        server.route("submit_to_challenge", r -> {
            State.Member me = r.member();
            long challengeId = r.longField("chlg_id", r.longField("el_id", -1));
            JsonObject challenge = state.challenges.get(challengeId);
            if (challenge == null) return error("ERROR_DATA", "No such challenge");
            if (!status(challenge).equals("active")) return error("ERROR_ACTION_NOT_ALLOWED", "This challenge is not open");
            com.google.gson.JsonArray stock = state.seed.getAsJsonObject("stock_photos").getAsJsonArray("ids");
            List<String> photoIds = new ArrayList<>(r.list("photos[]"));
            for (String id : photoIds) {
                State.Photo photo = state.photos.get(id);
                if (!stock.contains(new com.google.gson.JsonPrimitive(id)) && (photo == null || !photo.memberId().equals(me.id))) return error("ERROR_DATA", "Unknown photo " + id);
            }
            int max = challenge.has("max_photo_submits") ? challenge.get("max_photo_submits").getAsInt() : 4;
            boolean firstJoin = !state.joined(challengeId, me.id);
            if (firstJoin && challenge.get("is_premium").getAsBoolean()) return error("ERROR_ACTION_NOT_ALLOWED", "Unlock this challenge with a key first");
            if (firstJoin && belowStatus(challenge, me)) return error("ERROR_ACTION_NOT_ALLOWED", "Your member status is too low for this challenge");
            State.Entry before = state.entries.getOrDefault(challengeId, Map.of()).get(me.id);
            long after = java.util.stream.Stream.concat(
                    before == null ? java.util.stream.Stream.<String>empty() : before.photoIds().stream(),
                    photoIds.stream()).distinct().count();
            if (after > max) return error("ERROR_ACTION_NOT_ALLOWED", "Too many photos for this challenge");
            // A stock photo joins as the member's own copy of it.
            photoIds.replaceAll(id -> stock.contains(new com.google.gson.JsonPrimitive(id)) ? state.addPhoto(me.id, "").id() : id);
            state.join(challengeId, me.id, photoIds);
            long count = state.challenges.keySet().stream().filter(id -> state.joined(id, me.id)).count();
            return ok("join", firstJoin, "member_challenge_count", count, "base_url", null,
                    "show_join_message", firstJoin);
        });
        server.route("get_submitted_photos", r -> {
            State.Member me = r.member();
            long id = r.longField("c_id", -1);
            State.Entry mine = state.entries.getOrDefault(id, Map.of()).get(me.id);
            return ok("items", mine == null ? List.of() : entries(state, id, me, mine));
        });
        server.route("swap", r -> {
            State.Member me = r.member();
            long challengeId = r.longField("c_id", r.longField("el_id", -1));
            State.Entry mine = state.entries.getOrDefault(challengeId, Map.of()).get(me.id);
            String oldId = r.field("img_id", "");
            State.Photo replacement = state.photos.get(r.field("new_img_id", ""));
            if (mine == null || !mine.photoIds().contains(oldId)) return error("ERROR_DATA", "Photo not in this challenge");
            if (replacement == null || !replacement.memberId().equals(me.id)) return error("ERROR_DATA", "Unknown photo");
            if (me.swaps <= 0) return error("ERROR_ACTION_NOT_ALLOWED", "No swaps left");
            me.swaps--;
            List<String> ids = new ArrayList<>(mine.photoIds());
            ids.set(ids.indexOf(oldId), replacement.id());
            state.entries.get(challengeId).put(me.id, new State.Entry(me.id, ids, mine.joinedAt()));
            return ok();
        });
        server.route("exposure_autofill", r -> {
            State.Member me = r.member();
            List<String> ids = r.list("challenge_ids[]");
            if (ids.isEmpty()) ids = List.of(r.field("el_id", ""));
            for (String id : ids) {
                if (!state.joined(Long.parseLong(id), me.id)) return error("ERROR_ACTION_NOT_ALLOWED", "Not joined " + id);
            }
            if (me.fills < ids.size()) return error("ERROR_ACTION_NOT_ALLOWED", "Not enough auto-fills");
            me.fills -= ids.size();
            return ok();
        });
        server.route("boost_photo", r -> {
            State.Member me = r.member();
            State.Entry mine = state.entries.getOrDefault(r.longField("c_id", -1), Map.of()).get(me.id);
            String photoId = r.field("image_id", "");
            if (mine == null || !mine.photoIds().contains(photoId)) return error("ERROR_DATA", "Photo not in this challenge");
            long id = r.longField("c_id", -1);
            if (boostUsed(state, id, mine)) return error("ERROR_ACTION_NOT_ALLOWED", "No boost left in this challenge");
            state.boosted.add(boostKey(id, photoId));
            return ok();
        });
        // The member's standing in one challenge: the challenge and their ranked photos in it.
        server.route("get_member_ranking", r -> {
            long id = r.longField("c_id", -1);
            State.Member member = state.members.getOrDefault(r.field("member_id", ""), r.member());
            if (!state.challenges.containsKey(id)) return error("ERROR_DATA", "No such challenge");
            Map<String, Object> challenge = challenge(state, id, member);
            // The pre-submit sheet, shown when the member has no entries yet, names the challenge's guru.
            challenge.put("guru_info", RankingHandlers.details(state, id, member).get("guru_info"));
            Object ranking = ((Map<?, ?>) challenge.get("member")).get("ranking");
            return ok("challenge", challenge, "ranking", ranking == null ? Map.of("entries", List.of()) : ranking);
        });
        server.route("leave_challenge", r -> {
            State.Member me = r.member();
            Map<String, State.Entry> of = state.entries.get(r.longField("c_id", -1));
            if (of == null || of.remove(me.id) == null) return error("ERROR_ACTION_NOT_ALLOWED", "Not joined");
            return ok();
        });
        server.route("key_unlock", r -> {
            State.Member me = r.member();
            if (me.keys <= 0) return error("ERROR_ACTION_NOT_ALLOWED", "No keys left");
            if (!state.challenges.containsKey(r.longField("c_id", -1))) return error("ERROR_DATA", "No such challenge");
            me.keys--;
            state.join(r.longField("c_id", -1), me.id, List.of());
            return ok();
        });

        // Voting: photos of other members in the challenge; each vote is counted for its photo.
        server.route("get_vote_images", r -> {
            State.Member me = r.member();
            long challengeId = r.longField("c_id", -1);
            if (!state.challenges.containsKey(challengeId)) return error("ERROR_DATA", "No such challenge");
            int limit = r.intField("limit", 20);
            List<Map<String, Object>> images = new ArrayList<>();
            for (State.Entry e : state.entries.getOrDefault(challengeId, Map.of()).values()) {
                if (e.memberId().equals(me.id)) continue;
                for (String id : e.photoIds()) {
                    if (images.size() < limit) images.add(Map.of("id", id, "member_id", e.memberId()));
                }
            }
            return votingReply(state, me, challengeId, images, limit, r.field("mode", "default"));
        });
        server.route("submit_vote", r -> {
            State.Member me = r.member();
            long challengeId = r.longField("c_id", -1);
            Map<String, State.Entry> of = state.entries.get(challengeId);
            if (of == null) return error("ERROR_DATA", "No such challenge");
            int power = votingPower(me, challengeId);
            for (String photoId : r.list("image_ids[]")) {
                boolean inChallenge = of.values().stream()
                        .anyMatch(e -> !e.memberId().equals(me.id) && e.photoIds().contains(photoId));
                if (inChallenge) {
                    state.votes.merge(photoId, 1, Integer::sum);
                    me.votesCast.merge(challengeId, 1, Integer::sum);
                    SocialHandlers.recordVote(state, me, photoId, state.challenges.get(challengeId).get("title").getAsString(), power);
                }
            }
            power = votingPower(me, challengeId);
            return ok("vote_quality", Map.of("score", power, "title", QUALITY[power - 1]), "voting_power", power,
                    "exposure", Map.of("exposure_factor", exposure(me, challengeId)));
        });

        // Photos: the upload endpoint lives on the upload_domain get_upload_restrictions hands out (this server).
        server.route("upload", r -> {
            State.Member me = r.member();
            State.Photo photo = state.addPhoto(me.id, "");
            return ok("data", Map.of("id", photo.id(), "member_id", me.id));
        });
        // The stock photos (seed) a member may join with instead of their own, a page of them; the app shows each from the photo host.
        server.route("get_stock_photos", r -> {
            JsonObject stock = state.seed.getAsJsonObject("stock_photos");
            List<Map<String, String>> items = new ArrayList<>();
            for (com.google.gson.JsonElement id : stock.getAsJsonArray("ids")) items.add(Map.of("id", id.getAsString(), "member_id", stock.get("member_id").getAsString()));
            int start = Math.min(r.intField("start", 0), items.size());
            return ok("items", items.subList(start, Math.min(start + r.intField("limit", 20), items.size())));
        });
        server.route("get_photos_private", r -> photos(state, r.member().id, r));
        server.route("get_photos_public", r -> photos(state, r.field("member_id", r.member().id), r));
        server.route("set_profile_photo", r -> {
            State.Member me = r.member();
            State.Photo photo = state.photos.get(r.field("i_id", ""));
            if (photo == null) return error("ERROR_DATA", "Unknown photo");
            me.avatar = photo.id();
            return ok("avatar", me.avatar);
        });
        server.route("set_profile_cover", r -> {
            State.Member me = r.member();
            State.Photo photo = state.photos.get(r.field("i_id", ""));
            if (photo == null) return error("ERROR_DATA", "Unknown photo");
            me.cover = photo.id();
            return ok("cover", me.cover);
        });
    }

    /** Challenge status from its times: upcoming, active or closed. */
    static String status(JsonObject challenge) {
        long now = System.currentTimeMillis() / 1000;
        if (now < challenge.get("start_time").getAsLong()) return "upcoming";
        return now < challenge.get("close_time").getAsLong() ? "active" : "closed";
    }

    /** The practice list holds the practice challenges, the default list every other type (exhibitions too). */
    private static Map<String, Object> myChallenges(State state, State.Member me, String type, Map<String, java.util.Set<Long>> dismissed) {
        java.util.function.Function<Map<String, Object>, String> kind = c -> "practice".equals(c.get("type")) ? "practice" : "default";
        List<Map<String, Object>> joined = new ArrayList<>();
        for (Map<String, Object> c : list(state, me, "active", true)) {
            if (type.equals(kind.apply(c)) && !(me.practiceEnded && "practice".equals(c.get("type")))) joined.add(c);
            // The practice challenge that ended for the member shows among their joined ones (the practice list too), closed,
            // until the practice is over.
            else if ("practice".equals(c.get("type")) && me.practiceEnded && !me.practiceFinished) {
                c.put("status", "closed");
                c.put("submit_state", "not_allowed");
                joined.add(c);
            }
        }
        List<Map<String, Object>> suggested = new ArrayList<>();
        for (Map<String, Object> c : list(state, me, "active", false)) {
            if (!type.equals(kind.apply(c)) || (me.practiceFinished && "practice".equals(type)) || dismissed.getOrDefault(me.id, java.util.Set.of()).contains(((com.google.gson.JsonElement) c.get("id")).getAsLong())) continue;
            // A suggestion carries the member it is suggested to, with their photos not yet in it.
            Map<String, Object> member = memberSummary(state, me);
            List<Map<String, Object>> photos = new ArrayList<>();
            for (State.Photo p : state.photos.values()) {
                if (p.memberId().equals(me.id) && photos.size() < ((com.google.gson.JsonElement) c.get("max_photo_submits")).getAsInt()) {
                    photos.add(Map.of("id", p.id(), "member_id", me.id));
                }
            }
            member.put("suggested_images", photos);
            member.put("submit_state", c.get("submit_state"));
            c.put("member", member);
            suggested.add(c);
        }
        long dayAhead = System.currentTimeMillis() / 1000 + 24 * 3600;
        List<Map<String, Object>> closing = joined.stream()
                .filter(c -> ((Number) c.get("close_time")).longValue() < dayAhead).toList();
        return ok("challenges", joined, "suggested_challenges", suggested, "closing_challenges", closing);
    }

    /** Challenges in one status, those the member joined or those not joined. */
    static List<Map<String, Object>> list(State state, State.Member me, String status, boolean joined) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map.Entry<Long, JsonObject> e : state.challenges.entrySet()) {
            if (status(e.getValue()).equals(status) && state.joined(e.getKey(), me.id) == joined) {
                out.add(challenge(state, e.getKey(), me));
            }
        }
        return out;
    }

    /** One challenge in the shape of OpenChallengeResponse, with the member's standing when joined. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> challenge(State state, long id, State.Member me) {
        JsonObject seed = state.challenges.get(id);
        Map<String, Object> json = new LinkedHashMap<>();
        for (String key : seed.keySet()) {
            if (!key.equals("entries_of") && !key.equals("guru_picks") && !key.equals("sponsors")) json.put(key, seed.get(key));
        }
        Map<String, State.Entry> of = state.entries.getOrDefault(id, Map.of());
        json.put("type", seed.has("type") ? seed.get("type").getAsString() : "default");
        json.put("start_time", seed.get("start_time").getAsLong());
        json.put("close_time", seed.get("close_time").getAsLong());
        json.put("status", status(seed));
        json.put("players", of.size());
        json.put("entries", of.values().stream().mapToInt(e -> e.photoIds().size()).sum());
        json.put("votes", state.members.values().stream().mapToInt(m -> m.votesCast.getOrDefault(id, 0)).sum());
        json.put("member_id", me.id);
        if (seed.has("image")) json.put("image_id", seed.getAsJsonObject("image").get("id").getAsString());
        State.Entry mine = of.get(me.id);
        // What the member may do: join (a premium one after unlocking it with a key; none below its minimum member status),
        // add photos up to the limit, or nothing.
        int max = seed.has("max_photo_submits") ? seed.get("max_photo_submits").getAsInt() : 4;
        json.put("submit_state", !status(seed).equals("active") ? "not_allowed"
                : mine == null ? (belowStatus(seed, me) ? "not_allowed" : seed.get("is_premium").getAsBoolean() ? "join_unlock" : "join")
                : mine.photoIds().size() < max ? "submit" : "not_allowed");
        if (mine != null) {
            Map<String, Object> total = ranking(state, of, mine, exposure(me, id));
            json.put("ranking_total", total);
            Map<String, Object> member = memberSummary(state, me);
            member.put("ranking", Map.of("total", total, "entries", entries(state, id, me, mine), "swaps", List.of()));
            member.put("time_joined", mine.joinedAt());
            member.put("submit_state", json.get("submit_state"));
            // One boost a member in each open challenge: available until a photo of theirs is boosted.
            member.put("boost", Map.of("state", boostUsed(state, id, mine) ? "USED" : "AVAILABLE", "timeout", 0));
            json.put("boost_enable", status(seed).equals("active"));
            json.put("member", member);
        } else {
            Map<String, Object> member = memberSummary(state, me);
            member.put("submit_state", json.get("submit_state"));
            json.put("member", member);
        }
        // The members the viewer follows who play in this challenge.
        ((Map<String, Object>) json.get("member")).put("friends", of.keySet().stream().filter(me.following::contains)
                .map(state.members::get).filter(java.util.Objects::nonNull).map(m -> memberSummary(state, m)).toList());
        // An exhibition challenge's offer (its apply): the member may apply until they have paid its package for it.
        if (seed.has("apply")) ((Map<String, Object>) json.get("member")).put("exhibition", Map.of("joined", mine != null,
                "state", state.purchases.stream().anyMatch(p -> me.id.equals(p.get("member_id")) && String.valueOf(id).equals(p.get("c_id"))
                        && seed.getAsJsonObject("apply").get("package_id").getAsString().equals(p.get("productId"))) ? "REGISTERED" : "APPLY_NOW"));
        return json;
    }

    /** Whether the member's status is below the challenge's minimum member status (statuses from the lowest). */
    static boolean belowStatus(JsonObject seed, State.Member me) {
        List<String> statuses = MemberHandlers.STATUSES;
        return seed.has("min_member_status") && statuses.subList(0, statuses.indexOf(seed.get("min_member_status").getAsString())).contains(me.status);
    }

    static boolean boostUsed(State state, long id, State.Entry mine) {
        return mine.photoIds().stream().anyMatch(p -> state.boosted.contains(boostKey(id, p)));
    }

    /** How State.boosted names a photo boosted in one challenge. */
    static String boostKey(long challengeId, String photoId) {
        return challengeId + "/" + photoId;
    }

    /** The member's photos in one challenge, in the shape of RankingEntryResponse. */
    private static List<Map<String, Object>> entries(State state, long id, State.Member me, State.Entry mine) {
        List<Map<String, Object>> entries = new ArrayList<>();
        for (String photoId : mine.photoIds()) {
            Map<String, Object> entry = new LinkedHashMap<>();
            entry.put("id", photoId);
            entry.put("member_id", me.id);
            entry.put("votes", state.votes.getOrDefault(photoId, 0));
            entry.put("boosted", state.boosted.contains(boostKey(id, photoId)));
            entry.put("allowed", true);
            entries.add(entry);
        }
        return entries;
    }

    static Map<String, Object> ranking(State state, Map<String, State.Entry> of, State.Entry mine, int exposure) {
        Map<String, Integer> totals = new LinkedHashMap<>();
        for (State.Entry e : of.values()) {
            totals.put(e.memberId(), e.photoIds().stream().mapToInt(p -> state.votes.getOrDefault(p, 0)).sum());
        }
        int myVotes = totals.get(mine.memberId());
        List<Integer> sorted = totals.values().stream().sorted(Comparator.reverseOrder()).toList();
        Map<String, Object> total = new LinkedHashMap<>();
        total.put("votes", myVotes);
        total.put("rank", sorted.indexOf(myVotes) + 1);
        // The level the member's votes reached, the votes still needed for the next one and how far along it they are.
        int level = 0;
        while (level + 1 < LEVEL_VOTES.length && myVotes >= LEVEL_VOTES[level + 1]) level++;
        boolean top = level + 1 == LEVEL_VOTES.length;
        total.put("level", String.valueOf(level));
        total.put("level_rank", sorted.indexOf(myVotes) + 1);
        total.put("exposure", exposure);
        total.put("points", myVotes * 10);
        total.put("next", top ? 0 : LEVEL_VOTES[level + 1] - myVotes);
        total.put("percent", top ? 100 : 100 * (myVotes - LEVEL_VOTES[level]) / (LEVEL_VOTES[level + 1] - LEVEL_VOTES[level]));
        return total;
    }

    static Map<String, Object> memberSummary(State state, State.Member m) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("id", m.id);
        json.put("name", m.name);
        json.put("user_name", m.userName);
        json.put("avatar", m.avatar);
        json.put("country", state.name("countries", m.country));
        json.put("member_status_name", m.status.replace('_', ' '));
        return json;
    }

    private static Map<String, Object> photos(State state, String memberId, Request r) {
        List<Map<String, Object>> items = new ArrayList<>();
        String search = r.field("search", "").trim().toLowerCase(java.util.Locale.ROOT);
        for (State.Photo p : state.photos.values()) {
            if (!p.memberId().equals(memberId)) continue;
            // A search keeps the photos with a label that begins with it.
            if (!search.isEmpty() && SocialHandlers.labels(state, p.id()).stream().noneMatch(l -> l.startsWith(search))) continue;
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", p.id());
            item.put("member_id", p.memberId());
            item.put("votes", state.votes.getOrDefault(p.id(), 0));
            item.put("labels", List.of());
            item.put("isSuggested", false);
            items.add(item);
        }
        int start = Math.min(r.intField("start", 0), items.size());
        int end = Math.min(start + r.intField("limit", 50), items.size());
        return ok("items", items.subList(start, end), "suggested", List.of());
    }
}
