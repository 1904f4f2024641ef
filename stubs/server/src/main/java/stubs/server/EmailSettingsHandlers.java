// Stand-in for the game server: the member's email subscriptions (subscribe_email, unsubscribe_email),
// one per template id the app's settings list (1 to 9), kept per member.
package stubs.server;

import static stubs.server.StandInServer.error;
import static stubs.server.StandInServer.ok;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

final class EmailSettingsHandlers {

    private EmailSettingsHandlers() {}

    static void register(StandInServer server, State state) {
        Map<String, Set<Integer>> subscribed = new HashMap<>();
        server.route("subscribe_email", r -> change(subscribed, r, true));
        server.route("unsubscribe_email", r -> change(subscribed, r, false));
    }

    private static Map<String, Object> change(Map<String, Set<Integer>> subscribed, Request r, boolean on) {
        State.Member me = r.member();
        int template = r.intField("template_id", 0);
        if (template < 1 || template > 9) return error("ERROR_DATA", "No email template " + template);
        Set<Integer> mine = subscribed.computeIfAbsent(me.id, k -> new TreeSet<>());
        if (on) mine.add(template); else mine.remove(template);
        return ok();
    }
}
