// Stand-in for the game server: what the app loads at start (configuration, status, profile, counters).
package stubs.server;

import static stubs.server.StandInServer.ok;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class StartHandlers {

    private StartHandlers() {}

    static void register(StandInServer server, State state) {
        server.route("get_session_configuration", r -> ok("config", state.seed.getAsJsonObject("config")));
        server.route("server_status", r -> ok());
        // Asked before the guest member exists (no session yet): a new guest, or a guest who has not
        // finished the practice, is in the guided onboarding group (while the server's test puts new
        // guests there); a signed-up member is not. A new device is given a client id, which the app
        // keeps and names when it creates its guest.
        server.route("get_onboarding_abtests", r -> {
            State.Member member = r.memberOrNull();
            return ok("ab_tests", Map.of("is_new_onboarding", state.newGuestsInNewOnboarding
                            && (member == null || member.guest && !member.practiceFinished)),
                    "member_id", member == null ? UUID.randomUUID().toString() : member.id);
        });
        // The onboarding's practice challenge ends for the member (it is then listed as closed among their
        // joined challenges), then the practice is over (practice challenges are no longer listed for them).
        server.route("finish_challenge", r -> {
            r.member().practiceEnded = true;
            return ok();
        });
        server.route("finish_practice", r -> {
            State.Member member = r.member();
            member.practiceEnded = true;
            member.practiceFinished = true;
            return ok();
        });
        // Practice voting (the onboarding's practice challenge): the other members' photos, from start up to limit,
        // as get_vote_images answers.
        server.route("get_practice_vote_images", r -> {
            State.Member me = r.member();
            long practice = state.practiceChallengeId();
            List<Map<String, Object>> images = new java.util.ArrayList<>();
            state.photos.values().stream().filter(p -> !p.memberId().equals(me.id)).skip(r.intField("start", 0))
                    .limit(r.intField("limit", 20)).forEach(p -> images.add(Map.of("id", p.id(), "member_id", p.memberId())));
            return ChallengeHandlers.votingReply(state, me, practice, images, r.intField("limit", 20), "practice");
        });

        server.route("get_braze_client_events", r -> ok("flush_interval", 0, "events", List.of()));
        server.route("get_tc", r -> ok("items", Map.of()));

        server.route("get_profile", r -> {
            State.Member me = r.member();
            State.Member member = state.members.getOrDefault(r.field("id", me.id), me);
            return profile(state, me, member);
        });
        server.route("get_profile_by_username", r -> {
            State.Member me = r.member();
            State.Member member = state.memberByLogin(r.field("user_name"));
            return member == null ? StandInServer.error("ERROR_MEMBER_NOT_EXISTS", "No such member") : profile(state, me, member);
        });
        server.route("get_member_team_state", r -> {
            State.Member member = state.members.getOrDefault(r.field("member_id", ""), r.member());
            Object team = member.teamId == 0 ? null : state.teams.get(member.teamId);
            return ok("state", team == null ? "NONE" : "IN_TEAM", "team", team);
        });

        server.route("is_new_invitation", r -> ok("new_invitation", r.member().newTeamInvite));
        server.route("reset_new_invitation", r -> {
            r.member().newTeamInvite = false;
            return ok();
        });

        server.route("get_upload_restrictions", r -> {
            r.member();
            String domain = state.baseUrl.substring(0, state.baseUrl.length() - 1);
            return ok("token", UUID.randomUUID().toString(), "upload_domain", domain);
        });
    }

    /** The member's profile; the keys follow the fields of the app's ProfileResponse, which Prefs.storeUser reads. */
    static Map<String, Object> profile(State state, State.Member me, State.Member member) {
        long photoCount = state.photos.values().stream().filter(p -> p.memberId().equals(member.id)).count();
        long followers = state.members.values().stream().filter(m -> m.following.contains(member.id)).count();
        Map<String, Object> counters = new LinkedHashMap<>();
        counters.put("followers", followers);
        counters.put("following", member.following.size());
        counters.put("photos", photoCount);
        Map<String, Object> json = ok(
                "id", member.id,
                "name", member.name,
                "user_name", member.userName,
                "first_name", member.firstName,
                "last_name", member.lastName,
                "email", member == me ? member.email : null,
                "avatar", member.avatar,
                "profile_cover", member.cover,
                "country", state.name("countries", member.country),
                "state", state.name("states", member.region),
                "points", member.points,
                "adult", member.adult,
                "ig_connected", false,
                "registration_time", 0,
                "voting_power", 1,
                "member_status", member.status,
                "member_status_name", member.status.replace('_', ' '),
                "member_status_progress", 0,
                "member_league_id", 0,
                "is_guest", member.guest,
                "member_group_id", member.groupId,
                "following", me.following.contains(member.id),
                "counters", counters);
        if (member == me) {
            json.put("keys", member.keys);
            json.put("swaps", member.swaps);
            json.put("autofills", member.fills);
            // The counters as the app reads them: consumable permissions by type.
            json.put("permissions", Map.of("KEY", Map.of("available", member.keys),
                    "PHOTO_SWAP", Map.of("available", member.swaps), "EXPOSURE_AUTOFILL", Map.of("available", member.fills)));
        }
        return json;
    }
}
