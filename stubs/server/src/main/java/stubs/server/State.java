// Stand-in for the game server: what it holds in memory (seed data plus what the app sent).
package stubs.server;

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
import java.util.UUID;

final class State {

    static final class Member {
        final String id;
        String clientId;
        String userName;
        String name;
        String firstName = "";
        String lastName = "";
        String email;
        String password;
        String country = "";
        String region = "";
        boolean adult;
        boolean guest = true;
        String avatar = "";
        String cover = "";
        int points;
        String status = "NOT_RANKED";
        int keys;
        int swaps;
        int fills;
        String fbToken;
        /** 0, or the group of a removed account: 10000 deactivated, 11000 deleted by the member. */
        int groupId;
        final Set<String> gcmTokens = new LinkedHashSet<>();
        final Set<String> following = new LinkedHashSet<>();
        final Set<String> likes = new LinkedHashSet<>();
        /** When the member liked each photo, in milliseconds. */
        final Map<String, Long> likedAt = new HashMap<>();
        /** Votes the member cast in each challenge (by challenge id). */
        final Map<Long, Integer> votesCast = new HashMap<>();
        int teamId;
        /** The member's role in the team: CREATOR, ADMIN, MODERATOR or USER. */
        String teamRole = "USER";
        boolean newTeamInvite;
        /** Guided onboarding: the practice challenge ended for the member (finish_challenge), then the practice is over (finish_practice). */
        boolean practiceEnded;
        boolean practiceFinished;
        /** The member's links (website, facebook, twitter, instagram, youtube) that the seed sets. */
        final Map<String, String> links = new LinkedHashMap<>();

        Member(String id) {
            this.id = id;
        }
    }

    /** details: what its owner set (title, description, adult, labels), which the photo's data gives back. */
    record Photo(String id, String memberId, String url, Map<String, Object> details) {}

    record Entry(String memberId, List<String> photoIds, long joinedAt) {}

    final String baseUrl;
    final JsonObject seed;
    final Map<String, Member> members = new LinkedHashMap<>();
    final Map<String, String> sessions = new HashMap<>();
    final Map<String, String> resetTokens = new HashMap<>();
    final Map<Long, JsonObject> challenges = new LinkedHashMap<>();
    final Map<Long, Map<String, Entry>> entries = new HashMap<>();
    final Map<String, Photo> photos = new LinkedHashMap<>();
    final Map<String, Integer> votes = new HashMap<>();
    /** The photos boosted, each as "challengeId/photoId": a boost counts in its own challenge only. */
    final Set<String> boosted = new LinkedHashSet<>();
    final Map<Integer, JsonObject> teams = new LinkedHashMap<>();
    final List<Map<String, String>> purchases = new ArrayList<>();
    /** When each member spent the battle batteries not yet recharged, in ms (BattlesHandlers). */
    final Map<String, List<Long>> spentBatteries = new HashMap<>();
    /** The onboarding A/B test: whether a new guest is put in the new (guided) onboarding group. */
    volatile boolean newGuestsInNewOnboarding = true;
    private int nextMember = 1;
    private int nextPhoto = 1;

    private State(String baseUrl, JsonObject seed) {
        this.baseUrl = baseUrl;
        this.seed = seed;
        for (JsonElement e : seed.getAsJsonArray("members")) {
            JsonObject m = e.getAsJsonObject();
            Member member = new Member(m.get("id").getAsString());
            member.userName = m.get("user_name").getAsString();
            member.name = m.get("name").getAsString();
            member.email = optString(m, "email");
            member.password = optString(m, "password");
            member.country = java.util.Objects.requireNonNullElse(optString(m, "country"), "");
            member.avatar = java.util.Objects.requireNonNullElse(optString(m, "avatar"), "");
            member.points = m.has("points") ? m.get("points").getAsInt() : 0;
            if (m.has("member_status")) member.status = m.get("member_status").getAsString();
            member.keys = m.has("keys") ? m.get("keys").getAsInt() : 0;
            member.swaps = m.has("swaps") ? m.get("swaps").getAsInt() : 0;
            member.fills = m.has("fills") ? m.get("fills").getAsInt() : 0;
            member.teamId = m.has("team_id") ? m.get("team_id").getAsInt() : 0;
            member.teamRole = m.has("team_role") ? m.get("team_role").getAsString() : "USER";
            member.guest = member.email == null;
            for (String link : List.of("website", "facebook", "twitter", "instagram", "youtube")) {
                if (m.has(link)) member.links.put(link, m.get(link).getAsString());
            }
            members.put(member.id, member);
            if (m.has("photos")) {
                for (JsonElement url : m.getAsJsonArray("photos")) addPhoto(member.id, url.getAsString());
            }
        }
        for (JsonElement e : seed.getAsJsonArray("challenges")) {
            JsonObject c = e.getAsJsonObject();
            long id = c.get("id").getAsLong();
            long now = System.currentTimeMillis() / 1000;
            c.addProperty("start_time", now + 3600 * c.remove("start_in_hours").getAsLong());
            c.addProperty("close_time", now + 3600 * c.remove("close_in_hours").getAsLong());
            challenges.put(id, c);
            if (c.has("entries_of")) {
                for (JsonElement who : c.getAsJsonArray("entries_of")) {
                    String memberId = who.getAsString();
                    Photo first = photos.values().stream()
                            .filter(p -> p.memberId().equals(memberId)).findFirst().orElse(null);
                    join(id, memberId, first == null ? List.of() : List.of(first.id()));
                }
            }
        }
        for (JsonElement e : seed.getAsJsonArray("teams")) {
            JsonObject t = e.getAsJsonObject();
            teams.put(t.get("id").getAsInt(), t);
        }
    }

    static State fromSeed(String baseUrl) {
        try (InputStream in = State.class.getResourceAsStream("/stubs/server/seed.json")) {
            if (in == null) throw new IllegalStateException("seed.json missing from the class path");
            JsonObject seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            return new State(baseUrl, seed);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String optString(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    Member newMember(String clientId) {
        Member member = new Member(String.valueOf(5000 + nextMember++));
        member.clientId = clientId;
        member.userName = "guest" + member.id;
        member.name = "Guest " + member.id;
        JsonObject gift = seed.getAsJsonObject("config").getAsJsonObject("onboarding_welcome_gift");
        member.keys = gift.get("KEY").getAsInt();
        member.swaps = gift.get("PHOTO_SWAP").getAsInt();
        member.fills = gift.get("EXPOSURE_AUTOFILL").getAsInt();
        member.points = gift.get("GS_POINTS").getAsInt();
        members.put(member.id, member);
        return member;
    }

    /** A new session token for the member. */
    String openSession(Member member) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, member.id);
        return token;
    }

    Member memberByToken(String token) {
        String id = token == null ? null : sessions.get(token);
        return id == null ? null : members.get(id);
    }

    Member memberByLogin(String login) {
        if (login == null) return null;
        for (Member m : members.values()) {
            if (login.equalsIgnoreCase(m.email) || login.equalsIgnoreCase(m.userName)) return m;
        }
        return null;
    }

    Member memberByClientId(String clientId) {
        if (clientId == null || clientId.isEmpty()) return null;
        return members.values().stream().filter(m -> clientId.equals(m.clientId)).findFirst().orElse(null);
    }

    String resetTokenFor(String email) {
        Member member = memberByLogin(email);
        if (member == null) return null;
        return resetTokens.entrySet().stream().filter(e -> e.getValue().equals(member.id))
                .map(Map.Entry::getKey).reduce((a, b) -> b).orElse(null);
    }

    /** The seed's practice challenge (the onboarding's). */
    long practiceChallengeId() {
        return challenges.entrySet().stream()
                .filter(c -> c.getValue().has("type") && "practice".equals(c.getValue().get("type").getAsString()))
                .findFirst().orElseThrow().getKey();
    }

    /** A new photo; one with no address of its own gets the stand-in's placeholder photo (StandInServer serves it). */
    Photo addPhoto(String memberId, String url) {
        String id = "p" + nextPhoto++;
        Photo photo = new Photo(id, memberId, url.isEmpty() ? baseUrl + "unsafe/800x800/" + memberId + "/3_" + id + ".jpg" : url, new HashMap<>());
        photos.put(photo.id(), photo);
        return photo;
    }

    void join(long challengeId, String memberId, List<String> photoIds) {
        Map<String, Entry> of = entries.computeIfAbsent(challengeId, k -> new LinkedHashMap<>());
        Entry before = of.get(memberId);
        List<String> all = new ArrayList<>(before == null ? List.of() : before.photoIds());
        for (String id : photoIds) if (!all.contains(id)) all.add(id);
        of.put(memberId, new Entry(memberId, all, before == null ? System.currentTimeMillis() / 1000 : before.joinedAt()));
    }

    boolean joined(long challengeId, String memberId) {
        return entries.getOrDefault(challengeId, Map.of()).containsKey(memberId);
    }

    JsonArray seedArray(String key) {
        return seed.getAsJsonArray(key);
    }

    /** The name that the seed's list (countries or states) gives the code a member keeps; the code itself if it lists none. */
    String name(String list, String code) {
        for (JsonElement e : seedArray(list)) {
            if (e.getAsJsonObject().get("code").getAsString().equals(code)) return e.getAsJsonObject().get("name").getAsString();
        }
        return code;
    }
}
