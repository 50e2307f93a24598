/*
 * Stand-in for the conference API server, which cannot be had here. It serves every endpoint that
 * the app's NetworkingApi names, on 127.0.0.1, from its own state and the conference data in
 * stubs/api-data.json. Codes it issues (activation, password reset) are printed on its console.
 *
 * Run alone with the README's command; the system property api.port sets its port (8080).
 */
package apiserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.time.Duration;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ApiServer {
    private static final Duration SESSION_LENGTH = Duration.ofHours(24);

    private final HttpServer http;
    private final File dataFile;
    private final JsonObject data;
    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, User> users = new HashMap<>();
    private final Map<String, Session> sessions = new HashMap<>();

    private static class User {
        String id = UUID.randomUUID().toString();
        String username, password, firstName, lastName, phoneNumber;
        boolean active;
        String activationCode, resetCode, lastCode;
        Set<String> scanned = new HashSet<>();
        Map<String, String> devices = new LinkedHashMap<>();
    }

    private static class Session {
        User user;
        Instant expires;
    }

    private static class ApiError extends RuntimeException {
        final int code;

        ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    public ApiServer(int port, File dataFile) throws IOException {
        this.dataFile = dataFile;
        data = gson.fromJson(Files.readString(dataFile.toPath()), JsonObject.class);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/api/", this::handle);
        http.start();
    }

    public static void main(String[] args) throws IOException {
        ApiServer server = new ApiServer(Integer.getInteger("api.port", 8080), new File("stubs/api-data.json"));
        System.out.println("[api] listening on " + server.url());
    }

    /** The base URL to give the app (ApiClient's hemodialivet.api.url). */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/api/";
    }

    /** The last code sent to this e-mail, as printed on the console. */
    public synchronized String lastCodeFor(String email) {
        return users.get(email).lastCode;
    }

    /** The devices registered for this e-mail: ANDROID_ID to notification token. */
    public synchronized Map<String, String> devicesOf(String email) {
        return new LinkedHashMap<>(users.get(email).devices);
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        String type = "application/json";
        byte[] out;
        try {
            String path = exchange.getRequestURI().getPath().substring("/api/".length());
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Object result;
            synchronized (this) {
                result = route(exchange.getRequestMethod() + " " + path, body,
                        exchange.getRequestHeaders().getFirst("Authorization"));
            }
            if (result instanceof byte[]) {
                type = "application/pdf";
                out = (byte[]) result;
            } else {
                out = gson.toJson(result).getBytes(StandardCharsets.UTF_8);
            }
        } catch (ApiError e) {
            status = e.code;
            JsonObject error = new JsonObject();
            error.addProperty("message", e.getMessage());
            error.addProperty("code", e.code);
            out = error.toString().getBytes(StandardCharsets.UTF_8);
        } catch (RuntimeException e) {
            status = 400;
            out = ("{\"message\":\"Bad request\",\"code\":400}").getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream stream = exchange.getResponseBody()) {
            stream.write(out);
        }
    }

    private Object route(String request, String body, String authorization) throws IOException {
        Matcher m;
        switch (request) {
            case "POST user/sign-up": return signUp(json(body));
            case "POST token": return token(json(body));
            case "POST user/activate": return activate(json(body));
            case "POST user/resend-activation-code": return resendActivationCode(gson.fromJson(body, String.class));
            case "POST user/forgot-password": return forgotPassword(gson.fromJson(body, String.class));
            case "POST user/reset-password": return resetPassword(json(body));
            default: break;
        }
        Session session = session(authorization);
        User user = session.user;
        switch (request) {
            case "POST account/sign-out":
                sessions.values().remove(session);
                return new JsonObject();
            case "GET user/profile": return profile(user);
            case "PUT user/update-profile": return updateProfile(user, json(body));
            case "POST user/device":
                JsonObject device = json(body);
                user.devices.put(required(device, "uuid"), required(device, "notificationsToken"));
                return new JsonObject();
            case "POST tombola/scan-code": return scan(user, json(body));
            case "GET event/current": return event(data.get("currentEventId").getAsInt());
            default: break;
        }
        if ((m = match("GET event/(\\d+)", request)) != null) return event(id(m));
        if ((m = match("GET location/(\\d+)", request)) != null) return find(data.getAsJsonArray("locations"), "id", id(m), "location");
        if ((m = match("GET event/(\\d+)/event-program", request)) != null) return perEvent("programs", id(m));
        if ((m = match("GET speaker/event/(\\d+)", request)) != null) return perEvent("speakers", id(m));
        if ((m = match("GET speaker/(\\d+)", request)) != null) return speaker(id(m));
        if ((m = match("GET exhibitor/event/(\\d+)", request)) != null) return exhibitors(user, id(m));
        if ((m = match("GET exhibitor/event/(\\d+)/all", request)) != null) return perEvent("sponsors", id(m));
        if ((m = match("GET event/(\\d+)/gala-dinner", request)) != null) return perEvent("galaDinner", id(m));
        if ((m = match("GET event/(\\d+)/future-events", request)) != null) return perEvent("futureEvents", id(m));
        if ((m = match("GET event/(\\d+)/abstracts", request)) != null) return abstracts(id(m));
        if ((m = match("GET gallery/(\\d+)", request)) != null) {
            JsonElement images = data.getAsJsonObject("gallery").get(m.group(1));
            return images != null ? images : new JsonArray();
        }
        throw new ApiError(404, "Not found");
    }

    private Object signUp(JsonObject request) {
        String username = required(request, "username");
        if (users.containsKey(username)) {
            throw new ApiError(400, "An account with this e-mail already exists");
        }
        String password = required(request, "password");
        if (password.length() < 6) {
            throw new ApiError(400, "The password needs at least 6 characters");
        }
        User user = new User();
        user.username = username;
        user.password = password;
        user.firstName = required(request, "firstName");
        user.lastName = required(request, "lastName");
        user.phoneNumber = required(request, "phoneNumber");
        user.activationCode = issueCode(user, "activation");
        users.put(username, user);
        JsonObject result = new JsonObject();
        result.addProperty("FirstName", user.firstName);
        result.addProperty("LastName", user.lastName);
        return result;
    }

    private Object token(JsonObject request) {
        User user = users.get(required(request, "username"));
        if (user == null || !user.password.equals(required(request, "password"))) {
            throw new ApiError(400, "Wrong e-mail or password");
        }
        if (!user.active) {
            throw new ApiError(418, "The account is not activated yet");
        }
        Session session = new Session();
        session.user = user;
        session.expires = Instant.now().plus(SESSION_LENGTH).truncatedTo(ChronoUnit.SECONDS);
        String token = UUID.randomUUID().toString();
        sessions.put(token, session);
        JsonObject result = new JsonObject();
        result.addProperty("access_token", token);
        result.addProperty("token_type", "bearer");
        result.addProperty("expires", session.expires.toString());
        result.addProperty("FirstName", user.firstName);
        result.addProperty("LastName", user.lastName);
        return result;
    }

    private Object activate(JsonObject request) {
        User user = users.get(required(request, "username"));
        if (user == null || user.activationCode == null || !user.activationCode.equals(required(request, "activationCode"))) {
            throw new ApiError(400, "Wrong activation code");
        }
        user.active = true;
        user.activationCode = null;
        return new JsonObject();
    }

    private Object resendActivationCode(String email) {
        User user = user(email);
        if (user.active) {
            throw new ApiError(400, "The account is already active");
        }
        user.activationCode = issueCode(user, "activation");
        return new JsonObject();
    }

    private Object forgotPassword(String email) {
        User user = user(email);
        user.resetCode = issueCode(user, "password reset");
        return new JsonObject();
    }

    private Object resetPassword(JsonObject request) {
        User user = users.get(required(request, "username"));
        if (user == null || user.resetCode == null || !user.resetCode.equals(required(request, "code"))) {
            throw new ApiError(400, "Wrong reset code");
        }
        String password = required(request, "newPassword");
        if (password.length() < 6) {
            throw new ApiError(400, "The password needs at least 6 characters");
        }
        user.password = password;
        user.resetCode = null;
        return new JsonObject();
    }

    private Object profile(User user) {
        JsonObject result = new JsonObject();
        result.addProperty("id", user.id);
        result.addProperty("userName", user.username);
        result.addProperty("firstName", user.firstName);
        result.addProperty("lastName", user.lastName);
        result.addProperty("phoneNumber", user.phoneNumber);
        return result;
    }

    private Object updateProfile(User user, JsonObject request) {
        user.firstName = required(request, "firstName");
        user.lastName = required(request, "lastName");
        user.phoneNumber = required(request, "phoneNumber");
        return new JsonObject();
    }

    private Object event(int id) {
        return find(data.getAsJsonArray("events"), "id", id, "event");
    }

    private Object speaker(int id) {
        for (Map.Entry<String, JsonElement> event : data.getAsJsonObject("speakers").entrySet()) {
            for (JsonElement speaker : event.getValue().getAsJsonArray()) {
                if (speaker.getAsJsonObject().get("id").getAsInt() == id) {
                    return speaker;
                }
            }
        }
        throw new ApiError(404, "No such speaker");
    }

    /** The event's exhibitors grouped by category, each marked scanned or not for this user. */
    private Object exhibitors(User user, int eventId) {
        Map<String, JsonObject> groups = new LinkedHashMap<>();
        for (JsonElement element : (JsonArray) perEvent("exhibitors", eventId)) {
            JsonObject exhibitor = element.getAsJsonObject().deepCopy();
            exhibitor.addProperty("isScanned", user.scanned.contains(eventId + ":" + exhibitor.get("exhibitorId").getAsInt()));
            JsonObject group = groups.computeIfAbsent(exhibitor.get("category").getAsString(), category -> {
                JsonObject g = new JsonObject();
                g.addProperty("exhibitorCategory", category);
                g.add("exhibitors", new JsonArray());
                return g;
            });
            group.getAsJsonArray("exhibitors").add(exhibitor);
        }
        JsonArray result = new JsonArray();
        groups.values().forEach(result::add);
        return result;
    }

    private Object scan(User user, JsonObject request) {
        int eventId = request.get("eventId").getAsInt();
        int exhibitorId = request.get("exhibitorId").getAsInt();
        find((JsonArray) perEvent("exhibitors", eventId), "exhibitorId", exhibitorId, "exhibitor");
        user.scanned.add(eventId + ":" + exhibitorId);
        return new JsonObject();
    }

    private Object abstracts(int eventId) throws IOException {
        event(eventId);
        JsonElement file = data.getAsJsonObject("abstracts").get(String.valueOf(eventId));
        if (file == null) {
            throw new ApiError(404, "The abstracts are not available yet");
        }
        return Files.readAllBytes(new File(dataFile.getParentFile(), file.getAsString()).toPath());
    }

    private JsonElement perEvent(String section, int eventId) {
        event(eventId);
        JsonElement value = data.getAsJsonObject(section).get(String.valueOf(eventId));
        return value != null ? value : new JsonArray();
    }

    private Session session(String authorization) {
        Session session = authorization != null && authorization.startsWith("Bearer ")
                ? sessions.get(authorization.substring("Bearer ".length())) : null;
        if (session == null || session.expires.isBefore(Instant.now())) {
            throw new ApiError(401, "The session has expired. Please sign in again");
        }
        return session;
    }

    private User user(String email) {
        User user = users.get(email);
        if (user == null) {
            throw new ApiError(404, "No account with this e-mail");
        }
        return user;
    }

    private String issueCode(User user, String purpose) {
        user.lastCode = String.format("%06d", random.nextInt(1_000_000));
        System.out.println("[api] " + purpose + " code for " + user.username + ": " + user.lastCode);
        return user.lastCode;
    }

    private static JsonElement find(JsonArray items, String key, int id, String what) {
        for (JsonElement item : items) {
            if (item.getAsJsonObject().get(key).getAsInt() == id) {
                return item;
            }
        }
        throw new ApiError(404, "No such " + what);
    }

    private static JsonObject json(String body) {
        return new Gson().fromJson(body, JsonObject.class);
    }

    private static String required(JsonObject request, String key) {
        JsonElement value = request.get(key);
        if (value == null || value.isJsonNull() || value.getAsString().isEmpty()) {
            throw new ApiError(400, "Missing " + key);
        }
        return value.getAsString();
    }

    private static Matcher match(String regex, String request) {
        Matcher m = Pattern.compile(regex).matcher(request);
        return m.matches() ? m : null;
    }

    private static int id(Matcher m) {
        return Integer.parseInt(m.group(1));
    }
}
