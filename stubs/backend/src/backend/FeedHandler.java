// Backend stand-in: the transit FEED (stations, lines, timetables, itineraries, real time, POI) computed from data/network.json.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import static backend.Http.obj;
import static backend.Http.str;

final class FeedHandler implements BackendStandIn.Handler {
    static final Set<String> CONTROLLERS = Set.of("station", "line", "horaire", "itinerary", "realtime", "siri", "poi");

    private final Store store;

    FeedHandler(Store store) {
        this.store = store;
    }

    @Override
    public boolean handle(Http.Req r) throws IOException {
        int at = r.path.lastIndexOf("feed/");
        String action = at < 0 ? "" : r.path.substring(at + 5).toLowerCase(Locale.ROOT).replace(".json", "");
        JsonElement response;
        switch (action) {
            case "station/getallstations": {
                JsonArray list = new JsonArray();
                for (JsonElement s : store.stops()) list.add(station(s.getAsJsonObject()));
                response = obj("stations", list);
                break;
            }
            case "station/getstationinfo": {
                JsonObject stop = findStop(r.p("name", ""));
                response = obj("station", station(stop), "lines", linesAt(str(stop, "id")));
                break;
            }
            case "station/getnearest":
                response = obj("nearest", station(nearest(store, Double.parseDouble(r.p("latitude")), Double.parseDouble(r.p("longitude")))));
                break;
            case "station/getboardingids": {
                JsonObject line = line(r.p("line")), stop = findStop(r.p("station", ""));
                List<String> stops = stopIds(line);
                int i = stops.indexOf(str(stop, "id"));
                if (i < 0) throw new Http.Fail(404, "line " + r.p("line") + " does not stop at " + r.p("station"));
                response = obj("boarding_ids", obj("aller", i < stops.size() - 1 ? List.of(stops.get(i)) : List.of(),
                        "retour", i > 0 ? List.of(stops.get(i)) : List.of()));
                break;
            }
            case "line/getalllines": {
                JsonArray list = new JsonArray();
                for (JsonElement l : store.lines()) list.add(lineJson(l.getAsJsonObject()));
                response = obj("lines", list);
                break;
            }
            case "line/getstationlines":
                response = obj("lines", linesAt(str(findStop(r.p("station", "")), "id")));
                break;
            case "line/getlinesections": {
                JsonArray list = new JsonArray();
                for (JsonElement l : store.lines()) {
                    JsonObject line = l.getAsJsonObject(), sections = new JsonObject();
                    JsonArray points = new JsonArray();
                    for (String id : stopIds(line)) {
                        JsonObject s = store.stop(id);
                        points.add(obj("stop_id", id, "latitude", s.get("lat"), "longitude", s.get("lng")));
                    }
                    sections.add("0", points);
                    JsonObject section = lineJson(line);
                    section.add("sections", sections);
                    list.add(section);
                }
                Http.json(r.ex, 200, obj("response", list));
                return true;
            }
            case "horaire/gethoraire":
                response = schedule(r);
                break;
            case "realtime/getrealtimewitherrors":
            case "siri/getsiriwitherrors":
                response = realtime(r, action.startsWith("siri"));
                break;
            case "itinerary/getitineraries":
                response = new Itineraries(store, this).plan(r);
                break;
            case "poi/getcategorypoi": {
                String filter = r.p("filter", "").replaceAll("[\\[\\] ]", "");
                List<String> ids = filter.isEmpty() ? List.of() : List.of(filter.split(","));
                JsonArray list = new JsonArray();
                for (JsonElement c : ScoopHandler.poiCategories(store))
                    if (ids.isEmpty() || ids.contains(str(c.getAsJsonObject(), "id"))) list.add(c);
                response = obj("items", list);
                break;
            }
            default:
                if (action.contains("/")) return false;
                response = departmentTerms();
        }
        Http.json(r.ex, 200, obj("status", "ok", "response", response));
        return true;
    }

    /** Terms of use asked by department code (a path under /feed/): the network's current terms. */
    private JsonObject departmentTerms() {
        JsonObject tos = store.scoop.getAsJsonObject("tos");
        Instant updated = java.time.LocalDateTime.parse(store.tosUpdatedAt).atZone(Store.ZONE).toInstant();
        return obj("id", tos.get("id"), "content", str(tos, "tos"), "created_at", str(tos, "created_at"),
                "updated_at", updated.toEpochMilli(), "network_id", 1);
    }

    // ---- stops and lines

    JsonObject station(JsonObject s) {
        String dep = str(store.network, "department");
        List<String> lines = new ArrayList<>();
        for (JsonElement l : linesAt(str(s, "id"))) lines.add(str(l.getAsJsonObject(), "line_id"));
        return obj("id", str(s, "id"), "stopId", str(s, "id"), "name", str(s, "name"), "code", str(s, "code"),
                "latitude", s.get("lat"), "longitude", s.get("lng"), "department", dep, "stopDepartmentCode", dep,
                "lines", lines, "stop_id", str(s, "id"), "stop_name", str(s, "name"));
    }

    JsonObject findStop(String nameOrId) {
        for (JsonElement s : store.stops()) {
            JsonObject o = s.getAsJsonObject();
            if (str(o, "id").equalsIgnoreCase(nameOrId) || str(o, "name").equalsIgnoreCase(nameOrId) || str(o, "code").equalsIgnoreCase(nameOrId)) return o;
        }
        throw new Http.Fail(404, "no stop " + nameOrId);
    }

    static JsonObject nearest(Store store, double lat, double lng) {
        JsonObject best = null;
        for (JsonElement s : store.stops())
            if (best == null || distanceKm(s.getAsJsonObject(), lat, lng) < distanceKm(best, lat, lng)) best = s.getAsJsonObject();
        return best;
    }

    static double distanceKm(JsonObject stop, double lat, double lng) {
        return distanceKm(Http.num(stop, "lat"), Http.num(stop, "lng"), lat, lng);
    }

    static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    JsonObject line(String id) {
        JsonObject line = id == null ? null : store.line(id);
        if (line == null) throw new Http.Fail(404, "no line " + id);
        return line;
    }

    static List<String> stopIds(JsonObject line) {
        List<String> ids = new ArrayList<>();
        for (JsonElement s : line.getAsJsonArray("stops")) ids.add(s.getAsString());
        return ids;
    }

    JsonObject lineJson(JsonObject line) {
        List<String> ids = stopIds(line);
        String first = str(store.stop(ids.get(0)), "name"), last = str(store.stop(ids.get(ids.size() - 1)), "name");
        return obj("line_id", str(line, "id"), "order", line.get("order"), "name", str(line, "name"), "color", str(line, "color"),
                "realtime", str(line, "realtime"), "direction", obj("aller", List.of(last), "retour", List.of(first)));
    }

    private JsonArray linesAt(String stopId) {
        JsonArray list = new JsonArray();
        for (JsonElement l : store.lines()) if (stopIds(l.getAsJsonObject()).contains(stopId)) list.add(lineJson(l.getAsJsonObject()));
        return list;
    }

    // ---- timetables

    /** Stops of the line in travel order: "aller" (the data order) or "retour". */
    static List<String> ordered(JsonObject line, boolean retour) {
        List<String> ids = stopIds(line);
        if (retour) java.util.Collections.reverse(ids);
        return ids;
    }

    static boolean isRetour(String direction) {
        String d = direction == null ? "" : direction.toLowerCase(Locale.ROOT);
        return d.startsWith("r") || d.equals("0") || d.equals("b");
    }

    /** Minutes from the line's first stop (in travel order) to each stop. */
    double[] offsets(JsonObject line, List<String> ordered) {
        double[] minutes = new double[ordered.size()];
        for (int i = 1; i < ordered.size(); i++) {
            JsonObject a = store.stop(ordered.get(i - 1)), b = store.stop(ordered.get(i));
            double km = distanceKm(a, Http.num(b, "lat"), Http.num(b, "lng")) * 1.2;
            minutes[i] = minutes[i - 1] + km / line.get("kmh").getAsDouble() * 60 + 0.5;
        }
        return minutes;
    }

    int headway(JsonObject line, LocalDate date) {
        int h = line.get("headway").getAsInt();
        return date.getDayOfWeek() == DayOfWeek.SUNDAY ? h * 2 : date.getDayOfWeek() == DayOfWeek.SATURDAY ? h * 3 / 2 : h;
    }

    /** Departure times (minutes after midnight) of the line's trips at `stopIndex` on that date. */
    List<Double> departures(JsonObject line, List<String> ordered, int stopIndex, LocalDate date) {
        List<Double> times = new ArrayList<>();
        double offset = offsets(line, ordered)[stopIndex];
        int first = minutes(str(line, "first")), last = minutes(str(line, "last")), step = headway(line, date);
        for (int t = first; t <= last; t += step) times.add(t + offset);
        return times;
    }

    static int minutes(String hhmm) {
        LocalTime t = LocalTime.parse(hhmm);
        return t.getHour() * 60 + t.getMinute();
    }

    private JsonObject schedule(Http.Req r) {
        JsonObject line = line(r.p("line"));
        boolean retour = isRetour(r.p("direction"));
        List<String> ordered = ordered(line, retour);
        int i = ordered.indexOf(str(findStop(r.p("stop_id", "")), "id"));
        LocalDate date = parseDate(r.p("date"));
        JsonObject terminus = store.stop(ordered.get(ordered.size() - 1));
        JsonArray times = new JsonArray();
        if (i >= 0 && i < ordered.size() - 1) {
            for (double t : departures(line, ordered, i, date)) {
                int m = (int) Math.floor(t) % (24 * 60);
                times.add(obj("time", String.format("%02d:%02d", m / 60, m % 60), "terminusCode", str(terminus, "code"), "onDemand", false));
            }
        }
        return obj("schedules", times, "terminuses", List.of(obj("code", str(terminus, "code"), "name", str(terminus, "name"))), "isOnDemand", false);
    }

    LocalDate parseDate(String raw) {
        if (raw != null) {
            for (String pattern : new String[]{"yyyy-MM-dd", "yyyyMMdd", "dd/MM/yyyy", "dd-MM-yyyy"}) {
                try {
                    return LocalDate.parse(raw.length() > 10 ? raw.substring(0, 10) : raw, java.time.format.DateTimeFormatter.ofPattern(pattern));
                } catch (RuntimeException ignored) {
                    // next pattern
                }
            }
        }
        return store.zonedNow().toLocalDate();
    }

    // ---- real time

    /** Minutes of delay announced on the line by an active traffic item. */
    int delay(String lineId) {
        int delay = 0;
        for (JsonObject t : ScoopHandler.activeTraffics(store))
            for (JsonElement id : t.getAsJsonArray("line_ids")) if (id.getAsString().equalsIgnoreCase(lineId)) delay = Math.max(delay, t.get("delay").getAsInt());
        return delay;
    }

    private JsonObject realtime(Http.Req r, boolean siri) {
        JsonObject stop = findStop(r.p("stopPoint", ""));
        int max = Integer.parseInt(r.p("max", "5"));
        ZonedDateTime now = store.zonedNow();
        double nowMinutes = now.getHour() * 60 + now.getMinute() + now.getSecond() / 60.0;
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement l : store.lines()) {
            JsonObject line = l.getAsJsonObject();
            if (r.p("line") != null && !str(line, "id").equalsIgnoreCase(r.p("line"))) continue;
            for (boolean retour : new boolean[]{false, true}) {
                List<String> ordered = ordered(line, retour);
                int i = ordered.indexOf(str(stop, "id"));
                if (i < 0 || i == ordered.size() - 1) continue;
                int delay = delay(str(line, "id"));
                List<Double> times = departures(line, ordered, i, now.toLocalDate());
                for (int trip = 0; trip < times.size(); trip++) {
                    double aimed = times.get(trip), expected = aimed + delay + (trip % 3 == 0 ? 1 : 0);
                    if (expected < nowMinutes) continue;
                    ZonedDateTime aimedAt = now.toLocalDate().atStartOfDay(Store.ZONE).plusSeconds((long) (aimed * 60));
                    ZonedDateTime expectedAt = now.toLocalDate().atStartOfDay(Store.ZONE).plusSeconds((long) (expected * 60));
                    String destination = str(store.stop(ordered.get(ordered.size() - 1)), "name");
                    boolean live = "1".equals(str(line, "realtime"));
                    // the screens show these strings as they come: a clock time
                    java.time.format.DateTimeFormatter clock = java.time.format.DateTimeFormatter.ofPattern("HH:mm");
                    String aimedText = clock.format(aimedAt), expectedText = clock.format(expectedAt);
                    JsonObject item = siri
                            ? obj("lineRef", str(line, "id"), "line", lineJson(line), "destinationName", destination, "publishedLineName", str(line, "name"),
                                  "vehicleAtStop", String.valueOf(expected - nowMinutes < 1), "aimedDepartureTime", aimedText,
                                  "expectedDepartureTime", expectedText, "departureStatus", expected > aimed ? "delayed" : "onTime",
                                  "arrivalStatus", expected > aimed ? "delayed" : "onTime",
                                  "vehicleLocation", vehicleLocation(ordered, i, expected - nowMinutes), "realtime", live)
                            : obj("trip_id", str(line, "id") + (retour ? "-R-" : "-A-") + trip, "route_id", str(line, "id"),
                                  "route_short_name", str(line, "id"), "debug", obj("realtime", live), "expectedDepartureTime", expectedText,
                                  "realDepartureTime", live ? expectedText : null, "aimedDepartureTime", aimedText, "line", lineJson(line),
                                  "destinationName", destination, "destination", destination, "realtime", live);
                    item.addProperty("sortKey", expected);
                    found.add(item);
                }
            }
        }
        found.sort(Comparator.comparingDouble(o -> o.get("sortKey").getAsDouble()));
        JsonArray list = new JsonArray();
        for (JsonObject o : found.subList(0, Math.min(max, found.size()))) {
            o.remove("sortKey");
            list.add(o);
        }
        return obj("realtime_error", false, "realtime_empty", list.size() == 0, "realtime", list);
    }

    /** Where the vehicle is: at the stop before this one when it is more than two minutes away. */
    private JsonObject vehicleLocation(List<String> ordered, int i, double minutesAway) {
        JsonObject s = store.stop(ordered.get(minutesAway > 2 && i > 0 ? i - 1 : i));
        return obj("latitude", str(s, "lat"), "longitude", str(s, "lng"));
    }
}
