// Backend stand-in: one loopback HTTP server (127.0.0.1:18080) answering for the app's backends from stubs/backend/data.
package backend;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.Locale;
import java.util.concurrent.Executors;

/**
 * Routes by path: /scoop/ (v2 REST), /identity/ (sign-in accounts), /push/, /places/ and /geocoder/ (place search),
 * /files/, /pages/, /account/tacit, /payment/, and every ".../feed/Controller/action.json" to the transit FEED or the m-ticket backend.
 * Start with {@link #start()}, inspect and seed with {@link #state()}.
 */
public final class BackendStandIn {
    public static final int PORT = 18080;
    public static final String BASE = "http://127.0.0.1:" + PORT + "/";

    private static HttpServer server;
    private static Store store;

    interface Handler {
        /** Answers the request and returns true, or returns false when the path is not its own. */
        boolean handle(Http.Req req) throws IOException;
    }

    private static Handler feed, ticket, scoop, identity, push, places, files;

    private BackendStandIn() {}

    /** Starts the server once; later calls do nothing. */
    public static synchronized void start() {
        if (server != null) return;
        store = new Store(dataDir());
        feed = new FeedHandler(store);
        ticket = new TicketHandler(store);
        scoop = new ScoopHandler(store);
        identity = new IdentityHandler(store);
        push = new PushHandler(store);
        places = new PlacesHandler(store);
        files = new FilesHandler(store);
        // Each Robolectric sandbox loads its own copy of this class: stop the copy that another sandbox of this JVM started.
        Object other = System.getProperties().get("backend.stand-in.stop");
        if (other instanceof Runnable) ((Runnable) other).run();
        // Another test run on this machine may hold the port for a while: wait up to three minutes for it.
        long deadline = System.currentTimeMillis() + 180_000;
        while (server == null) {
            try {
                server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
            } catch (IOException e) {
                if (System.currentTimeMillis() > deadline)
                    throw new IllegalStateException("backend stand-in cannot listen on 127.0.0.1:" + PORT, e);
                try { Thread.sleep(500); } catch (InterruptedException ie) { throw new IllegalStateException(ie); }
            }
        }
        server.createContext("/", BackendStandIn::serve);
        server.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        }));
        server.start();
        System.getProperties().put("backend.stand-in.stop", (Runnable) BackendStandIn::stop);
    }

    /** Stops the server and forgets its state; does nothing when it is not running. */
    public static synchronized void stop() {
        if (server == null) return;
        server.stop(0);
        server = null;
        store = null;
    }

    public static synchronized boolean isRunning() {
        return server != null;
    }

    /** The server's live state, for tests to inspect and seed. Starts the server if needed. */
    public static synchronized Store state() {
        start();
        return store;
    }

    /** The data files: stubs/backend/data from the project root, or the folder named by -Dbackend.data. */
    static File dataDir() {
        return new File(System.getProperty("backend.data", "stubs/backend/data"));
    }

    private static void serve(HttpExchange ex) throws IOException {
        Store current = store;
        try {
            Http.Req req = new Http.Req(ex);
            boolean done;
            synchronized (current) {
                done = route(req);
            }
            if (!done) fail(ex, 404, "no such path " + req.path);
        } catch (Http.Fail f) {
            fail(ex, f.status, f.getMessage());
        } catch (RuntimeException e) {
            fail(ex, 500, String.valueOf(e));
        }
    }

    /** Errors carry the code and message at the top level and inside "response", as the ticket envelope reads them. */
    private static void fail(HttpExchange ex, int status, String message) throws IOException {
        JsonObject error = Http.obj("code", status, "message", message);
        Http.json(ex, status, Http.obj("status", "ko", "time", System.currentTimeMillis() / 1000, "error", error, "response", Http.obj("error", error)));
    }

    private static boolean route(Http.Req req) throws IOException {
        String path = req.path;
        int feedAt = path.lastIndexOf("feed/");
        if (feedAt >= 0 && path.indexOf('/', feedAt + 5) > 0) {
            String controller = path.substring(feedAt + 5, path.indexOf('/', feedAt + 5)).toLowerCase(Locale.ROOT);
            return FeedHandler.CONTROLLERS.contains(controller) ? feed.handle(req) : ticket.handle(req);
        }
        if (path.startsWith("/scoop/")) return scoop.handle(req);
        if (path.startsWith("/identity/")) return identity.handle(req);
        if (path.startsWith("/push/")) return push.handle(req);
        if (path.startsWith("/places/") || path.startsWith("/geocoder/")) return places.handle(req);
        if (path.startsWith("/feed/") || path.matches("/departments/\\w+/\\w+")) return feed.handle(req); // {site}{code}: the department's terms
        return files.handle(req);
    }
}
