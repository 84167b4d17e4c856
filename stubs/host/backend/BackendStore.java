// Stand-in for the app's REST backend: the in-memory store (agents, customers, channels, payments ...) seeded from stubs/backend-seed.json.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * What the server knows. Fields carry the seed file's names; the lists are read by tests and the
 * launcher, and changed only by the server's handlers (which run one at a time).
 */
public final class BackendStore {
    public static final int CARD_ACTIVE = 40, CARD_REMOVED = 42;
    public static final int VALIDATED = 128, AUTHORIZED = 129, PAID = 130, CANCELLED = 131;
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    public String support_number = "";
    public String voucher_comment = "";
    public Map<String, String> user_manual = new HashMap<>();
    public List<Integer> select_amounts = new ArrayList<>();
    public List<Agent> agents = new ArrayList<>();
    public List<Customer> customers = new ArrayList<>();
    public List<Channel> channels = new ArrayList<>();
    public List<Payment> payments = new ArrayList<>();
    public List<Refund> refunds = new ArrayList<>();
    /** Bodies of card-logs-list-upload and rows of payment-incomplete-histories, as received. */
    public List<JsonObject> cardLogs = new ArrayList<>();
    public List<JsonObject> incompleteHistories = new ArrayList<>();
    /** access token -> agent, filled by app-login, emptied by logout. */
    public transient Map<String, Agent> sessions = new HashMap<>();
    /** recharge_id -> the customer, card and sequence number a recharge read was answered for. */
    transient Map<Long, Recharge> recharges = new HashMap<>();
    private transient long lastId;

    public static final class Agent {
        public int id, contact_id, user_type_id = 3, is_reset_password;
        public String username, password, device, full_name, email;
        public List<Integer> roles = new ArrayList<>(), menus = new ArrayList<>();
        public Pos pos;
    }

    public static final class Pos {
        public int id;
        public String pos_id, pos_station_id, pos_type_id, latitude, longitude;
    }

    public static final class Customer {
        public String id, customer_id, customer_code, prepaid_code, meter_id, meter_serial_no, meter_type,
                mobile_number, full_name, first_name, last_name, email, nid, address_line, house_no, road_no,
                flat_no, area_name, zone_name, metro_name, latitude, longitude, installation_date,
                commissioning_date, status = "Active";
        public double gas_price, emg_value;
        public int history_no;
        public List<Card> cards = new ArrayList<>();
        public List<Invoice> invoices = new ArrayList<>();

        public Card activeCard() {
            return cards.stream().filter(c -> c.status_id == CARD_ACTIVE).findFirst().orElse(null);
        }

        /** Whether cardNo is this customer's active card. */
        public boolean hasActiveCard(String cardNo) {
            return activeCard() != null && activeCard().card_no.equalsIgnoreCase(cardNo);
        }

        public List<Invoice> dues() {
            return invoices.stream().filter(i -> i.paid_by == 0).toList();
        }

        public double dueTotal() {
            return dues().stream().mapToDouble(i -> i.balance).sum();
        }
    }

    public static final class Card {
        public int id, status_id, created_by;
        public String card_no, start_date, end_date;
    }

    public static final class Invoice {
        public int id;
        public String item_name, create_date_time, due_date, customer_notes;
        public double total, balance;
        /** The payment that settled it, 0 while unpaid. */
        public long paid_by;
    }

    public static final class Channel {
        public int id;
        public String name, logo, charge_type;
        public List<Fee> fees = new ArrayList<>();

        /** The charge for paying amount through this channel: the matching range's fixed sum or percentage. */
        public double fee(double amount) {
            for (Fee f : fees) {
                if (amount >= f.amount_from && amount <= f.amount_to) {
                    return round2("percent".equals(charge_type) ? amount * f.payment_charge / 100 : f.payment_charge);
                }
            }
            return 0;
        }
    }

    public static final class Fee {
        public int id;
        public double amount_from, amount_to, payment_charge;
    }

    public static final class Payment {
        public long id, recharge_id, recharge_details_id;
        /** "recharge" or "due". */
        public String type = "recharge";
        public int status_id, user_id, channel_id, sequence_no, is_printed;
        public String customer_account_id, prepaid_code, card_no, pos_id, payment_date, authorized_at, captured_at;
        public double amount, fee, gas_vol, gas_price;
        public List<Line> lines;
        /** Seed only: the payment's day counted back from today, and its time of day. */
        Integer days_ago;
        String time;

        public String statusName() {
            return switch (status_id) {
                case VALIDATED -> "Validated";
                case AUTHORIZED -> "Authorized";
                case PAID -> "Paid";
                default -> "Cancelled";
            };
        }
    }

    /** One line of a payment's receipt. */
    public static final class Line {
        public long id;
        public String item_name, status = "Paid";
        public double amount, price, quantity;
    }

    public static final class Refund {
        public long id;
        public int user_id, card_history;
        public String customer_account_id, card_no, status, created_at, captured_at;
        public double card_volume;
    }

    record Recharge(String customerId, String cardNo, int sequenceNo) {
    }

    public static BackendStore load(Path seed) throws IOException {
        BackendStore store;
        try (Reader reader = Files.newBufferedReader(seed, StandardCharsets.UTF_8)) {
            store = new Gson().fromJson(reader, BackendStore.class);
        }
        store.sessions = new HashMap<>();
        store.recharges = new HashMap<>();
        for (Payment p : store.payments) {
            if (p.days_ago != null) {
                // Seeded payments get their dates at load time from today's date, so a payment
                // with days_ago 2 always lies two days before the run. Its authorized time equals
                // that date, and it gets a captured time only when its status is PAID.
                p.payment_date = LocalDate.now().minusDays(p.days_ago) + " " + p.time;
                p.authorized_at = p.payment_date;
                p.captured_at = p.status_id == PAID ? p.payment_date : null;
            }
            if (p.lines == null) {
                p.lines = new ArrayList<>(List.of(store.line("Gas (m3)", p.gas_vol, p.gas_price, p.amount - p.fee)));
                if (p.fee > 0) p.lines.add(store.line("Payment charge", 1, p.fee, p.fee));
            }
            store.lastId = Math.max(store.lastId, p.id);
        }
        for (Customer c : store.customers) {
            for (Card card : c.cards) store.lastId = Math.max(store.lastId, card.id);
            for (Invoice i : c.invoices) store.lastId = Math.max(store.lastId, i.id);
        }
        return store;
    }

    /**
     * One counter numbers new payments, receipt lines and any other record that calls this. It
     * starts above the highest seeded payment, card and invoice id, so a new id does not repeat
     * one of those.
     */
    long nextId() {
        return ++lastId;
    }

    Line line(String itemName, double quantity, double price, double amount) {
        Line line = new Line();
        line.id = nextId();
        line.item_name = itemName;
        line.quantity = quantity;
        line.price = price;
        line.amount = round2(amount);
        return line;
    }

    public Agent agent(String username) {
        return agents.stream().filter(a -> a.username.equalsIgnoreCase(username)).findFirst().orElse(null);
    }

    public Customer customer(String id) {
        return customers.stream().filter(c -> c.id.equals(id)).findFirst().orElse(null);
    }

    public Customer customerByPrepaidCode(String prepaidCode) {
        return customers.stream().filter(c -> c.prepaid_code.equals(prepaidCode)).findFirst().orElse(null);
    }

    public Customer customerByCard(String cardNo) {
        return customers.stream().filter(c -> c.hasActiveCard(cardNo))
                .findFirst().orElse(null);
    }

    public Channel channel(String id) {
        return channels.stream().filter(c -> String.valueOf(c.id).equals(id)).findFirst().orElse(null);
    }

    public Payment payment(String id) {
        return payments.stream().filter(p -> String.valueOf(p.id).equals(id)).findFirst().orElse(null);
    }

    static String now() {
        return LocalDateTime.now().format(TIME);
    }

    static double round2(double value) {
        return Math.round(value * 100) / 100.0;
    }
}
