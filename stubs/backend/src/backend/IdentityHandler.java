// Backend stand-in: the sign-in accounts behind Firebase Authentication (e-mail and password, anonymous, providers, phone codes), under /identity/.
package backend;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.List;

import static backend.Http.obj;

final class IdentityHandler implements BackendStandIn.Handler {
    private final Store store;

    IdentityHandler(Store store) {
        this.store = store;
    }

    @Override
    public boolean handle(Http.Req r) throws IOException {
        String action = r.path.substring("/identity/".length());
        Store.Identity identity;
        boolean isNew = false;
        switch (action) {
            case "signUp":
                identity = store.signUp(r.p("email"), r.p("password"));
                isNew = true;
                break;
            case "signInWithPassword":
                identity = store.signIn(r.p("email"), r.p("password"));
                break;
            case "signInAnonymously":
                identity = anonymous();
                isNew = true;
                break;
            case "signInWithIdp": {
                String provider = r.p("providerId", "google.com");
                boolean phone = provider.equals("phone");
                String key = phone ? store.verifiedPhone(r.p("sessionInfo"), r.p("code")) : r.p("email");
                if (key == null) throw new Http.Fail(400, "MISSING_IDENTIFIER");
                identity = phone ? store.identityByPhone(key) : store.identityByEmail(key);
                if (identity == null) {
                    identity = anonymous();
                    identity.anonymous = false;
                    // a phone number is the identity's phone, not its e-mail (one can be linked later)
                    if (phone) identity.phone = key;
                    else identity.email = key.toLowerCase();
                    isNew = true;
                }
                identity.provider = provider;
                break;
            }
            case "sendVerificationCode":
                Http.json(r.ex, 200, obj("sessionInfo", store.sendPhoneCode(r.p("phoneNumber"))));
                return true;
            case "sendPasswordReset": {
                Store.Identity known = store.identityByEmail(r.p("email", ""));
                if (known == null || known.password == null) throw new Http.Fail(400, "EMAIL_NOT_FOUND");
                store.events.add(obj("type", "PASSWORD_RESET", "email", known.email, "at", TicketHandler.iso(store.now())));
                Http.json(r.ex, 200, obj("email", known.email));
                return true;
            }
            case "update": {
                identity = store.identityByIdToken(r.p("idToken"));
                String email = r.p("email"), password = r.p("password");
                if (email != null && !email.equalsIgnoreCase(identity.email)) {
                    if (store.identityByEmail(email) != null) throw new Http.Fail(400, "EMAIL_EXISTS");
                    identity.email = email.toLowerCase();
                    Store.Account account = store.accountByUid(identity.uid);
                    if (account != null) {
                        account.email = identity.email;
                        account.guest = false; // an account with an e-mail is a member's
                    }
                }
                if (r.p("sessionInfo") != null) {
                    String phone = store.verifiedPhone(r.p("sessionInfo"), r.p("code"));
                    Store.Identity holder = store.identityByPhone(phone);
                    if (holder != null && holder != identity) throw new Http.Fail(400, "PHONE_NUMBER_EXISTS");
                    identity.phone = phone;
                }
                if (password != null) {
                    if (password.length() < 6) throw new Http.Fail(400, "WEAK_PASSWORD");
                    if (identity.email == null) throw new Http.Fail(400, "MISSING_EMAIL");
                    identity.password = password;
                    identity.provider = "password";
                    identity.anonymous = false;
                }
                break;
            }
            case "token": // a forced refresh: a new token for the same user
                identity = store.identityByIdToken(r.p("idToken"));
                break;
            case "lookup":
                identity = store.identityByIdToken(r.p("idToken"));
                Http.json(r.ex, 200, obj("users", List.of(user(identity, false))));
                return true;
            case "delete":
                identity = store.identityByIdToken(r.p("idToken"));
                store.identities.remove(identity.uid);
                store.idTokens.values().removeIf(identity.uid::equals);
                Http.json(r.ex, 200, obj("deleted", identity.uid));
                return true;
            default:
                return false;
        }
        JsonObject answer = user(identity, isNew);
        answer.addProperty("idToken", store.issueIdToken(identity));
        Http.json(r.ex, 200, answer);
        return true;
    }

    private Store.Identity anonymous() {
        Store.Identity identity = new Store.Identity();
        identity.uid = "anon" + store.nextId();
        identity.anonymous = true;
        identity.provider = "anonymous";
        store.identities.put(identity.uid, identity);
        return identity;
    }

    private static JsonObject user(Store.Identity i, boolean isNew) {
        return obj("localId", i.uid, "email", i.email, "isAnonymous", i.anonymous, "providerId", i.provider, "isNewUser", isNew, "phoneNumber", i.phone);
    }
}
