// Stand-in for the game server: a plain local replacement that lets the app's code run.
// It answers POST /rest_mobile/<name> (form fields, JSON replies) from memory and a small seed file.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Binds 127.0.0.1, routes each endpoint name to its handler and keeps what it received. */
public final class StandInServer {

    /** One endpoint: reads the request, answers a JSON object (success, error_code, message, ...). */
    interface Handler {
        Map<String, Object> handle(Request request);
    }

    /** What the app sent to one endpoint. */
    public record Received(String name, Map<String, List<String>> fields, String token) {
        public String field(String key) {
            List<String> values = fields.get(key);
            return values == null || values.isEmpty() ? null : values.get(0);
        }
    }

    private static final Gson GSON = new GsonBuilder().serializeNulls().create();
    /** Placeholder art the stand-in serves itself: every photo (GET unsafe/<size>/<member>/3_<id>.jpg) is one grey square. */
    private static final byte[] PHOTO = square();
    /** ... and every animation (GET art/animation.json, see ANIMATION_PATH) one green circle. */
    static final String ANIMATION_PATH = "art/animation.json";
    private static final byte[] ANIMATION = ("{\"v\":\"5.5.7\",\"fr\":30,\"ip\":0,\"op\":30,\"w\":100,\"h\":100,\"nm\":\"placeholder\","
            + "\"ddd\":0,\"assets\":[],\"layers\":[{\"ddd\":0,\"ind\":1,\"ty\":4,\"nm\":\"shape\",\"sr\":1,\"ip\":0,\"op\":30,"
            + "\"st\":0,\"bm\":0,\"ks\":{\"o\":{\"a\":0,\"k\":100},\"r\":{\"a\":0,\"k\":0},\"p\":{\"a\":0,\"k\":[50,50,0]},"
            + "\"a\":{\"a\":0,\"k\":[0,0,0]},\"s\":{\"a\":0,\"k\":[100,100,100]}},\"shapes\":[{\"ty\":\"el\",\"nm\":\"circle\","
            + "\"p\":{\"a\":0,\"k\":[0,0]},\"s\":{\"a\":0,\"k\":[60,60]}},{\"ty\":\"fl\",\"nm\":\"fill\","
            + "\"c\":{\"a\":0,\"k\":[0.224,0.773,0.31,1]},\"o\":{\"a\":0,\"k\":100}}]}]}").getBytes(StandardCharsets.UTF_8);

    private final HttpServer http;
    private final ExecutorService executor = Executors.newFixedThreadPool(4);
    private final Map<String, Handler> routes = new HashMap<>();
    private final List<Received> received = Collections.synchronizedList(new ArrayList<>());
    private final State state;
    private volatile boolean maintenance;
    private final TeamChat chat;

    private StandInServer(HttpServer http) {
        this.http = http;
        this.state = State.fromSeed(url());
        AccountHandlers.register(this, state);
        StartHandlers.register(this, state);
        ChallengeHandlers.register(this, state);
        RankingHandlers.register(this, state);
        PlayHandlers.register(this, state);
        BattlesHandlers.register(this, state);
        LearnGoalsHandlers.register(this, state);
        AccountRemovalHandlers.register(this, state);
        TeamsHandlers.register(this, state);
        BoardHandlers.register(this, state);
        LeagueHandlers.register(this, state);
        SocialHandlers.register(this, state);
        ExhibitionHandlers.register(this, state);
        MemberHandlers.register(this, state);
        NotificationsHandlers.register(this, state);
        EmailSettingsHandlers.register(this, state);
        chat = new TeamChat(this, state);
        http.createContext("/", this::serve);
        http.setExecutor(executor);
    }

    public static StandInServer start(int port) {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            StandInServer server = new StandInServer(http);
            http.start();
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("cannot bind 127.0.0.1:" + port, e);
        }
    }

    public static void main(String[] args) {
        StandInServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println(server.url());
    }

    /** Base URL for the app's Retrofit setting, e.g. http://127.0.0.1:8089/ */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** Starts the team chat's socket.io stand-in (once) and gives its address, for the app's chat.url setting. */
    public String startChat() throws IOException {
        return chat.start();
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** While on, every endpoint answers HTTP 503, which the app reads as maintenance. */
    public void setMaintenance(boolean on) {
        maintenance = on;
    }

    /** The onboarding A/B test's setting: off puts new guests in the older (expanded) onboarding. */
    public void setNewGuestsInNewOnboarding(boolean on) {
        state.newGuestsInNewOnboarding = on;
    }

    /** The bottom bar's A/B setting in the session configuration: the screens' order, as the server's test gives it. */
    public void setScreenOrder(String... screens) {
        com.google.gson.JsonArray order = new com.google.gson.JsonArray();
        for (String screen : screens) order.add(screen);
        state.seed.getAsJsonObject("config").getAsJsonObject("android_bottom_nav").add("screen_order", order);
    }

    /** Requests received for one endpoint name, oldest first. */
    public List<Received> calls(String name) {
        synchronized (received) {
            return received.stream().filter(r -> r.name().equals(name)).toList();
        }
    }

    /** The reset token a forgot_password call made for this email (sent by mail on a real server). */
    public String resetTokenFor(String email) {
        synchronized (state) {
            return state.resetTokenFor(email);
        }
    }

    /**
     * A session for a seeded member, as its sign-in opens one: {member id, session token}, what an
     * app that logged in before has stored.
     */
    public String[] signedIn(String email) {
        synchronized (state) {
            State.Member member = state.memberByLogin(email);
            return new String[] {member.id, state.openSession(member)};
        }
    }

    void route(String name, Handler handler) {
        routes.put(name, handler);
    }

    private void serve(HttpExchange exchange) throws IOException {
        try (exchange) {
            String path = exchange.getRequestURI().getPath();
            String[] parts = path.replaceAll("^/+|/+$", "").split("/");
            if (parts[0].equals("unsafe")) {
                send(exchange, 200, "image/png", PHOTO);
                return;
            }
            if (path.equals("/" + ANIMATION_PATH)) {
                send(exchange, 200, "application/json", ANIMATION);
                return;
            }
            // Photo uploads go to rest_mobile/upload/<the token get_upload_restrictions handed out>.
            boolean upload = parts.length == 3 && parts[1].equals("upload");
            if ((parts.length != 2 && !upload) || !parts[0].equals("rest_mobile")) {
                reply(exchange, 404, error("ERROR_DATA", "no such path: " + path));
                return;
            }
            String name = parts[1];
            Map<String, List<String>> fields = new LinkedHashMap<>();
            if (upload) fields.put("upload_token", new ArrayList<>(List.of(parts[2])));
            parseForm(exchange.getRequestURI().getRawQuery(), fields);
            byte[] body = exchange.getRequestBody().readAllBytes();
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type == null || type.startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(body, StandardCharsets.UTF_8), fields);
            }
            String token = exchange.getRequestHeaders().getFirst("X-TOKEN");
            received.add(new Received(name, fields, token));

            if (maintenance) {
                reply(exchange, 503, error("ERROR_MAINTENANCE", "Server maintenance"));
                return;
            }
            Handler handler = routes.get(name);
            if (handler == null) {
                reply(exchange, 200, error("ERROR_DATA", "unknown endpoint: " + name));
                return;
            }
            Map<String, Object> answer;
            synchronized (state) {
                try {
                    answer = handler.handle(new Request(name, fields, token, body, state));
                } catch (Request.NotLoggedIn e) {
                    answer = error("ERROR_LOGIN", "Please log in again");
                }
            }
            reply(exchange, 200, answer);
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply(exchange, 500, error("ERROR_DATA", String.valueOf(e)));
        }
    }

    private static void parseForm(String raw, Map<String, List<String>> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            into.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
        }
    }

    private static void reply(HttpExchange exchange, int status, Map<String, Object> json) throws IOException {
        send(exchange, status, "application/json; charset=utf-8", GSON.toJson(json).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** A PNG of one grey square. */
    private static byte[] square() {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(64, 64, java.awt.image.BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 64; x++) for (int y = 0; y < 64; y++) image.setRGB(x, y, 0x9E9E9E);
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /** A success reply with the given key/value pairs. */
    static Map<String, Object> ok(Object... keyValues) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("success", true);
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            json.put((String) keyValues[i], keyValues[i + 1]);
        }
        return json;
    }

    /** A success reply carrying every member of a seed object. */
    static Map<String, Object> okWith(com.google.gson.JsonObject extra) {
        Map<String, Object> json = ok();
        extra.entrySet().forEach(e -> json.put(e.getKey(), e.getValue()));
        return json;
    }

    /** A failure reply in the shape of the app's BaseResponse classes. */
    static Map<String, Object> error(String code, String message) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("success", false);
        json.put("error_code", code);
        json.put("message", message);
        return json;
    }
}
