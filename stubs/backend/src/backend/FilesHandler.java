// Backend stand-in: files (promo CSV, PDFs, plans, images, uploads, the published app version), plain web pages and the hosted payment page.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import static backend.Http.str;

final class FilesHandler implements BackendStandIn.Handler {
    private static final String SUCCESS = "payment/success", CANCEL = "payment/cancel", ERROR = "payment/error";
    /** The test card number the payment page declines. */
    static final String DECLINED_CARD = "4000000000000002";

    private final Store store;

    FilesHandler(Store store) {
        this.store = store;
    }

    @Override
    public boolean handle(Http.Req r) throws IOException {
        String[] p = r.path.substring(1).split("/");
        if (p[0].equals("files") && p.length >= 2) return file(r, p);
        if (p[0].equals("departments") && p.length == 3 && p[2].equals("version.json")) {
            Http.json(r.ex, 200, store.version);
            return true;
        }
        if (p[0].equals("pages") && p.length == 2) return page(r, p[1]);
        if (r.path.equals("/account/tacit")) return page(r, "tacit"); // the operator's account page that subscriptions' "manage" opens
        if (p[0].equals("payment")) return payment(r, p.length > 1 ? p[1] : "");
        return false;
    }

    private boolean file(Http.Req r, String[] p) throws IOException {
        String name = p[p.length - 1];
        switch (p[1]) {
            case "promo.csv": {
                StringBuilder csv = new StringBuilder("libelle;code\n");
                for (JsonElement v : store.ticket.getAsJsonArray("vouchers"))
                    csv.append(str(v.getAsJsonObject(), "label")).append(';').append(str(v.getAsJsonObject(), "code")).append('\n');
                Http.text(r.ex, 200, "text/csv", csv.toString());
                return true;
            }
            case "privacy.pdf": {
                JsonObject privacy = store.ticket.getAsJsonObject("privacy");
                Http.send(r.ex, 200, "application/pdf", pdf(str(privacy, "title"), List.of(str(privacy, "content").replaceAll("<[^>]+>", " ").trim())));
                return true;
            }
            case "plans":
                for (JsonElement m : store.scoop.getAsJsonArray("maps")) {
                    JsonObject map = m.getAsJsonObject();
                    if (!name.equals(str(map, "file"))) continue;
                    List<String> text = new ArrayList<>();
                    for (JsonElement l : store.lines()) {
                        JsonObject line = l.getAsJsonObject();
                        if (str(map, "line_id") != null && !str(map, "line_id").equals(str(line, "id"))) continue;
                        List<String> stops = new ArrayList<>();
                        for (String id : FeedHandler.stopIds(line)) stops.add(str(store.stop(id), "name"));
                        text.add(str(line, "name") + " : " + String.join(" - ", stops));
                    }
                    Http.send(r.ex, 200, "application/pdf", pdf(str(map, "title"), text));
                    return true;
                }
                throw new Http.Fail(404, "no plan " + name);
            case "img": {
                String[] size = p[2].split("x");
                int w = Math.min(2000, Integer.parseInt(size[0])), h = Math.min(2000, Integer.parseInt(size[1]));
                BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
                Graphics2D g = image.createGraphics();
                Color color = Color.decode("#" + name.replace(".png", ""));
                g.setColor(color);
                g.fillRect(0, 0, w, h);
                g.setColor(color.brighter());
                g.fillOval(w / 4, h / 4, w / 2, h / 2);
                g.dispose();
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                ImageIO.write(image, "png", out);
                Http.send(r.ex, 200, "image/png", out.toByteArray());
                return true;
            }
            case "icons":
                Http.text(r.ex, 200, "image/svg+xml", "<svg xmlns=\"http://www.w3.org/2000/svg\" width=\"48\" height=\"48\"><circle cx=\"24\" cy=\"24\" r=\"20\" fill=\"#"
                        + name.replace(".svg", "") + "\"/><circle cx=\"24\" cy=\"24\" r=\"8\" fill=\"#FFFFFF\"/></svg>");
                return true;
            case "documents":
                for (Store.Document d : store.documents)
                    if (d.id.equals(name)) {
                        Http.send(r.ex, 200, "application/octet-stream", d.content);
                        return true;
                    }
                throw new Http.Fail(404, "no document " + name);
            default:
                return false;
        }
    }

    private boolean page(Http.Req r, String name) throws IOException {
        StringBuilder body = new StringBuilder();
        switch (name) {
            case "contact": {
                JsonObject c = store.scoop.getAsJsonObject("contact"), n = store.ticket.getAsJsonObject("network");
                body.append("<h1>Contact</h1><p>").append(str(c, "details")).append("</p><p>").append(str(c, "opening_hours"))
                        .append("</p><p>").append(str(n, "email")).append("<br>").append(str(n, "address")).append("</p>");
                break;
            }
            case "cgv":
                body.append(str(store.ticket.getAsJsonObject("terms"), "content"));
                break;
            case "bike":
                body.append("<h1>Vélos en libre-service</h1><ul>");
                for (JsonElement c : ScoopHandler.poiCategories(store))
                    for (JsonElement poi : c.getAsJsonObject().getAsJsonArray("pois")) {
                        JsonObject o = poi.getAsJsonObject();
                        if (!"around_filter_bike_rent".equals(str(c.getAsJsonObject(), "code"))) continue;
                        JsonObject a = o.getAsJsonObject("metadata").getAsJsonObject("availability");
                        body.append("<li>").append(str(o, "name")).append(" : ").append(a.get("available")).append(" / ").append(a.get("total")).append(" vélos</li>");
                    }
                body.append("</ul>");
                break;
            case "tad":
                body.append("<h1>Transport à la demande</h1><p>Réservation : ").append(str(store.scoop.getAsJsonObject("contact"), "details")).append("</p>");
                break;
            case "night":
                body.append("<h1>Service de nuit</h1><ul>");
                for (JsonElement l : store.lines())
                    body.append("<li>").append(str(l.getAsJsonObject(), "name")).append(" : dernier départ ").append(str(l.getAsJsonObject(), "last")).append("</li>");
                body.append("</ul>");
                break;
            case "tacit":
                body.append("<h1>Reconduction tacite</h1><ul>");
                for (JsonElement t : store.ticket.getAsJsonArray("productTypes"))
                    for (JsonElement i : t.getAsJsonObject().getAsJsonArray("items"))
                        if (i.getAsJsonObject().has("renewable")) body.append("<li>").append(str(i.getAsJsonObject(), "name")).append(" : ")
                                .append(TicketHandler.money(i.getAsJsonObject().get("price").getAsDouble())).append("</li>");
                body.append("</ul>");
                break;
            case "verify":
            case "anonymize": {
                Store.Account a = null;
                for (Store.Account x : store.accounts) if (String.valueOf(x.id).equals(r.p("account"))) a = x;
                if (a == null || !TicketHandler.checkCode(a, r.p("code", ""))) throw new Http.Fail(403, "invalid link");
                if (name.equals("verify")) {
                    a.verified = true;
                    body.append("<h1>Adresse vérifiée</h1><p>").append(a.email).append(" est confirmée.</p>");
                } else if (r.method.equals("POST")) {
                    // confirmed: the app reads the success address and the session token it carries
                    a.anonymizationRequestedAt = TicketHandler.PLAIN.format(store.zonedNow());
                    Http.redirect(r.ex, BackendStandIn.BASE + "pages/anonymize?success&userToken=" + store.openSession(a.profiles.get(0)));
                    return true;
                } else {
                    body.append("<h1>Supprimer mon compte</h1><form method=\"post\"><button>Confirmer la suppression</button></form>")
                            .append("<p><a href=\"?cancel\">Annuler</a></p>");
                }
                break;
            }
            default:
                return false;
        }
        html(r, name, body.toString());
        return true;
    }

    /** The hosted payment page of an order: card form, then a redirect to the success, cancel or error address. */
    private boolean payment(Http.Req r, String step) throws IOException {
        Store.Order o = store.order(r.p("order", ""));
        switch (step) {
            case "":
                if (o == null) throw new Http.Fail(404, "no order " + r.p("order"));
                StringBuilder lines = new StringBuilder();
                for (JsonObject line : o.lines)
                    lines.append("<li>").append(line.get("quantity")).append(" x ").append(str(line, "name")).append("</li>");
                String query = "?order=" + URLEncoder.encode(o.id, StandardCharsets.UTF_8);
                html(r, "Paiement", "<h1>Commande " + o.number + "</h1><ul>" + lines + "</ul><p>Total : " + TicketHandler.money(o.amount) + "</p>"
                        + (o.status.equals("pending")
                        ? "<form method=\"post\" action=\"pay" + query + "\"><input name=\"card\" value=\"" + (r.p("card") != null ? "saved:" + r.p("card") : "4242424242424242")
                          + "\"><input name=\"expiry\" value=\"" + store.zonedNow().plusYears(3).format(DateTimeFormatter.ofPattern("MM/yyyy"))
                          + "\"><button>Payer</button></form><form method=\"post\" action=\"abort" + query + "\"><button>Annuler</button></form>"
                        : "<p>Commande " + o.status + ".</p>"));
                return true;
            case "pay":
                if (o == null || !o.status.equals("pending")) throw new Http.Fail(409, "order not payable");
                if (DECLINED_CARD.equals(r.p("card", "").replace(" ", ""))) {
                    o.status = "failed";
                    Http.redirect(r.ex, BackendStandIn.BASE + ERROR + "?order=" + o.id);
                } else {
                    store.payOrder(o.id);
                    // a new card the rider chose to keep is saved on the account, masked, with its expiry
                    String card = r.p("card", "");
                    if (o.keepCard && !card.startsWith("saved:")) store.accountOf(store.profile(o.profileId)).cards.add(Http.obj("id", store.nextId(), "tacit", false,
                            "extra", Http.obj("type", "CB", "number", "**** **** **** " + card.substring(Math.max(0, card.length() - 4)), "expiry", r.p("expiry"))));
                    Http.redirect(r.ex, BackendStandIn.BASE + SUCCESS + "?order=" + o.id);
                }
                return true;
            case "abort":
                if (o == null || !o.status.equals("pending")) throw new Http.Fail(409, "order not pending");
                o.status = "cancelled";
                Http.redirect(r.ex, BackendStandIn.BASE + CANCEL + "?order=" + o.id);
                return true;
            case "success":
            case "cancel":
            case "error":
                html(r, "Paiement", "<h1>" + (o == null ? "Commande inconnue" : "Commande " + o.number + " : " + o.status) + "</h1>");
                return true;
            default:
                return false;
        }
    }

    private static void html(Http.Req r, String title, String body) throws IOException {
        Http.text(r.ex, 200, "text/html", "<!doctype html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body>" + body + "</body></html>");
    }

    /** A one-page PDF with a title and lines of text (Helvetica, WinAnsi). */
    static byte[] pdf(String title, List<String> lines) {
        StringBuilder text = new StringBuilder("BT /F1 18 Tf 50 790 Td (" + esc(title) + ") Tj /F1 11 Tf");
        for (String line : lines)
            for (int i = 0; i < line.length(); i += 90) text.append(" 0 -18 Td (").append(esc(line.substring(i, Math.min(line.length(), i + 90)))).append(") Tj");
        text.append(" ET");
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + text.toString().getBytes(StandardCharsets.ISO_8859_1).length + " >>\nstream\n" + text + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica /Encoding /WinAnsiEncoding >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.length; i++) {
            offsets.add(pdf.toString().getBytes(StandardCharsets.ISO_8859_1).length);
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.toString().getBytes(StandardCharsets.ISO_8859_1).length;
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int off : offsets) pdf.append(String.format("%010d 00000 n \n", off));
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    private static String esc(String s) {
        return s.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)").replace('€', 'E').replace('’', '\'');
    }
}
