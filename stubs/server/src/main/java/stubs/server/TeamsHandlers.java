// Stand-in for the game server's teams: the team list, search and suggestions, members suggested to invite,
// invitations sent, listed and declined, badges, editing a team, members' roles and removal, and chat notification settings, kept in memory
// for this run.
package stubs.server;

import static stubs.server.StandInServer.error;
import static stubs.server.StandInServer.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Registers handlers for team requests on the given server, all answered from the in-memory State.
 * Four maps are created once per register call and shared by the handlers: sent invitations,
 * hidden team suggestions, dismissed member suggestions and chat notification settings. List
 * replies are cut to a page by the start and limit fields, with out-of-range values clamped.
 * Removing members, changing roles and editing a team are allowed only for the team's creator or
 * an admin. These actions change the shared member records and team JSON in place.
 */
final class TeamsHandlers {

    private TeamsHandlers() {}

    /** An invitation to a team, sent by one member to another. */
    record Invite(int teamId, String inviterId, String invitedId, long date) {}

    static void register(StandInServer server, State state) {
        List<Invite> invites = new ArrayList<>();

        // A member in a team gets that team, with the state that opens its page.
        server.route("get_teams", r -> r.member().teamId == 0 ? page(state, r, "") : PlayHandlers.teamsReply(state, r.member(),
                List.of(PlayHandlers.team(state, r.member().teamId, r.member())), "STATUS_JOINED"));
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
        // Members without a team, not yet invited to mine and not dismissed, to invite from My team; the filters picked
        // (option_types[i]) keep those of the team's country (COUNTRY) or linked to Facebook as the asker is (FACEBOOK).
        Map<String, List<String>> dismissed = new java.util.HashMap<>();
        server.route("get_team_suggested_members_options", r -> ok("options", state.seedArray("team_suggested_members_options")));
        server.route("get_team_suggested_members", r -> {
            State.Member me = r.member();
            List<String> mine = dismissed.getOrDefault(me.id, List.of());
            List<String> types = r.indexed("option_types");
            String country = me.teamId == 0 ? "" : state.teams.get(me.teamId).get("country_code").getAsString();
            List<Map<String, Object>> found = new ArrayList<>();
            for (State.Member m : state.members.values()) {
                if (m.teamId == 0 && !mine.contains(m.id) && (!types.contains("COUNTRY") || m.country.equals(country))
                        && (!types.contains("FACEBOOK") || (me.fbToken != null && m.fbToken != null))
                        && invites.stream().noneMatch(i -> i.teamId() == me.teamId && i.invitedId().equals(m.id))) found.add(mate(m, 0));
            }
            int start = Math.min(found.size(), Math.max(0, r.intField("start", 0)));
            return ok("suggested_members", found.subList(start, Math.min(found.size(), start + Math.max(0, r.intField("limit", 20)))));
        });
        server.route("hide_suggested_member", r -> {
            dismissed.computeIfAbsent(r.member().id, k -> new ArrayList<>()).add(r.field("member_id", ""));
            return ok();
        });
        server.route("get_team_invited_members", r -> {
            State.Member me = r.member();
            List<Map<String, Object>> list = new ArrayList<>();
            for (Invite i : invites) {
                if (i.teamId() != me.teamId || me.teamId == 0 || state.members.get(i.invitedId()).teamId == i.teamId()) continue;
                list.add(Map.of("invited_member", mate(state.members.get(i.invitedId()), 0),
                        "inviting_member", mate(state.members.get(i.inviterId()), i.teamId())));
            }
            return ok("members", list);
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
            if (me.teamId == 0 || !leads(me)) return error("ERROR_ACTION_NOT_ALLOWED", "Only the team's admins remove members");
            if (mate == null || mate.teamId != me.teamId || mate == me) return error("ERROR_DATA", "Not a member of your team");
            if ("CREATOR".equals(mate.teamRole)) return error("ERROR_ACTION_NOT_ALLOWED", "The team's creator stays");
            mate.teamId = 0;
            return PlayHandlers.teamsReply(state, me, List.of(PlayHandlers.team(state, me.teamId, me)));
        });
        server.route("update_member", r -> {
            State.Member me = r.member();
            State.Member mate = state.members.get(r.field("member_id", ""));
            String type = r.field("type", "");
            if (me.teamId == 0 || me.teamId != r.intField("team_id", 0) || !leads(me)) {
                return error("ERROR_ACTION_NOT_ALLOWED", "Only the team's admins change roles");
            }
            if (mate == null || mate.teamId != me.teamId) return error("ERROR_DATA", "Not a member of your team");
            if (!List.of("ADMIN", "MODERATOR", "USER").contains(type) || "CREATOR".equals(mate.teamRole)) {
                return error("ERROR_ACTION_NOT_ALLOWED", "This role cannot be given");
            }
            mate.teamRole = type;
            return PlayHandlers.teamsReply(state, me, List.of(PlayHandlers.team(state, me.teamId, me)));
        });
        server.route("get_team_badges", r -> {
            List<com.google.gson.JsonElement> all = new ArrayList<>();
            state.seedArray("team_badges").forEach(all::add);
            int start = Math.min(all.size(), Math.max(0, r.intField("start", 0)));
            return ok("badges", all.subList(start, Math.min(all.size(), start + Math.max(0, r.intField("limit", 40)))));
        });
        server.route("get_countries_list", r -> ok("countries", state.seedArray("countries")));
        server.route("get_languages_list", r -> ok("languages", state.seedArray("languages")));
        server.route("update_team", r -> {
            State.Member me = r.member();
            int id = r.intField("team_id", 0);
            if (me.teamId == 0 || me.teamId != id || !leads(me)) return error("ERROR_ACTION_NOT_ALLOWED", "Only the team's admins edit it");
            String name = r.field("name", "");
            JsonObject team = state.teams.get(id);
            if (name.isEmpty()) return error("ERROR_DATA", "A team needs a name");
            for (JsonObject other : state.teams.values()) {
                if (other != team && other.get("name").getAsString().equalsIgnoreCase(name)) return error("ERROR_DATA", "This name is taken");
            }
            team.addProperty("name", name);
            team.addProperty("description", r.field("description", ""));
            team.addProperty("required_status", r.intField("required_status", 0));
            team.addProperty("type", "CLOSED".equalsIgnoreCase(r.field("type")) ? "CLOSED" : "OPEN");
            if (r.field("icon_id") != null) team.add("badge", badge(state, r.field("icon_id")));
            for (String key : List.of("country_code", "language_code")) {
                String value = r.field(key, "none");
                team.addProperty(key, "none".equals(value) ? "" : value);
            }
            return PlayHandlers.teamsReply(state, me, List.of(PlayHandlers.team(state, id, me)));
        });
        // Chat notification channels, per member and chat; all on until the member changes them.
        Map<String, JsonObject> channels = new java.util.HashMap<>();
        server.route("get_chat_push_settings", r -> ok("chat_settings",
                channels.computeIfAbsent(r.member().id + "/" + r.field("chat_id", ""), k -> defaultChannels())));
        server.route("set_chat_push_settings", r -> {
            JsonObject settings = com.google.gson.JsonParser.parseString(r.field("settings", "{}")).getAsJsonObject();
            if (!settings.has("channels")) return error("ERROR_DATA", "No channels");
            channels.put(r.member().id + "/" + r.field("chat_id", ""), settings);
            return ok();
        });
    }

    /** Whether the member may run the team: its creator or an admin. */
    private static boolean leads(State.Member me) {
        return "CREATOR".equals(me.teamRole) || "ADMIN".equals(me.teamRole);
    }

    /** The seed's team badge of this id, in the shape of Badge, or null. */
    static com.google.gson.JsonElement badge(State state, String iconId) {
        for (com.google.gson.JsonElement b : state.seedArray("team_badges")) {
            if (b.getAsJsonObject().get("icon_id").getAsString().equals(iconId)) return b;
        }
        return com.google.gson.JsonNull.INSTANCE;
    }

    private static JsonObject defaultChannels() {
        JsonArray list = new JsonArray();
        for (String[] c : new String[][] {{"chat", "Chat messages"}, {"match", "Matches"}, {"leagues", "Leagues"}}) {
            JsonObject channel = new JsonObject();
            channel.addProperty("type", c[0]);
            channel.addProperty("title", c[1]);
            channel.addProperty("enabled", true);
            list.add(channel);
        }
        JsonObject settings = new JsonObject();
        settings.add("channels", list);
        return settings;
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
