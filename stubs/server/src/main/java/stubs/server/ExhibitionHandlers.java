// Stand-in for the game server: exhibitions (where and when each is shown, from exhibitions.json) and the
// photos of each one's challenge selected for print and for digital screens, worked out from the votes in State.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static stubs.server.StandInServer.ok;

final class ExhibitionHandlers {

    /** How many of a challenge's best photos are printed; the next ones are shown on screens. */
    static final int PRINT = 3, DIGITAL = 5;

    private ExhibitionHandlers() {
    }

    static void register(StandInServer server, State state) {
        JsonArray exhibitions = load();
        server.route("get_exhibition_page_items", r -> {
            State.Member me = r.member();
            List<Map<String, Object>> items = new ArrayList<>();
            for (JsonElement e : exhibitions) {
                JsonObject exhibition = e.getAsJsonObject();
                long id = exhibition.get("challenge_id").getAsLong();
                JsonObject challenge = state.challenges.get(id);
                if (challenge == null) continue;
                Map<String, Object> item = new LinkedHashMap<>();
                exhibition.entrySet().forEach(field -> item.put(field.getKey(), field.getValue().getAsString()));
                item.put("challenge_id", id);
                item.put("challenge", ChallengeHandlers.challenge(state, id, me));
                JsonObject image = challenge.getAsJsonObject("image");
                item.put("media", Map.of("type", "image", "id", image.get("id").getAsString(),
                        "image", Map.of("id", image.get("id").getAsString(), "member_id", image.get("member_id").getAsString())));
                List<String> photos = ranked(state, id);
                Set<String> members = new LinkedHashSet<>(), countries = new LinkedHashSet<>();
                int votes = 0;
                for (String p : photos) {
                    votes += state.votes.getOrDefault(p, 0);
                    State.Member author = state.members.get(state.photos.get(p).memberId());
                    members.add(author.id);
                    countries.add(author.country);
                }
                item.put("summary", Map.of("votes", votes, "photos", photos.size(), "countries", countries.size(), "members", String.valueOf(members.size())));
                items.add(item);
            }
            return ok("items", items);
        });
    }

    /**
     * get_top_photos under an exhibition filter: the photos selected for print (selected_expo_1), for digital
     * screens (selected_expo_2), or the caller's own selected photos (selected_expo_me) with which of the two
     * took them (1 print, 2 digital, 0 none).
     */
    static Map<String, Object> selection(State state, Request r, long challengeId) {
        List<String> ranked = ranked(state, challengeId);
        List<String> print = ranked.subList(0, Math.min(PRINT, ranked.size()));
        List<String> digital = ranked.subList(print.size(), Math.min(PRINT + DIGITAL, ranked.size()));
        String filter = r.field("filter", "");
        List<String> chosen = new ArrayList<>();
        int status = 0;
        if (filter.equals("selected_expo_1")) {
            chosen.addAll(print);
        } else if (filter.equals("selected_expo_2")) {
            chosen.addAll(digital);
        } else {
            String me = r.member().id;
            for (String p : print) if (state.photos.get(p).memberId().equals(me)) chosen.add(p);
            status = chosen.isEmpty() ? 0 : 1;
            for (String p : digital) if (state.photos.get(p).memberId().equals(me)) chosen.add(p);
            if (status == 0 && !chosen.isEmpty()) status = 2;
        }
        List<Map<String, Object>> items = new ArrayList<>();
        for (String p : chosen) {
            items.add(Map.of("id", p, "member_id", state.photos.get(p).memberId(), "event_id", challengeId, "votes", state.votes.getOrDefault(p, 0)));
        }
        int start = Math.min(r.intField("start", 0), items.size());
        int end = Math.min(start + r.intField("limit", 50), items.size());
        return ok("items", items.subList(start, end), "selected_status", status);
    }

    /** The challenge's photos that still stand, most voted first. */
    private static List<String> ranked(State state, long challengeId) {
        List<String> photos = new ArrayList<>();
        for (State.Entry e : state.entries.getOrDefault(challengeId, Map.of()).values()) {
            for (String p : e.photoIds()) if (state.photos.containsKey(p)) photos.add(p);
        }
        photos.sort(Comparator.comparingInt(p -> -state.votes.getOrDefault(p, 0)));
        return photos;
    }

    private static JsonArray load() {
        try (InputStream in = ExhibitionHandlers.class.getResourceAsStream("/stubs/server/exhibitions.json")) {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonArray();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
