package com.lanredor.apiserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's own API server (README "Stand-ins"), for runs and tests on this machine:
 * an HTTP server on loopback that answers the paths the app calls, in the JSON the app's beans
 * read ({"code":0,"msg":..,"data":..}), computed per request from the parameters it sends:
 * <ul>
 *   <li>material/makeup_bag, material/special_makeup, material/material,
 *   material/single_material, material/selfie, sharead: the catalogue of {@link Catalogue};</li>
 *   <li>material/zip/&lt;id&gt;.zip: a material's files as the zip the editor unzips;
 *   material/thumb/&lt;colour&gt;.png: a solid swatch;</li>
 *   <li>location: the location of the client's address; warning: the material error reports;</li>
 *   <li>mixed/skin_v2/skin and mixed/skin_v2/get_report: the skin report of {@link SkinReports}.</li>
 * </ul>
 * A known path with parameters it can't answer gives a nonzero code; any other path a 404 with
 * an error body. It listens where the setting makeup.api.base points (the one JniCall.amt()
 * answers from under Robolectric), by default http://127.0.0.1:8765/.
 */
public class ApiServer {

    public static final String BASE_PROPERTY = "makeup.api.base";
    public static final String DEFAULT_BASE = "http://127.0.0.1:8765/";

    static final Gson GSON = new Gson();
    private static final int WARNING_LIMIT = 3;
    private static final int WARNING_HOLD_SECONDS = 600;

    private final HttpServer server;
    private final Catalogue catalogue = new Catalogue();
    private final SkinReports reports = new SkinReports(catalogue);

    private ApiServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "api-server");
            thread.setDaemon(true);
            return thread;
        }));
        server.start();
    }

    /** Starts on the port of the setting (or its default). */
    public static ApiServer start() throws IOException {
        int port = URI.create(System.getProperty(BASE_PROPERTY, DEFAULT_BASE)).getPort();
        return new ApiServer(port < 0 ? 80 : port);
    }

    /** Starts on the given port, 0 for any free one. */
    public static ApiServer start(int port) throws IOException {
        return new ApiServer(port);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
            Map<String, String> params = params(exchange);
            String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
            if (path.startsWith("material/zip/") && path.endsWith(".zip")) {
                byte[] zip = catalogue.materialZip(path.substring("material/zip/".length(), path.length() - 4));
                send(exchange, zip == null ? 404 : 200, "application/zip", zip == null ? new byte[0] : zip);
                return;
            }
            if (path.startsWith("material/thumb/") && path.endsWith(".png")) {
                send(exchange, 200, "image/png", Catalogue.swatch(path.substring("material/thumb/".length(), path.length() - 4)));
                return;
            }
            Object data;
            switch (path) {
                case "material/makeup_bag":
                    data = catalogue.makeupBag(params, base);
                    break;
                case "material/special_makeup":
                    data = catalogue.specialMakeup(params, base);
                    break;
                case "material/material":
                    data = catalogue.lookMaterials(params, base);
                    break;
                case "material/single_material":
                    data = catalogue.singleMaterials(params, base);
                    break;
                case "material/selfie":
                    data = catalogue.selfieMaterials(base);
                    break;
                case "sharead":
                    data = catalogue.courses(base);
                    break;
                case "location":
                    data = catalogue.location(exchange.getRemoteAddress().getAddress().getHostAddress());
                    break;
                case "mixed/skin_v2/skin":
                    data = reports.analyse(params, base);
                    break;
                case "mixed/skin_v2/get_report":
                    data = reports.report(params);
                    break;
                case "warning":
                    sendJson(exchange, 200, warning(params));
                    return;
                default:
                    sendJson(exchange, 404, error(40400, "unknown api path", exchange.getRequestURI().getPath()));
                    return;
            }
            JsonObject body = new JsonObject();
            body.addProperty("code", 0);
            body.addProperty("msg", "ok");
            body.add("data", GSON.toJsonTree(data));
            sendJson(exchange, 200, body);
        } catch (ApiError e) {
            sendJson(exchange, 200, error(e.code, e.getMessage(), exchange.getRequestURI().getPath()));
        } catch (RuntimeException e) {
            sendJson(exchange, 500, error(50000, String.valueOf(e), exchange.getRequestURI().getPath()));
        } finally {
            exchange.close();
        }
    }

    /**
     * The material error reports: an upload with an error code reported at least WARNING_LIMIT
     * times is answered with code 1 and a rule that holds that code back for WARNING_HOLD_SECONDS;
     * otherwise code 0, which lifts every rule.
     */
    private static JsonObject warning(Map<String, String> params) {
        JsonArray errors;
        try {
            errors = JsonParser.parseString(params.get("content")).getAsJsonArray();
        } catch (RuntimeException e) {
            throw new ApiError(10003, "no error content");
        }
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (JsonElement error : errors) {
            counts.merge(error.getAsJsonObject().get("ErrorCode").getAsString(), 1, Integer::sum);
        }
        JsonArray rules = new JsonArray();
        for (Map.Entry<String, Integer> count : counts.entrySet()) {
            if (count.getValue() >= WARNING_LIMIT) {
                JsonObject rule = new JsonObject();
                rule.addProperty("code", count.getKey());
                rule.addProperty("time", String.valueOf(WARNING_HOLD_SECONDS));
                rules.add(rule);
            }
        }
        JsonObject body = new JsonObject();
        body.addProperty("code", rules.size() > 0 ? 1 : 0);
        body.addProperty("msg", "ok");
        body.add("data", rules);
        return body;
    }

    private static JsonObject error(int code, String msg, String uri) {
        JsonObject body = new JsonObject();
        body.addProperty("code", code);
        body.addProperty("msg", msg);
        body.addProperty("request_uri", uri);
        return body;
    }

    /** Query and form fields; the first of a repeated name wins, as in the app's UrlParams. */
    private static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> params = new LinkedHashMap<>();
        parse(exchange.getRequestURI().getRawQuery(), params);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parse(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8), params);
        }
        return params;
    }

    private static void parse(String encoded, Map<String, String> into) {
        if (encoded == null || encoded.isEmpty()) {
            return;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            into.putIfAbsent(name, value);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void sendJson(HttpExchange exchange, int status, JsonElement body) throws IOException {
        send(exchange, status, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** A request the server understands but can't answer: a nonzero code with a message. */
    static class ApiError extends RuntimeException {
        final int code;

        ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }
}
