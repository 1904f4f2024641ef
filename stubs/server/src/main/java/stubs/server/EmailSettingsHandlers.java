// Stand-in for the game server: the member's email subscriptions (subscribe_email, unsubscribe_email,
// get_email_settings), one per template id the app's settings list (1 to 9), kept per member; each is
// on until the member turns it off.
package stubs.server;

import static stubs.server.StandInServer.error;
import static stubs.server.StandInServer.ok;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

final class EmailSettingsHandlers {

    private EmailSettingsHandlers() {}

    static void register(StandInServer server, State state) {
        Map<String, Set<Integer>> unsubscribed = new HashMap<>();
        server.route("subscribe_email", r -> change(unsubscribed, r, true));
        server.route("unsubscribe_email", r -> change(unsubscribed, r, false));
        server.route("get_email_settings", r -> {
            Set<Integer> off = unsubscribed.getOrDefault(r.member().id, Set.of());
            List<Map<String, Object>> settings = new ArrayList<>();
            for (int template = 1; template <= 9; template++) {
                settings.add(Map.of("template_id", template, "subscribed", !off.contains(template)));
            }
            return ok("email_settings", settings);
        });
    }

    private static Map<String, Object> change(Map<String, Set<Integer>> unsubscribed, Request r, boolean on) {
        State.Member me = r.member();
        int template = r.intField("template_id", 0);
        if (template < 1 || template > 9) return error("ERROR_DATA", "No email template " + template);
        Set<Integer> off = unsubscribed.computeIfAbsent(me.id, k -> new TreeSet<>());
        if (on) off.remove(template); else off.add(template);
        return ok();
    }
}
