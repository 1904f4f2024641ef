// Stand-in for the game server: the member's activity feed (get_notifications, watch_notifications,
// read_notifications), made from what other members did in the stand-in's state: follows and likes
// of the member's photos, and the status the member holds above NEWBIE (a status-up broadcast, which
// the app opens by itself while it is unread). Each event keeps the date it was first listed at, which
// read_notifications names.
package stubs.server;

import static stubs.server.StandInServer.ok;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.IntStream;

final class NotificationsHandlers {

    private NotificationsHandlers() {}

    static void register(StandInServer server, State state) {
        Map<String, Long> dates = new HashMap<>();
        Map<String, Long> ids = new HashMap<>();
        Set<String> read = new HashSet<>();
        Set<String> watched = new HashSet<>();

        server.route("get_notifications", r -> {
            State.Member me = r.member();
            List<Map<String, Object>> activity = events(state, me, dates, ids, read);
            int fresh = (int) activity.stream().filter(e -> !watched.contains(me.id + "/" + e.get("date"))).count();
            Map<String, Object> counts = new LinkedHashMap<>();
            counts.put("activity", fresh);
            counts.put("votes", 0);
            counts.put("total", fresh);
            int broadcast = IntStream.range(0, activity.size()).filter(i -> "status_up".equals(activity.get(i).get("value"))
                    && activity.get(i).get("read").equals(false)).findFirst().orElse(-1);
            return ok("items", Map.of("activity", activity, "votes", List.of()), "new", counts, "broadcast", broadcast);
        });
        server.route("watch_notifications", r -> {
            State.Member me = r.member();
            for (Map<String, Object> e : events(state, me, dates, ids, read)) watched.add(me.id + "/" + e.get("date"));
            return ok();
        });
        server.route("read_notifications", r -> {
            State.Member me = r.member();
            long date = r.longField("date", 0);
            boolean known = events(state, me, dates, ids, read).stream().anyMatch(e -> e.get("date").equals(date));
            if (!known) return StandInServer.error("ERROR_DATA", "No notification of " + date);
            read.add(me.id + "/" + date);
            return ok();
        });
    }

    /** The member's activity, newest first: who follows them, who liked which of their photos, the status they reached. */
    private static List<Map<String, Object>> events(State state, State.Member me, Map<String, Long> dates,
                                                    Map<String, Long> ids, Set<String> read) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (State.Member other : state.members.values()) {
            if (other == me) continue;
            if (other.following.contains(me.id)) {
                out.add(event(me, "follow/" + other.id, "FOLLOW", other, other.name + " started following you", null, dates, ids, read));
            }
            for (String photoId : other.likes) {
                State.Photo photo = state.photos.get(photoId);
                if (photo == null || !photo.memberId().equals(me.id)) continue;
                out.add(event(me, "like/" + other.id + "/" + photoId, "LIKE", other, other.name + " liked your photo", photo.url(), dates, ids, read));
            }
        }
        int status = MemberHandlers.STATUSES.indexOf(me.status);
        if (status > MemberHandlers.STATUSES.indexOf("NEWBIE")) {
            // The app reads the status number from right_icon_link and opens its rewards (get_status_up_data).
            Map<String, Object> e = event(me, "status_up/" + status, "BROADCAST", me, "You reached " + me.status.replace('_', ' ') + " status", null, dates, ids, read);
            e.put("value", "status_up");
            e.put("right_icon_link", String.valueOf(status));
            out.add(e);
        }
        out.sort(Comparator.comparing((Map<String, Object> e) -> (Long) e.get("date")).reversed());
        return out;
    }

    private static Map<String, Object> event(State.Member me, String what, String type, State.Member other, String text,
                                             String picture, Map<String, Long> dates, Map<String, Long> ids, Set<String> read) {
        String key = me.id + "/" + what;
        long date = dates.computeIfAbsent(key, k -> Math.max(System.currentTimeMillis() / 1000,
                dates.values().stream().mapToLong(Long::longValue).max().orElse(0) + 1));
        Map<String, Object> e = new LinkedHashMap<>();
        e.put("event_id", ids.computeIfAbsent(key, k -> (long) ids.size() + 1));
        e.put("event_type", type);
        e.put("date", date);
        e.put("text", text);
        e.put("value", type.toLowerCase());
        e.put("left_icon_link", other.userName);
        e.put("right_icon", picture == null ? other.avatar : picture);
        e.put("right_icon_link", "profile/enteruser/user_id/" + other.id);
        e.put("read", read.contains(me.id + "/" + date));
        return e;
    }
}
