// Backend stand-in: the SCOOP v2 REST (OAuth client-credentials token, lines, traffic, notices, news, POI, prices, maps, terms).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import static backend.Http.obj;
import static backend.Http.str;

final class ScoopHandler implements BackendStandIn.Handler {
    private final Store store;

    ScoopHandler(Store store) {
        this.store = store;
    }

    @Override
    public boolean handle(Http.Req r) throws IOException {
        String path = r.path.substring("/scoop/".length());
        if (path.equals("auth/token")) {
            Http.json(r.ex, 200, token(r));
            return true;
        }
        String auth = r.header("Authorization");
        Instant expires = auth == null || !auth.startsWith("Bearer ") ? null : store.oauthTokens.get(auth.substring(7));
        if (expires == null || expires.isBefore(store.now())) throw new Http.Fail(401, "invalid or expired access token");
        String[] parts = path.split("/");
        JsonElement body;
        if (path.equals("lines")) {
            JsonArray list = new JsonArray();
            for (JsonElement l : store.lines()) {
                JsonObject line = l.getAsJsonObject();
                list.add(obj("id", line.get("order"), "slug", str(line, "id"), "name", str(line, "name"), "color", str(line, "color"),
                        "description", str(line, "name"), "active", 1, "order", line.get("order"), "created_at", "2024-01-01 00:00:00",
                        "updated_at", "2024-01-01 00:00:00", "network_id", 1));
            }
            body = list;
        } else if (path.equals("traffics")) {
            JsonArray list = new JsonArray();
            for (JsonObject t : activeTraffics(store)) list.add(trafficJson(t));
            body = list;
        } else if (parts.length == 3 && parts[0].equals("networks")) {
            body = network(parts[2], "1".equals(r.p("active")));
        } else if (parts[0].equals("news")) {
            JsonArray list = new JsonArray();
            for (JsonElement n : store.scoop.getAsJsonArray("news")) {
                if (parts.length == 2 && !str(n.getAsJsonObject(), "id").equals(parts[1])) continue;
                list.add(news(n.getAsJsonObject()));
            }
            if (parts.length == 2 && list.size() == 0) throw new Http.Fail(404, "no news " + parts[1]);
            body = parts.length == 2 ? list.get(0) : list;
        } else if (parts[0].equals("pois")) {
            List<String> ids = List.of(r.p("filter", "").replaceAll("[\\[\\] ]", "").split(","));
            JsonArray list = new JsonArray();
            for (JsonElement c : poiCategories(store))
                for (JsonElement p : c.getAsJsonObject().getAsJsonArray("pois")) {
                    String id = str(p.getAsJsonObject(), "id");
                    if (parts.length == 2 ? id.equals(parts[1]) : ids.contains(id) || ids.contains("")) list.add(p);
                }
            if (parts.length == 2 && list.size() == 0) throw new Http.Fail(404, "no poi " + parts[1]);
            body = parts.length == 2 ? list.get(0) : list;
        } else if (path.equals("poi-categories")) {
            body = poiCategories(store);
        } else if (path.equals("price-categories")) {
            body = store.scoop.getAsJsonArray("priceCategories");
        } else if (path.equals("prices")) {
            List<String> categories = List.of(r.p("categories", "").replaceAll("[\\[\\]\" ]", "").split(","));
            JsonArray list = new JsonArray();
            for (JsonElement p : store.scoop.getAsJsonArray("prices"))
                if (categories.contains(str(p.getAsJsonObject(), "category"))) list.add(p);
            body = list;
        } else if (path.equals("maps")) {
            JsonArray list = new JsonArray();
            for (JsonElement m : store.scoop.getAsJsonArray("maps")) {
                JsonObject map = m.getAsJsonObject();
                list.add(obj("id", map.get("id"), "name", str(map, "name"), "title", str(map, "title"), "line_id", str(map, "line_id"),
                        "checksum", Integer.toHexString((str(map, "file") + str(map, "title")).hashCode()),
                        "url", BackendStandIn.BASE + "files/plans/" + str(map, "file")));
            }
            body = list;
        } else {
            return false;
        }
        Http.json(r.ex, 200, body);
        return true;
    }

    /** client_credentials grant: Basic client id and secret from data/scoop.json. */
    private JsonObject token(Http.Req r) {
        String auth = r.header("Authorization");
        if (auth == null || !auth.regionMatches(true, 0, "Basic ", 0, 6)) throw new Http.Fail(401, "Basic authorization required");
        String[] idSecret = new String(Base64.getDecoder().decode(auth.substring(6).trim()), StandardCharsets.UTF_8).split(":", 2);
        JsonObject clients = store.scoop.getAsJsonObject("clients");
        if (idSecret.length != 2 || !clients.has(idSecret[0]) || !clients.get(idSecret[0]).getAsString().equals(idSecret[1]))
            throw new Http.Fail(401, "invalid client");
        if (!"client_credentials".equals(r.p("grant_type"))) throw new Http.Fail(400, "unsupported grant_type");
        int seconds = store.scoop.get("tokenSeconds").getAsInt();
        String token = store.randomToken("sc-");
        store.oauthTokens.put(token, store.now().plusSeconds(seconds));
        return obj("access_token", token, "token_type", "Bearer", "expires_in", seconds, "scope", r.p("scope", ""),
                "timeStamp", store.now().toEpochMilli());
    }

    private JsonElement network(String what, boolean activeOnly) {
        switch (what) {
            case "tos": {
                JsonObject tos = store.scoop.getAsJsonObject("tos");
                return obj("id", tos.get("id"), "tos", str(tos, "tos"), "created_at", str(tos, "created_at"), "updated_at", store.tosUpdatedAt, "network_id", 1);
            }
            case "contact": {
                JsonObject contact = store.scoop.getAsJsonObject("contact").deepCopy();
                // The app shows "webview" as the page's HTML (ContactActivity.loadHtml).
                contact.addProperty("webview", "<h1>Contact</h1><p>" + str(contact, "details") + "</p><p>" + str(contact, "opening_hours") + "</p>");
                return contact;
            }
            case "notices": {
                JsonArray list = new JsonArray();
                for (JsonElement n : store.scoop.getAsJsonArray("notices")) {
                    JsonObject notice = n.getAsJsonObject();
                    ZonedDateTime from = day(notice, "days_from"), to = day(notice, "days_to").plusDays(1);
                    if (activeOnly && (store.zonedNow().isBefore(from) || !store.zonedNow().isBefore(to))) continue;
                    JsonArray images = new JsonArray();
                    for (JsonElement i : notice.getAsJsonArray("images")) {
                        JsonObject img = i.getAsJsonObject();
                        int ratio = img.get("ratio").getAsInt();
                        String name = "notice-" + img.get("id") + ".png";
                        images.add(obj("created_at", from.toEpochSecond(), "id", img.get("id"), "media_id", img.get("id"), "ratio", str(img, "ratio"),
                                "updated_at", from.toEpochSecond(), "media", obj("created_at", TicketHandler.isoX(from.toInstant()), "filename", name, "id", img.get("id"),
                                        "mimetype", "image/png", "name", name, "updated_at", TicketHandler.isoX(from.toInstant()),
                                        "url", BackendStandIn.BASE + "files/img/" + (ratio * 10) + "x1000/" + str(img, "color") + ".png")));
                    }
                    list.add(obj("created_at", from.toEpochSecond(), "deleted_at", null, "ending_at", TicketHandler.isoX(to.toInstant()), "link_type", str(notice, "link_type"),
                            "link_target", str(notice, "link_target"), "id", notice.get("id"), "images", images, "network_id", 1,
                            "recurrence", notice.get("recurrence"), "starting_at", TicketHandler.isoX(from.toInstant()), "timestamp", String.valueOf(store.now().getEpochSecond()),
                            "updated_at", (int) from.toEpochSecond()));
                }
                return list;
            }
            default:
                throw new Http.Fail(404, "no such network resource " + what);
        }
    }

    private ZonedDateTime day(JsonObject o, String key) {
        return store.zonedNow().toLocalDate().plusDays(o.get(key).getAsInt()).atStartOfDay(Store.ZONE);
    }

    /** Traffic items whose day window (days_from..days_to, relative to today) holds now. */
    static List<JsonObject> activeTraffics(Store store) {
        List<JsonObject> list = new ArrayList<>();
        ZonedDateTime now = store.zonedNow(), today = now.toLocalDate().atStartOfDay(Store.ZONE);
        for (JsonElement t : store.scoop.getAsJsonArray("traffics")) {
            JsonObject o = t.getAsJsonObject();
            ZonedDateTime from = today.plusDays(o.get("days_from").getAsInt()), to = today.plusDays(o.get("days_to").getAsInt() + 1);
            if (!now.isBefore(from) && now.isBefore(to)) list.add(o);
        }
        return list;
    }

    private JsonObject trafficJson(JsonObject t) {
        ZonedDateTime today = store.zonedNow().toLocalDate().atStartOfDay(Store.ZONE);
        long from = today.plusDays(t.get("days_from").getAsInt()).toEpochSecond(), to = today.plusDays(t.get("days_to").getAsInt() + 1).toEpochSecond() - 1;
        JsonArray lines = new JsonArray();
        for (JsonElement id : t.getAsJsonArray("line_ids")) lines.add(obj("network_id", 1, "slug", id.getAsString()));
        // the app reads a traffic id as base64 of "[id,…]" (and a push id as that id followed by a line index)
        String id = Base64.getEncoder().encodeToString(("[" + str(t, "id") + ",\"" + str(t, "title") + "\"]").getBytes(StandardCharsets.UTF_8));
        return obj("id", id, "title", str(t, "title"), "content", str(t, "content"), "display_start", from, "display_end", to,
                "starting_at", from, "ending_at", to, "range_start", TicketHandler.isoX(Instant.ofEpochSecond(from)),
                "range_end", TicketHandler.isoX(Instant.ofEpochSecond(to)), "timezone", Store.ZONE.getId(), "link", null,
                "line_ids", t.get("line_ids"), "lines", lines, "created_at", TicketHandler.isoX(Instant.ofEpochSecond(from)),
                "updated_at", TicketHandler.isoX(Instant.ofEpochSecond(from)), "info_id", Integer.parseInt(str(t, "id")), "network_id", 1);
    }

    private JsonObject news(JsonObject n) {
        String color = str(n, "color");
        JsonObject sizes = obj("full", image(1200, 675, color), "large", image(800, 450, color), "thumbnail", image(160, 90, color));
        JsonObject picture = obj("title", str(n, "title"), "sizes", sizes);
        String content = str(n, "content");
        return obj("id", str(n, "id"), "title", str(n, "title"), "subtitle", str(n, "subtitle"), "content", content, "featured_image", picture,
                "gallery", List.of(picture), "excerpt", content.replaceAll("<[^>]+>", ""), "slug", "news-" + str(n, "id"),
                "created_at", str(n, "created_at"), "updated_at", str(n, "created_at"), "network", str(store.scoop.getAsJsonObject("network"), "slug"));
    }

    private static JsonObject image(int w, int h, String color) {
        return obj("url", BackendStandIn.BASE + "files/img/" + w + "x" + h + "/" + color + ".png", "width", w, "height", h);
    }

    /** The POI categories with their POI; dynamic ones carry an availability that changes with the time of day. */
    static JsonArray poiCategories(Store store) {
        JsonArray list = new JsonArray();
        ZonedDateTime now = store.zonedNow();
        int minute = now.getHour() * 60 + now.getMinute();
        for (JsonElement c : store.scoop.getAsJsonArray("poiCategories")) {
            JsonObject cat = c.getAsJsonObject();
            boolean dynamic = cat.get("dynamic").getAsBoolean();
            JsonArray pois = new JsonArray();
            for (JsonElement p : cat.getAsJsonArray("pois")) {
                JsonObject poi = p.getAsJsonObject();
                int total = poi.has("total") ? poi.get("total").getAsInt() : 0;
                JsonObject metadata = dynamic ? obj("availability", obj("available", total - Math.floorMod(minute * 7 + poi.get("id").getAsInt() * 13, total + 1), "total", total)) : null;
                pois.add(obj("id", poi.get("id"), "name", str(poi, "name"), "description", str(poi, "description"), "latitude", poi.get("lat"),
                        "longitude", poi.get("lng"), "metadata", metadata, "categoryId", cat.get("id").getAsInt(), "label", str(cat, "label")));
            }
            list.add(obj("id", str(cat, "id"), "code", str(cat, "code"), "label", str(cat, "code"), "name", str(cat, "code"),
                    "iconUrl", BackendStandIn.BASE + "files/icons/" + str(cat, "color") + ".svg", "dynamic", dynamic, "pois", pois));
        }
        return list;
    }
}
