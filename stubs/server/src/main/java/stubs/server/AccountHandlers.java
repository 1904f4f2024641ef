// Stand-in for the game server: members and sessions (guest, practice, sign-in, sign-up, settings, passwords).
package stubs.server;

import static stubs.server.StandInServer.error;
import static stubs.server.StandInServer.ok;

import java.util.Map;
import java.util.UUID;

/**
 * Each route reads request fields, works on the shared State and answers with an ok() or error()
 * map. Sign-in, sign-up and both social log-ins end in login(), which opens a session and returns
 * its token with is_signup and member_id. Routes that call r.member() act on the session's member.
 * On-boarding marks live only in a set local to register(), so they are held in memory alone and
 * no other handler shares them.
 */
final class AccountHandlers {

    private AccountHandlers() {}

    static void register(StandInServer server, State state) {
        // Guest and practice users: the same client id gets the same member back.
        server.route("create_anonymous_user", r -> guest(state, r.field("client_member_id")));
        server.route("create_practice_user", r -> guest(state, r.field("member_id")));

        server.route("signin", r -> {
            State.Member member = state.memberByLogin(r.field("login"));
            if (member == null || member.password == null || !member.password.equals(r.field("password"))) {
                return error("ERROR_LOGIN", "Wrong email or password");
            }
            return login(state, member, false);
        });

        server.route("signup", r -> {
            String email = r.field("login");
            String password = r.field("password");
            if (email == null || !email.contains("@") || password == null || password.isEmpty()) {
                return error("ERROR_DATA", "Email and password are required");
            }
            if (state.memberByLogin(email) != null) return error("ERROR_DATA", "This email is already in use");
            State.Member member = state.newMember(null);
            member.email = email;
            member.password = password;
            member.guest = false;
            return login(state, member, true);
        });

        server.route("facebook_connect", r -> {
            String fbToken = r.field("fb_token");
            if (fbToken == null || fbToken.isEmpty()) return error("ERROR_DATA", "Missing Facebook token");
            State.Member member = state.members.values().stream()
                    .filter(m -> fbToken.equals(m.fbToken)).findFirst().orElse(null);
            boolean isNew = member == null;
            if (isNew) {
                member = state.newMember(null);
                member.fbToken = fbToken;
                member.guest = false;
            }
            return login(state, member, isNew);
        });

        server.route("facebook_link", r -> {
            State.Member member = r.member();
            String fbToken = r.field("fb_token");
            boolean taken = state.members.values().stream()
                    .anyMatch(m -> m != member && fbToken != null && fbToken.equals(m.fbToken));
            if (taken) return error("ERROR_SOCIAL_ALREADY_IN_USE", "This Facebook account is linked to another member");
            member.fbToken = fbToken;
            member.guest = false;
            return ok("token", r.token, "is_signup", false, "member_id", member.id);
        });
        server.route("facebook_unlink", r -> {
            r.member().fbToken = null;
            return ok();
        });
        server.route("get_fb_is_connected", r -> ok("is_connected", r.member().fbToken != null));

        // Settings' location lists: the seed's countries and the states (of the US, the country the app asks them for).
        server.route("get_countries", r -> ok("countries", state.seedArray("countries")));
        server.route("get_states", r -> ok("states", state.seedArray("states")));
        // Log-in with Instagram: the code its sign-in page hands back (access_token) logs in the member the seed links it to.
        server.route("instagram_connect", r -> {
            com.google.gson.JsonElement memberId = state.seed.getAsJsonObject("instagram_codes").get(r.field("access_token", ""));
            if (memberId == null) return error("ERROR_LOGIN", "This Instagram account is linked to no member");
            return login(state, state.members.get(memberId.getAsString()), false);
        });
        // The member's on-boarding: shown until set_member_on_boarding marks it done; its challenge is the seed's practice one.
        java.util.Set<String> onBoarded = new java.util.HashSet<>();
        server.route("get_member_on_boarding", r -> ok("show", !onBoarded.contains(r.member().id)));
        server.route("set_member_on_boarding", r -> {
            onBoarded.add(r.member().id);
            return ok();
        });
        server.route("get_newbie_challenge_id", r -> {
            Map<String, Object> json = ok();
            json.putAll(ChallengeHandlers.challenge(state, state.practiceChallengeId(), r.member()));
            return json;
        });

        server.route("update_member_settings", r -> {
            State.Member member = r.member();
            String email = r.field("email");
            if (email != null) {
                State.Member other = state.memberByLogin(email);
                if (other != null && other != member) return error("ERROR_DATA", "This email is already in use");
            }
            String userName = r.field("user_name");
            if (userName != null) {
                State.Member other = state.memberByLogin(userName);
                if (other != null && other != member) return error("ERROR_DATA", "This user name is taken");
            }
            for (Map.Entry<String, java.util.List<String>> field : r.fields.entrySet()) {
                String value = field.getValue().isEmpty() ? "" : field.getValue().get(0);
                switch (field.getKey()) {
                    case "first_name" -> member.firstName = value;
                    case "last_name" -> member.lastName = value;
                    case "user_name" -> member.userName = value;
                    case "country" -> member.country = value;
                    case "state" -> member.region = value;
                    case "email" -> member.email = value;
                    case "password" -> member.password = value;
                    case "adult" -> member.adult = value.equals("1") || value.equalsIgnoreCase("true");
                    default -> { }
                }
            }
            if (!member.firstName.isEmpty() || !member.lastName.isEmpty()) {
                member.name = (member.firstName + " " + member.lastName).trim();
            }
            if (member.email != null && member.password != null) member.guest = false;
            return ok();
        });

        server.route("forgot_password", r -> {
            State.Member member = state.memberByLogin(r.field("email"));
            if (member == null || member.email == null) {
                return error("ERROR_MEMBER_NOT_EXISTS", "No member with this email");
            }
            // Nothing here sends this token anywhere; it is only kept in resetTokens.
            // check_forgot_password_token removes it on first use, so each token opens at most one
            // session.
            state.resetTokens.put(UUID.randomUUID().toString().replace("-", ""), member.id);
            return ok();
        });
        server.route("check_forgot_password_token", r -> {
            String memberId = state.resetTokens.remove(r.field("token", ""));
            if (memberId == null) return error("ERROR_DATA", "This link has expired");
            return ok("token", state.openSession(state.members.get(memberId)));
        });

        // A link's tracking code (?tc=) that was opened.
        server.route("set_viral_visit", r -> ok());

        server.route("gcm_register", r -> {
            r.member().gcmTokens.add(r.field("registration_id", ""));
            return ok("enable_intercom", false, "enable_search", true);
        });
        server.route("gcm_unregister", r -> {
            State.Member member = r.memberOrNull();
            if (member != null) member.gcmTokens.clear();
            return ok();
        });
    }

    private static Map<String, Object> guest(State state, String clientId) {
        State.Member member = state.memberByClientId(clientId);
        if (member == null) member = state.newMember(clientId);
        return ok("user_name", member.userName, "token", state.openSession(member), "member_id", member.id);
    }

    private static Map<String, Object> login(State state, State.Member member, boolean isSignUp) {
        return ok("token", state.openSession(member), "is_signup", isSignUp, "member_id", member.id);
    }
}
