// Stand-in for the game server: the photo viewer's and sharing endpoints (photo data, comments,
// voters and likers, reports, a member's entries, invite and short links, challenges open to shared photos, member search, trending photos, photo search by label), answered from State.
package stubs.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubs.server.StandInServer.error;
import static stubs.server.StandInServer.ok;

final class SocialHandlers {

    /** A comment as the app's Comment reads it; replies sit inside their comment. */
    record Comment(long id, String photoId, long replyTo, long onEventId, String memberId, String text, long date) {}

    private static final Map<Long, Comment> COMMENTS = new LinkedHashMap<>();
    private static final Map<String, List<Map<String, Object>>> VOTERS = new LinkedHashMap<>();
    private static final List<Map<String, String>> REPORTS = new ArrayList<>();
    /** Comments are events too: their ids count from far above the photos' event ids, so a reply's oe_id is never a photo's. */
    private static long nextComment = 100001;

    private SocialHandlers() {
    }

    static void register(StandInServer server, State state) {
        server.route("get_image_data", r -> imageData(state, r));
        // The owner's edits of a photo's details: the texts or the adult flag (set_photo_data), or all with the tags (set_image_data).
        server.route("set_photo_data", r -> setPhotoData(state, r));
        server.route("set_image_data", r -> setPhotoData(state, r));
        server.route("comment_create", r -> {
            // The app names the photo by its event id (re_id) and what the comment is on (oe_id): that same
            // event for a comment, the parent comment's id for a reply. (el is where it was opened from.)
            State.Member me = r.member();
            State.Photo photo = photoOfEvent(state, r.longField("re_id", 0));
            long on = r.longField("oe_id", 0);
            String text = r.field("text", "").trim();
            if (photo == null) return error("ERROR_DATA", "No such photo");
            if (text.isEmpty()) return error("ERROR_DATA", "The comment is empty");
            Comment parent = COMMENTS.get(on);
            if (on != eventId(photo) && (parent == null || !parent.photoId().equals(photo.id()))) return error("ERROR_DATA", "No such comment");
            Comment comment;
            synchronized (COMMENTS) {
                comment = new Comment(nextComment++, photo.id(), parent == null ? 0 : parent.id(), on, me.id, text, now());
                COMMENTS.put(comment.id(), comment);
            }
            return ok("comment", commentJson(state, comment, false));
        });
        server.route("comment_update", r -> {
            State.Member me = r.member();
            Comment old = COMMENTS.get(r.longField("id", 0));
            if (old == null) return error("ERROR_DATA", "No such comment");
            if (!old.memberId().equals(me.id)) return error("ERROR_ACTION_NOT_ALLOWED", "Only the author can edit a comment");
            String text = r.field("text", "").trim();
            if (text.isEmpty()) return error("ERROR_DATA", "The comment is empty");
            Comment updated = new Comment(old.id(), old.photoId(), old.replyTo(), old.onEventId(), old.memberId(), text, old.date());
            COMMENTS.put(updated.id(), updated);
            return ok("comment", commentJson(state, updated, false));
        });
        server.route("comment_delete", r -> {
            State.Member me = r.member();
            Comment old = COMMENTS.get(r.longField("id", 0));
            if (old == null) return error("ERROR_DATA", "No such comment");
            State.Photo photo = state.photos.get(old.photoId());
            boolean photoOwner = photo != null && photo.memberId().equals(me.id);
            if (!old.memberId().equals(me.id) && !photoOwner) return error("ERROR_ACTION_NOT_ALLOWED", "Only the author can delete a comment");
            COMMENTS.remove(old.id());
            COMMENTS.values().removeIf(c -> c.replyTo() == old.id());
            return ok("comment", commentJson(state, old, false));
        });
        server.route("get_votes_list", r -> page(r, VOTERS.getOrDefault(r.field("id", ""), List.of())));
        server.route("get_likes_list", r -> {
            String photoId = r.field("id", "");
            List<Map<String, Object>> likers = new ArrayList<>();
            for (State.Member m : state.members.values()) {
                if (m.likes.contains(photoId)) likers.add(person(state, m, m.likedAt.getOrDefault(photoId, 0L), null, 0));
            }
            return page(r, likers);
        });
        server.route("report_image", r -> report(state, r, "image"));
        server.route("report_similar", r -> report(state, r, "similar"));
        server.route("get_member_entries", r -> {
            String memberId = r.field("member_id", "");
            State.Entry entry = state.entries.getOrDefault(r.longField("c_id", 0), Map.of()).get(memberId);
            List<Map<String, Object>> items = new ArrayList<>();
            if (entry != null) {
                for (String id : entry.photoIds()) {
                    State.Photo p = state.photos.get(id);
                    if (p != null) items.add(photoJson(state, p));
                }
            }
            return ok("items", items);
        });
        server.route("remove_from_challenge", r -> {
            State.Member me = r.member();
            Map<String, State.Entry> joined = state.entries.get(r.longField("c_id", 0));
            State.Entry entry = joined == null ? null : joined.get(me.id);
            String photoId = r.field("img_id", "");
            if (entry == null || !entry.photoIds().contains(photoId)) return error("ERROR_ACTION_NOT_ALLOWED", "This photo is not in the challenge");
            List<String> rest = new ArrayList<>(entry.photoIds());
            rest.remove(photoId);
            joined.put(me.id, new State.Entry(me.id, rest, entry.joinedAt()));
            return ok();
        });
        // A member deletes an own photo, unless it stands in a challenge that is still open.
        server.route("delete_photos", r -> {
            State.Member me = r.member();
            State.Photo photo = state.photos.get(r.field("id", ""));
            if (photo == null || !photo.memberId().equals(me.id)) return error("ERROR_ACTION_NOT_ALLOWED", "Not your photo");
            boolean inActive = state.entries.entrySet().stream().anyMatch(e -> "active".equals(ChallengeHandlers.status(state.challenges.get(e.getKey())))
                    && e.getValue().values().stream().anyMatch(entry -> entry.photoIds().contains(photo.id())));
            if (inActive) {
                Map<String, Object> refusal = error("ERROR_ACTION_NOT_ALLOWED", "The photo is in active challenges");
                refusal.put("error_type", "active_challenges");
                return refusal;
            }
            state.photos.remove(photo.id());
            return ok();
        });
        server.route("get_invite_urls", r -> {
            State.Member me = r.member();
            String base = state.baseUrl + "invite/" + me.id;
            Map<String, Object> items = new LinkedHashMap<>();
            items.put("facebook", base + "?tc=facebook");
            items.put("twitter", base + "?tc=twitter");
            items.put("whatsapp", base + "?tc=whatsapp");
            items.put("url", base);
            return ok("items", items);
        });
        // The address the server keeps for one of the app's usages (such as "invite"), from the seed.
        server.route("get_deeplinks", r -> {
            com.google.gson.JsonElement link = state.seed.getAsJsonObject("deeplinks").get(r.field("usage", ""));
            return link == null ? error("ERROR_DATA", "No such usage") : ok("deeplink", link.getAsString());
        });
        server.route("shorten_url", r -> {
            String url = r.field("url", "");
            if (url.isEmpty()) return error("ERROR_DATA", "No url");
            return ok("short_url", state.baseUrl + "s/" + Integer.toHexString(url.hashCode()));
        });
        // Member search: names or user names holding the text, with whether the member follows each.
        server.route("search", r -> {
            State.Member me = r.member();
            String text = r.field("text", "").trim().toLowerCase(java.util.Locale.ROOT);
            if (text.isEmpty()) return error("ERROR_DATA", "Nothing to search for");
            List<Map<String, Object>> found = new ArrayList<>();
            for (State.Member m : state.members.values()) {
                if (m.name.toLowerCase(java.util.Locale.ROOT).contains(text) || m.userName.toLowerCase(java.util.Locale.ROOT).contains(text)) {
                    Map<String, Object> json = ChallengeHandlers.memberSummary(state, m);
                    json.put("following", me.following.contains(m.id));
                    found.add(json);
                }
            }
            return page(r, found);
        });
        // Photos shared in from another app: the active challenges the member can still submit to.
        server.route("get_available_submits", r -> {
            State.Member me = r.member();
            List<Map<String, Object>> items = new ArrayList<>();
            state.challenges.forEach((id, c) -> {
                State.Entry entry = state.entries.getOrDefault(id, Map.of()).get(me.id);
                int submitted = entry == null ? 0 : entry.photoIds().size();
                // A premium challenge takes photos only once a key has unlocked it (key_unlock joins it); none from a member
                // below its minimum member status.
                boolean locked = entry == null && (c.get("is_premium").getAsBoolean() || ChallengeHandlers.belowStatus(c, me));
                if ("active".equals(ChallengeHandlers.status(c)) && submitted < c.get("max_photo_submits").getAsInt() && !locked) {
                    items.add(Map.of("id", id, "title", c.get("title").getAsString()));
                }
            });
            return ok("items", items);
        });
        // The trending screen's pages: "trending" lists every photo, newest first; "winners" the best of each
        // closed challenge; "guru_picks" the photos each challenge's guru picked.
        server.route("get_discover_page", r -> {
            String type = r.field("type", "");
            List<Map<String, Object>> items = new ArrayList<>();
            if (type.equals("trending")) {
                List<State.Photo> all = new ArrayList<>(state.photos.values());
                java.util.Collections.reverse(all);
                for (State.Photo p : all) items.add(Map.of("id", p.id(), "member_id", p.memberId(), "votes", state.votes.getOrDefault(p.id(), 0)));
            } else if (type.equals("winners")) {
                state.entries.forEach((id, joined) -> {
                    if (!"closed".equals(ChallengeHandlers.status(state.challenges.get(id)))) return;
                    joined.values().stream().flatMap(e -> e.photoIds().stream()).filter(state.photos::containsKey)
                            .max(java.util.Comparator.comparingInt(p -> state.votes.getOrDefault(p, 0)))
                            .ifPresent(p -> items.add(Map.of("id", p, "member_id", state.photos.get(p).memberId(), "event_id", id, "votes", state.votes.getOrDefault(p, 0))));
                });
            } else if (type.equals("guru_picks")) {
                for (long id : state.challenges.keySet()) items.addAll(RankingHandlers.picks(state, id));
            } else {
                return error("ERROR_DATA", "No such page");
            }
            return page(r, items);
        });
        // The photo search's suggestions: the labels of the member's photos that begin with the text.
        server.route("search_autocomplete", r -> {
            String text = r.field("search", "").trim().toLowerCase(java.util.Locale.ROOT);
            String memberId = r.field("member_id", r.member().id);
            java.util.Set<String> found = new java.util.TreeSet<>();
            for (State.Photo p : state.photos.values()) {
                if (!p.memberId().equals(memberId)) continue;
                for (String label : labels(state, p.id())) if (label.startsWith(text)) found.add(label);
            }
            return ok("items", new ArrayList<>(found));
        });
        server.route("set_viral_sent", r -> {
            r.member();
            return ok();
        });
    }

    /** Records a vote so that get_votes_list can list it (called by the vote handler's owner). */
    static void recordVote(State state, State.Member voter, String photoId, String challengeTitle, int votingPower) {
        VOTERS.computeIfAbsent(photoId, k -> new ArrayList<>()).add(0, person(state, voter, now(), challengeTitle, votingPower));
    }

    private static Map<String, Object> imageData(State state, Request r) {
        State.Member me = r.memberOrNull();
        State.Photo photo = state.photos.get(r.field("id", r.field("image_id", "")));
        if (photo == null) return error("ERROR_DATA", "No such photo");
        Map<String, Object> data = photoJson(state, photo);
        State.Member owner = state.members.get(photo.memberId());
        long likes = state.members.values().stream().filter(m -> m.likes.contains(photo.id())).count();
        data.put("event_id", eventId(photo));
        data.put("liked", me != null && me.likes.contains(photo.id()));
        data.put("likes", likes);
        List<Map<String, Object>> comments = new ArrayList<>();
        for (Comment c : COMMENTS.values()) {
            if (c.photoId().equals(photo.id()) && c.replyTo() == 0) comments.add(commentJson(state, c, true));
        }
        data.put("comments", comments);
        // The photo's achievements: the votes it has received, once it has any.
        int votes = state.votes.getOrDefault(photo.id(), 0);
        data.put("achievements", votes == 0 ? List.of() : List.of(MemberHandlers.votesReceived(state, votes)));
        data.putIfAbsent("labels", List.of());
        data.put("commented", me != null && COMMENTS.values().stream().anyMatch(c -> c.photoId().equals(photo.id()) && c.memberId().equals(me.id)));
        if (owner != null) {
            Map<String, Object> member = ChallengeHandlers.memberSummary(state, owner);
            member.put("following", me != null && me.following.contains(owner.id));
            data.put("member", member);
        }
        return ok("data", data);
    }

    private static Map<String, Object> setPhotoData(State state, Request r) {
        State.Photo photo = state.photos.get(r.field("id", ""));
        if (photo == null || !photo.memberId().equals(r.member().id)) return error("ERROR_ACTION_NOT_ALLOWED", "Not your photo");
        for (String key : List.of("title", "description")) if (r.field(key) != null) photo.details().put(key, r.field(key));
        if (r.field("adult") != null) photo.details().put("adult", Boolean.parseBoolean(r.field("adult")));
        if (r.name.equals("set_image_data")) photo.details().put("labels", r.indexed("labels"));
        return ok();
    }

    /** A photo's event (its posting) is numbered as the photo: p3's is 3. */
    static long eventId(State.Photo photo) {
        return Long.parseLong(photo.id().substring(1));
    }

    private static State.Photo photoOfEvent(State state, long eventId) {
        return state.photos.get("p" + eventId);
    }

    private static Map<String, Object> report(State state, Request r, String kind) {
        State.Member me = r.member();
        Map<String, String> report = new LinkedHashMap<>();
        report.put("kind", kind);
        report.put("member_id", me.id);
        r.fields.forEach((k, v) -> report.put(k, String.join(",", v)));
        REPORTS.add(report);
        return ok();
    }

    private static Map<String, Object> photoJson(State state, State.Photo p) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("id", p.id());
        item.put("member_id", p.memberId());
        item.put("url", p.url());
        item.put("votes", state.votes.getOrDefault(p.id(), 0));
        item.putAll(p.details());
        return item;
    }

    private static Map<String, Object> commentJson(State state, Comment c, boolean withReplies) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("id", c.id());
        json.put("on_event_id", c.onEventId());
        json.put("text", c.text());
        json.put("date", c.date());
        json.put("is_reply", c.replyTo() != 0);
        State.Member author = state.members.get(c.memberId());
        if (author != null) json.put("member", ChallengeHandlers.memberSummary(state, author));
        if (withReplies) {
            List<Map<String, Object>> replies = new ArrayList<>();
            for (Comment reply : COMMENTS.values()) {
                if (reply.replyTo() == c.id()) replies.add(commentJson(state, reply, false));
            }
            json.put("replies", replies);
        }
        return json;
    }

    private static Map<String, Object> person(State state, State.Member m, long date, String challengeTitle, int votingPower) {
        Map<String, Object> json = ChallengeHandlers.memberSummary(state, m);
        json.put("date", date);
        if (challengeTitle != null) json.put("challenge_title", challengeTitle);
        json.put("voting_power", votingPower);
        return json;
    }

    /** A photo's labels, which its search goes by: the tags of the challenges it stands in. */
    static List<String> labels(State state, String photoId) {
        List<String> labels = new ArrayList<>();
        state.entries.forEach((id, joined) -> {
            if (joined.values().stream().anyMatch(e -> e.photoIds().contains(photoId)) && state.challenges.containsKey(id) && state.challenges.get(id).has("tags")) {
                state.challenges.get(id).getAsJsonArray("tags").forEach(t -> labels.add(t.getAsString().toLowerCase(java.util.Locale.ROOT)));
            }
        });
        return labels;
    }

    private static Map<String, Object> page(Request r, List<Map<String, Object>> all) {
        int start = Math.min(r.intField("start", 0), all.size());
        int end = Math.min(start + r.intField("limit", 50), all.size());
        return ok("items", all.subList(start, end));
    }

    /** Comment, vote and like dates are in milliseconds, as the app's adapters read them. */
    private static long now() {
        return System.currentTimeMillis();
    }
}
