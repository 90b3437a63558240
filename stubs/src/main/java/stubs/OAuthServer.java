/*
 * Stand-in for the OAuth token server: a plain HTTP server (JDK HttpServer) that serves the
 * client-credentials grant at /oauth/token. It knows one client, whose id and secret it is given
 * at start, issues it a fresh random bearer token on each request and refuses anyone else with
 * 401. It checks nothing else and remembers no token.
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

public class OAuthServer {
    private static final SecureRandom RANDOM = new SecureRandom();

    public static HttpServer start(int port, String clientId, String clientSecret) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/oauth/token", exchange -> {
            if (!"POST".equals(exchange.getRequestMethod())) {
                answer(exchange, 405, "{\"error\":\"invalid_request\",\"error_description\":\"POST only\"}");
                return;
            }
            Map<String, String> form = parseForm(new String(exchange.getRequestBody().readAllBytes(),
                    StandardCharsets.UTF_8));
            if (!"client_credentials".equals(form.get("grant_type"))) {
                answer(exchange, 400, "{\"error\":\"unsupported_grant_type\"}");
            } else if (!clientId.equals(form.get("client_id")) || !clientSecret.equals(form.get("client_secret"))) {
                answer(exchange, 401, "{\"error\":\"invalid_client\",\"error_description\":\"unknown client or wrong secret\"}");
            } else {
                byte[] token = new byte[24];
                RANDOM.nextBytes(token);
                StringBuilder hex = new StringBuilder();
                for (byte b : token) {
                    hex.append(String.format("%02x", b));
                }
                // The token is never stored or checked later, so the fixed expires_in of 3600 has
                // no effect here.
                answer(exchange, 200, "{\"access_token\":\"" + hex + "\",\"token_type\":\"Bearer\",\"expires_in\":3600}");
            }
        });
        server.start();
        return server;
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    static void answer(HttpExchange exchange, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
