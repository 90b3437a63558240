/*
 * Tests the service's POST /oauth/token through TestService, sending JSON credentials and checking
 * each status. The configured client id and secret must give 200 with a non-empty access_token. A
 * wrong secret must give 401, and an empty client_id or an empty body must give 400. When
 * oauth.tokenUrl points at a port where nothing listens, the answer must be 503.
 */
package io.pelbenor.security;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.pelbenor.TestService;

import java.net.ServerSocket;

import org.junit.jupiter.api.Test;

/**
 * J3: a token for the configured client; refusal 401, unreachable token server 503, empty fields
 * 400.
 */
public class OAuthAuthenticateTest {
    /**
     * The first %s takes the client id and the second the secret, and neither is JSON-escaped, so
     * both must be plain text.
     */
    private static final String CREDENTIALS = "{\"client_id\":\"%s\",\"client_secret\":\"%s\"}";

    private static String credentials(String secret) {
        return String.format(CREDENTIALS, System.getProperty("showcase.clientId"), secret);
    }

    @Test
    public void givesTheConfiguredClientTheTokenServersAccessToken() throws Exception {
        TestService.start();
        JsonObject token = JsonParser.parseString(post(credentials(System.getProperty("showcase.clientSecret")), 200))
                .getAsJsonObject();
        assertFalse(token.get("access_token").getAsString().isEmpty());
    }

    @Test
    public void answersRefusalUnreachableServerAndEmptyFields() throws Exception {
        TestService.start();
        post(credentials("wrong"), 401);
        post(String.format(CREDENTIALS, "", "x"), 400);
        post("", 400);
        String tokenUrl = System.getProperty("oauth.tokenUrl");
        int closedPort;
        // Binding port 0 lets the system pick a free port, and closing the socket at the end of
        // the block leaves nothing listening there, so a connection to it is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        // The 503 expectation holds only if the service reads this property on each request rather
        // than once at start.
        System.setProperty("oauth.tokenUrl", "http://127.0.0.1:" + closedPort + "/oauth/token");
        try {
            post(credentials(System.getProperty("showcase.clientSecret")), 503);
        } finally {
            // Restoring the address in finally keeps a failed assertion from leaving later tests
            // pointed at the closed port.
            System.setProperty("oauth.tokenUrl", tokenUrl);
        }
    }

    private static String post(String body, int status) {
        var response = TestService.call("POST", "/oauth/token", null, body);
        // The body is the assertion message, so a wrong status shows the service's own answer.
        assertEquals(status, response.statusCode(), response.body());
        return response.body();
    }
}
