// Backend stand-in: place search (HERE places discover/search and autosuggest) and address geocoding (HERE geocoder 6.2) over data/network.json.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.text.Normalizer;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static backend.Http.obj;
import static backend.Http.str;

final class PlacesHandler implements BackendStandIn.Handler {
    private static final Pattern ADDRESS = Pattern.compile("^\\s*(\\d+)?\\s*(?:bis|ter)?[ ,]*(.+?)\\s*$");

    private final Store store;

    PlacesHandler(Store store) {
        this.store = store;
    }

    @Override
    public boolean handle(Http.Req r) throws IOException {
        if (r.path.endsWith("/discover/search")) {
            double[] box = viewport(r.p("X-Map-Viewport", r.p("mapview")));
            String q = fold(r.p("q", ""));
            JsonArray items = new JsonArray();
            for (JsonElement s : store.stops()) add(items, q, box, str(s.getAsJsonObject(), "name"), s.getAsJsonObject());
            for (JsonElement p : store.network.getAsJsonArray("places")) add(items, q, box, str(p.getAsJsonObject(), "title"), p.getAsJsonObject());
            for (JsonElement c : ScoopHandler.poiCategories(store))
                for (JsonElement p : c.getAsJsonObject().getAsJsonArray("pois")) {
                    JsonObject poi = p.getAsJsonObject();
                    add(items, q, box, str(poi, "name"), obj("lat", poi.get("latitude"), "lng", poi.get("longitude")));
                }
            Http.json(r.ex, 200, obj("results", obj("items", items)));
            return true;
        }
        if (r.path.endsWith("/autosuggest")) return autosuggest(r);
        if (r.path.endsWith("/geocode.json")) {
            Http.json(r.ex, 200, obj("Response", obj("View", List.of(obj("_type", "SearchResultsViewType", "ViewId", 0, "Result", geocode(r.p("searchtext", "")))))));
            return true;
        }
        return false;
    }

    /** HERE autosuggest: the places and streets whose name holds the text, of the asked result types, at most "size". */
    private boolean autosuggest(Http.Req r) throws IOException {
        String q = fold(r.p("q", "")), types = r.p("result_types", "address,place");
        JsonArray results = new JsonArray();
        if (types.contains("place"))
            for (JsonElement p : store.network.getAsJsonArray("places")) {
                JsonObject o = p.getAsJsonObject();
                if (!q.isEmpty() && fold(str(o, "title")).contains(q))
                    results.add(obj("title", str(o, "title"), "category", "place", "vicinity", "Toulouse", "position", List.of(Http.num(o, "lat"), Http.num(o, "lng"))));
            }
        if (types.contains("address"))
            for (JsonElement s : store.network.getAsJsonArray("streets")) {
                JsonObject o = s.getAsJsonObject();
                JsonArray from = o.getAsJsonArray("from");
                if (!q.isEmpty() && fold(str(o, "name")).contains(q))
                    results.add(obj("title", str(o, "name"), "category", "address", "vicinity", str(o, "postalCode") + " Toulouse",
                            "position", List.of(from.get(0).getAsDouble(), from.get(1).getAsDouble())));
            }
        int size = Integer.parseInt(r.p("size", "10"));
        while (results.size() > size) results.remove(results.size() - 1);
        Http.json(r.ex, 200, obj("results", results));
        return true;
    }

    private static void add(JsonArray items, String q, double[] box, String title, JsonObject at) {
        double lat = Http.num(at, "lat"), lng = Http.num(at, "lng");
        boolean inside = box == null || (lng >= box[0] && lat >= box[1] && lng <= box[2] && lat <= box[3]);
        if (inside && !q.isEmpty() && fold(title).contains(q)) items.add(obj("position", List.of(lat, lng), "title", title));
    }

    /** "12 rue du Taur" gives a point along the street, placed by its house number. */
    private JsonArray geocode(String text) {
        JsonArray results = new JsonArray();
        Matcher m = ADDRESS.matcher(text.split(",")[0]);
        if (!m.matches()) return results;
        String number = m.group(1), street = fold(m.group(2));
        for (JsonElement s : store.network.getAsJsonArray("streets")) {
            JsonObject o = s.getAsJsonObject();
            String name = str(o, "name");
            if (!fold(name).contains(street) && !street.contains(fold(name))) continue;
            int max = o.get("numbers").getAsInt(), n = number == null ? 1 : Math.min(Integer.parseInt(number), max);
            double f = (n - 1) / (double) Math.max(1, max - 1);
            JsonArray from = o.getAsJsonArray("from"), to = o.getAsJsonArray("to");
            double lat = from.get(0).getAsDouble() + f * (to.get(0).getAsDouble() - from.get(0).getAsDouble());
            double lng = from.get(1).getAsDouble() + f * (to.get(1).getAsDouble() - from.get(1).getAsDouble());
            String label = (number == null ? "" : n + " ") + name + ", " + str(o, "postalCode") + " Toulouse, France";
            results.add(obj("Relevance", number == null ? 0.8 : 1.0, "Location", obj("LocationId", "NT_" + Integer.toHexString(label.hashCode()),
                    "LocationType", "point", "DisplayPosition", obj("Latitude", lat, "Longitude", lng),
                    "Address", obj("Label", label, "Country", "FRA", "State", "Occitanie", "County", "Haute-Garonne", "City", "Toulouse",
                            "District", str(o, "district"), "Street", name, "HouseNumber", number == null ? null : String.valueOf(n),
                            "PostalCode", str(o, "postalCode")))));
        }
        return results;
    }

    /** west,south,east,north as numbers, or null for no bounds. */
    private static double[] viewport(String raw) {
        if (raw == null || raw.isEmpty()) return null;
        String[] p = raw.split(",");
        if (p.length != 4) return null;
        double[] box = new double[4];
        for (int i = 0; i < 4; i++) box[i] = Double.parseDouble(p[i].trim());
        return box;
    }

    static String fold(String s) {
        return Normalizer.normalize(s, Normalizer.Form.NFD).replaceAll("\\p{M}", "").toLowerCase(Locale.ROOT).trim();
    }
}
