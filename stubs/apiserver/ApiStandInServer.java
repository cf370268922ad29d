/*
 * Stand-in for the app's own API server, which can't be had here: a small HTTP server on this
 * machine (the JDK's com.sun.net.httpserver) that answers the endpoints the app calls (ApiService,
 * PuzzleService) from the requests it receives and from puzzles.json beside this file. Posted
 * progress, points, invite codes and earned rewards are kept in memory only.
 * Start it with a port (default 8088), see README.md.
 */
package apiserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class ApiStandInServer {

    /** A user as the server knows it: last posted user info, progress rows and rewards taken. */
    private static class Account {
        int point;
        String email = "";
        final String inviteCode = UUID.randomUUID().toString().substring(0, 8).toUpperCase(Locale.ROOT);
        final Map<Integer, JsonObject> puzzles = new ConcurrentHashMap<>();
        final Map<Integer, JsonObject> campaignPuzzles = new ConcurrentHashMap<>();
        final Map<String, Integer> rewardsTaken = new ConcurrentHashMap<>();
        /** The account's user ID in each other series app, given when the account is made. */
        final Map<String, String> seriesIds = new ConcurrentHashMap<>();

        Account() {
            for (String series : new String[] {"numpl", "logic", "cross", "link", "jigsaw"}) {
                seriesIds.put(series, UUID.randomUUID().toString());
            }
        }
    }

    private final Gson gson = new Gson();
    private final JsonObject data;
    private final Map<String, Account> accounts = new ConcurrentHashMap<>();
    private final HttpServer server;
    private volatile boolean maintenance = false;

    public ApiStandInServer(int port, File dataFile) throws IOException {
        try (Reader reader = Files.newBufferedReader(dataFile.toPath(), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8088;
        File dataFile = new File(args.length > 1 ? args[1] : "stubs/apiserver/puzzles.json");
        ApiStandInServer server = new ApiStandInServer(port, dataFile);
        server.start();
        System.out.println("API stand-in server on http://127.0.0.1:" + server.getPort() + "/");
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** An account registered with this email outside the app (the app sends no registration data). */
    public void registerAccount(String uuid, String email) {
        accounts.computeIfAbsent(uuid, key -> new Account()).email = email;
    }

    /** While set, every call is answered 503, as the real server does during maintenance. */
    public void setMaintenance(boolean maintenance) {
        this.maintenance = maintenance;
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            if (maintenance) {
                send(exchange, 503, "{}");
                return;
            }
            String[] path = exchange.getRequestURI().getPath().substring(1).split("/");
            boolean post = exchange.getRequestMethod().equals("POST");
            JsonElement reply = post ? answerPost(path, readBody(exchange)) : answerGet(path);
            if (reply == null) {
                send(exchange, 404, "{}");
            } else {
                send(exchange, 200, gson.toJson(reply));
            }
        } catch (RuntimeException e) {
            send(exchange, 400, "{}");
        }
    }

    private JsonElement answerGet(String[] path) {
        String route = path.length >= 2 ? path[0] + "/" + path[1] : "";
        switch (route) {
            case "main/data":
                // /main/data/{uuid}/{timestamp}/{campaign_timestamp}/Android/{version}
                return mainData(Long.parseLong(path[3]));
            case "account/exist":
                return accountExists(path[2]);
            case "changelog/show":
                // /changelog/show/android/{version}
                JsonObject changeLogs = data.getAsJsonObject("changelog");
                JsonObject changeLog = new JsonObject();
                changeLog.addProperty("content", "");
                return changeLogs.has(path[3]) ? changeLogs.get(path[3]) : changeLog;
            case "prizes/prize":
                return data.get("prizes");
            case "reward_applovin/check":
                // /reward_applovin/check/{placement}/{userId}/
                return rewardStatus(path[2], path[3]);
            default:
                return null;
        }
    }

    private JsonElement answerPost(String[] path, JsonObject body) {
        String route = String.join("/", path);
        switch (route) {
            case "sync/synchronize":
                return synchronize(body);
            case "campaign/puzzle":
                return campaignPuzzles(body);
            case "reward_applovin/complete":
                return completeReward(body, true);
            case "reward_applovin/complete_v2":
                return completeReward(body, false);
            default:
                return null;
        }
    }

    /** The puzzles released after the client's last fetch time (milliseconds); 0 gives them all. */
    private JsonObject mainData(long lastModified) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.JAPANESE);
        JsonArray puzzles = new JsonArray();
        for (JsonElement puzzle : data.getAsJsonArray("puzzles")) {
            try {
                long released = format.parse(puzzle.getAsJsonObject().get("start_datetime").getAsString()).getTime();
                if (released > lastModified) {
                    puzzles.add(puzzle);
                }
            } catch (ParseException e) {
                throw new IllegalStateException(e);
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("puzzles", puzzles);
        reply.addProperty("deleted_user", false);
        reply.addProperty("share_point", 0);
        reply.addProperty("post_timestamp", System.currentTimeMillis());
        return reply;
    }

    private JsonObject accountExists(String uuid) {
        JsonObject reply = new JsonObject();
        Account account = accounts.get(uuid);
        boolean known = account != null;
        reply.addProperty("uuid", known ? uuid : "");
        reply.addProperty("error", known ? "" : "not_registered");
        reply.addProperty("email", known ? accounts.get(uuid).email : "");
        reply.addProperty("expiration_datetime", "");
        reply.addProperty("uuid_coloring", known ? uuid : "");
        if (known) {
            account.seriesIds.forEach((series, id) -> reply.addProperty("uuid_" + series, id));
        }
        return reply;
    }

    private Account account(JsonObject body) {
        String uuid = body.getAsJsonObject("userinfo").get("device_uuid").getAsString();
        Account account = accounts.computeIfAbsent(uuid, key -> new Account());
        account.point = body.getAsJsonObject("userinfo").get("point").getAsInt();
        return account;
    }

    /** Keeps each posted progress row and acknowledges it by id; the points are the posted ones. */
    private JsonObject synchronize(JsonObject body) {
        Account account = account(body);
        JsonArray acknowledged = keep(body, "puzzle_id", account.puzzles);
        JsonObject reply = new JsonObject();
        reply.addProperty("point", account.point);
        reply.add("affiliate", new JsonArray());
        reply.add("puzzles", acknowledged);
        reply.addProperty("invite_code", account.inviteCode);
        return reply;
    }

    private JsonArray campaignPuzzles(JsonObject body) {
        return keep(body, "campaign_puzzle_id", account(body).campaignPuzzles);
    }

    /** Keeps each posted row under its id and returns the ids, each as {idKey: id}. */
    private static JsonArray keep(JsonObject body, String idKey, Map<Integer, JsonObject> rows) {
        JsonArray acknowledged = new JsonArray();
        for (JsonElement element : body.getAsJsonArray("puzzles")) {
            JsonObject row = element.getAsJsonObject();
            int id = row.get(idKey).getAsInt();
            rows.put(id, row);
            JsonObject entry = new JsonObject();
            entry.addProperty(idKey, id);
            acknowledged.add(entry);
        }
        return acknowledged;
    }

    private JsonObject rewardStatus(String placement, String userId) {
        Account account = accounts.computeIfAbsent(userId, key -> new Account());
        int limit = data.getAsJsonObject("reward").get("daily_limit").getAsInt();
        JsonObject reply = new JsonObject();
        reply.addProperty("remaining_count", Math.max(0, limit - account.rewardsTaken.getOrDefault(placement, 0)));
        reply.addProperty("wait_seconds", 0);
        reply.addProperty("reward_amount", data.getAsJsonObject("reward").get("amount").getAsInt());
        return reply;
    }

    /** Counts one reward; the first endpoint refuses it once the daily limit is reached. */
    private JsonObject completeReward(JsonObject body, boolean limited) {
        Account account = accounts.computeIfAbsent(body.get("user_id").getAsString(), key -> new Account());
        String placement = body.get("placement").getAsString();
        int taken = account.rewardsTaken.getOrDefault(placement, 0);
        boolean granted = !limited || taken < data.getAsJsonObject("reward").get("daily_limit").getAsInt();
        if (granted) {
            account.rewardsTaken.put(placement, taken + 1);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("result", granted ? "ok" : "limit_exceeded");
        return reply;
    }

    private static JsonObject readBody(HttpExchange exchange) throws IOException {
        try (Reader reader = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    private static void send(HttpExchange exchange, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
