// Backend stand-in: the m-ticket backend (feed/Account, Wallet, Order, Document, Products, Networks, Terms, Media, Subscriptions...).
package backend;

import barcode.DynamicEncoder;
import barcode.DynamicFrame;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.SignatureAlgorithm;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.time.Duration;
import java.time.Instant;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.uic.barcode.asn1.uper.UperEncoder;
import org.uic.barcode.ticket.api.asn.omv3.UicRailTicketData;
import static backend.Http.obj;
import static backend.Http.str;

final class TicketHandler implements BackendStandIn.Handler {
    static final DateTimeFormatter ISO_Z = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ");
    static final DateTimeFormatter ISO_X = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssXXX");
    static final DateTimeFormatter PLAIN = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final DateTimeFormatter LOCAL = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");

    private final Store store;
    private PrivateKey signer;

    TicketHandler(Store store) {
        this.store = store;
    }

    @Override
    public boolean handle(Http.Req r) throws IOException {
        String tail = r.path.substring(r.path.lastIndexOf("feed/") + 5).toLowerCase(Locale.ROOT);
        long started = System.nanoTime();
        String action = tail.replace(".json", "");
        JsonElement body;
        String status = "ok";
        try {
            body = answer(action, r);
        } catch (Http.Fail f) {
            // service errors travel as HTTP 200 envelopes: the client maps response.error.code to its ErrorCode
            body = obj("error", obj("code", f.status, "message", f.getMessage()));
            status = "ko";
        }
        if (body == null) return false;
        if (body.isJsonPrimitive()) {
            Http.send(r.ex, 200, "application/pdf", Base64.getDecoder().decode(body.getAsString()));
        } else if (action.equals("account/createprofile")) {
            Http.json(r.ex, 200, body);
        } else {
            Http.json(r.ex, 200, obj("time", store.now().getEpochSecond(), "exectime", (System.nanoTime() - started) / 1e9,
                    "status", status, "response", body));
        }
        return true;
    }

    private JsonElement answer(String action, Http.Req r) {
        switch (action) {
            // ---- account
            case "account/login": return login(r);
            case "account/getuser": {
                Store.Profile me = store.session(r.p("userToken"));
                return userAndProfiles(profileOfAccount(me, r.p("userId")), r.p("userToken"));
            }
            case "account/update": return update(r);
            case "account/createprofile": {
                Store.Profile me = store.session(r.p("userToken"));
                if (r.p("userName") == null || r.p("userLastname") == null) throw new Http.Fail(400, "userName and userLastname are required");
                Store.Profile p = store.addProfile(store.accountOf(me), r.p("userName"), r.p("userLastname"), r.p("userBirthday"));
                p.phone = r.p("userPhoneNumber");
                return userAndProfiles(p, store.openSession(p));
            }
            case "account/disableprofile": {
                Store.Profile me = store.session(r.p("userToken"));
                Store.Profile p = profileOfAccount(me, r.p("userId"));
                if (p.parent) throw new Http.Fail(403, "the main profile cannot be disabled");
                p.active = false;
                return obj("success", true);
            }
            case "account/logout": {
                Store.Profile me = store.session(r.p("userToken"));
                store.sessions.remove(r.p("userToken"));
                return obj("message", "profile " + me.id + " logged out");
            }
            case "account/introspecttoken": {
                Store.Profile me = store.session(r.p("userToken"));
                return obj("createdAt", PLAIN.format(store.zonedNow()), "tokenId", Math.abs(r.p("userToken").hashCode() % 100000), "userId", me.id);
            }
            case "account/resetpassword": {
                Store.Identity identity = store.identityByEmail(r.p("email", ""));
                if (identity == null || identity.password == null) throw new Http.Fail(404, "no account for " + r.p("email"));
                store.events.add(obj("type", "PASSWORD_RESET", "email", identity.email, "at", iso(store.now())));
                return obj("success", true);
            }
            case "account/sendverificationemail": {
                Store.Account a = store.accountOf(store.session(r.p("userToken")));
                a.verificationEmailsSent++;
                store.events.add(obj("type", "VERIFICATION_EMAIL", "email", a.email,
                        "link", BackendStandIn.BASE + "pages/verify?account=" + a.id + "&code=" + verificationCode(a), "at", iso(store.now())));
                return obj("success", true);
            }
            case "account/reactivate": {
                store.accountOf(store.session(r.p("userToken"))).anonymizationRequestedAt = null;
                return obj("success", true);
            }
            case "account/requestanonymizationmodalurl": {
                Store.Account a = store.accountOf(store.session(r.p("userToken")));
                return obj("webviewUrl", BackendStandIn.BASE + "pages/anonymize?account=" + a.id + "&code=" + verificationCode(a));
            }
            case "account/getwallet": {
                Store.Profile me = store.session(r.p("userToken"));
                return obj("wallet", wallet(r.p("userId") == null ? me : profileOfAccount(me, r.p("userId"))));
            }
            case "account/getcards": return obj("cards", store.accountOf(store.session(r.p("userToken"))).cards);
            case "account/unregistercard": {
                Store.Account a = store.accountOf(store.session(r.p("userToken")));
                if (!a.cards.removeIf(c -> str(c, "id").equals(r.p("cardId")))) throw new Http.Fail(404, "no card " + r.p("cardId"));
                return obj("success", true);
            }
            case "account/getticketattestation": {
                Store.Profile me = store.session(r.p("userToken"));
                Store.TicketRecord t = ownTicket(me, ticketByIdentifier(r.p("ticketId")));
                Map<String, Object> claims = new LinkedHashMap<>();
                claims.put("ticketCode", t.code);
                claims.put("holder", name(me));
                claims.put("mediaCode", r.p("mediaCode"));
                claims.put("provider", r.p("providerSlug", "default"));
                if (r.p("mediaKey", "").contains("key:")) return obj("payload", cb2dFrame(t, r.p("mediaKey")), "format", "WORLDLINE:INTERCODE:AZTEC");
                return obj("payload", sign(t.id, claims, store.now().plus(Duration.ofDays(1))), "format", "jwt");
            }
            case "account/gettransferhistory": return transferHistory(store.session(r.p("userToken")));

            // ---- wallet (contracts)
            case "wallet/blueprints": {
                JsonArray list = new JsonArray();
                List<String> ids = jsonList(r.p("id")), networks = jsonList(r.p("networkId"));
                for (String item : allItems())
                    if ((ids.isEmpty() || ids.contains("BP-" + item)) && (networks.isEmpty() || networks.contains(network()))) list.add(blueprint(item));
                return obj("blueprints", list);
            }
            case "wallet/tickets": {
                Store.Profile me = store.session(r.p("userToken"));
                Store.Profile owner = r.p("userId") == null ? me : profileOfAccount(me, r.p("userId"));
                List<String> ids = jsonList(r.p("id")), blueprints = jsonList(r.p("blueprintId"));
                JsonArray list = new JsonArray();
                for (Store.TicketRecord t : store.tickets(owner.id))
                    if (!store.walletState(t).equals("deleted") && (ids.isEmpty() || ids.contains(t.id))
                            && (blueprints.isEmpty() || blueprints.contains("BP-" + t.item))) list.add(contract(t));
                return obj("tickets", list);
            }
            case "wallet/validation": {
                Store.Profile me = store.session(r.p("userToken"));
                Store.TicketRecord t = ownTicket(me, r.p("contractId"));
                String type = r.p("type", "PUNCH");
                Instant at = r.p("occurredAt") == null ? store.now() : ZonedDateTime.parse(r.p("occurredAt"), ISO_X).toInstant();
                if (type.equals("PUNCH")) validate(t, at);
                JsonObject validation = obj("id", "V" + store.nextId(), "contractId", t.id, "type", type,
                        "location", obj("date", iso(at), "networkId", r.p("networkId", network()), "passengers", t.passengers),
                        "wasOffline", r.p("occurredAt") != null, "occurredAt", isoX(at), "createdAt", isoX(store.now()));
                store.events.add(validation);
                return obj("validation", validation);
            }
            case "wallet/acquirecontract":
            case "wallet/releasecontract": {
                Store.Profile me = store.session(r.p("userToken"));
                boolean acquire = action.endsWith("acquirecontract");
                JsonArray list = new JsonArray();
                for (String id : jsonList(r.p("contractIds"))) {
                    Store.TicketRecord t = ownTicket(me, id);
                    if (acquire && t.deviceCode != null && !t.deviceCode.equals(r.p("deviceCode")))
                        throw new Http.Fail(409, "contract " + id + " is held by another device");
                    t.deviceCode = acquire ? r.p("deviceCode") : null;
                    t.sessionCode = acquire ? "S" + store.nextId() : null;
                    list.add(baseContract(t));
                }
                return obj(acquire ? "acquireContract" : "releaseContract", list);
            }
            case "wallet/transfercontract": return transfer(r);

            // ---- orders
            case "order/placeorder": return placeOrder(r);
            case "order/history": {
                Store.Account a = store.accountOf(store.session(r.p("userToken")));
                JsonArray list = new JsonArray();
                for (Store.Order o : store.orders) if (o.accountId == a.id) list.add(orderJson(o));
                return obj("history", list);
            }
            case "order/printorder": {
                Store.Account a = store.accountOf(store.session(r.p("userToken")));
                Store.Order o = store.order(r.p("orderId", ""));
                if (o == null || o.accountId != a.id) throw new Http.Fail(404, "no order " + r.p("orderId"));
                List<String> text = new ArrayList<>();
                text.add("Facture n° " + o.number + " du " + PLAIN.format(ZonedDateTime.ofInstant(o.createdAt, Store.ZONE)));
                for (JsonObject line : o.lines)
                    text.add(line.get("quantity").getAsInt() + " x " + str(line, "name") + " : " + money(line.get("price").getAsDouble()));
                text.add("Total : " + money(o.amount) + " (" + o.status + ")");
                return new com.google.gson.JsonPrimitive(Base64.getEncoder().encodeToString(FilesHandler.pdf("Facture", text)));
            }
            case "order/redeemvoucher": {
                Store.Profile me = store.session(r.p("userToken"));
                Store.Account a = store.accountOf(me);
                String code = r.p("voucher", "").trim().toUpperCase(Locale.ROOT);
                JsonObject voucher = null;
                for (JsonElement v : store.ticket.getAsJsonArray("vouchers")) if (str(v.getAsJsonObject(), "code").equals(code)) voucher = v.getAsJsonObject();
                if (voucher == null) throw new Http.Fail(2001, "unknown voucher " + code);
                if (!a.vouchersUsed.add(code)) throw new Http.Fail(2002, "voucher " + code + " already used");
                Store.TicketRecord t = store.issueTicket(me.id, str(voucher, "item"), null);
                return obj("voucher", code, "message", str(voucher, "label"), "ticketId", t.id);
            }

            // ---- documents
            case "document/getdocuments": return obj("documents", store.ticket.getAsJsonArray("documentTypes"));
            case "document/getuserdocuments": {
                Store.Profile me = store.session(r.p("userToken"));
                JsonArray list = new JsonArray();
                for (Store.Document d : store.documents(profileOfAccount(me, r.p("userId")).id)) list.add(documentJson(d));
                return obj("documents", list);
            }
            case "document/getuserdocumentsubmissions": {
                Store.Profile owner = profileOfAccount(store.session(r.p("userToken")), r.p("userId"));
                JsonArray list = new JsonArray();
                for (Store.Submission s : store.submissions) if (s.profileId == owner.id) list.add(submissionJson(s));
                return obj("submissions", list);
            }
            case "document/createdocumentssubmission": {
                Store.Profile me = store.session(r.p("userToken"));
                Store.Submission s = new Store.Submission();
                s.id = "SUB" + store.nextId();
                s.profileId = me.id;
                s.itemId = store.shopItem(r.p("item_id", "")) != null ? r.p("item_id") : null;
                for (String id : r.p("document_ids", "").replaceAll("[\\[\\]\" ]", "").split(","))
                    if (!id.isEmpty()) s.documentIds.add(ownDocument(me, id).id);
                if (s.documentIds.isEmpty()) throw new Http.Fail(400, "document_ids is empty");
                s.createdAt = store.now();
                store.submissions.add(s);
                return obj("submission", submissionJson(s));
            }
            case "document/filedownloadurl": {
                Store.Document d = ownDocument(store.session(r.p("userToken")), r.p("documentId", ""));
                return obj("url", BackendStandIn.BASE + "files/documents/" + d.id);
            }
            case "paperwork/lastsubmissionbyproducts": {
                Store.Profile owner = profileOfAccount(store.session(r.p("userToken")), r.p("userId"));
                JsonArray list = new JsonArray();
                for (String item : allItems()) {
                    Store.Submission last = null;
                    for (Store.Submission s : store.submissions) if (s.profileId == owner.id && item.equals(s.itemId)) last = s;
                    if (last != null) list.add(obj("id", item, "name", str(store.shopItem(item), "name"), "lastSubmission", submissionJson(last)));
                }
                return obj("products", list);
            }
            case "media/uploadmedia": {
                Store.Profile me = store.session(r.p("userToken"));
                Store.Document d = storeFile(me, "photo", r.filePart());
                me.pictureUrl = BackendStandIn.BASE + "files/documents/" + d.id;
                return obj("url", me.pictureUrl);
            }
            case "media/uploaddocument": {
                Store.Profile me = store.session(r.p("userToken"));
                Store.Document d = storeFile(me, r.p("document_type", "1"), r.filePart());
                return obj("id", Integer.parseInt(d.id), "document", documentJson(d));
            }

            // ---- catalogue and network
            case "products/getproducts": return products(r);
            case "transit/getodstops": return odStops(r);
            case "networks/getnetworkstops": {
                JsonArray list = new JsonArray();
                for (JsonElement s : store.stops()) {
                    JsonObject o = s.getAsJsonObject();
                    list.add(obj("stop_id", str(o, "id"), "stop_name", str(o, "name"), "stop_lat", o.get("lat"), "stop_lon", o.get("lng")));
                }
                return obj("stops", list);
            }
            case "networks/getnetworks": return obj("networks", List.of(networkItem()));
            case "networks/getnetworkconfiguration": return networkConfig(r.p("id"));
            case "networks/orbs": {
                store.session(r.p("userToken"));
                JsonArray circles = new JsonArray();
                for (int day = 0; day < 7; day++) {
                    ZonedDateTime date = store.zonedNow().toLocalDate().plusDays(day).atStartOfDay(Store.ZONE);
                    circles.add(obj("id", date.toLocalDate().toString(), "primaryColor", dailyColor(date, 0),
                            "secondaryColor", dailyColor(date, 1), "availableAt", isoX(date.toInstant())));
                }
                return obj("circles", circles);
            }
            case "networks/searchtargetcustomers": {
                store.session(r.p("userToken"));
                JsonArray list = new JsonArray();
                int limit = Integer.parseInt(r.p("searchLimit", "10"));
                for (Store.Account a : store.accounts) {
                    boolean byId = !r.p("searchCustomerId", "").isEmpty() && r.p("searchCustomerId").equals(String.valueOf(a.id));
                    boolean byMail = !r.p("searchCustomerEmail", "").isEmpty() && r.p("searchCustomerEmail").equalsIgnoreCase(a.email);
                    if ((byId || byMail) && list.size() < limit) list.add(customer(a));
                }
                return obj("customers", list);
            }
            case "terms/gettermsofuse": {
                JsonObject terms = store.ticket.getAsJsonObject("terms").deepCopy();
                terms.addProperty("url", BackendStandIn.BASE + "pages/cgv");
                terms.addProperty("text", str(terms, "content"));
                return terms;
            }
            case "terms/getprivacypolicy": {
                JsonObject privacy = store.ticket.getAsJsonObject("privacy").deepCopy();
                privacy.addProperty("url", BackendStandIn.BASE + "files/" + str(privacy, "file"));
                privacy.addProperty("text", str(privacy, "content"));
                return privacy;
            }
            case "terms/getcontact": {
                JsonObject n = store.ticket.getAsJsonObject("network"), c = store.scoop.getAsJsonObject("contact");
                return obj("text", str(c, "details") + "\n" + str(c, "opening_hours") + "\n" + str(n, "email"), "email", str(n, "email"), "phone", str(n, "phone"), "address", str(n, "address"),
                        "openingHours", str(store.scoop.getAsJsonObject("contact"), "opening_hours"), "webview", BackendStandIn.BASE + "pages/contact");
            }
            case "subscriptions/list": {
                Store.Account a = store.accountOf(store.session(r.p("userToken")));
                JsonArray list = new JsonArray();
                for (Store.Order o : store.orders)
                    for (JsonObject line : o.lines)
                        if (o.accountId == a.id && o.status.equals("paid") && store.shopItem(str(line, "shopItemId")).has("renewable"))
                            list.add(obj("id", o.id + "-" + str(line, "shopItemId"), "networkId", Integer.valueOf(network()), "product", obj("name", str(line, "name"),
                                    "shopItemId", str(line, "shopItemId"), "price", line.get("price")), "originalOrder", orderJson(o),
                                    "cardId", line.has("cardId") ? line.get("cardId") : null,
                                    "nextRenewalAt", isoX(ZonedDateTime.ofInstant(o.paidAt, Store.ZONE).plusMonths(1).withDayOfMonth(1).toInstant())));
                return obj("subscriptions", list);
            }
            case "subscriptions/updatecard": {
                Store.Account a = store.accountOf(store.session(r.p("userToken")));
                if (a.cards.stream().noneMatch(c -> str(c, "id").equals(r.p("cardId")))) throw new Http.Fail(404, "no card " + r.p("cardId"));
                String[] ids = r.p("subscriptionId", "").split("-", 2);
                Store.Order o = store.order(ids[0]);
                if (o == null || o.accountId != a.id) throw new Http.Fail(404, "no subscription " + r.p("subscriptionId"));
                for (JsonObject line : o.lines) if (ids.length > 1 && str(line, "shopItemId").equals(ids[1])) line.addProperty("cardId", Integer.parseInt(r.p("cardId")));
                return obj("success", true);
            }
            case "intelligence/sendgeolocation": {
                Store.Profile me = store.session(r.p("userToken"));
                JsonObject event = obj("type", "GEOLOCATION", "profileId", me.id, "lat", Double.parseDouble(r.p("lat")),
                        "lng", Double.parseDouble(r.p("lng")), "action", r.p("action"), "at", iso(store.now()));
                store.events.add(event);
                return obj("received", true, "nearestStop", FeedHandler.nearest(store, Double.parseDouble(r.p("lat")), Double.parseDouble(r.p("lng"))).get("name"));
            }
            case "ticket/punchticket": {
                Store.Profile me = store.session(r.p("userToken"));
                Store.TicketRecord t = ownTicket(me, r.p("ticketId"));
                String qr = r.p("qrcode");
                if (qr != null && !qr.isEmpty() && (!qr.contains(":") || store.line(qr.split(":")[0]) == null))
                    throw new Http.Fail(465, "not a vehicle QR code (LINE:VEHICLE): " + qr);
                validate(t, store.now());
                store.events.add(obj("type", "PUNCH", "ticketId", t.id, "qrcode", r.p("qrcode"), "lat", r.p("lat"), "lng", r.p("lng"), "at", iso(store.now())));
                return obj("user", obj("torrolixTicket", ticketJson(t), "wallet", wallet(store.profile(t.profileId))));
            }
            case "tests/error": throw new Http.Fail(400, "test error in format " + r.p("format"));
            default: return null;
        }
    }

    // ---- account

    private JsonElement login(Http.Req r) {
        Store.Identity identity = store.identityByIdToken(r.p("firebase_token"));
        if (r.p("network_id") != null) store.ticket.getAsJsonObject("network").addProperty("networkId", r.p("network_id"));
        if ("1".equals(r.p("authAsGuest")) && !identity.anonymous) throw new Http.Fail(403, "guest login needs an anonymous identity");
        Store.Account account = store.accountByUid(identity.uid);
        boolean isNew = account == null;
        if (isNew) account = store.newAccount(identity, store.nextId());
        if (account.email == null && identity.email != null) account.email = identity.email;
        Store.Profile chosen = null;
        if (r.p("user_id") != null) {
            chosen = profileOfAccount(account.profiles.get(0), r.p("user_id"));
            if (!chosen.active) throw new Http.Fail(403, "profile " + chosen.id + " is disabled");
        } else if (account.profiles.stream().filter(p -> p.active).count() == 1) {
            chosen = account.profiles.get(0);
        }
        JsonArray profiles = new JsonArray();
        for (Store.Profile p : account.profiles) if (p.active) profiles.add(userJson(p, store.openSession(p)));
        JsonObject result = obj("user", chosen == null ? null : userJson(chosen, store.openSession(chosen)), "profiles", profiles, "isNewUser", isNew);
        store.events.add(obj("type", "LOGIN", "accountId", account.id, "device", r.p("device"), "at", iso(store.now())));
        return result;
    }

    private JsonElement update(Http.Req r) {
        Store.Profile me = store.session(r.p("userToken"));
        if (r.p("userName") != null) me.firstName = r.p("userName");
        if (r.p("userLastname") != null) me.lastName = r.p("userLastname");
        if (r.p("userBirthday") != null) me.birthDate = r.p("userBirthday");
        if (r.p("userPhoneNumber") != null) me.phone = r.p("userPhoneNumber");
        if (r.p("userPictureUrl") != null) me.pictureUrl = r.p("userPictureUrl");
        if (r.json != null && r.json.has("address") && r.json.get("address").isJsonObject()) me.address = r.json.getAsJsonObject("address");
        String mail = r.p("userMail");
        Store.Account a = store.accountOf(me);
        if (mail != null && !mail.equalsIgnoreCase(a.email)) {
            Store.Identity owner = store.identityByEmail(mail);
            if (owner != null && !owner.uid.equals(a.uid)) throw new Http.Fail(409, "e-mail already used");
            a.email = mail.toLowerCase(Locale.ROOT);
            store.identities.get(a.uid).email = a.email;
            a.verified = false;
        }
        return userAndProfiles(me, r.p("userToken"));
    }

    private JsonObject userAndProfiles(Store.Profile p, String token) {
        JsonArray profiles = new JsonArray();
        for (Store.Profile other : store.accountOf(p).profiles) if (other.active) profiles.add(userJson(other, null));
        return obj("user", userJson(p, token), "profiles", profiles);
    }

    JsonObject userJson(Store.Profile p, String token) {
        Store.Account a = store.accountOf(p);
        JsonObject u = obj("userToken", token, "userId", String.valueOf(p.id), "userName", p.firstName, "userLastname", p.lastName,
                "userBirthday", p.birthDate, "userPhoneNumber", p.phone, "userMail", a.email,
                "userAnonymizationRequestedAt", a.anonymizationRequestedAt, "address", p.address, "userPictureUrl", p.pictureUrl,
                "userPaymentId", "cus_" + a.id, "userNetworkIds", List.of(Integer.valueOf(network())), "userStatus", a.guest ? "guest" : "active",
                "isParent", p.parent, "verifiedAt", a.verified ? "2024-01-01 00:00:00" : null,
                "lastVerificationEmailSentAt", a.verificationEmailsSent > 0 ? PLAIN.format(store.zonedNow()) : null,
                "sessionCode", token == null ? null : Math.abs(token.hashCode() % 100000));
        u.add("parent", p.parent ? u.deepCopy() : userJson(a.profiles.get(0), null));
        return u;
    }

    /** The profile with this id in the same account as `me` (me itself when id is null); 403 otherwise. */
    private Store.Profile profileOfAccount(Store.Profile me, String id) {
        if (id == null || id.trim().isEmpty()) return me;
        for (Store.Profile p : store.accountOf(me).profiles) if (String.valueOf(p.id).equals(id.trim())) return p;
        throw new Http.Fail(403, "profile " + id + " is not in this account");
    }

    /** The id of the ticket an app names by its identifier (the ticket code), or the reference itself. */
    private String ticketByIdentifier(String ref) {
        for (Store.TicketRecord t : store.tickets.values()) if (t.code.equals(ref)) return t.id;
        return ref;
    }

    private Store.TicketRecord ownTicket(Store.Profile me, String id) {
        Store.TicketRecord t = id == null ? null : store.tickets.get(id);
        if (t == null || t.transferredTo != null || store.profile(t.profileId).accountId != me.accountId) throw new Http.Fail(464, "no ticket " + id);
        return t;
    }

    private Store.Document ownDocument(Store.Profile me, String id) {
        for (Store.Document d : store.documents)
            if (d.id.equals(id) && store.profile(d.profileId).accountId == me.accountId) return d;
        throw new Http.Fail(404, "no document " + id);
    }

    private static String verificationCode(Store.Account a) {
        return Integer.toHexString((a.id * 7919) ^ a.email.hashCode());
    }

    static boolean checkCode(Store.Account a, String code) {
        return verificationCode(a).equals(code);
    }

    private static String name(Store.Profile p) {
        return (p.firstName == null ? "" : p.firstName) + " " + (p.lastName == null ? "" : p.lastName);
    }

    private JsonObject customer(Store.Account a) {
        Store.Profile main = a.profiles.get(0);
        return obj("firstName", main.firstName, "lastName", main.lastName, "id", a.id, "email", a.email);
    }

    // ---- tickets

    /** Punches a ticket at `at`: a new journey, or a transfer while the last journey still runs. */
    void validate(Store.TicketRecord t, Instant at) {
        JsonObject rule = store.rule(t.item);
        Instant end = store.endOf(t);
        if (store.walletState(t).equals("deleted")) throw new Http.Fail(460, "ticket no longer in the wallet");
        if (end != null && at.isAfter(end)) throw new Http.Fail(460, "ticket expired");
        if (t.periodStart != null && at.isBefore(t.periodStart)) throw new Http.Fail(461, "ticket valid from " + iso(t.periodStart));
        if (t.validationEnd != null && at.isBefore(t.validationEnd)) {
            t.transferCount++;
            return;
        }
        if (t.punchesLeft == 0) throw new Http.Fail(460, "no journey left");
        if (t.punchesLeft > 0) t.punchesLeft--;
        t.punchCount++;
        if (t.firstPunch == null) t.firstPunch = at;
        t.lastPunch = at;
        int minutes = rule.get("minutes").getAsInt();
        if (t.periodEnd == null && t.punchesLeft < 0) {
            t.periodStart = at;
            t.periodEnd = at.plus(Duration.ofMinutes(minutes));
        }
        t.validationEnd = at.plus(Duration.ofMinutes(minutes));
        if (t.periodEnd != null && t.validationEnd.isAfter(t.periodEnd)) t.validationEnd = t.periodEnd;
        t.transferCount = 0;
    }

    private JsonObject wallet(Store.Profile p) {
        JsonObject wallet = obj("to_use", new JsonObject(), "in_use", new JsonObject(), "deleted", new JsonObject());
        for (Store.TicketRecord t : store.tickets(p.id)) {
            JsonObject group = wallet.getAsJsonObject(store.walletState(t));
            if (!group.has(t.item)) group.add(t.item, new JsonArray());
            group.getAsJsonArray(t.item).add(ticketJson(t));
        }
        return wallet;
    }

    JsonObject ticketJson(Store.TicketRecord t) {
        JsonObject item = store.shopItem(t.item), rule = item.getAsJsonObject("ticket"), net = store.ticket.getAsJsonObject("network");
        Store.Profile owner = store.profile(t.profileId);
        String background = BackendStandIn.BASE + "files/img/720x400/" + str(net, "color") + ".png";
        boolean validating = t.validationEnd != null && store.now().isBefore(t.validationEnd);
        return obj("userQuantity", 1, "backgroundImage", background, "colors", List.of("#" + str(net, "color"), "#FFFFFF"),
                "itemId", t.item, "networkId", network(), "networkTicketImage", background, "validBeforeStart", t.periodStart == null,
                "photoMandatory", item.has("photo"), "product", product(item, owner), "remainingPunches", t.punchesLeft < 0 ? null : t.punchesLeft,
                "remainingConnections", null, "signature", null, "ticketId", t.id, "ticketIdentifier", t.code,
                "showRemainingValidations", t.punchesLeft >= 0, "transportType", "BUS", "validationType", "CONNECTION",
                "ticketInfo", obj("endDate", iso(t.validationEnd), "fleetId", null, "startDate", iso(t.lastPunch),
                        "ticketEndDate", iso(store.endOf(t)), "ticketStartDate", iso(t.periodStart != null ? t.periodStart : t.issuedAt), "timezone", Store.ZONE.getId()),
                "ticketToken", ticketToken(t, owner, background), "userId", String.valueOf(t.profileId), "userPhoto", owner.pictureUrl,
                "validationToken", validating ? validationToken(t, item) : null, "infoText", null, "isOd", t.trip != null, "odData", t.trip,
                "validationNetworkIds", List.of(network()), "networkQrCodeEnabled", true, "contractSessionCode", t.sessionCode,
                "contractDeviceCode", t.deviceCode, "offlineEnabled", true, "passengers", t.passengers,
                "validationMaxPassengers", rule.has("passengers") ? rule.get("passengers").getAsInt() : 1, "transferEnabled", true);
    }

    private String ticketToken(Store.TicketRecord t, Store.Profile owner, String background) {
        Map<String, Object> claims = new LinkedHashMap<>();
        claims.put("avatarUrl", owner.pictureUrl != null ? owner.pictureUrl : BackendStandIn.BASE + "files/img/200x200/888888.png");
        claims.put("backgroundUrl", background);
        claims.put("ticketCode", t.code);
        claims.put("productItemName", str(store.shopItem(t.item), "name"));
        claims.put("networkName", str(store.ticket.getAsJsonObject("network"), "networkName"));
        Instant end = store.endOf(t);
        return sign(t.id, claims, end != null ? end : t.issuedAt.plus(Duration.ofDays(365)));
    }

    private String validationToken(Store.TicketRecord t, JsonObject item) {
        ZonedDateTime day = ZonedDateTime.ofInstant(t.lastPunch, Store.ZONE).toLocalDate().atStartOfDay(Store.ZONE);
        Map<String, Object> claims = new LinkedHashMap<>();
        claims.put("ticketCode", t.code);
        claims.put("departureName", null);
        claims.put("arrivalName", null);
        claims.put("validationRemainCount", t.punchesLeft < 0 ? null : String.valueOf(t.punchesLeft));
        claims.put("productItemName", str(item, "name"));
        claims.put("passengers", t.passengers);
        claims.put("dailyColors", List.of(dailyColor(day, 0), dailyColor(day, 1)));
        claims.put("startValidationTimestamp", iso(t.lastPunch));
        claims.put("endValidationTimestamp", iso(t.validationEnd));
        claims.put("startPeriodTimestamp", iso(t.periodStart != null ? t.periodStart : t.firstPunch));
        claims.put("endPeriodTimestamp", iso(store.endOf(t)));
        claims.put("timezone", Store.ZONE.getId());
        return sign(t.id, claims, t.validationEnd);
    }

    /**
     * The CB2D issuer frame of a ticket for a device (mediaKey "app:3,key:<device public key>,..."): its FCB ticket data and
     * the device key at level 1, signed SHA256withRSA with the ticket key; the device adds and signs level 2.
     */
    private String cb2dFrame(Store.TicketRecord t, String mediaKey) {
        JsonObject item = store.shopItem(t.item);
        UicRailTicketData fcb = new UicRailTicketData();
        fcb.issuingDetail.price = Math.round(item.get("price").getAsDouble() * 100);
        fcb.issuingDetail.currencyFract = 2;
        fcb.controlDetail = new UicRailTicketData.ControlData();
        UicRailTicketData.OpenTicketData open = new UicRailTicketData.OpenTicketData();
        open.remark = Date.from(t.lastPunch != null ? t.lastPunch : t.issuedAt);
        open.endDate = t.validationEnd != null ? Date.from(t.validationEnd) : null;
        open.includedCarriers.add(str(store.ticket.getAsJsonObject("network"), "networkId"));
        open.startDate = str(item, "name");
        UicRailTicketData.TariffData tariff = new UicRailTicketData.TariffData();
        tariff.code = t.passengers;
        open.tariffs.add(tariff);
        fcb.transportDocument.add(open);
        DynamicEncoder issuer = new DynamicEncoder(fcb, null, DynamicEncoder.BARCODE_TYPE, 2, 3);
        DynamicFrame.Level2Data level1 = issuer.getDynamicFrame().getLevel1();
        level1.level1Data.securityProvider = 1;
        level1.level1Data.keyId = 1L;
        level1.level1Data.level1KeyAlg = "1.2.840.113549.1.1.1";
        level1.level1Data.level1SigningAlg = "1.2.840.113549.1.1.11";
        level1.level1Data.level2SigningAlg = "1.2.840.10045.4.3.2";
        level1.level1Data.level2KeyAlg = "1.2.840.10045.3.1.7";
        level1.level1Data.level2publicKey = Base64.getDecoder().decode(mediaKey.replaceAll(".*key:([^,]*).*", "$1"));
        level1.level1Data.endOfBarcodeValidity = store.now().plus(Duration.ofDays(1)).toString();
        level1.level1Data.validityDuration = 300;
        try {
            Signature rsa = Signature.getInstance("SHA256withRSA");
            rsa.initSign(ticketKey());
            rsa.update(UperEncoder.encode(level1.level1Data));
            level1.level1Signature = rsa.sign();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
        return Base64.getEncoder().encodeToString(issuer.encode());
    }

    /** A JWT signed RS256 with stubs/backend/keys/td_private_key_preprod.pem. */
    String sign(String subject, Map<String, Object> claims, Instant expires) {
        return Jwts.builder().setClaims(claims).setSubject(subject).setIssuedAt(Date.from(store.now()))
                .setExpiration(Date.from(expires)).signWith(ticketKey(), SignatureAlgorithm.RS256).compact();
    }

    private PrivateKey ticketKey() {
        if (signer == null) {
            try {
                File pem = new File(store.dataDir.getParentFile(), "keys/td_private_key_preprod.pem");
                StringBuilder b64 = new StringBuilder();
                for (String line : Files.readAllLines(pem.toPath())) if (!line.startsWith("-----")) b64.append(line.trim());
                signer = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(b64.toString())));
            } catch (Exception e) {
                throw new IllegalStateException("cannot load the ticket signing key", e);
            }
        }
        return signer;
    }

    /** The day's control colours, the same for everyone on that date. */
    static String dailyColor(ZonedDateTime day, int which) {
        String[] palette = {"#E3051B", "#0079C1", "#7AB51D", "#FFCC00", "#8E44AD", "#F39C12", "#16A085"};
        return palette[Math.floorMod(day.toLocalDate().toEpochDay() * 3 + which * 5, palette.length)];
    }

    private JsonObject baseContract(Store.TicketRecord t) {
        return obj("id", t.id, "code", t.code, "blueprintId", "BP-" + t.item, "networkId", network(), "vendor", "demo",
                "owner", String.valueOf(t.profileId), "startingAt", isoX(t.periodStart), "endingAt", isoX(store.endOf(t)),
                "blockedAt", null, "sessionCode", t.sessionCode, "updatedAt", isoX(store.now()), "createdAt", isoX(t.issuedAt), "deletedAt", isoX(t.deletedAt));
    }

    private JsonObject contract(Store.TicketRecord t) {
        String algorithm = str(store.rule(t.item), "algorithm");
        JsonObject payload = obj("id", t.id, "code", t.code, "blueprint", "BP-" + t.item, "owner", String.valueOf(t.profileId),
                "startingAt", isoX(t.periodStart), "endingAt", isoX(t.periodEnd), "firstPunchAt", isoX(t.firstPunch),
                "lastPunchAt", isoX(t.lastPunch), "issuedAt", isoX(t.issuedAt), "updatedAt", isoX(store.now()), "blockedAt", null, "deletedAt", isoX(t.deletedAt));
        if (algorithm.equals("PROTOv1")) {
            payload.addProperty("punchCount", t.punchCount);
            payload.addProperty("transferCount", t.transferCount);
        } else {
            payload.addProperty("punchAccountedValue", t.punchCount);
            payload.addProperty("transferAccountedValue", t.transferCount);
        }
        return obj("contractId", t.id, "contractBlueprintId", "BP-" + t.item, "contractBlueprintAlgorithm", algorithm,
                "contractJourney", null, "payload", payload, "contractSessionCode", t.sessionCode, "contractDeviceCode", t.deviceCode);
    }

    private JsonObject blueprint(String itemId) {
        JsonObject item = store.shopItem(itemId), rule = item.getAsJsonObject("ticket");
        String algorithm = str(rule, "algorithm");
        int punches = rule.get("punches").getAsInt(), minutes = rule.get("minutes").getAsInt();
        JsonObject settings = algorithm.equals("PROTOv1")
                ? obj("durationMinutes", minutes, "maxPunches", punches > 0 ? punches : null, "lastPunchMinutes", minutes, "maxTransfers", 3, "inspectionMinutes", minutes)
                : obj("ticketValidable", true, "ticketDurationDefinition", rule.has("month") ? "P1M" : "PT" + minutes + "M",
                      "isTicketDurationCapped", rule.has("month"), "validationMaxPassengers", rule.has("passengers") ? rule.get("passengers").getAsInt() : 1,
                      "punchDuration", rule.has("month") ? 60 : minutes, "punchMaxNumber", punches > 0 ? punches : null, "transferMaxNumber", 3, "inspectionDuration", 60);
        String color = str(store.ticket.getAsJsonObject("network"), "color");
        return obj("id", "BP-" + itemId, "revisionOf", null, "name", str(item, "name"), "description", str(item, "name"), "vendor", "demo",
                "networkId", network(), "backgroundImageUrl", BackendStandIn.BASE + "files/img/720x400/" + color + ".png", "ticketImageUrl", null,
                "offlineEnabled", true, "alwaysActive", rule.has("month"), "transferEnabled", true, "algorithm", algorithm,
                "config", obj("settings", settings, "rules", new JsonArray()), "createdAt", "2024-01-01T00:00:00+01:00", "deletedAt", null);
    }

    private JsonObject transfer(Http.Req r) {
        Store.Profile me = store.session(r.p("userToken"));
        Store.TicketRecord t = ownTicket(me, r.p("contractId"));
        Store.Account to = null;
        for (Store.Account a : store.accounts) if (String.valueOf(a.id).equals(r.p("recipientCustomerId"))) to = a;
        if (to == null) throw new Http.Fail(404, "no customer " + r.p("recipientCustomerId"));
        if (to.id == me.accountId) throw new Http.Fail(400, "cannot transfer to the same account");
        if (t.punchCount > 0) throw new Http.Fail(409, "a used ticket cannot be transferred");
        Store.TicketRecord moved = store.issueTicket(to.profiles.get(0).id, t.item, t.orderId);
        moved.punchesLeft = t.punchesLeft;
        t.transferredTo = moved.id;
        JsonObject transfer = obj("recipientCustomerId", to.id, "createdAt", PLAIN.format(store.zonedNow()), "providerId", 1,
                "providerContractLabel", str(store.shopItem(t.item), "name"), "networkId", network(), "id", store.nextId(),
                "issuerCustomerId", me.accountId, "providerContractCode", t.code, "providerContractType", t.item,
                "status", "DONE", "updatedAt", PLAIN.format(store.zonedNow()));
        store.events.add(obj("type", "TRANSFER", "from", t.id, "to", moved.id, "transfer", transfer));
        return obj("transfer", transfer);
    }

    private JsonObject transferHistory(Store.Profile me) {
        JsonArray transfers = new JsonArray(), customers = new JsonArray();
        for (JsonObject e : store.events)
            if ("TRANSFER".equals(str(e, "type"))) {
                JsonObject tr = e.getAsJsonObject("transfer");
                int issuer = tr.get("issuerCustomerId").getAsInt(), recipient = tr.get("recipientCustomerId").getAsInt();
                if (issuer != me.accountId && recipient != me.accountId) continue;
                transfers.add(obj("recipientCustomerId", recipient, "createdAt", str(tr, "createdAt"), "contractLabel", str(tr, "providerContractLabel"),
                        "networkId", Integer.valueOf(network()), "id", tr.get("id"), "issuerCustomerId", issuer, "contractCode", str(tr, "providerContractCode"),
                        "status", str(tr, "status"), "updatedAt", str(tr, "updatedAt")));
                for (Store.Account a : store.accounts) if ((a.id == issuer || a.id == recipient) && a.id != me.accountId) customers.add(customer(a));
            }
        return obj("customers", customers, "transfers", transfers);
    }

    // ---- catalogue and orders

    private List<String> allItems() {
        List<String> ids = new ArrayList<>();
        for (JsonElement type : store.ticket.getAsJsonArray("productTypes"))
            for (JsonElement item : type.getAsJsonObject().getAsJsonArray("items")) ids.add(str(item.getAsJsonObject(), "id"));
        return ids;
    }

    private JsonObject products(Http.Req r) {
        if ("1".equals(r.p("od"))) return odProducts(r.p("od_origin_stop", ""), r.p("od_destination_stop", ""));
        Store.Profile me = null;
        if (r.p("userToken") != null) me = store.session(r.p("userToken"));
        JsonArray types = new JsonArray();
        for (JsonElement t : store.ticket.getAsJsonArray("productTypes")) {
            JsonObject type = t.getAsJsonObject();
            JsonArray items = new JsonArray();
            for (JsonElement i : type.getAsJsonArray("items")) items.add(shopItem(str(i.getAsJsonObject(), "id"), me));
            types.add(obj("productTypeId", str(type, "id"), "productTypeName", str(type, "name"),
                    "productTypeDescription", str(type, "description"), "shopItems", items));
        }
        return obj("productType", types);
    }

    /** Origin-destination stops: every network stop as a departure; with origin_stop, every other stop as an arrival. */
    private JsonObject odStops(Http.Req r) {
        String origin = r.p("origin_stop");
        if (origin != null && store.stop(origin) == null) throw new Http.Fail(404, "unknown stop " + origin);
        JsonArray list = new JsonArray();
        for (JsonElement s : store.stops()) {
            JsonObject o = s.getAsJsonObject();
            if (!str(o, "id").equals(origin)) list.add(obj("stop_id", str(o, "id"), "stop_name", str(o, "name")));
        }
        return obj("stations", list);
    }

    /** The one trip ticket (the odItem, shop item 90) between two stops, offered with its trip. */
    private JsonObject odProducts(String from, String to) {
        JsonObject od = store.ticket.getAsJsonObject("odItem"), trip = odTrip(from, to);
        int max = od.get("maxOwned").getAsInt();
        JsonObject item = obj("shopItemId", str(od, "id"), "shopItemName", tripName(trip), "shopItemVAT", "10",
                "shopItemPrice", String.format(Locale.ROOT, "%.2f", trip.get("price").getAsDouble()), "maxBuyAtOnce", max, "installments", List.of(1),
                "products", List.of(obj("shopQuantity", 1, "product", obj("productId", od.get("productId").getAsInt(), "productName", str(od, "name"),
                        "dematerialized", true, "qtyOwned", 0, "maxOwned", max))),
                "documents", new JsonArray(), "fields", new JsonArray(), "isGuestOrderable", od.get("guest").getAsBoolean(), "isOD", true, "odTrip", trip);
        return obj("productType", List.of(obj("productTypeId", "OD", "productTypeName", "Trajets", "productTypeDescription", "Origine - destination",
                "shopItems", List.of(item))));
    }

    /** "Origin - Destination", the name of a trip's ticket. */
    private static String tripName(JsonObject trip) {
        return str(trip.getAsJsonObject("origin"), "stop_name") + " - " + str(trip.getAsJsonObject("destination"), "stop_name");
    }

    /** The trip between two stops (its token "FROM-TO"): 1.20 plus 0.30 a kilometre as the crow flies. */
    private JsonObject odTrip(String from, String to) {
        JsonObject a = store.stop(from), b = store.stop(to);
        if (a == null || b == null) throw new Http.Fail(404, "unknown stop");
        double price = Math.round((1.2 + 0.3 * FeedHandler.distanceKm(a, Http.num(b, "lat"), Http.num(b, "lng"))) * 10) / 10.0;
        return obj("origin", obj("stop_id", from, "stop_name", str(a, "name")), "destination", obj("stop_id", to, "stop_name", str(b, "name")),
                "price", price, "trip_token", from + "-" + to);
    }

    private JsonObject shopItem(String id, Store.Profile me) {
        JsonObject item = store.shopItem(id);
        JsonArray documents = new JsonArray();
        if (item.has("documents"))
            for (JsonElement docId : item.getAsJsonArray("documents"))
                for (JsonElement type : store.ticket.getAsJsonArray("documentTypes"))
                    if (str(type.getAsJsonObject(), "id").equals(docId.getAsString()))
                        documents.add(obj("id", docId.getAsString(), "document_type_id", docId.getAsString(), "document_type_name", str(type.getAsJsonObject(), "name"),
                                "document_type_description", str(type.getAsJsonObject(), "description"), "user_document", userDocument(me, docId.getAsString())));
        return obj("shopItemId", id, "shopItemName", str(item, "name"), "shopItemDescription", str(item, "name"),
                "shopItemImage", BackendStandIn.BASE + "files/img/300x200/" + str(store.ticket.getAsJsonObject("network"), "color") + ".png",
                "shopItemVAT", "10", "shopItemPrice", String.format(Locale.ROOT, "%.2f", item.get("price").getAsDouble()),
                "shopItemPromoPrice", null, "shopItemCoef", 1.0, "maxBuyAtOnce", item.get("maxOwned").getAsInt(), "infoText", null,
                "products", List.of(obj("shopQuantity", 1, "product", product(item, me))), "isRenewable", item.has("renewable"),
                "installments", item.get("price").getAsDouble() >= 50 ? List.of(1, 3) : List.of(1), "documents", documents,
                "fields", new JsonArray(), "isGuestOrderable", item.get("guest").getAsBoolean(), "isOD", false, "odTrip", null);
    }

    private JsonObject product(JsonObject item, Store.Profile owner) {
        int owned = 0;
        if (owner != null)
            for (Store.TicketRecord t : store.tickets(owner.id)) if (t.item.equals(str(item, "id")) && !store.walletState(t).equals("deleted")) owned++;
        return obj("productId", item.get("productId").getAsInt(), "productName", str(item, "name"), "photoMandatory", item.has("photo"),
                "birthdayMandatory", item.has("photo"), "addressMandatory", item.has("documents"), "productImageURL", null,
                "dematerialized", true, "qtyOwned", owned, "maxOwned", item.get("maxOwned").getAsInt(), "infoText", null);
    }

    private JsonObject placeOrder(Http.Req r) {
        Store.Profile me = store.session(r.p("userToken"));
        Store.Account a = store.accountOf(me);
        JsonElement odField = r.json == null ? null : r.json.get("odTickets");
        JsonObject trips = odField != null && odField.isJsonObject() && odField.getAsJsonObject().has("items") ? odField.getAsJsonObject().getAsJsonObject("items") : new JsonObject();
        JsonElement walletField = r.json == null ? null : r.json.get("wallet");
        if (walletField == null || walletField.isJsonNull()) throw new Http.Fail(400, "wallet is required");
        JsonElement items = walletField.isJsonPrimitive() ? JsonParser.parseString(walletField.getAsString()) : walletField;
        Store.Order o = new Store.Order();
        o.id = "O" + store.nextId();
        o.number = store.orders.size() + 1;
        o.accountId = a.id;
        o.profileId = r.p("user_id") == null ? me.id : profileOfAccount(me, r.p("user_id")).id;
        o.guest = a.guest;
        o.keepCard = "1".equals(r.p("register_card"));
        o.createdAt = store.now();
        List<JsonObject> lines = new ArrayList<>();
        for (JsonObject line : orderLines(items)) {
            JsonArray tokens = trips.has(str(line, "shopItemId")) ? trips.getAsJsonArray(str(line, "shopItemId")) : new JsonArray();
            if (tokens.isEmpty()) lines.add(line);
            // A trip ticket is one line a trip, priced by its trip.
            for (JsonElement token : tokens) {
                String[] stops = str(token.getAsJsonObject(), "tripToken").split("-", 2);
                JsonObject trip = odTrip(stops[0], stops.length > 1 ? stops[1] : "");
                lines.add(obj("shopItemId", str(line, "shopItemId"), "quantity", 1, "trip", trip));
            }
        }
        for (JsonObject line : lines) {
            JsonObject item = store.shopItem(str(line, "shopItemId")), trip = line.getAsJsonObject("trip");
            if (a.guest && !item.get("guest").getAsBoolean()) throw new Http.Fail(462, str(item, "name") + " cannot be ordered as a guest");
            double price = (trip != null ? trip : item).get("price").getAsDouble();
            line.addProperty("name", trip == null ? str(item, "name") : tripName(trip));
            line.addProperty("price", price);
            o.lines.add(line);
            o.amount += price * line.get("quantity").getAsInt();
        }
        if (o.lines.isEmpty()) throw new Http.Fail(400, "the order has no item");
        double limit = store.ticket.getAsJsonObject("network").get("guestOrderAmountLimit").getAsDouble();
        if (a.guest && o.amount > limit) throw new Http.Fail(463, "guest orders are limited to " + money(limit));
        String cardId = r.p("cardId");
        boolean savedCard = cardId != null && a.cards.stream().anyMatch(c -> str(c, "id").equals(cardId));
        store.orders.add(o);
        return obj("order", obj("id", o.id, "number", o.number, "status", savedCard ? 1 : 0, "amount", o.amount,
                "link", BackendStandIn.BASE + "payment/?order=" + o.id + (savedCard ? "&card=" + cardId : "")));
    }

    /** Reads the order's items: a list of {shopItemId|itemId|productId|id, quantity|qty|count} or a map id -> quantity. */
    private List<JsonObject> orderLines(JsonElement items) {
        List<JsonObject> lines = new ArrayList<>();
        if (items.isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : items.getAsJsonObject().entrySet())
                lines.add(obj("shopItemId", e.getKey(), "quantity", e.getValue().getAsInt()));
        } else if (items.isJsonArray()) {
            for (JsonElement e : items.getAsJsonArray()) {
                JsonObject o = e.getAsJsonObject();
                String id = str(o, "shopItemId") != null ? str(o, "shopItemId") : str(o, "itemId") != null ? str(o, "itemId") : str(o, "productId") != null ? str(o, "productId") : str(o, "id");
                String qty = str(o, "quantity") != null ? str(o, "quantity") : str(o, "qty") != null ? str(o, "qty") : str(o, "count");
                int quantity = qty == null ? 1 : Integer.parseInt(qty);
                if (id == null || quantity < 1) throw new Http.Fail(400, "bad order item " + o);
                lines.add(obj("shopItemId", id.split("\\*")[0], "quantity", quantity));
            }
        }
        return lines;
    }

    private JsonObject orderJson(Store.Order o) {
        String date = PLAIN.format(ZonedDateTime.ofInstant(o.createdAt, Store.ZONE));
        return obj("id", o.id, "networkId", str(store.ticket.getAsJsonObject("network"), "networkId"), "number", o.number, "date", date, "installments", List.of(obj("date", date, "amount", o.amount)),
                "amount", o.amount, "type", o.guest ? "guest" : "order", "status", o.status, "items", o.lines, "ticketIds", o.ticketIds);
    }

    private JsonObject networkItem() {
        JsonObject n = store.ticket.getAsJsonObject("network");
        String image = BackendStandIn.BASE + "files/img/720x400/" + str(n, "color") + ".png";
        return obj("networkId", str(n, "networkId"), "networkLocation", obj("networkLocationLongitude", str(n, "lng"), "networkLocationLatitude", str(n, "lat")),
                "networkName", str(n, "networkName"), "networkPaymentId", str(n, "networkPaymentId"),
                "networkLogo", BackendStandIn.BASE + "files/img/128x128/" + str(n, "color") + ".png", "networkTicketImage", image,
                "networkbackgroundImage", image, "networkDomain", str(n, "networkDomain"), "networkDescription", str(n, "networkDescription"),
                "timezone", str(n, "timezone"), "category", obj("id", "1", "name", "Urbain", "icon", null, "order_index", 1),
                "configuration", obj("qrcodeValidation", n.get("qrcodeValidation"), "profiling", n.get("profiling"), "phoneMandatory", n.get("phoneMandatory"),
                        "hasSubscriptions", n.get("hasSubscriptions"), "multiplePayment", n.get("multiplePayment"),
                        "multiplePaymentInstallments", n.get("installments"), "paymentSolution", "hosted", "hasGuestOrders", n.get("hasGuestOrders"),
                        "currency", str(n, "currency"), "hasOD", n.get("hasOD"), "attestationDefaultProvider", obj("id", "1", "slug", "default"),
                        "guestOrderAmountLimit", n.get("guestOrderAmountLimit"), "offlineEnabled", n.get("offlineEnabled")),
                "attestationDefaultProvider", obj("id", "1", "slug", "default"), "order_index", 1);
    }

    /** The network the app signed in to: the stand-in serves its one network under whichever id the app names (login's network_id). */
    private String network() {
        return str(store.ticket.getAsJsonObject("network"), "networkId");
    }

    /** Any network the app asks for is the stand-in's one network, under the asked id. */
    private JsonObject networkConfig(String id) {
        JsonObject n = store.ticket.getAsJsonObject("network");
        return obj("id", id, "name", str(n, "networkName"), "description", str(n, "networkDescription"),
                "logo", BackendStandIn.BASE + "files/img/128x128/" + str(n, "color") + ".png", "timezone", str(n, "timezone"),
                "currency", str(n, "currency"), "lat", str(n, "lat"), "lng", str(n, "lng"), "payment_company", "Paiement démo",
                "phone", str(n, "phone"), "contact_email", str(n, "email"), "registered_address", str(n, "address"), "network_id", id,
                "profiling", n.get("profiling"), "phone_mandatory", n.get("phoneMandatory"), "multiple_payment", n.get("multiplePayment"),
                "shipping_available", false, "save_cards", "1", "qrcode_available", n.get("qrcodeValidation").getAsBoolean() ? "1" : "0",
                "has_od", n.get("hasOD"), "use_preauthorization", "0", "use_mailing_platform", "0", "has_subscriptions", n.get("hasSubscriptions"),
                "multiple_payment_installments", n.get("installments"), "payment", obj("transfer_enabled", false, "transfer_day_of_month", "5", "provider", "hosted"),
                "attestation_default_provider", obj("id", "1", "slug", "default"), "guest_order_amount_limit", n.get("guestOrderAmountLimit"),
                "links", List.of(obj("type", "cgv", "link", BackendStandIn.BASE + "pages/cgv"), obj("type", "privacy", "link", BackendStandIn.BASE + "files/privacy.pdf")),
                "offlineEnabled", n.get("offlineEnabled"));
    }

    // ---- documents

    private Store.Document storeFile(Store.Profile me, String typeId, byte[] bytes) {
        if (bytes.length == 0) throw new Http.Fail(400, "empty file");
        Store.Document d = new Store.Document();
        d.id = String.valueOf(store.nextId());
        d.profileId = me.id;
        d.typeId = typeId;
        d.size = bytes.length;
        d.content = bytes;
        d.createdAt = store.now();
        for (JsonElement type : store.ticket.getAsJsonArray("documentTypes"))
            if (str(type.getAsJsonObject(), "id").equals(typeId)) d.name = str(type.getAsJsonObject(), "name");
        if (d.name == null) d.name = typeId;
        store.documents.add(d);
        return d;
    }

    private JsonObject documentJson(Store.Document d) {
        return obj("comment", d.comment, "status", d.status, "expires_at", LOCAL.format(ZonedDateTime.ofInstant(d.createdAt, Store.ZONE).plusYears(1)),
                "url", BackendStandIn.BASE + "files/documents/" + d.id, "id", d.typeId, "document_id", d.id, "document_type_id", d.typeId,
                "document_type_name", d.name, "document_name", d.name + " (" + d.size + " o)", "document_type_description", null);
    }

    /** The profile's latest document of that type, or null. */
    private JsonObject userDocument(Store.Profile me, String typeId) {
        JsonObject latest = null;
        if (me != null) for (Store.Document d : store.documents(me.id)) if (d.typeId.equals(typeId)) latest = documentJson(d);
        return latest;
    }

    private JsonObject submissionJson(Store.Submission s) {
        JsonArray docs = new JsonArray();
        for (String id : s.documentIds)
            for (Store.Document d : store.documents)
                if (d.id.equals(id)) {
                    JsonObject doc = documentJson(d);
                    docs.add(obj("id", d.id, "status", d.status, "comment", d.comment, "label", d.name, "url", str(doc, "url"),
                            "type", obj("id", d.typeId, "name", d.name, "description", null), "expires_at", PLAIN.format(ZonedDateTime.ofInstant(d.createdAt, Store.ZONE).plusYears(1)),
                            "created_at", PLAIN.format(ZonedDateTime.ofInstant(d.createdAt, Store.ZONE))));
                }
        return obj("id", s.id, "status", s.status, "network_id", network(), "user_id", String.valueOf(s.profileId), "item_id", s.itemId,
                "documents", docs, "created_at", PLAIN.format(ZonedDateTime.ofInstant(s.createdAt, Store.ZONE)));
    }

    // ---- formats

    private static List<String> jsonList(String raw) {
        List<String> list = new ArrayList<>();
        if (raw == null || raw.isEmpty()) return list;
        JsonElement e = raw.startsWith("[") ? JsonParser.parseString(raw) : null;
        if (e != null) for (JsonElement x : e.getAsJsonArray()) list.add(x.getAsString());
        else for (String s : raw.split(",")) list.add(s.trim());
        return list;
    }

    static String money(double amount) {
        return String.format(Locale.FRANCE, "%.2f €", amount);
    }

    static String iso(Instant i) {
        return i == null ? null : ISO_Z.format(ZonedDateTime.ofInstant(i, Store.ZONE));
    }

    static String isoX(Instant i) {
        return i == null ? null : ISO_X.format(ZonedDateTime.ofInstant(i, Store.ZONE));
    }
}
