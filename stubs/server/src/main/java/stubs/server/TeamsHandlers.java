// Stand-in for the game server's team browsing: the team list, search and suggestions, and invitations sent,
// listed and declined, kept in memory for this run.
package stubs.server;

import static stubs.server.StandInServer.error;
import static stubs.server.StandInServer.ok;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class TeamsHandlers {

    private TeamsHandlers() {}

    /** An invitation to a team, sent by one member to another. */
    record Invite(int teamId, String inviterId, String invitedId, long date) {}

    static void register(StandInServer server, State state) {
        List<Invite> invites = new ArrayList<>();

        server.route("get_teams", r -> page(state, r, ""));
        server.route("search_teams", r -> page(state, r, r.field("name", "")));
        // Suggestions: open teams with room that the member has not hidden.
        Map<String, List<Integer>> hidden = new java.util.HashMap<>();
        server.route("get_team_suggest", r -> {
            State.Member me = r.member();
            List<Integer> mine = hidden.getOrDefault(me.id, List.of());
            List<Map<String, Object>> found = new ArrayList<>();
            for (int id : state.teams.keySet()) {
                Map<String, Object> team = PlayHandlers.team(state, id, me);
                if (!mine.contains(id) && "OPEN".equals(state.teams.get(id).get("type").getAsString())
                        && Boolean.TRUE.equals(team.get("can_join"))) found.add(team);
            }
            int start = Math.min(found.size(), Math.max(0, r.intField("start", 0)));
            return ok("teams", found.subList(start, Math.min(found.size(), start + Math.max(0, r.intField("limit", 20)))));
        });
        server.route("hide_team_suggest", r -> {
            hidden.computeIfAbsent(r.member().id, k -> new ArrayList<>()).add(r.intField("team_id", 0));
            return ok();
        });
        server.route("invite_member", r -> {
            State.Member me = r.member();
            State.Member invited = state.members.get(r.field("member_id", ""));
            if (me.teamId == 0) return error("ERROR_ACTION_NOT_ALLOWED", "Join a team first");
            if (invited == null) return error("ERROR_DATA", "No such member");
            if (invited.teamId == me.teamId) return error("ERROR_ACTION_NOT_ALLOWED", "Already in your team");
            invites.removeIf(i -> i.teamId() == me.teamId && i.invitedId().equals(invited.id));
            invites.add(new Invite(me.teamId, me.id, invited.id, System.currentTimeMillis() / 1000));
            invited.newTeamInvite = true;
            return ok();
        });
        server.route("get_team_invites", r -> {
            State.Member me = r.member();
            List<Map<String, Object>> list = new ArrayList<>();
            for (Invite i : invites) {
                if (!i.invitedId().equals(me.id) || !state.teams.containsKey(i.teamId())) continue;
                Map<String, Object> invite = new LinkedHashMap<>();
                invite.put("invitation_date", i.date());
                invite.put("invited_member", mate(state.members.get(i.invitedId()), i.teamId()));
                invite.put("inviting_member", mate(state.members.get(i.inviterId()), i.teamId()));
                invite.put("team", PlayHandlers.team(state, i.teamId(), me));
                list.add(invite);
            }
            return ok("invites", list);
        });
        server.route("decline_invitation", r -> {
            State.Member me = r.member();
            int teamId = r.intField("team_id", 0);
            boolean removed = invites.removeIf(i -> i.teamId() == teamId && i.invitedId().equals(me.id));
            return removed ? ok() : error("ERROR_DATA", "No invitation from this team");
        });
        server.route("remove_member", r -> {
            State.Member me = r.member();
            State.Member mate = state.members.get(r.field("member_id", ""));
            com.google.gson.JsonElement owner = me.teamId == 0 ? null : state.teams.get(me.teamId).get("owner_id");
            if (owner == null || !me.id.equals(owner.getAsString())) {
                return error("ERROR_ACTION_NOT_ALLOWED", "Only the team's leader removes members");
            }
            if (mate == null || mate.teamId != me.teamId || mate == me) return error("ERROR_DATA", "Not a member of your team");
            mate.teamId = 0;
            return PlayHandlers.teamsReply(state, me, List.of(PlayHandlers.team(state, me.teamId, me)));
        });
    }

    /** Teams whose name holds the text (all for an empty text), from start, at most limit. */
    private static Map<String, Object> page(State state, Request r, String name) {
        State.Member me = r.member();
        int start = Math.max(0, r.intField("start", 0));
        int limit = r.intField("limit", 20);
        List<Map<String, Object>> found = new ArrayList<>();
        for (int id : state.teams.keySet()) {
            String teamName = state.teams.get(id).get("name").getAsString();
            if (teamName.toLowerCase().contains(name.toLowerCase())) found.add(PlayHandlers.team(state, id, me));
        }
        List<Map<String, Object>> page = start >= found.size() ? List.of()
                : found.subList(start, Math.min(found.size(), start + Math.max(0, limit)));
        return PlayHandlers.teamsReply(state, me, page);
    }

    /** A member in the shape of TeammateResponse. */
    private static Map<String, Object> mate(State.Member m, int teamId) {
        Map<String, Object> mate = new LinkedHashMap<>();
        if (m == null) return mate;
        mate.put("team_id", teamId);
        mate.put("id", m.id);
        mate.put("avatar", m.avatar);
        mate.put("name", m.name);
        mate.put("user_name", m.userName);
        mate.put("points", m.points);
        return mate;
    }
}
