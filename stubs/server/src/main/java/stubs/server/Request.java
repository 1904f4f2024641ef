// Stand-in for the game server: one request as a handler reads it.
package stubs.server;

import java.util.List;
import java.util.Map;

final class Request {

    /** Thrown when an endpoint needs a member and the X-TOKEN names none. */
    static final class NotLoggedIn extends RuntimeException {
        NotLoggedIn() {
            super(null, null, false, false);
        }
    }

    final String name;
    final Map<String, List<String>> fields;
    final String token;
    final byte[] body;
    private final State state;

    Request(String name, Map<String, List<String>> fields, String token, byte[] body, State state) {
        this.name = name;
        this.fields = fields;
        this.token = token;
        this.body = body;
        this.state = state;
    }

    String field(String key) {
        List<String> values = fields.get(key);
        return values == null || values.isEmpty() ? null : values.get(0);
    }

    String field(String key, String fallback) {
        String value = field(key);
        return value == null || value.isEmpty() ? fallback : value;
    }

    int intField(String key, int fallback) {
        try {
            return Integer.parseInt(field(key, String.valueOf(fallback)));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    long longField(String key, long fallback) {
        try {
            return Long.parseLong(field(key, String.valueOf(fallback)));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** Values of a repeated field such as photos[]. */
    List<String> list(String key) {
        List<String> values = fields.get(key);
        return values == null ? List.of() : values;
    }

    /** Values of an indexed field such as labels[0], labels[1], ... in order. */
    List<String> indexed(String key) {
        List<String> values = new java.util.ArrayList<>();
        for (int i = 0; field(key + "[" + i + "]") != null; i++) values.add(field(key + "[" + i + "]"));
        return values;
    }

    /** The member of the session token, or null. */
    State.Member memberOrNull() {
        return state.memberByToken(token);
    }

    /** The member of the session token; answers ERROR_LOGIN when there is none. */
    State.Member member() {
        State.Member member = memberOrNull();
        if (member == null) throw new NotLoggedIn();
        return member;
    }
}
