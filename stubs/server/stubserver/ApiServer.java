package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the app's own API server, which can't be had here. It serves the account and
 * payment methods that the app calls, on 127.0.0.1, from the records in data.tsv, and keeps what
 * they change while it runs. Requests are form posts; replies carry their fields under
 * "ONLINE_MP3_APP", with "success" ("1", "0", or "-1"/"-2" for a refused or unknown user) and "msg".
 * Start: java stubs/server/stubserver/ApiServer.java stubs/server/data.tsv [port]
 */
public class ApiServer {

    private final HttpServer server;
    private final List<String[]> plans = new ArrayList<>(), users = new ArrayList<>(), sessions = new ArrayList<>(),
            gateways = new ArrayList<>(), transactions = new ArrayList<>();

    private ApiServer(Path data, int port) throws IOException {
        load(data);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/api/v1/", this::handle);
        server.start();
    }

    public static ApiServer start(Path data, int port) throws IOException {
        return new ApiServer(data, port);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 18089;
        start(Paths.get(args[0]), port);
        System.out.println("Stand-in API server on http://127.0.0.1:" + port + "/api/v1/");
    }

    /** (Re)reads the data, dropping what the calls have changed. */
    public synchronized void load(Path data) throws IOException {
        for (List<String[]> table : List.of(plans, users, sessions, gateways, transactions)) {
            table.clear();
        }
        Map<String, List<String[]>> tables = Map.of("plan", plans, "user", users, "session", sessions,
                "gateway", gateways, "transaction", transactions);
        for (String line : Files.readAllLines(data)) {
            String[] fields = line.split("\t");
            if (tables.containsKey(fields[0])) {
                tables.get(fields[0]).add(fields);
            }
        }
    }

    private static String[] find(List<String[]> table, int column, String value) {
        return table.stream().filter(row -> row[column].equals(value)).findFirst().orElse(null);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) {
                form.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
            }
        }
        String method = exchange.getRequestURI().getPath().substring("/api/v1/".length());
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("success", "1");
        reply.put("msg", "");
        int status = reply(method, form, reply);
        byte[] body = ("{\"ONLINE_MP3_APP\":" + json(reply) + "}").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Fills the reply for one method and gives the HTTP status. */
    private int reply(String method, Map<String, String> form, Map<String, Object> reply) {
        String userID = form.getOrDefault("user_id", "");
        String[] user = find(users, 1, userID);
        switch (method) {
            case "payment_settings":
                List<Map<String, String>> list = new ArrayList<>();
                for (String[] gateway : gateways) {
                    if (gateway[2].equals("on")) {
                        Map<String, String> item = new LinkedHashMap<>();
                        item.put("name", gateway[1]);
                        for (int i = 3; i < gateway.length; i++) {
                            String[] kv = gateway[i].split("=", 2);
                            item.put(kv[0], kv[1]);
                        }
                        list.add(item);
                    }
                }
                reply.put("gateways", list);
                return 200;
            case "get_braintree_token":
                // No Braintree account to issue tokens from while the PayPal gateway is off.
                String[] paypal = find(gateways, 1, "Paypal");
                reply.put("braintree_token", paypal != null && paypal[2].equals("on") ? "sandbox_" + UUID.randomUUID() : "");
                return 200;
            case "braintree_checkout":
                // Braintree's sandbox accepts its "fake-valid-*" test nonces and declines the rest.
                if (!form.getOrDefault("payment_nonce", "").startsWith("fake-valid") || !form.containsKey("amount")) {
                    return verdict(reply, "0", "Payment declined");
                }
                reply.put("payment_id", "BT-" + random(8));
                return 200;
            case "stripe_token_get":
                if (!form.containsKey("amount")) {
                    return verdict(reply, "0", "Amount missing");
                }
                // These ids are made up locally, so no matching PaymentIntent exists at Stripe and
                // the Stripe SDK cannot confirm this secret.
                String intent = "pi_" + random(24);
                reply.put("stripe_payment_id", intent);
                reply.put("stripe_payment_token", intent + "_secret_" + random(24));
                reply.put("stripe_ephemeral_key", "ek_test_" + random(24));
                reply.put("stripe_customer", "cus_" + random(14));
                return 200;
            default:
                break;
        }
        if (user == null) {
            return verdict(reply, "-2", "This user is not known");
        }
        if (user[2].equals("blocked")) {
            return verdict(reply, "-1", "This account may not use this service");
        }
        switch (method) {
            case "user_active_device_list":
                List<Map<String, String>> devices = new ArrayList<>();
                for (String[] session : sessions) {
                    if (session[1].equals(userID)) {
                        devices.add(Map.of("user_id", userID, "session_id", session[2], "device_name", session[3]));
                    }
                }
                reply.put("devices", devices);
                return 200;
            case "logout_user_remotely":
                String[] session = find(sessions, 2, form.getOrDefault("session_id", ""));
                if (session == null || !session[1].equals(userID)) {
                    verdict(reply, "0", "No such session");
                    return 404;
                }
                sessions.remove(session);
                long left = sessions.stream().filter(row -> row[1].equals(userID)).count();
                reply.put("device_limit_reached", String.valueOf(left > Integer.parseInt(find(plans, 1, user[3])[5])));
                reply.put("msg", "Logged out");
                return 200;
            case "transaction_list":
                List<Map<String, String>> list = new ArrayList<>();
                for (String[] t : transactions) {
                    String[] plan = find(plans, 1, t[2]);
                    if (t[1].equals(userID)) {
                        list.add(Map.of("plan_name", plan[2], "amount", plan[3] + " " + plan[4], "gateway", t[3],
                                "payment_id", t[4], "date", t[5]));
                    }
                }
                reply.put("transactions", list);
                return 200;
            case "transaction_add":
                String planID = form.getOrDefault("plan_id", "");
                String paymentID = form.getOrDefault("payment_id", "");
                if (find(plans, 1, planID) == null || paymentID.isEmpty()) {
                    return verdict(reply, "0", "Unknown plan or payment");
                }
                transactions.add(new String[]{"transaction", userID, planID, form.getOrDefault("gateway", ""),
                        paymentID, LocalDate.now().toString()});
                return verdict(reply, "1", "Payment recorded, your plan is active");
            default:
                return 404;
        }
    }

    private static int verdict(Map<String, Object> reply, String success, String message) {
        reply.put("success", success);
        reply.put("msg", message);
        return 200;
    }

    private static String random(int length) {
        return UUID.randomUUID().toString().replace("-", "").substring(0, length);
    }

    private static String json(Object value) {
        if (value instanceof Map) {
            List<String> members = new ArrayList<>();
            ((Map<?, ?>) value).forEach((k, v) -> members.add(json(k) + ":" + json(v)));
            return "{" + String.join(",", members) + "}";
        }
        if (value instanceof List) {
            List<String> items = new ArrayList<>();
            ((List<?>) value).forEach(v -> items.add(json(v)));
            return "[" + String.join(",", items) + "]";
        }
        StringBuilder s = new StringBuilder("\"");
        for (char c : value.toString().toCharArray()) {
            s.append(c == '"' || c == '\\' ? "\\" + c : c < ' ' ? String.format("\\u%04x", (int) c) : String.valueOf(c));
        }
        return s.append('"').toString();
    }
}
