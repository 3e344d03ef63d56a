// Stand-in for the app's API server (it can't be had): a small working replacement on the JDK's
// com.sun.net.httpserver. It loads a data folder of plain JSON files into a Store, answers the
// calls the app makes under /v1.0/ and /auth/ from that store, and keeps what the app sends.
package apiserver;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public final class ApiServer {
    private final HttpServer server;
    public final Store store;

    private ApiServer(HttpServer server, Store store) {
        this.server = server;
        this.store = store;
    }

    /** Starts a server on 127.0.0.1 (port 0 picks a free one) with the data folder's content. */
    public static ApiServer start(File dataDir, int port) throws IOException {
        Store store = Store.load(dataDir);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        ApiServer api = new ApiServer(server, store);
        // One handler a resource; each registers the paths it answers.
        Comments comments = new Comments(store);
        Docs docs = new Docs(store, comments);
        Users users = new Users(store);
        Channels channels = new Channels(store);
        Notifications notifications = new Notifications(store);
        Me me = new Me(store, users, comments);
        for (String path : new String[]{"docs", "digest", "featured_ranking", "campaign_tags", "campaign_list"}) {
            server.createContext("/v1.0/" + path, docs);
        }
        server.createContext("/v1.0/comments", comments);
        server.createContext("/v1.0/users", users);
        server.createContext("/v1.0/channels", channels);
        server.createContext("/v1.0/app", channels);
        for (String path : new String[]{"me", "interest", "feedback"}) {
            server.createContext("/v1.0/" + path, me);
        }
        server.createContext("/auth", new Auth(store));
        for (String path : new String[]{"notifications", "activities", "activity"}) {
            server.createContext("/v1.0/" + path, notifications);
        }
        server.createContext("/v1.0/incentive/", new Incentive(store));
        server.createContext("/v1.0/me/picks/", new Incentive(store));
        server.createContext("/v1.0/game/", new Game(store));
        server.createContext("/v1.0/finance/", new Finance(store));
        server.createContext("/v1.0/config", new Config(store));
        server.createContext("/v1.0/operation/", new Operation(store));
        server.createContext("/v1.0/announcement", new Operation(store));
        server.createContext("/v1.0/log", new Logs(store));
        server.createContext("/media/", exchange -> {
            File file = new File(new File(dataDir, "media"), new File(exchange.getRequestURI().getPath()).getName());
            exchange.sendResponseHeaders(file.isFile() ? 200 : 404, file.isFile() ? file.length() : -1);
            if (file.isFile()) {
                Files.copy(file.toPath(), exchange.getResponseBody());
            }
            exchange.close();
        });
        server.start();
        return api;
    }

    /** The address to hand to the app's veeu.api.host setting. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }
}
