// Stand-in for the flash-call verification server (the account API that
// com.belnonor.verification.RequestHelper calls), which can't be had here. A plain JDK HTTP server
// with Gson on 127.0.0.1 and a free port, started in-process by tests; the library finds it through
// the system property verification.baseUrl = baseUrl(). It knows one account, the one the app's
// strings nOTPAppSId / nOTPAppId / nOTPAppSecretId name, checks the app id and secret headers
// (unknown account or wrong app id 401, wrong secret 403), registers devices (409 when known),
// answers a flash-call request with a new request id and a random line it will call from, and
// ratifies the reported call: success only when the caller's last NumberOfDigits digits are that line's.
package stubs.verification;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class VerificationServer {

    public static final String ACCOUNT_SID = "stub-account-sid";
    public static final String APP_ID = "stub-app-id";
    public static final String APP_SECRET = "stub-app-secret";
    static final int NUMBER_OF_DIGITS = 10;
    static final long TIMEOUT_MILLISECONDS = 60000;
    static final int MAX_CALLS_IN_WINDOW = 3;

    private final HttpServer server;
    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final Set<String> devices = new HashSet<>();
    private final Map<String, Flashcall> flashcalls = new HashMap<>();
    private final Map<String, Flashcall> latestByNumber = new HashMap<>();

    private static class Flashcall {
        String id;
        String caller;
        long created;
        String status = "pending";
        String callStatus = "queued";
    }

    private VerificationServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/v2/accounts/", this::handle);
    }

    public static VerificationServer start() throws IOException {
        VerificationServer s = new VerificationServer();
        s.server.start();
        return s;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The line this server calls the number from, for the latest flash-call request for it. */
    public synchronized String callerFor(String number) {
        return latestByNumber.get(number).caller;
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        // "", "v2", "accounts", sid, "devices" | "flashcalls" [, request id]
        String[] path = exchange.getRequestURI().getPath().split("/");
        String method = exchange.getRequestMethod();
        Headers headers = exchange.getRequestHeaders();
        try {
            if (path.length < 5) {
                send(exchange, 404, error("No such resource"));
            } else if (!ACCOUNT_SID.equals(path[3]) || !APP_ID.equals(headers.getFirst("Verification-App-Id"))) {
                send(exchange, 401, error("Unknown account or app id"));
            } else if (!APP_SECRET.equals(headers.getFirst("Verification-App-Secret"))) {
                send(exchange, 403, error("Wrong app secret"));
            } else if (path.length == 5 && path[4].equals("devices") && method.equals("POST")) {
                registerDevice(exchange, body(exchange));
            } else if (path.length == 5 && path[4].equals("flashcalls") && method.equals("POST")) {
                requestFlashcall(exchange, body(exchange));
            } else if (path.length == 6 && path[4].equals("flashcalls") && method.equals("PUT")) {
                ratify(exchange, flashcalls.get(path[5]), body(exchange));
            } else {
                send(exchange, 404, error("No such resource"));
            }
        } catch (JsonParseException | IllegalStateException | NumberFormatException e) {
            send(exchange, 400, error("Bad request: " + e.getMessage()));
        }
    }

    private void registerDevice(HttpExchange exchange, JsonObject device) throws IOException {
        String key = device.has("id") ? device.get("id").getAsString()
                : device.get("name").getAsString() + "/" + device.get("model").getAsString() + "/" + device.get("product").getAsString();
        if (!devices.add(key)) {
            send(exchange, 409, error("Device already registered"));
            return;
        }
        JsonObject data = new JsonObject();
        data.addProperty("device", key);
        send(exchange, 201, answer("POST", data));
    }

    private void requestFlashcall(HttpExchange exchange, JsonObject request) throws IOException {
        if (!request.has("number") || !request.has("device_id")) {
            send(exchange, 400, error("number and device_id are required"));
            return;
        }
        String number = request.get("number").getAsString();
        if (!number.matches("\\+[1-9]\\d{1,14}")) {
            send(exchange, 422, error("Invalid number format: " + number));
            return;
        }
        Flashcall call = new Flashcall();
        call.id = "FC" + Long.toHexString(random.nextLong() & Long.MAX_VALUE);
        call.caller = String.format("+1555%07d", random.nextInt(10000000));
        call.created = System.currentTimeMillis();
        flashcalls.put(call.id, call);
        latestByNumber.put(number, call);

        JsonObject data = new JsonObject();
        data.add("flashcall", status(call));
        data.addProperty("timeout_milliseconds", TIMEOUT_MILLISECONDS);
        data.addProperty("number_of_digits", NUMBER_OF_DIGITS);
        data.add("physical_numbers", gson.toJsonTree(new String[]{call.caller}));
        data.addProperty("max_calls_in_window", MAX_CALLS_IN_WINDOW);
        send(exchange, 201, answer("POST", data));
    }

    // Body: VerificationResult {status, reason, caller_id}; the query names the digits to compare.
    private void ratify(HttpExchange exchange, Flashcall call, JsonObject result) throws IOException {
        String query = exchange.getRequestURI().getQuery();
        if (call == null) {
            send(exchange, 404, error("No such flash call"));
            return;
        }
        if (query == null || !query.startsWith("NumberOfDigits=")) {
            send(exchange, 400, error("NumberOfDigits is required"));
            return;
        }
        int digits = Integer.parseInt(query.substring("NumberOfDigits=".length()));
        if (call.status.equals("pending")) {
            String caller = result.has("caller_id") ? result.get("caller_id").getAsString() : null;
            boolean inTime = System.currentTimeMillis() - call.created <= TIMEOUT_MILLISECONDS;
            boolean matches = caller != null && digits >= NUMBER_OF_DIGITS && tail(caller, digits).equals(tail(call.caller, digits));
            call.status = inTime && matches ? "success" : "failed";
            call.callStatus = !inTime ? "expired" : caller == null ? "no-answer" : matches ? "completed" : "wrong-caller";
        }
        JsonObject data = new JsonObject();
        data.add("flashcall", status(call));
        send(exchange, 200, answer("PUT", data));
    }

    private static String tail(String number, int digits) {
        String all = number.replaceAll("\\D", "");
        return all.length() < digits ? "-" + all : all.substring(all.length() - digits);
    }

    private JsonObject status(Flashcall call) {
        JsonObject status = new JsonObject();
        status.addProperty("id", call.id);
        status.addProperty("status", call.status);
        status.addProperty("call_status", call.callStatus);
        return status;
    }

    private JsonObject answer(String method, JsonObject data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("request_id", "RQ" + Long.toHexString(random.nextLong() & Long.MAX_VALUE));
        answer.addProperty("method", method);
        answer.add("data", data);
        return answer;
    }

    private static JsonObject error(String message) {
        JsonObject error = new JsonObject();
        error.addProperty("error", message);
        return error;
    }

    private static JsonObject body(HttpExchange exchange) throws IOException {
        return JsonParser.parseString(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private static void send(HttpExchange exchange, int code, JsonObject json) throws IOException {
        byte[] bytes = json.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
