/*
 * Stand-in for the bank's server, which can't be had here. Not the bank's code: a small JDK HTTP
 * server written for local runs and the tests. It holds a small bank in memory, loaded from
 * stubs/bank-server/bank-data.json, and serves the calls of com.belronex.networkIO.ApiService
 * under /api/ in the reply envelope the app parses:
 * {"responseCode": 100|101|1102|500, "responseMessages": [...], "fundTransferItems": ...}.
 * Start: java -cp <test classpath> bankserver.BankServer [port] [data file]
 */
package bankserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public final class BankServer {
    public static final String DEFAULT_DATA = "stubs/bank-server/bank-data.json";

    /** One call's handling: returns a Reply, or byte[] for a file. */
    public interface Handler {
        Object handle(Call call);
    }

    private final Bank bank;
    private final HttpServer http;
    private final List<Route> routes = new ArrayList<>();
    private final Gson gson = new GsonBuilder().serializeNulls().create();

    private BankServer(Bank bank, int port) throws IOException {
        this.bank = bank;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.createContext("/api/", this::serve);
        LoginApi.register(this, bank);
        SiApi.register(this, bank);
        SignUpApi.register(this, bank);
        ProfileApi.register(this, bank);
        CardsApi.register(this, bank);
        TransferApi.register(this, bank);
        AccountsApi.register(this, bank);
        ServiceRequestApi.register(this, bank);
        MoreApi.register(this, bank);
        BillPayApi.register(this, bank);
        MoreInfoApi.register(this, bank);
        // Each area registers its calls here.
    }

    public static BankServer start(int port) throws IOException {
        return start(port, Paths.get(DEFAULT_DATA));
    }

    public static BankServer start(int port, Path dataFile) throws IOException {
        BankServer server = new BankServer(Bank.load(dataFile), port);
        server.http.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path data = Paths.get(args.length > 1 ? args[1] : DEFAULT_DATA);
        BankServer server = start(port, data);
        System.out.println("Stand-in bank server at " + server.baseUrl());
        System.out.println("Run the app against it with -Dapi.base.url=" + server.baseUrl());
    }

    /** What the app's api.base.url setting must be to reach this server. */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/api/";
    }

    public Bank bank() {
        return bank;
    }

    public void stop() {
        http.stop(0);
    }

    public void get(String path, Handler handler) {
        routes.add(new Route("GET", path, handler));
    }

    public void post(String path, Handler handler) {
        routes.add(new Route("POST", path, handler));
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/api/".length());
        Object result;
        try {
            result = dispatch(exchange, path);
        } catch (RuntimeException e) {
            e.printStackTrace();
            result = Reply.error();
        }
        byte[] body;
        String type;
        if (result instanceof byte[]) {
            body = (byte[]) result;
            type = "application/octet-stream";
        } else {
            body = gson.toJson(((Reply) result).toJson()).getBytes(StandardCharsets.UTF_8);
            type = "application/json; charset=utf-8";
        }
        int status = result == null ? 404 : 200;
        if (result == null) {
            body = new byte[0];
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private Object dispatch(HttpExchange exchange, String path) throws IOException {
        for (Route route : routes) {
            Map<String, String> params = route.match(exchange.getRequestMethod(), path);
            if (params != null) {
                String query = exchange.getRequestURI().getQuery();
                for (String pair : query == null ? new String[0] : query.split("&")) {
                    String[] nameValue = pair.split("=", 2);
                    params.putIfAbsent(nameValue[0], nameValue.length > 1 ? nameValue[1] : "");
                }
                JsonObject body = new JsonObject();
                try (InputStream in = exchange.getRequestBody()) {
                    String text = new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
                    if (text.startsWith("{")) {
                        body = JsonParser.parseString(text).getAsJsonObject();
                    }
                }
                Call call = new Call(bank, params, body, exchange.getRequestHeaders().getFirst("Authorization"));
                // Calls are served one at a time: they read and change the bank's data.
                try {
                    synchronized (bank) {
                        Object result = null;
                        try {
                            return result = route.handler.handle(call);
                        } finally {
                            bank.endTwoFactor(result instanceof Reply && ((Reply) result).succeeded());
                        }
                    }
                } catch (Call.SessionExpired e) {
                    return Reply.expired();
                } catch (Bank.Refused e) {
                    return Reply.refused(e.getMessage());
                }
            }
        }
        return null;
    }

    private static final class Route {
        final String method;
        final String[] parts;
        final Handler handler;

        Route(String method, String path, Handler handler) {
            this.method = method;
            this.parts = path.split("/");
            this.handler = handler;
        }

        Map<String, String> match(String method, String path) {
            String[] given = path.split("/");
            if (!this.method.equals(method) || given.length != parts.length) {
                return null;
            }
            Map<String, String> params = new HashMap<>();
            for (int i = 0; i < parts.length; i++) {
                if (parts[i].startsWith("{")) {
                    params.put(parts[i].substring(1, parts[i].length() - 1), given[i]);
                } else if (!parts[i].equals(given[i])) {
                    return null;
                }
            }
            return params;
        }
    }

    static String read(Path file) throws IOException {
        return new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
    }
}
