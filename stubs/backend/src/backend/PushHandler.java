// Backend stand-in: the push server (/push/subscribe/*): devices by token and the line channels each follows.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.LinkedHashSet;
import java.util.Set;

import static backend.Http.obj;
import static backend.Http.str;

final class PushHandler implements BackendStandIn.Handler {
    private final Store store;

    PushHandler(Store store) {
        this.store = store;
    }

    @Override
    public boolean handle(Http.Req r) throws IOException {
        if (!r.path.startsWith("/push/subscribe/")) return false;
        String action = r.path.substring("/push/subscribe/".length());
        JsonObject notif = json(r.p("notifinfo")), security = json(r.p("securityinfo"));
        String token = str(notif, "token");
        if (token == null || token.isEmpty()) throw new Http.Fail(400, "notifinfo.token is required");
        Store.PushSubscription s = store.push.get(token);
        switch (action) {
            case "subscribe": {
                if (s == null) {
                    s = new Store.PushSubscription();
                    s.token = token;
                    store.push.put(token, s);
                }
                s.userId = str(security, "userid");
                s.device = json(r.p("terminalinfo"));
                s.app = json(r.p("appinfo"));
                s.updatedAt = store.now();
                JsonObject channels = json(r.p("channels"));
                if (channels.has("sub")) for (JsonElement c : channels.getAsJsonArray("sub")) s.lines.add(c.getAsString());
                if (channels.has("unsub")) for (JsonElement c : channels.getAsJsonArray("unsub")) s.lines.remove(c.getAsString());
                Http.json(r.ex, 200, obj("subscribed", true, "isSubscribed", true, "channels", s.lines));
                return true;
            }
            case "unsubscribe":
                if (s != null) s.lines.clear();
                Http.json(r.ex, 200, obj("subscribed", false, "isSubscribed", false, "channels", new JsonArray()));
                return true;
            case "channels": {
                Set<String> names = new LinkedHashSet<>();
                String dep = str(store.network, "department"); // a multi-department app prefixes its channels with the department code
                for (JsonElement l : store.lines()) names.add((dep == null ? "" : dep + " ") + "LINE " + str(l.getAsJsonObject(), "id"));
                if (s != null) names.addAll(s.lines);
                JsonArray list = new JsonArray();
                for (String name : names) list.add(obj("channel", name, "registered", s != null && s.lines.contains(name) ? "1" : "0"));
                Http.json(r.ex, 200, obj("channels", list));
                return true;
            }
            default:
                return false;
        }
    }

    private static JsonObject json(String raw) {
        if (raw == null || raw.isEmpty()) return new JsonObject();
        try {
            JsonElement e = JsonParser.parseString(raw);
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            throw new Http.Fail(400, "not JSON: " + raw);
        }
    }
}
