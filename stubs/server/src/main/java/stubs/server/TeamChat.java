// Stand-in for the team chat server: a small socket.io server (engine.io 3 / socket.io 2 protocol over a websocket,
// the only transport the app allows) on this machine, namespace /teamsSecure. It puts each connecting member, known
// by the session token in the connection's query, in the room of the team's chat, stamps what a member sends
// (msgToServer) with the member and the time and hands it to every member in that room (msgToClient), and keeps it
// for get_team_chat_messages, the chat's history over the REST stand-in.
package stubs.server;

import static stubs.server.StandInServer.error;
import static stubs.server.StandInServer.ok;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class TeamChat {

    private static final String NAMESPACE = "/teamsSecure";
    private static final Gson GSON = new Gson();

    private final State state;
    /** Messages per chat id, oldest first, in the shape of TeamChatMessage. */
    private final Map<String, List<JsonObject>> messages = new java.util.HashMap<>();
    /** The connections joined to each chat's room. */
    private final Map<String, List<Connection>> rooms = new java.util.HashMap<>();
    private ServerSocket server;

    TeamChat(StandInServer rest, State state) {
        this.state = state;
        rest.route("get_team_chat_messages", r -> {
            String chatId = r.field("chat_id", "");
            if (r.member().teamId == 0 || !chatId.equals(chatOf(r.member()))) return error("ERROR_ACTION_NOT_ALLOWED", "Not your team's chat");
            long start = Long.parseLong(r.field("start_time", "0"));
            List<JsonObject> older = new ArrayList<>();
            List<JsonObject> newer = new ArrayList<>();
            for (JsonObject m : messages.getOrDefault(chatId, List.of())) (m.get("dateTime").getAsLong() <= start ? older : newer).add(m);
            List<JsonObject> page = new ArrayList<>(older.subList(Math.max(0, older.size() - r.intField("limit_below", 0)), older.size()));
            page.addAll(newer.subList(0, Math.min(newer.size(), r.intField("limit_above", 0))));
            return ok("status", 0, "chatMessages", page);
        });
    }

    /** Starts the server once and gives its address. */
    synchronized String start() throws IOException {
        if (server == null) {
            server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
            Thread accept = new Thread(() -> {
                while (true) {
                    try {
                        Socket socket = server.accept();
                        Thread reader = new Thread(() -> serve(socket), "team-chat-connection");
                        reader.setDaemon(true);
                        reader.start();
                    } catch (IOException e) {
                        return;
                    }
                }
            }, "team-chat-accept");
            accept.setDaemon(true);
            accept.start();
        }
        return "http://127.0.0.1:" + server.getLocalPort();
    }

    /** One websocket connection: the upgrade, the engine.io open, then packets until it closes. */
    private void serve(Socket socket) {
        Connection connection = new Connection(socket);
        try (socket) {
            DataInputStream in = new DataInputStream(socket.getInputStream());
            String request = line(in);
            String key = null;
            for (String line = line(in); line != null && !line.isEmpty(); line = line(in)) {
                if (line.toLowerCase().startsWith("sec-websocket-key:")) key = line.substring(18).trim();
            }
            if (request == null || key == null) return;
            String accept = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1")
                    .digest((key + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").getBytes(StandardCharsets.ISO_8859_1)));
            OutputStream out = socket.getOutputStream();
            out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\nSec-WebSocket-Accept: "
                    + accept + "\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
            connection.token = param(request.split(" ")[1], "token");
            connection.send("0{\"sid\":\"" + UUID.randomUUID() + "\",\"upgrades\":[],\"pingInterval\":25000,\"pingTimeout\":60000}");
            connection.send("40");
            for (String packet = connection.read(in); packet != null; packet = connection.read(in)) {
                if (packet.equals("2")) connection.send("3");
                else if (packet.startsWith("40" + NAMESPACE)) join(connection);
                else if (packet.startsWith("42" + NAMESPACE + ",")) {
                    JsonArray event = JsonParser.parseString(packet.substring(NAMESPACE.length() + 3)).getAsJsonArray();
                    if ("msgToServer".equals(event.get(0).getAsString())) received(connection, event.get(1).getAsJsonObject());
                }
            }
        } catch (Exception e) {
            // The connection ended.
        } finally {
            synchronized (state) {
                rooms.values().forEach(list -> list.remove(connection));
            }
        }
    }

    /** The member of the connection's token joins the room of the team's chat; an unknown member is refused. */
    private void join(Connection connection) throws IOException {
        synchronized (state) {
            State.Member member = state.memberByToken(connection.token);
            String room = member == null ? null : chatOf(member);
            if (room == null) {
                connection.send("44" + NAMESPACE + ",\"Not in a team\"");
                return;
            }
            connection.memberId = member.id;
            rooms.computeIfAbsent(room, k -> new ArrayList<>()).add(connection);
        }
        connection.send("40" + NAMESPACE);
    }

    /** A message the member sent to the team's chat: stamped, kept and handed to the room. */
    private void received(Connection from, JsonObject message) throws IOException {
        List<Connection> room;
        synchronized (state) {
            State.Member member = from.memberId == null ? null : state.members.get(from.memberId);
            String chatId = member == null ? null : chatOf(member);
            if (chatId == null || !message.has("chatID") || !chatId.equals(message.get("chatID").getAsString())) return;
            message.addProperty("memberID", member.id);
            message.addProperty("memberName", member.name);
            message.addProperty("memberUserName", member.userName);
            message.addProperty("avatar", member.avatar);
            if (!message.has("type")) message.addProperty("type", "default");
            message.addProperty("dateTime", System.currentTimeMillis() / 1000);
            messages.computeIfAbsent(chatId, k -> new ArrayList<>()).add(message);
            room = new ArrayList<>(rooms.getOrDefault(chatId, List.of()));
        }
        String packet = "42" + NAMESPACE + "," + GSON.toJson(List.of("msgToClient", message));
        for (Connection c : room) {
            try {
                c.send(packet);
            } catch (IOException e) {
                // That member's connection is gone.
            }
        }
    }

    /** The chat id of the member's team, or null. */
    private String chatOf(State.Member member) {
        JsonObject team = state.teams.get(member.teamId);
        return team == null || !team.has("chat_id") ? null : team.get("chat_id").getAsString();
    }

    /** One line of the request head (read a byte at a time, so that no frame bytes are taken), or null at the end. */
    private static String line(DataInputStream in) throws IOException {
        StringBuilder line = new StringBuilder();
        for (int b = in.read(); b != '\n'; b = in.read()) {
            if (b < 0) return null;
            if (b != '\r') line.append((char) b);
        }
        return line.toString();
    }

    private static String param(String target, String name) {
        int q = target.indexOf('?');
        if (q < 0) return null;
        for (String pair : target.substring(q + 1).split("&")) {
            if (pair.startsWith(name + "=")) return URLDecoder.decode(pair.substring(name.length() + 1), StandardCharsets.UTF_8);
        }
        return null;
    }

    /** A client's websocket: text frames in (masked, as clients send them) and out. */
    private static final class Connection {
        final Socket socket;
        String token;
        String memberId;

        Connection(Socket socket) {
            this.socket = socket;
        }

        synchronized void send(String text) throws IOException {
            byte[] data = text.getBytes(StandardCharsets.UTF_8);
            OutputStream out = socket.getOutputStream();
            out.write(0x81);
            if (data.length < 126) {
                out.write(data.length);
            } else if (data.length < 65536) {
                out.write(126);
                out.write(data.length >> 8);
                out.write(data.length & 0xff);
            } else {
                out.write(127);
                for (int i = 7; i >= 0; i--) out.write(i >= 4 ? 0 : (data.length >>> (8 * i)) & 0xff);
            }
            out.write(data);
            out.flush();
        }

        /** The next text message, or null when the client closes. */
        String read(DataInputStream in) throws IOException {
            while (true) {
                int first = in.readUnsignedByte();
                int second = in.readUnsignedByte();
                long length = second & 0x7f;
                if (length == 126) length = in.readUnsignedShort();
                else if (length == 127) length = in.readLong();
                byte[] mask = new byte[4];
                if ((second & 0x80) != 0) in.readFully(mask);
                byte[] data = new byte[(int) length];
                in.readFully(data);
                for (int i = 0; i < data.length; i++) data[i] ^= mask[i % 4];
                int opcode = first & 0x0f;
                if (opcode == 8) return null;
                if (opcode == 1) return new String(data, StandardCharsets.UTF_8);
            }
        }
    }
}
