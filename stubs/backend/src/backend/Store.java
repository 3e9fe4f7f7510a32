// Backend stand-in: the server's data (read from stubs/backend/data) and live state, with the API tests use to inspect and seed it.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.time.Clock;
import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public final class Store {
    public static final ZoneId ZONE = ZoneId.of("Europe/Paris");

    /** A sign-in identity (what Firebase Authentication holds): e-mail and password, or anonymous, or a provider. */
    public static final class Identity {
        public String uid, email, password, provider, phone;
        public boolean anonymous;
    }

    public static final class Account {
        public int id;
        public String email, uid, anonymizationRequestedAt;
        public boolean verified, guest;
        public int verificationEmailsSent;
        public final List<Profile> profiles = new ArrayList<>();
        public final List<JsonObject> cards = new ArrayList<>();
        public final Set<String> vouchersUsed = new LinkedHashSet<>();
    }

    public static final class Profile {
        public int id, accountId;
        public String firstName, lastName, birthDate, phone, pictureUrl;
        public JsonObject address;
        public boolean active = true, parent;
    }

    /** A ticket (contract) in a profile's wallet. */
    public static final class TicketRecord {
        public String id, code, item, orderId, sessionCode, deviceCode, transferredTo;
        public int profileId, punchCount, transferCount, passengers = 1;
        /** The origin-destination trip of a trip ticket, else null. */
        public JsonObject trip;
        /** Journeys left; -1 when unlimited within the period. */
        public int punchesLeft;
        public Instant issuedAt, firstPunch, lastPunch, validationEnd, periodStart, periodEnd, deletedAt;
    }

    public static final class Order {
        public String id, status = "pending", voucher;
        public int number, accountId, profileId;
        public double amount;
        public boolean guest, keepCard;
        public final List<JsonObject> lines = new ArrayList<>();
        public final List<String> ticketIds = new ArrayList<>();
        public Instant createdAt, paidAt;
    }

    /** A device registered on the push server, with the line channels it follows. */
    public static final class PushSubscription {
        public String token, userId;
        public JsonObject device, app;
        public final Set<String> lines = new LinkedHashSet<>();
        public Instant updatedAt;
    }

    public static final class Document {
        public String id, typeId, name, status = "PENDING", comment;
        public int profileId, size;
        public byte[] content;
        public Instant createdAt;
    }

    public static final class Submission {
        public String id, itemId, status = "PENDING";
        public int profileId;
        public final List<String> documentIds = new ArrayList<>();
        public Instant createdAt;
    }

    final JsonObject network, scoop, ticket;
    /** The app version the department site publishes (data/version.json): version, force, update url. */
    public final JsonObject version;
    final File dataDir;
    private final SecureRandom random = new SecureRandom();
    Clock clock = Clock.system(ZONE);

    final Map<String, Identity> identities = new LinkedHashMap<>();
    final Map<String, String> idTokens = new HashMap<>();
    /** Phone verifications sent: session id to the number and the code sent to it. */
    final Map<String, String[]> phoneCodes = new LinkedHashMap<>();
    final Map<String, Integer> sessions = new HashMap<>();
    final Map<String, Instant> oauthTokens = new HashMap<>();
    final List<Account> accounts = new ArrayList<>();
    final Map<String, TicketRecord> tickets = new LinkedHashMap<>();
    public final List<Order> orders = new ArrayList<>();
    public final Map<String, PushSubscription> push = new LinkedHashMap<>();
    public final List<Document> documents = new ArrayList<>();
    public final List<Submission> submissions = new ArrayList<>();
    final List<JsonObject> events = new ArrayList<>();
    String tosUpdatedAt;
    private int nextId = 5000;

    Store(File dataDir) {
        this.dataDir = dataDir;
        network = read("network.json");
        scoop = read("scoop.json");
        ticket = read("ticket.json");
        version = read("version.json");
        tosUpdatedAt = Http.str(scoop.getAsJsonObject("tos"), "updated_at");
        for (JsonElement a : ticket.getAsJsonArray("accounts")) seedAccount(a.getAsJsonObject());
    }

    private JsonObject read(String name) {
        try {
            return JsonParser.parseString(Files.readString(new File(dataDir, name).toPath(), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in data missing: " + new File(dataDir, name).getAbsolutePath(), e);
        }
    }

    private void seedAccount(JsonObject a) {
        Account account = newAccount(signUp(Http.str(a, "email"), Http.str(a, "password")), a.get("id").getAsInt());
        account.verified = a.has("verified") && a.get("verified").getAsBoolean();
        account.profiles.clear();
        for (JsonElement p : a.getAsJsonArray("profiles")) {
            JsonObject o = p.getAsJsonObject();
            Profile profile = addProfile(account, Http.str(o, "firstName"), Http.str(o, "lastName"), Http.str(o, "birthDate"));
            profile.id = o.get("id").getAsInt();
            profile.phone = Http.str(o, "phone");
            profile.address = o.has("address") ? o.getAsJsonObject("address") : null;
        }
        account.profiles.get(0).parent = true;
        if (a.has("cards")) for (JsonElement c : a.getAsJsonArray("cards")) account.cards.add(c.getAsJsonObject());
        if (a.has("tickets")) for (JsonElement t : a.getAsJsonArray("tickets")) {
            JsonObject o = t.getAsJsonObject();
            addTicket(o.get("profile").getAsInt(), Http.str(o, "item"));
        }
    }

    // ---- ids, time, tokens

    synchronized int nextId() {
        return ++nextId;
    }

    String randomToken(String prefix) {
        byte[] bytes = new byte[18];
        random.nextBytes(bytes);
        StringBuilder sb = new StringBuilder(prefix);
        for (byte b : bytes) sb.append(String.format("%02x", b));
        return sb.toString();
    }

    public Instant now() {
        return clock.instant();
    }

    ZonedDateTime zonedNow() {
        return ZonedDateTime.ofInstant(now(), ZONE);
    }

    /** Makes the server's clock fixed at the given instant (null: the real clock again). */
    public synchronized void setNow(Instant instant) {
        clock = instant == null ? Clock.system(ZONE) : Clock.fixed(instant, ZONE);
    }

    // ---- data look-ups

    JsonObject shopItem(String id) {
        for (JsonElement type : ticket.getAsJsonArray("productTypes"))
            for (JsonElement item : type.getAsJsonObject().getAsJsonArray("items"))
                if (Http.str(item.getAsJsonObject(), "id").equals(id)) return item.getAsJsonObject();
        if (Http.str(ticket.getAsJsonObject("odItem"), "id").equals(id)) return ticket.getAsJsonObject("odItem");
        throw new Http.Fail(404, "unknown shop item " + id);
    }

    JsonObject rule(String item) {
        return shopItem(item).getAsJsonObject("ticket");
    }

    JsonArray stops() {
        return network.getAsJsonArray("stops");
    }

    JsonArray lines() {
        return network.getAsJsonArray("lines");
    }

    JsonObject stop(String id) {
        for (JsonElement s : stops()) if (Http.str(s.getAsJsonObject(), "id").equals(id)) return s.getAsJsonObject();
        return null;
    }

    JsonObject line(String id) {
        for (JsonElement l : lines()) if (Http.str(l.getAsJsonObject(), "id").equalsIgnoreCase(id)) return l.getAsJsonObject();
        return null;
    }

    // ---- identities and accounts

    Identity signUp(String email, String password) {
        if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new Http.Fail(400, "INVALID_EMAIL");
        if (password == null || password.length() < 6) throw new Http.Fail(400, "WEAK_PASSWORD");
        if (identityByEmail(email) != null) throw new Http.Fail(400, "EMAIL_EXISTS");
        Identity identity = new Identity();
        identity.uid = UUID.randomUUID().toString().replace("-", "").substring(0, 28);
        identity.email = email.toLowerCase(Locale.ROOT);
        identity.password = password;
        identity.provider = "password";
        identities.put(identity.uid, identity);
        return identity;
    }

    Identity identityByEmail(String email) {
        for (Identity i : identities.values()) if (i.email != null && i.email.equalsIgnoreCase(email)) return i;
        return null;
    }

    Identity identityByPhone(String phone) {
        for (Identity i : identities.values()) if (phone.equals(i.phone)) return i;
        return null;
    }

    Identity signIn(String email, String password) {
        Identity identity = identityByEmail(email == null ? "" : email);
        if (identity == null || identity.password == null) throw new Http.Fail(400, "EMAIL_NOT_FOUND");
        if (!identity.password.equals(password)) throw new Http.Fail(400, "INVALID_PASSWORD");
        return identity;
    }

    String issueIdToken(Identity identity) {
        String token = randomToken("idt-");
        idTokens.put(token, identity.uid);
        return token;
    }

    /** Sends a new six-digit code to the number and returns the verification's session id. */
    String sendPhoneCode(String phone) {
        if (phone == null || !phone.matches("\\+\\d{8,15}")) throw new Http.Fail(400, "INVALID_PHONE_NUMBER");
        String session = randomToken("vs-");
        phoneCodes.put(session, new String[] {phone, String.format("%06d", random.nextInt(1_000_000))});
        return session;
    }

    /** The number the verification proves when the code is the one sent. */
    String verifiedPhone(String session, String code) {
        String[] sent = session == null ? null : phoneCodes.get(session);
        if (sent == null) throw new Http.Fail(400, "INVALID_SESSION_INFO");
        if (!sent[1].equals(code)) throw new Http.Fail(400, "INVALID_CODE");
        return sent[0];
    }

    Identity identityByIdToken(String idToken) {
        String uid = idToken == null ? null : idTokens.get(idToken);
        if (uid == null) throw new Http.Fail(401, "INVALID_ID_TOKEN");
        return identities.get(uid);
    }

    Account accountByUid(String uid) {
        for (Account a : accounts) if (uid.equals(a.uid)) return a;
        return null;
    }

    Account newAccount(Identity identity, int id) {
        Account account = new Account();
        account.id = id;
        account.uid = identity.uid;
        account.email = identity.email;
        account.guest = identity.anonymous;
        accounts.add(account);
        Profile main = addProfile(account, null, null, null);
        main.parent = true;
        return account;
    }

    Profile addProfile(Account account, String firstName, String lastName, String birthDate) {
        Profile p = new Profile();
        p.id = nextId();
        p.accountId = account.id;
        p.firstName = firstName;
        p.lastName = lastName;
        p.birthDate = birthDate;
        account.profiles.add(p);
        return p;
    }

    Account accountOf(Profile p) {
        for (Account a : accounts) if (a.id == p.accountId) return a;
        throw new Http.Fail(404, "no account");
    }

    String openSession(Profile profile) {
        String token = randomToken("utk-");
        sessions.put(token, profile.id);
        return token;
    }

    /** The profile a userToken stands for; 401 when the token is unknown or was logged out. */
    Profile session(String userToken) {
        Integer id = userToken == null ? null : sessions.get(userToken);
        Profile p = id == null ? null : profile(id);
        if (p == null) throw new Http.Fail(401, "userToken invalid");
        return p;
    }

    // ---- tickets and orders

    TicketRecord issueTicket(int profileId, String item, String orderId) {
        JsonObject rule = rule(item);
        TicketRecord t = new TicketRecord();
        t.id = "T" + nextId();
        t.code = UUID.randomUUID().toString();
        t.profileId = profileId;
        t.item = item;
        t.orderId = orderId;
        t.issuedAt = now();
        t.punchesLeft = rule.get("punches").getAsInt() > 0 ? rule.get("punches").getAsInt() : -1;
        if (rule.has("month")) {
            ZonedDateTime start = zonedNow().withDayOfMonth(1).toLocalDate().atStartOfDay(ZONE);
            t.periodStart = start.toInstant();
            t.periodEnd = start.plusMonths(1).toInstant().minusSeconds(1);
        }
        tickets.put(t.id, t);
        return t;
    }

    /** Pays a pending order: its tickets go to the buyer's wallet. Paying twice does nothing. */
    public synchronized Order payOrder(String orderId) {
        Order o = order(orderId);
        if (o == null) throw new Http.Fail(404, "no order " + orderId);
        if (!o.status.equals("paid")) {
            o.status = "paid";
            o.paidAt = now();
            for (JsonObject line : o.lines)
                for (int i = 0; i < line.get("quantity").getAsInt(); i++) {
                    TicketRecord t = issueTicket(o.profileId, Http.str(line, "shopItemId"), o.id);
                    t.trip = line.has("trip") ? line.getAsJsonObject("trip") : null;
                    o.ticketIds.add(t.id);
                }
        }
        return o;
    }

    /** "to_use", "in_use" or "deleted", from the ticket's punches and dates at the current time. */
    String walletState(TicketRecord t) {
        Instant now = now();
        Instant end = endOf(t);
        if (t.deletedAt != null || t.transferredTo != null || (end != null && end.plusSeconds(86400).isBefore(now))) return "deleted";
        return t.punchCount > 0 ? "in_use" : "to_use";
    }

    /** When the ticket stops being usable: its period end, or the end of its last journey once none are left. */
    Instant endOf(TicketRecord t) {
        if (t.periodEnd != null) return t.periodEnd;
        return t.punchesLeft == 0 ? t.validationEnd : null;
    }

    // ---- the API tests use to inspect and seed

    public synchronized List<Account> accounts() {
        return Collections.unmodifiableList(new ArrayList<>(accounts));
    }

    public synchronized Account account(String email) {
        Identity identity = identityByEmail(email);
        return identity == null ? null : accountByUid(identity.uid);
    }

    public synchronized Profile profile(int id) {
        for (Account a : accounts) for (Profile p : a.profiles) if (p.id == id) return p;
        return null;
    }

    /** Creates a verified account with a password and one named profile, as a sign-up would. */
    public synchronized Account addAccount(String email, String password, String firstName, String lastName) {
        Account account = newAccount(signUp(email, password), nextId());
        account.verified = true;
        account.profiles.get(0).firstName = firstName;
        account.profiles.get(0).lastName = lastName;
        return account;
    }

    /** Creates a verified account whose only sign-in is a phone number (no e-mail, no password), with one named profile. */
    public synchronized Account addPhoneAccount(String phone, String firstName, String lastName) {
        Identity identity = new Identity();
        identity.uid = "phone" + nextId();
        identity.phone = phone;
        identity.provider = "phone";
        identities.put(identity.uid, identity);
        Account account = newAccount(identity, nextId());
        account.verified = true;
        account.profiles.get(0).firstName = firstName;
        account.profiles.get(0).lastName = lastName;
        account.profiles.get(0).phone = phone;
        return account;
    }

    /** The code sent last to this number (what its SMS reads), or null. */
    public synchronized String phoneCode(String phone) {
        String code = null;
        for (String[] sent : phoneCodes.values()) if (sent[0].equals(phone)) code = sent[1];
        return code;
    }

    /** Signs in with e-mail and password and returns the ID token the ticket backend's login takes. */
    public synchronized String signInToken(String email, String password) {
        return issueIdToken(signIn(email, password));
    }

    public synchronized TicketRecord addTicket(int profileId, String shopItemId) {
        if (profile(profileId) == null) throw new Http.Fail(404, "no profile " + profileId);
        return issueTicket(profileId, shopItemId, null);
    }

    public synchronized TicketRecord ticket(String id) {
        return tickets.get(id);
    }

    public synchronized List<TicketRecord> tickets(int profileId) {
        List<TicketRecord> list = new ArrayList<>();
        for (TicketRecord t : tickets.values()) if (t.profileId == profileId) list.add(t);
        return list;
    }

    /** The wallet state of a ticket now: "to_use", "in_use" or "deleted". */
    public synchronized String stateOf(String ticketId) {
        return walletState(tickets.get(ticketId));
    }

    public synchronized List<Order> orders() {
        return new ArrayList<>(orders);
    }

    public synchronized Order order(String id) {
        for (Order o : orders) if (o.id.equals(id)) return o;
        return null;
    }

    public synchronized Map<String, PushSubscription> pushSubscriptions() {
        return new LinkedHashMap<>(push);
    }

    /** The line channels the device with this push token follows (empty when unknown). */
    public synchronized Set<String> pushLines(String token) {
        PushSubscription s = push.get(token);
        return s == null ? Set.of() : new LinkedHashSet<>(s.lines);
    }

    public synchronized List<Document> documents(int profileId) {
        List<Document> list = new ArrayList<>();
        for (Document d : documents) if (d.profileId == profileId) list.add(d);
        return list;
    }

    public synchronized List<Submission> submissions() {
        return new ArrayList<>(submissions);
    }

    /** Sets a document's review status (VALID, INVALID, EXPIRED...) and the submissions holding it follow. */
    public synchronized void reviewDocument(String documentId, String status) {
        for (Document d : documents) if (d.id.equals(documentId)) d.status = status;
        for (Submission s : submissions)
            if (s.documentIds.contains(documentId))
                s.status = status.equals("VALID") ? "VALIDATED" : status.equals("PENDING") ? "PENDING" : "REJECTED";
    }

    /** Validation and geolocation events received, oldest first. */
    public synchronized List<JsonObject> events() {
        return new ArrayList<>(events);
    }

    /** Publishes new terms of use: the v2 tos gets this text and a new updated_at, so the app asks again. */
    public synchronized void publishTerms(String html) {
        scoop.getAsJsonObject("tos").addProperty("tos", html);
        tosUpdatedAt = java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss").format(zonedNow());
    }
}
