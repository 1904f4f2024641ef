// Stand-in for the game server: deactivating (suspend_member), deleting and reactivating a
// member's account, the reasons offered for it, and the details of a removal, kept in memory.
package stubs.server;

import static stubs.server.StandInServer.error;
import static stubs.server.StandInServer.ok;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class AccountRemovalHandlers {

    private AccountRemovalHandlers() {}

    private static final long DAY_SECONDS = 24 * 60 * 60;

    static void register(StandInServer server, State state) {
        Map<String, Map<String, Object>> removals = new HashMap<>();

        server.route("get_reason_options", r -> {
            String type = r.field("type", "SUSPEND");
            List<Map<String, String>> reasons = new ArrayList<>();
            reasons.add(Map.of("reason", "BREAK", "text", "I need a break"));
            reasons.add(Map.of("reason", "TOO_MANY_NOTIFICATIONS", "text", "Too many notifications"));
            reasons.add(Map.of("reason", "PRIVACY", "text", "I have a privacy concern"));
            if ("DELETE".equalsIgnoreCase(type)) {
                reasons.add(Map.of("reason", "NOT_USEFUL", "text", "I don't find it useful"));
            }
            reasons.add(Map.of("reason", "OTHER", "text", "Other"));
            return ok("reasons", reasons);
        });
        server.route("suspend_member", r -> remove(state, removals, r, "suspend", r.intField("duration", 0)));
        server.route("delete_member", r -> remove(state, removals, r, "delete", 30));
        server.route("get_remove_details", r -> {
            Map<String, Object> details = removals.get(r.field("id", r.member().id));
            return details == null ? error("ERROR_MEMBER_NOT_EXISTS", "This member is not removed") : ok("remove_details", details);
        });
        server.route("reactivate_member", r -> {
            String id = r.field("id", r.member().id);
            if (removals.remove(id) == null) return error("ERROR_ACTION_NOT_ALLOWED", "This member is not removed");
            state.members.get(id).groupId = 0;
            return ok();
        });
    }

    private static Map<String, Object> remove(State state, Map<String, Map<String, Object>> removals,
                                              Request r, String type, int days) {
        String id = r.field("id", r.member().id);
        // The deactivation dialog names the member by its session token.
        if (id.equals(r.token)) id = r.member().id;
        if (!state.members.containsKey(id)) return error("ERROR_MEMBER_NOT_EXISTS", "No such member");
        if (!id.equals(r.member().id)) return error("ERROR_ACTION_NOT_ALLOWED", "Only the member may remove the account");
        List<String> reasons = new ArrayList<>();
        r.fields.forEach((key, values) -> {
            if (key.startsWith("reason") && !values.isEmpty()) reasons.add(values.get(0));
        });
        Map<String, Object> details = new LinkedHashMap<>();
        details.put("member_id", id);
        details.put("removal_type", type);
        details.put("reason", reasons);
        details.put("action", r.field("action", type));
        details.put("date_to_action", days <= 0 ? null : System.currentTimeMillis() / 1000 + days * DAY_SECONDS);
        removals.put(id, details);
        state.members.get(id).groupId = type.equals("suspend") ? 10000 : 11000;
        return ok();
    }
}
