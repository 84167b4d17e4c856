// Stand-in for the app's REST backend: an HTTP server on 127.0.0.1 answering the app's /api/v1/ calls from an in-memory store.
package backend;

import backend.BackendStore.Agent;
import backend.BackendStore.Card;
import backend.BackendStore.Channel;
import backend.BackendStore.Customer;
import backend.BackendStore.Invoice;
import backend.BackendStore.Line;
import backend.BackendStore.Payment;
import backend.BackendStore.Recharge;
import backend.BackendStore.Refund;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

import static backend.BackendStore.AUTHORIZED;
import static backend.BackendStore.CANCELLED;
import static backend.BackendStore.CARD_ACTIVE;
import static backend.BackendStore.CARD_REMOVED;
import static backend.BackendStore.PAID;
import static backend.BackendStore.VALIDATED;
import static backend.BackendStore.now;
import static backend.BackendStore.round2;

/**
 * The app's REST backend, written from the app's callers: replies are {code, success, message, data};
 * business failures are success:false with a message; field errors are HTTP 422. Every call but
 * app-login and reset-device needs "Authorization: Bearer token" from app-login, else HTTP 401.
 * Requests are handled one at a time on the server's thread.
 */
public final class BackendServer {
    private static final String API = "/api/v1/";
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private final BackendStore store;
    private HttpServer server;

    record Reply(int status, Object body) {
    }

    public BackendServer(Path seed) throws IOException {
        store = BackendStore.load(seed);
    }

    public BackendStore store() {
        return store;
    }

    /** Starts listening on 127.0.0.1 (port 0 takes a free one) and returns the app's base URL. */
    public String start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext(API, this::handle);
        server.createContext("/manual/", this::manual);
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + API;
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        BackendServer backend = new BackendServer(Path.of(System.getProperty("backend.seed", "stubs/backend-seed.json")));
        System.out.println("Backend stand-in at " + backend.start(Integer.getInteger("backend.port", 8096)));
    }

    private void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            String[] path = exchange.getRequestURI().getPath().substring(API.length()).split("/");
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            JsonObject body = text.isBlank() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
            String route = exchange.getRequestMethod() + " " + path[0];
            if (route.equals("POST app-login")) {
                reply = login(body);
            } else if (route.equals("POST reset-device")) {
                reply = resetDevice(body);
            } else {
                String authorization = exchange.getRequestHeaders().getFirst("Authorization");
                String token = authorization == null ? "" : authorization.replaceFirst("^Bearer ", "");
                Agent agent = store.sessions.get(token);
                reply = agent == null ? error(401, "Unauthenticated.")
                        : route(route, path, query, body, agent, token, exchange.getRequestHeaders().getFirst("Host"));
            }
        } catch (RuntimeException e) {
            reply = error(500, "Server error: " + e);
        }
        byte[] bytes = GSON.toJson(reply.body()).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(reply.status(), bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Reply route(String route, String[] path, Map<String, String> query, JsonObject body, Agent agent,
                        String token, String host) {
        switch (route) {
            case "POST logout":
                store.sessions.remove(token);
                return ok(200, "Logged out successfully", null);
            case "POST change-password":
                return changePassword(agent, body);
            case "POST new-password-change":
                return newPassword(agent, body);
            case "GET customers":
                if (path.length == 3 && path[1].equals("payments")) return paymentStatus(path[2]);
                if (path.length == 3) return customerList(query, Integer.parseInt(path[1]), Integer.parseInt(path[2]));
                return customerDetails(path[1], query);
            case "GET customer-card-list":
                return customerPage(store.customers.stream().filter(c -> c.activeCard() != null
                        && String.valueOf(c.activeCard().created_by).equals(path[1])).toList(), 1, 50);
            case "POST card-initialize":
                return cardInitialize(agent, body);
            case "POST card-remove":
                return cardRemove(body);
            case "POST recharge":
                return recharge(agent, body);
            case "POST payment-validation":
                return paymentValidation(agent, body);
            case "POST payment":
                return payment(body);
            case "POST payment-capture":
                return paymentCapture(body);
            case "POST payment-cancel":
                return paymentCancel(body);
            case "GET payment-receipt":
                Payment receipt = store.payment(path[1]);
                return receipt == null ? ok("404", "Payment not found", null, false) : ok("200", "Payment receipt", paymentData(receipt));
            case "POST print-invoice":
                return printInvoice(body);
            case "POST support":
                return support(body);
            case "POST support-history-update-one":
                return resetSequence(agent, body);
            case "POST initial-refund":
                return initialRefund(agent, body);
            case "POST refund-capture":
                return refundCapture(body);
            case "POST due-invoice":
                return dueInvoice(body);
            case "POST mfs":
                return mfs(body);
            case "POST due-payment":
                return duePayment(agent, body);
            case "GET sales-history":
                return salesHistory(agent, query, Integer.parseInt(path[1]), Integer.parseInt(path[2]));
            case "POST sales-history-card":
                String cardNo = str(body, "card_no");
                List<Payment> ofCard = store.payments.stream().filter(p -> p.user_id == agent.id && p.status_id != VALIDATED
                        && cardNo.equalsIgnoreCase(p.card_no)).toList();
                return sales(ofCard, 1, Math.max(ofCard.size(), 1));
            case "POST payment-incomplete-histories":
                return incompleteHistories(agent, body);
            case "POST card-logs-list-upload":
                if (str(body, "card_no").isEmpty()) return error(422, "The card no field is required.");
                body.addProperty("user_id", agent.id);
                body.addProperty("received_at", now());
                store.cardLogs.add(body);
                return ok(200, "Card logs uploaded", null);
            case "POST pos-station-location":
                return posLocation(agent, path[1], body);
            case "GET user-manual":
                return ok(200, "User manual", map("setting_id", "1", "timestamp", now(),
                        "description", "User manuals", "value", "manual", "type", "url", "status_id", "1",
                        "agent", "http://" + host + "/manual/agent", "user", "http://" + host + "/manual/user"));
            default:
                return error(404, "Unknown endpoint " + route);
        }
    }

    /* ---------------------------------------------- session ---------------------------------------------- */

    private Reply login(JsonObject body) {
        Agent agent = store.agent(str(body, "username"));
        String device = str(body, "device");
        if (agent == null || !agent.password.equals(str(body, "password"))) {
            return loginFailure("105:The username or password is incorrect.");
        }
        if (agent.device == null || agent.device.isEmpty()) agent.device = device;
        if (!agent.device.equals(device)) {
            return loginFailure("501:This account is registered on another device.");
        }
        String token = UUID.randomUUID().toString();
        store.sessions.put(token, agent);
        return new Reply(200, map("code", 200, "success", true, "message", map("text", "200:Login successful"),
                "data", map("access_token", token, "success", true, "token_type", "Bearer",
                        "support_number", store.support_number, "voucher_comment", store.voucher_comment,
                        "pos_type_id", agent.pos.pos_type_id,
                        "details", map("id", agent.contact_id, "email", agent.email, "full_name", agent.full_name),
                        "user", user(agent), "pos", pos(agent), "menus", agent.menus, "roles", agent.roles)));
    }

    private static Reply loginFailure(String text) {
        return new Reply(200, map("code", 200, "success", false, "message", map("text", text)));
    }

    private Reply resetDevice(JsonObject body) {
        Agent agent = store.agent(str(body, "username"));
        if (agent == null) return ok(404, "User not found", null, false);
        if (!str(body, "device_change").equalsIgnoreCase("yes") || str(body, "new_device").isEmpty()) {
            return ok(400, "The device change was not confirmed", null, false);
        }
        agent.device = str(body, "new_device");
        store.sessions.values().removeIf(a -> a == agent);
        return ok(200, "The device ID has been changed. Please sign in again.", map("user_id", agent.id,
                "pos_type_id", agent.pos.pos_type_id, "device", agent.device, "status_id", 1, "created_by", agent.id,
                "created_at", now(), "id", agent.pos.id, "user", user(agent)));
    }

    private static Map<String, Object> user(Agent agent) {
        return map("contact_id", agent.contact_id, "created_at", "2023-01-01 00:00:00", "created_by", 1,
                "id", agent.id, "status", "Active", "updated_at", now(), "user_type_id", agent.user_type_id,
                "username", agent.username, "is_reset_password", agent.is_reset_password);
    }

    private static Map<String, Object> pos(Agent agent) {
        return map("id", agent.pos.id, "pos_type_id", agent.pos.pos_type_id, "pos_station_id", agent.pos.pos_station_id,
                "pos_id", agent.pos.pos_id, "device", agent.device);
    }

    private Reply changePassword(Agent agent, JsonObject body) {
        String password = str(body, "password");
        if (str(body, "current_password").isEmpty() || password.isEmpty()) return error(422, "The password fields are required.");
        if (!agent.password.equals(str(body, "current_password"))) return ok(400, "The current password is incorrect.", null, false);
        Reply invalid = checkNewPassword(password, str(body, "confirm_password"));
        if (invalid != null) return invalid;
        agent.password = password;
        return ok(200, "Password changed successfully", null);
    }

    private Reply newPassword(Agent agent, JsonObject body) {
        if (!str(body, "userId").equals(String.valueOf(agent.id))) return ok(403, "The user does not match the session.", null, false);
        String password = str(body, "password");
        Reply invalid = checkNewPassword(password, str(body, "confirm_password"));
        if (invalid != null) return invalid;
        agent.password = password;
        agent.is_reset_password = 0;
        return ok(200, "Password changed successfully", null);
    }

    private static Reply checkNewPassword(String password, String confirmation) {
        if (password.length() < 6) return error(422, "The password must be at least 6 characters.");
        if (!password.equals(confirmation)) return error(422, "The password confirmation does not match.");
        return null;
    }

    /* ---------------------------------------------- customers ---------------------------------------------- */

    /** Each filter that is not empty must be contained in the customer's field (card_no: its active card). */
    private Reply customerList(Map<String, String> query, int page, int perPage) {
        List<Customer> found = store.customers.stream().filter(c -> contains(c.prepaid_code, query.get("prepaid_code"))
                && contains(c.customer_code, query.get("customer_code"))
                && contains(c.mobile_number, query.get("mobile_number"))
                && contains(c.meter_serial_no, query.get("meter_serial_no"))
                && contains(c.activeCard() == null ? "" : c.activeCard().card_no, query.get("card_no"))).toList();
        return customerPage(found, page, perPage);
    }

    private static boolean contains(String value, String filter) {
        return filter == null || filter.isEmpty() || (value != null && value.toUpperCase().contains(filter.toUpperCase()));
    }

    private Reply customerPage(List<Customer> found, int page, int perPage) {
        List<Object> rows = new ArrayList<>();
        for (int i = (page - 1) * perPage; i < Math.min(found.size(), page * perPage); i++) {
            Customer c = found.get(i);
            Card card = c.activeCard();
            rows.add(map("id", c.id, "card_no", card == null ? null : card.card_no, "commissioning_date", c.commissioning_date,
                    "customer_account_id", c.id, "customer_code", c.customer_code, "customer_id", c.customer_id,
                    "first_name", c.first_name, "flat_no", c.flat_no, "house_no", c.house_no, "last_name", c.last_name,
                    "meter_serial_no", c.meter_serial_no, "mobile_number", c.mobile_number, "prepaid_code", c.prepaid_code,
                    "rn", String.valueOf(i + 1), "road_no", c.road_no, "status", c.status));
        }
        Map<String, Object> reply = map("code", 200, "success", true, "data", rows, "url", "customers");
        reply.putAll(paging(page, perPage, found.size()));
        return new Reply(200, reply);
    }

    private Reply customerDetails(String id, Map<String, String> query) {
        Customer c = store.customer(id);
        if (c == null) return error(404, "Customer not found");
        String from = query.getOrDefault("transaction_start_date", ""), to = query.getOrDefault("transaction_end_date", "");
        List<Object> transactions = store.payments.stream()
                .filter(p -> c.id.equals(p.customer_account_id) && p.status_id != VALIDATED && inRange(p.payment_date, from, to))
                .sorted(Comparator.comparing((Payment p) -> p.payment_date).reversed())
                .map(this::transaction).collect(Collectors.toList());
        List<Object> cards = c.cards.stream().map(card -> map("card", map("card_no", card.card_no, "id", card.id),
                "card_id", String.valueOf(card.id), "customer_account_id", c.id, "id", String.valueOf(card.id),
                "meter_id", c.meter_id, "start_date", card.start_date, "end_date", card.end_date,
                "status_id", String.valueOf(card.status_id), "status", card.status_id == CARD_ACTIVE ? "Active" : "Inactive",
                "status_name", map("name", card.status_id == CARD_ACTIVE ? "Active" : "Inactive"),
                "created_by", String.valueOf(card.created_by))).collect(Collectors.toList());
        Map<String, Object> meter = map("active", "1", "customer_account_id", c.id, "id", c.meter_id, "meter_id", c.meter_id,
                "meter_serial_no", c.meter_serial_no, "meter_type", c.meter_type, "running_date", c.installation_date,
                "status", "Running", "status_id", "1", "created_at", c.installation_date);
        return ok(200, "Customer details", map("daily_data", readings(c, "daily_log_list", query.get("daily_start_date"),
                        query.get("daily_end_date")), "hourly_data", readings(c, "hour_log_list", query.get("hourly_start_date"),
                        query.get("hourly_end_date")),
                "address_line", c.address_line, "house_no", c.house_no, "road_no", c.road_no, "flat_no", c.flat_no,
                "area_name", c.area_name, "cards", cards, "commissioning_date", c.commissioning_date,
                "customer_code", c.customer_code, "customer_id", c.customer_id, "email", c.email,
                "first_name", c.first_name, "full_name", c.full_name, "id", c.id, "installation_date", c.installation_date,
                "last_name", c.last_name, "latitude", c.latitude, "longitude", c.longitude, "meter_id", c.meter_id,
                "meter_serial_no", c.meter_serial_no, "meters", List.of(meter), "metro_name", c.metro_name,
                "mobile_number", c.mobile_number, "nid", c.nid, "pending_invoices", invoices(c),
                "prepaid_code", c.prepaid_code, "history_no", String.valueOf(c.history_no), "customer_status", c.status,
                "gas_price", money(c.gas_price), "emg_value", money(c.emg_value), "transactions", transactions,
                "zone_name", c.zone_name));
    }

    /** The meter readings the cards of this customer brought in through card-logs-list-upload. */
    private List<Object> readings(Customer c, String list, String from, String to) {
        List<Object> readings = new ArrayList<>();
        for (JsonObject upload : store.cardLogs) {
            if (!c.prepaid_code.equals(str(upload, "prepaid_code")) || !upload.has(list)) continue;
            for (JsonElement e : upload.getAsJsonArray(list)) {
                JsonObject r = e.getAsJsonObject();
                if (inRange(str(r, "reading_date"), from, to)) {
                    readings.add(map("meter_delta", str(r, "meter_delta"), "meter_id", c.meter_id,
                            "meter_reading", str(r, "meter_reading"), "reading_date", str(r, "reading_date")));
                }
            }
        }
        return readings;
    }

    private Map<String, Object> transaction(Payment p) {
        Channel channel = store.channels.stream().filter(ch -> ch.id == p.channel_id).findFirst().orElse(null);
        return map("amount", money(p.amount), "attempt", "1", "created_at", p.payment_date,
                "card_history", p.type.equals("due") ? null
                        : map("history_no", String.valueOf(p.sequence_no + 1), "id", (int) p.id, "payment_id", String.valueOf(p.id)),
                "created_by", String.valueOf(p.user_id), "customer_account_id", p.customer_account_id,
                "fee_amount", money(p.fee), "id", String.valueOf(p.id), "is_printed", p.is_printed == 1, "is_refunded", false,
                "payment_date", p.payment_date, "payment_id", String.valueOf(p.id),
                "payment_method_id", String.valueOf(p.channel_id), "payment_notes", p.type, "pos_id", p.pos_id,
                "status", p.statusName(), "status_id", String.valueOf(p.status_id), "update_date_time", p.captured_at,
                "user_id", String.valueOf(p.user_id), "transaction_id", "TRX" + p.id,
                "payment_channel", channel == null ? null : map("id", channel.id, "name", channel.name));
    }

    /** The unpaid invoices, with the fields of both pending-invoice models the app reads. */
    private static List<Object> invoices(Customer c) {
        return c.dues().stream().map(i -> (Object) map("id", String.valueOf(i.id), "item_name", i.item_name,
                "amount", money(i.balance), "total", money(i.total), "balance", money(i.balance),
                "create_date_time", i.create_date_time, "created_at", i.create_date_time, "due_date", i.due_date,
                "customer_account_id", c.id, "customer_code", c.customer_code, "customer_notes", i.customer_notes,
                "meter_id", c.meter_id, "payment_attempts", "0", "status", "Unpaid")).toList();
    }

    private Reply cardInitialize(Agent agent, JsonObject body) {
        Customer c = store.customerByPrepaidCode(str(body, "prepaid_code"));
        String cardNo = str(body, "card_no");
        if (c == null || cardNo.isEmpty()) return error(422, c == null ? "The prepaid code is invalid." : "The card no field is required.");
        if (c.activeCard() != null) return ok(400, "This customer already has an active card.", null, false);
        if (store.customerByCard(cardNo) != null) return ok(400, "This card is already assigned to another customer.", null, false);
        Card card = new Card();
        card.id = (int) store.nextId();
        card.card_no = cardNo;
        card.status_id = CARD_ACTIVE;
        card.start_date = LocalDate.now().toString();
        card.created_by = agent.id;
        c.cards.add(card);
        c.history_no = 0;
        return ok(200, "Card initialized successfully", map("card_history", c.history_no, "emergency_value", c.emg_value,
                "prepaid_code", Long.parseLong(c.prepaid_code), "card_no", cardNo, "gas_price", c.gas_price,
                "meter_cards", map("card_id", card.id, "created_at", now(), "created_by", agent.id, "id", card.id,
                        "meter_id", c.meter_id, "start_date", card.start_date, "status_id", CARD_ACTIVE)));
    }

    private Reply cardRemove(JsonObject body) {
        Customer c = store.customerByPrepaidCode(str(body, "prepaid_code"));
        if (c == null) return error(422, "The prepaid code is invalid.");
        Card card = c.activeCard();
        if (!c.hasActiveCard(str(body, "card_no"))) return ok(404, "No active card with this number.", null, false);
        card.status_id = CARD_REMOVED;
        card.end_date = LocalDate.now().toString();
        return ok(200, "Card removed successfully", card.card_no);
    }

    /* ---------------------------------------------- recharge ---------------------------------------------- */

    /** Reads the card's customer and checks the card against the store; answers what the recharge screen needs. */
    private Reply recharge(Agent agent, JsonObject body) {
        Map<String, Object> errors = required(body, "prepaid_code", "card_no", "card_group", "card_status");
        if (!errors.isEmpty()) return new Reply(422, map("success", false, "message", errors));
        Customer c = store.customerByPrepaidCode(str(body, "prepaid_code"));
        if (c == null) return invalid("prepaid_code", "The selected prepaid code is invalid.");
        Card card = c.activeCard();
        if (!c.hasActiveCard(str(body, "card_no"))) {
            return invalid("card_no", "The card is not the active card of this prepaid code.");
        }
        if (!str(body, "card_group").equals("77")) return invalid("card_group", "The card group is invalid.");
        String status = str(body, "card_status");
        if (status.equals("05")) {
            return new Reply(200, map("code", 400, "success", false, "data", map("refund", true),
                    "message", "This card holds a refund. Please complete the refund first."));
        }
        if (!List.of("06", "15", "30").contains(status)) return invalid("card_status", "Card status " + status + " can not be recharged.");
        if (pendingWrite(c) != null) {
            return new Reply(200, map("code", 400, "success", false, "data", map("authorize", true),
                    "message", "A paid recharge is not yet written to this card. Please complete it through support."));
        }
        Integer sequence = integer(str(body, "recharge_sequence_no"));
        if (sequence == null || sequence != c.history_no) {
            return ok(400, "The card's sequence number " + str(body, "recharge_sequence_no")
                    + " does not match the server's " + c.history_no + ".", null, false);
        }
        long rechargeId = store.nextId();
        store.recharges.put(rechargeId, new Recharge(c.id, card.card_no, sequence));
        double minimum = c.gas_price * c.emg_value + c.dueTotal();
        List<String> amounts = store.select_amounts.stream().filter(a -> a >= minimum).map(String::valueOf)
                .collect(Collectors.toCollection(ArrayList::new));
        if (amounts.isEmpty()) amounts.add(String.valueOf((int) Math.ceil(minimum / 100) * 100));
        return ok(200, "Customer found", map("card_no", card.card_no, "channels", channels(), "emg_value", money(c.emg_value),
                "is_pending_invoice", !c.dues().isEmpty(), "sequence_no", String.valueOf(c.history_no),
                "meter_serial_no", c.meter_serial_no, "pending_invoices", invoices(c), "prepaid_code", c.prepaid_code,
                "select_amount", amounts, "total_due_amount", money(c.dueTotal()), "total_no_invoice", String.valueOf(c.dues().size()),
                "gas_price", money(c.gas_price), "recharge_id", rechargeId, "pos_id", agent.pos.pos_id,
                "card_id", String.valueOf(card.id), "meter_id", c.meter_id, "customer_account_id", Long.parseLong(c.id),
                "pos_type_id", agent.pos.pos_type_id));
    }

    /** The customer's payment that was paid but whose card write was never confirmed. */
    private Payment pendingWrite(Customer c) {
        return store.payments.stream().filter(p -> c.id.equals(p.customer_account_id) && p.status_id == AUTHORIZED)
                .max(Comparator.comparingLong(p -> p.id)).orElse(null);
    }

    /** Checks amount and channel against the recharge read and records the payment as validated, with its gas volume. */
    private Reply paymentValidation(Agent agent, JsonObject body) {
        Customer c = store.customerByPrepaidCode(str(body, "prepaid_code"));
        if (c == null) return invalid("prepaid_code", "The selected prepaid code is invalid.");
        Recharge recharge = store.recharges.get(longValue(str(body, "recharge_id")));
        if (recharge == null || !recharge.customerId().equals(c.id)) return invalid("recharge_id", "The recharge id is invalid.");
        Channel channel = store.channel(str(body, "payment_channel_id"));
        if (channel == null) return invalid("payment_channel_id", "The selected payment channel is invalid.");
        Double amount = number(str(body, "recharge_amount"));
        if (amount == null || amount <= 0) return invalid("recharge_amount", "The recharge amount must be a number.");
        double fee = channel.fee(amount), due = c.dueTotal();
        double minimum = round2(c.gas_price * c.emg_value + due + fee);
        if (amount < minimum) return invalid("recharge_amount", "The recharge amount must be at least " + money(minimum) + " Tk.");
        Payment p = new Payment();
        p.id = store.nextId();
        p.recharge_id = longValue(str(body, "recharge_id"));
        p.recharge_details_id = store.nextId();
        p.status_id = VALIDATED;
        p.user_id = agent.id;
        p.pos_id = agent.pos.pos_id;
        p.channel_id = channel.id;
        p.customer_account_id = c.id;
        p.prepaid_code = c.prepaid_code;
        p.card_no = recharge.cardNo();
        p.sequence_no = recharge.sequenceNo();
        p.amount = amount;
        p.fee = fee;
        p.gas_price = c.gas_price;
        p.gas_vol = Math.round((amount - due - fee) / c.gas_price * 1000) / 1000.0;
        p.payment_date = now();
        store.payments.add(p);
        return ok(200, "Payment validated", map("customer_account_id", c.id, "payment_channel_id", String.valueOf(channel.id),
                "payment_id", String.valueOf(p.id), "gas_vol", volume(p.gas_vol), "recharge_amount", money(amount),
                "recharge_id", String.valueOf(p.recharge_id), "recharge_details_id", String.valueOf(p.recharge_details_id)));
    }

    /** Pays a validated payment: it settles the dues and waits for the card write (payment-capture). */
    private Reply payment(JsonObject body) {
        Payment p = store.payment(str(body, "payment_id"));
        if (p == null || p.status_id != VALIDATED) return ok("400", "The payment is not found or already processed.", null, false);
        if (!p.prepaid_code.equals(str(body, "prepaid_code"))) return invalid("prepaid_code", "The prepaid code does not match the payment.");
        Double amount = number(str(body, "recharge_amount"));
        if (amount == null || amount != p.amount) return invalid("recharge_amount", "The recharge amount does not match the validated amount.");
        Customer c = store.customer(p.customer_account_id);
        if (!String.valueOf(c.history_no).equals(str(body, "recharge_sequence_no"))) {
            return ok("400", "The card's sequence number changed. Please read the card again.", null, false);
        }
        p.status_id = AUTHORIZED;
        p.authorized_at = now();
        p.lines = settleDues(c, p);
        double dues = p.lines.stream().mapToDouble(l -> l.amount).sum();
        p.lines.add(store.line("Gas (m3)", p.gas_vol, p.gas_price, p.amount - dues - p.fee));
        if (p.fee > 0) p.lines.add(store.line("Payment charge", 1, p.fee, p.fee));
        Map<String, Object> data = paymentData(p);
        data.put("write_status", true);
        return ok("200", "Payment successful. Please write the card.", data);
    }

    private List<Line> settleDues(Customer c, Payment p) {
        List<Line> lines = new ArrayList<>();
        for (Invoice invoice : c.dues()) {
            invoice.paid_by = p.id;
            lines.add(store.line(invoice.item_name, 1, invoice.balance, invoice.balance));
        }
        return lines;
    }

    /** The card was written: the payment is complete and the customer's sequence number moves on. */
    private Reply paymentCapture(JsonObject body) {
        Payment p = store.payment(str(body, "payment_id"));
        if (p == null || p.status_id == VALIDATED || p.status_id == CANCELLED) return ok(404, "No payment to capture.", null, false);
        if (p.status_id == AUTHORIZED && str(body, "write_status").equalsIgnoreCase("yes")) {
            p.status_id = PAID;
            p.captured_at = now();
            store.customer(p.customer_account_id).history_no = p.sequence_no + 1;
        }
        return ok(200, p.status_id == PAID ? "Payment captured" : "The payment waits for the card write",
                map("id", String.valueOf(p.id), "status", String.valueOf(p.status_id)));
    }

    private Reply paymentCancel(JsonObject body) {
        Payment p = store.payment(str(body, "payment_id"));
        if (p == null) return invalid("prepaid_code", "The payment is not found.");
        if (p.status_id == PAID) return ok(400, "The payment is already complete and can not be cancelled.", null, false);
        if (p.status_id != CANCELLED) {
            p.status_id = CANCELLED;
            Customer c = store.customer(p.customer_account_id);
            c.invoices.stream().filter(i -> i.paid_by == p.id).forEach(i -> i.paid_by = 0);
        }
        return ok(200, "Payment cancelled", null);
    }

    private Reply paymentStatus(String id) {
        Payment p = store.payment(id);
        if (p == null) return ok(404, "Payment not found", null, false);
        return ok(200, "Payment", map("id", String.valueOf(p.id), "status", String.valueOf(p.status_id)));
    }

    private Reply printInvoice(JsonObject body) {
        Payment p = store.payment(str(body, "payment_id"));
        if (p == null) return ok(404, "Payment not found", null, false);
        if (str(body, "print_status").equalsIgnoreCase("yes")) p.is_printed = 1;
        return ok(200, p.is_printed == 1 ? "Receipt printed" : "Receipt not printed", map("payment", map("amount", money(p.amount),
                "customer_account_id", p.customer_account_id, "id", p.id, "is_printed", p.is_printed,
                "payment_date", p.payment_date, "pos_id", p.pos_id, "status", String.valueOf(p.status_id),
                "updated_at", now(), "updated_by", p.user_id)));
    }

    /** A payment's receipt: the payment, its lines, and the gas values a card write needs. */
    private Map<String, Object> paymentData(Payment p) {
        Customer c = store.customer(p.customer_account_id);
        Agent operator = store.agents.stream().filter(a -> a.id == p.user_id).findFirst().orElse(null);
        List<Object> invoices = p.lines.stream().map(l -> (Object) map("amount", money(l.amount), "id", String.valueOf(l.id),
                "item_name", l.item_name, "price", money(l.price), "quantity", l.quantity == (int) l.quantity
                        ? String.valueOf((int) l.quantity) : volume(l.quantity), "status", l.status)).toList();
        return map("gas_vol", volume(p.gas_vol), "emg_value", money(c.emg_value), "gas_price", money(p.gas_price),
                "invoices", invoices, "payment", map("card_no", p.card_no, "customer_account_id", c.id, "id", String.valueOf(p.id),
                        "meter_serial_no", c.meter_serial_no, "payment_amount", money(p.amount), "payment_date", p.payment_date,
                        "prepaid_code", c.prepaid_code, "customer_code", c.customer_code,
                        "operator_name", operator == null ? null : operator.full_name, "customer_name", c.full_name,
                        "transaction_id", "TRX" + p.id, "pos_id", p.pos_id));
    }

    /* ---------------------------------------------- support ---------------------------------------------- */

    /** Finds the paid recharge this card has not received and says whether the card must be written. */
    private Reply support(JsonObject body) {
        Customer c = store.customerByPrepaidCode(str(body, "prepaid_code"));
        if (c == null) return ok("404", "No customer has this prepaid code.", null, false);
        if (!c.hasActiveCard(str(body, "card_no"))) {
            return ok("400", "This card does not belong to customer " + c.prepaid_code + ".", null, false);
        }
        if (!str(body, "card_group").equals("77")) return ok("400", "The card group is invalid.", null, false);
        Payment p = pendingWrite(c);
        if (p == null) return ok("203", "There is no pending recharge for this card.", null);
        Integer sequence = integer(str(body, "sequence_no"));
        Map<String, Object> data = paymentData(p);
        if (sequence != null && sequence == p.sequence_no) {
            data.put("write_status", true);
            data.put("card_status", str(body, "card_status").equals("05") ? 5 : 21);
            return ok("200", "A paid recharge is waiting. Present the card to write it.", data);
        }
        if (sequence != null && sequence == p.sequence_no + 1) {
            p.status_id = PAID;
            p.captured_at = now();
            c.history_no = sequence;
            data.put("write_status", false);
            return ok("200", "The card already holds this recharge. The payment is now complete.", data);
        }
        return ok("400", "The card's sequence number " + str(body, "sequence_no") + " does not match the pending recharge ("
                + p.sequence_no + ").", null, false);
    }

    /** POS type 117 only: sets a recharged card's sequence number (and the customer's) back to 1. */
    private Reply resetSequence(Agent agent, JsonObject body) {
        Customer c = store.customerByPrepaidCode(str(body, "prepaid_code"));
        if (c == null) return invalid("prepaid_code", "The selected prepaid code is invalid.");
        if (!c.hasActiveCard(str(body, "card_no"))) {
            return invalid("prepaid_code", "The card is not the active card of this prepaid code.");
        }
        if (!"117".equals(agent.pos.pos_type_id)) return ok(403, "This POS may not reset sequence numbers.", null, false);
        if (!str(body, "card_status").equals("15")) return ok(400, "Only a recharged card (status 15) can be reset.", null, false);
        if (str(body, "sequence_no").equals("1")) return ok(200, "The sequence number is already 1.", map("is_increase", false));
        c.history_no = 1;
        return ok(200, "The sequence number is set to 1.", map("is_increase", true));
    }

    /* ---------------------------------------------- refund ---------------------------------------------- */

    /** A card in refund state (05): records the refund of the card's volume; the card is written next. */
    private Reply initialRefund(Agent agent, JsonObject body) {
        Customer c = store.customerByPrepaidCode(str(body, "prepaid_code"));
        if (c == null) return error(422, "The prepaid code is invalid.");
        if (!c.hasActiveCard(str(body, "card_no"))) {
            return error(422, "This card does not belong to the customer.");
        }
        if (!str(body, "card_status").equals("05")) return ok(400, "This card is not in refund state.", null, false);
        Integer history = integer(str(body, "card_history"));
        Double volume = number(str(body, "card_volume"));
        if (history == null || volume == null) return error(422, "The card history and volume must be numbers.");
        store.refunds.removeIf(r -> r.card_no.equalsIgnoreCase(str(body, "card_no")) && r.status.equals("initiated"));
        Refund r = new Refund();
        r.id = store.nextId();
        r.user_id = agent.id;
        r.customer_account_id = c.id;
        r.card_no = str(body, "card_no");
        r.card_history = history;
        r.card_volume = volume;
        r.status = "initiated";
        r.created_at = now();
        store.refunds.add(r);
        return ok(200, "Refund initiated", map("card_history", String.valueOf(history), "card_volume", volume(volume),
                "history_increase", history == c.history_no ? 1 : 0));
    }

    /** The refunded card was written: the refund is complete at the history number the card now holds. */
    private Reply refundCapture(JsonObject body) {
        Refund r = store.refunds.stream().filter(x -> x.card_no.equalsIgnoreCase(str(body, "card_no")) && x.status.equals("initiated"))
                .findFirst().orElse(null);
        if (r == null) return ok(400, "This card is not in refund state.", null, false);
        Integer history = integer(str(body, "card_history"));
        if (history == null) return error(422, "The card history must be a number.");
        r.status = "captured";
        r.card_history = history;
        r.captured_at = now();
        store.customer(r.customer_account_id).history_no = history;
        return ok(200, "Refund captured", map("card_history", String.valueOf(history), "card_volume", volume(r.card_volume),
                "history_increase", 0));
    }

    /* ---------------------------------------------- due payment ---------------------------------------------- */

    private Customer dueCustomer(JsonObject body) {
        String meter = str(body, "meter_serial_no");
        if (!meter.isEmpty()) return store.customers.stream().filter(c -> meter.equalsIgnoreCase(c.meter_serial_no)).findFirst().orElse(null);
        return str(body, "card_no").isEmpty() ? null : store.customerByCard(str(body, "card_no"));
    }

    private Reply dueInvoice(JsonObject body) {
        if (str(body, "meter_serial_no").isEmpty() && str(body, "card_no").isEmpty()) {
            return error(422, "The meter serial no or the card no is required.");
        }
        Customer c = dueCustomer(body);
        if (c == null) return error(404, "No customer has this meter or card.");
        if (c.dues().isEmpty()) return ok(200, "This customer has no due invoice.", null, false);
        return ok(200, "Due invoices found", map("is_pending_invoice", true, "prepaid_code", c.prepaid_code,
                "customer_code", c.customer_code, "meter_serial_no", c.meter_serial_no, "full_name", c.full_name,
                "emg_value", c.emg_value, "total_no_invoice", String.valueOf(c.dues().size()),
                "total_due_amount", money(c.dueTotal()), "channels", channels(), "pending_invoices", invoices(c)));
    }

    /** What paying the dues through a channel comes to: each due, the channel's charge, the total. */
    private Reply mfs(JsonObject body) {
        Customer c = store.customerByPrepaidCode(str(body, "prepaid_code"));
        Channel channel = store.channel(str(body, "payment_channel_id"));
        if (c == null || channel == null) return error(422, c == null ? "The prepaid code is invalid." : "The payment channel is invalid.");
        if (c.dues().isEmpty()) return ok(200, "This customer has no due invoice.", null, false);
        List<Object> lines = c.dues().stream().map(i -> (Object) map("qty", "1", "text", i.item_name, "value", money(i.balance)))
                .collect(Collectors.toCollection(ArrayList::new));
        double fee = channel.fee(c.dueTotal());
        lines.add(map("qty", "1", "text", channel.name + " charge", "value", money(fee)));
        lines.add(map("qty", "", "text", "Total", "value", money(c.dueTotal() + fee)));
        return ok(200, channel.name, map("invoices", lines));
    }

    /** Pays the dues the app sends; the channel's charge comes on top, as mfs showed it, and the amount paid holds both. */
    private Reply duePayment(Agent agent, JsonObject body) {
        Customer c = store.customerByPrepaidCode(str(body, "prepaid_code"));
        Channel channel = store.channel(str(body, "payment_channel_id"));
        if (c == null || channel == null) return error(422, c == null ? "The prepaid code is invalid." : "The payment channel is invalid.");
        if (c.dues().isEmpty()) return ok("400", "This customer has no due invoice.", null, false);
        Double amount = number(str(body, "recharge_amount"));
        if (amount == null || amount < c.dueTotal()) return error(422, "The amount must be at least " + money(c.dueTotal()) + " Tk.");
        Payment p = new Payment();
        p.id = store.nextId();
        p.type = "due";
        p.status_id = PAID;
        p.user_id = agent.id;
        p.pos_id = agent.pos.pos_id;
        p.channel_id = channel.id;
        p.customer_account_id = c.id;
        p.prepaid_code = c.prepaid_code;
        Card card = c.activeCard();
        p.card_no = card == null ? null : card.card_no;
        p.fee = channel.fee(c.dueTotal());
        p.amount = amount + p.fee;
        p.gas_price = c.gas_price;
        p.payment_date = p.authorized_at = p.captured_at = now();
        p.lines = settleDues(c, p);
        if (p.fee > 0) p.lines.add(store.line(channel.name + " charge", 1, p.fee, p.fee));
        store.payments.add(p);
        return ok("200", "Due payment successful", paymentData(p));
    }

    /* ---------------------------------------------- sales ---------------------------------------------- */

    private Reply salesHistory(Agent agent, Map<String, String> query, int page, int perPage) {
        String from = query.getOrDefault("history_start_date", ""), to = query.getOrDefault("history_end_date", "");
        String channel = query.getOrDefault("payment_channel_id", "");
        if ((!from.isEmpty() && date(from) == null) || (!to.isEmpty() && date(to) == null)) {
            return error(422, "The history dates must be dates (yyyy-MM-dd).");
        }
        return sales(store.payments.stream().filter(p -> p.user_id == agent.id && p.status_id != VALIDATED
                && inRange(p.payment_date, from, to) && (channel.isEmpty() || channel.equals(String.valueOf(p.channel_id)))).toList(),
                page, perPage);
    }

    /** One page of payments, newest first; the total amount counts every page but cancelled payments. */
    private Reply sales(List<Payment> found, int page, int perPage) {
        List<Payment> sorted = found.stream().sorted(Comparator.comparing((Payment p) -> p.payment_date).reversed()).toList();
        List<Object> rows = new ArrayList<>();
        for (int i = (page - 1) * perPage; i >= 0 && i < Math.min(sorted.size(), page * perPage); i++) {
            Payment p = sorted.get(i);
            rows.add(map("amount", money(p.amount), "attempt", "1", "customer_account_id", p.customer_account_id,
                    "fee_amount", money(p.fee), "is_printed", String.valueOf(p.is_printed), "is_refunded", "0",
                    "meter_id", store.customer(p.customer_account_id).meter_id, "payment_channel_id", String.valueOf(p.channel_id),
                    "payment_date", p.payment_date, "captured_at", p.captured_at, "authorized_at", p.authorized_at,
                    "payment_id", String.valueOf(p.id), "payment_method_id", String.valueOf(p.channel_id), "payment_notes", p.type,
                    "pos_id", p.pos_id, "prepaid_code", p.prepaid_code, "rn", String.valueOf(i + 1), "status", p.statusName(),
                    "status_id", String.valueOf(p.status_id), "update_date_time", p.captured_at, "user_id", String.valueOf(p.user_id)));
        }
        double total = found.stream().filter(p -> p.status_id != CANCELLED).mapToDouble(p -> p.amount).sum();
        Map<String, Object> reply = map("code", 200, "success", true, "message", "Sales history", "url", "sales-history",
                "data", map("channels", store.channels.stream().map(ch -> map("id", ch.id, "name", ch.name)).toList(),
                        "sales_histories", rows, "total_amount", money(total)));
        reply.putAll(paging(page, perPage, found.size()));
        return new Reply(200, reply);
    }

    private Reply incompleteHistories(Agent agent, JsonObject body) {
        if (!body.has("payment_incomplete_histories")) return error(422, "The payment incomplete histories field is required.");
        int count = 0;
        for (JsonElement row : body.getAsJsonArray("payment_incomplete_histories")) {
            JsonObject history = row.getAsJsonObject();
            history.addProperty("user_id", agent.id);
            history.addProperty("received_at", now());
            store.incompleteHistories.add(history);
            count++;
        }
        return ok(200, count + " incomplete histories received", null);
    }

    private Reply posLocation(Agent agent, String posId, JsonObject body) {
        if (!posId.equals(agent.pos.pos_id)) return ok(404, "POS " + posId + " is not this agent's POS.", null, false);
        if (number(str(body, "lat")) == null || number(str(body, "lon")) == null) return error(422, "The latitude and longitude must be numbers.");
        agent.pos.latitude = str(body, "lat");
        agent.pos.longitude = str(body, "lon");
        return ok(200, "The POS location is updated.", map("address_id", agent.pos.pos_station_id, "customer_account_id", "",
                "latitude", agent.pos.latitude, "longitude", agent.pos.longitude, "meter_id", "", "meter_serial_no", "",
                "meter_type_id", "", "status", "Active", "status_id", "1"));
    }

    /** The page the user-manual URL points at. */
    private void manual(HttpExchange exchange) throws IOException {
        String who = exchange.getRequestURI().getPath().substring("/manual/".length());
        String text = store.user_manual.get(who);
        byte[] page = ("<html><body><h1>User manual</h1><p>" + (text == null ? "Not found" : text) + "</p></body></html>")
                .getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(text == null ? 404 : 200, page.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(page);
        }
    }

    /* ---------------------------------------------- helpers ---------------------------------------------- */

    private List<Object> channels() {
        return store.channels.stream().map(ch -> (Object) map("id", ch.id, "name", ch.name, "logo", ch.logo,
                "api_link", "", "isChecked", false, "payment_type_active", map("charge_type", ch.charge_type, "id", ch.id,
                        "payment_channel_id", String.valueOf(ch.id), "applicable_date", "2023-01-01",
                        "payment_fee_active", ch.fees.stream().map(f -> map("payment_type_id", String.valueOf(ch.id), "id", f.id,
                                "amount_from", money(f.amount_from), "amount_to", money(f.amount_to),
                                "payment_charge", money(f.payment_charge))).toList()))).toList();
    }

    private static Map<String, Object> paging(int page, int perPage, int total) {
        int pages = Math.max(1, (total + perPage - 1) / perPage);
        return map("current_page", page, "first_page", 1, "prev_page", page > 1 ? page - 1 : null,
                "next_page", page < pages ? page + 1 : null, "per_page", perPage, "total_page", pages, "total", total);
    }

    private static Reply ok(Object code, String message, Object data) {
        return ok(code, message, data, true);
    }

    private static Reply ok(Object code, String message, Object data, boolean success) {
        return new Reply(200, map("code", code, "success", success, "message", message, "data", data));
    }

    private static Reply error(int status, String message) {
        return new Reply(status, map("success", false, "message", message));
    }

    private static Reply invalid(String field, String message) {
        return new Reply(422, map("success", false, "message", map(field, message)));
    }

    private static Map<String, Object> required(JsonObject body, String... fields) {
        Map<String, Object> errors = new LinkedHashMap<>();
        for (String field : fields) {
            if (str(body, field).isEmpty()) errors.put(field, "The " + field.replace('_', ' ') + " field is required.");
        }
        return errors;
    }

    static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return map;
    }

    private static String str(JsonObject object, String key) {
        JsonElement e = object.get(key);
        return e == null || e.isJsonNull() || !e.isJsonPrimitive() ? "" : e.getAsString().trim();
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw == null) return query;
        for (String pair : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            query.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length < 2 ? "" : URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
        }
        return query;
    }

    /** Whether a "yyyy-MM-dd[ HH:mm:ss]" value's day lies within from..to (both inclusive; an empty bound is open). */
    private static boolean inRange(String value, String from, String to) {
        LocalDate day = date(value);
        if (day == null) return false;
        LocalDate start = from == null ? null : date(from), end = to == null ? null : date(to);
        return (start == null || !day.isBefore(start)) && (end == null || !day.isAfter(end));
    }

    private static LocalDate date(String value) {
        try {
            return LocalDate.parse(value.length() > 10 ? value.substring(0, 10) : value);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static Double number(String value) {
        try {
            return Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static Integer integer(String value) {
        Double number = number(value);
        return number == null || number != Math.floor(number) ? null : number.intValue();
    }

    private static long longValue(String value) {
        Double number = number(value);
        return number == null ? -1 : number.longValue();
    }

    private static String money(double value) {
        return String.format(Locale.US, "%.2f", value);
    }

    private static String volume(double value) {
        return String.format(Locale.US, "%.3f", value);
    }
}
