// Backend stand-in: FEED itinerary search, direct or with one change, timed from the computed timetables.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import static backend.Http.obj;
import static backend.Http.str;

final class Itineraries {
    private static final double WALK_KMH = 4.5;

    private final Store store;
    private final FeedHandler feed;

    Itineraries(Store store, FeedHandler feed) {
        this.store = store;
        this.feed = feed;
    }

    private static final class Ride {
        final JsonObject line;
        final String board, alight;

        Ride(JsonObject line, String board, String alight) {
            this.line = line;
            this.board = board;
            this.alight = alight;
        }
    }

    JsonArray plan(Http.Req r) {
        double[] from = coords(r.p("start")), to = coords(r.p("end"));
        long date = r.p("date") == null ? store.now().toEpochMilli() : Long.parseLong(r.p("date"));
        if (date < 100_000_000_000L) date *= 1000;
        boolean byArrival = r.p("date_type", "").toLowerCase().startsWith("arr");
        int count = Integer.parseInt(r.p("count", "5"));
        ZonedDateTime wanted = Instant.ofEpochMilli(date).atZone(Store.ZONE);
        ZonedDateTime base = byArrival ? wanted.minusHours(2) : wanted;

        List<List<Ride>> routes = new ArrayList<>();
        for (JsonObject o : nearest(from, 2))
            for (JsonObject d : nearest(to, 2)) {
                String oId = str(o, "id"), dId = str(d, "id");
                if (oId.equals(dId)) continue;
                for (JsonElement l1 : store.lines()) {
                    List<String> s1 = FeedHandler.stopIds(l1.getAsJsonObject());
                    if (!s1.contains(oId)) continue;
                    if (s1.contains(dId)) routes.add(List.of(new Ride(l1.getAsJsonObject(), oId, dId)));
                    for (JsonElement l2 : store.lines()) {
                        List<String> s2 = FeedHandler.stopIds(l2.getAsJsonObject());
                        if (l1 == l2 || !s2.contains(dId) || s1.contains(dId)) continue;
                        for (String x : s1)
                            if (s2.contains(x) && !x.equals(oId) && !x.equals(dId))
                                routes.add(List.of(new Ride(l1.getAsJsonObject(), oId, x), new Ride(l2.getAsJsonObject(), x, dId)));
                    }
                }
            }

        List<JsonObject> options = new ArrayList<>();
        Set<String> seen = new LinkedHashSet<>();
        for (List<Ride> route : routes)
            for (int k = 0; k < count + 2; k++) {
                JsonObject option = timed(route, k, from, to, base);
                if (option == null) break;
                String key = option.getAsJsonArray("itinerary").toString();
                if (seen.add(key)) options.add(option);
            }
        if (byArrival) {
            options.removeIf(o -> o.get("arriveAt").getAsLong() > wanted.toInstant().toEpochMilli());
            options.sort(Comparator.comparingLong((JsonObject o) -> o.get("arriveAt").getAsLong()).reversed());
        } else {
            options.sort(Comparator.comparingLong(o -> o.get("arriveAt").getAsLong()));
        }
        JsonArray result = new JsonArray();
        for (JsonObject o : options.subList(0, Math.min(count, options.size()))) {
            o.remove("arriveAt");
            result.add(o);
        }
        return result;
    }

    /** The k-th way to ride the route from `base`, or null when no trip is left that day. */
    private JsonObject timed(List<Ride> route, int k, double[] from, double[] to, ZonedDateTime base) {
        ZonedDateTime midnight = base.toLocalDate().atStartOfDay(Store.ZONE);
        JsonArray legs = new JsonArray(), polylines = new JsonArray();
        JsonObject firstStop = store.stop(route.get(0).board);
        double t = base.getHour() * 60 + base.getMinute();
        t = walk(legs, polylines, "Départ", from[0], from[1], str(firstStop, "name"), Http.num(firstStop, "lat"), Http.num(firstStop, "lng"), t, midnight);
        JsonObject firstLine = null;
        for (int n = 0; n < route.size(); n++) {
            Ride ride = route.get(n);
            List<String> data = FeedHandler.stopIds(ride.line);
            boolean retour = data.indexOf(ride.board) > data.indexOf(ride.alight);
            List<String> ordered = FeedHandler.ordered(ride.line, retour);
            int b = ordered.indexOf(ride.board), a = ordered.indexOf(ride.alight);
            double[] offsets = feed.offsets(ride.line, ordered);
            int skip = n == 0 ? k : 0;
            Double departure = null;
            for (double d : feed.departures(ride.line, ordered, b, base.toLocalDate()))
                if (d >= t && skip-- <= 0) {
                    departure = d + feed.delay(str(ride.line, "id"));
                    break;
                }
            if (departure == null) return null;
            double arrival = departure + offsets[a] - offsets[b];
            JsonObject hereLine = hereLine(ride.line, str(store.stop(ordered.get(ordered.size() - 1)), "name"));
            if (firstLine == null) firstLine = hereLine;
            JsonArray points = new JsonArray();
            double km = 0;
            for (int i = b; i <= a; i++) {
                JsonObject s = store.stop(ordered.get(i));
                points.add(s.get("lat"));
                points.add(s.get("lng"));
                if (i > b) km += FeedHandler.distanceKm(store.stop(ordered.get(i - 1)), Http.num(s, "lat"), Http.num(s, "lng"));
            }
            legs.add(leg(str(store.stop(ride.board), "name"), departure, str(store.stop(ride.alight), "name"), arrival, hereLine, km, "transit", midnight));
            polylines.add(obj("coordinates", points, "style", obj("color", str(ride.line, "color"), "segments", List.of())));
            t = arrival + (n < route.size() - 1 ? 2 : 0);
        }
        JsonObject last = store.stop(route.get(route.size() - 1).alight);
        t = walk(legs, polylines, str(last, "name"), Http.num(last, "lat"), Http.num(last, "lng"), "Arrivée", to[0], to[1], t, midnight);
        long arriveAt = midnight.plusSeconds((long) (t * 60)).toInstant().toEpochMilli();
        return obj("id", "IT-" + Integer.toHexString(legs.toString().hashCode()), "connections", route.size() - 1, "firstLine", firstLine,
                "totalTravelTime", (arriveAt - base.toInstant().toEpochMilli()) / 1000, "itinerary", legs, "polylines", polylines, "arriveAt", arriveAt);
    }

    private double walk(JsonArray legs, JsonArray polylines, String fromName, double lat1, double lng1, String toName,
                        double lat2, double lng2, double t, ZonedDateTime midnight) {
        double km = FeedHandler.distanceKm(lat1, lng1, lat2, lng2) * 1.3;
        double minutes = km / WALK_KMH * 60;
        if (minutes < 0.5) return t;
        legs.add(leg(fromName, t, toName, t + minutes, null, km, "walk", midnight));
        polylines.add(obj("coordinates", List.of(lat1, lng1, lat2, lng2), "style", obj("color", "#888888", "segments", List.of(4, 4))));
        return t + minutes;
    }

    private JsonObject leg(String start, double startMin, String end, double endMin, JsonObject line, double km, String type, ZonedDateTime midnight) {
        return obj("start", start, "startTime", TicketHandler.ISO_Z.format(midnight.plusSeconds((long) (startMin * 60))),
                "end", end, "endTime", TicketHandler.ISO_Z.format(midnight.plusSeconds((long) (endMin * 60))), "line", line,
                "travelDistance", (int) Math.round(km * 1000), "travelTime", (int) Math.round((endMin - startMin) * 60), "type", type);
    }

    private JsonObject hereLine(JsonObject line, String destination) {
        JsonArray infos = new JsonArray();
        for (JsonObject t : ScoopHandler.activeTraffics(store))
            for (JsonElement id : t.getAsJsonArray("line_ids"))
                if (id.getAsString().equals(str(line, "id")))
                    infos.add(obj("id", str(t, "id"), "multiline", t.getAsJsonArray("line_ids").size() > 1, "line", feed.lineJson(line),
                            "type", "disruption", "line_ids", List.of(obj("network_id", 1, "slug", str(line, "id"))), "description", str(t, "title")));
        return obj("lineName", str(line, "id"), "lineForeground", "#FFFFFF", "lineBackground", str(line, "color"), "trafficInfos", infos,
                "companyName", str(store.scoop.getAsJsonObject("network"), "name"), "destination", destination, "type", str(line, "type"), "id", str(line, "id"));
    }

    private List<JsonObject> nearest(double[] point, int n) {
        List<JsonObject> stops = new ArrayList<>();
        for (JsonElement s : store.stops()) stops.add(s.getAsJsonObject());
        stops.sort(Comparator.comparingDouble(s -> FeedHandler.distanceKm(s, point[0], point[1])));
        return stops.subList(0, n);
    }

    private static double[] coords(String raw) {
        if (raw == null) throw new Http.Fail(400, "start and end are required");
        String[] parts = raw.replaceAll("[\\[\\] ]", "").split(",");
        if (parts.length != 2) throw new Http.Fail(400, "bad coordinates " + raw);
        return new double[]{Double.parseDouble(parts[0]), Double.parseDouble(parts[1])};
    }
}
