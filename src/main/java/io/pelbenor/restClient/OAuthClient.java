/*
 * Exchanges a client id and secret for an access token. getAccessToken reads the token endpoint
 * from configuration on each call, posts a form-encoded client-credentials grant through the
 * shared HTTP client, and returns the parsed JSON object of a 200 reply. An unreachable server
 * becomes NetworkException and any other status becomes OAuthException.
 */
package io.pelbenor.restClient;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.pelbenor.infrastructure.Http;

import java.io.IOException;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;

import javax.enterprise.context.ApplicationScoped;

import org.eclipse.microprofile.config.ConfigProvider;

/**
 * Gets access tokens from the OAuth token server of the setting oauth.tokenUrl with the
 * client-credentials grant.
 */
@ApplicationScoped
public class OAuthClient {
    private Http http;

    /**
     * The token server's answer: {"access_token", "token_type", "expires_in"}.
     *
     * @throws NetworkException when the token server cannot be reached
     * @throws OAuthException when it refuses the client (any status other than 200)
     */
    public JsonObject getAccessToken(String clientId, String clientSecret) throws NetworkException, OAuthException {
        // Read on every call rather than kept in a field; a missing setting makes getValue throw.
        String tokenUrl = ConfigProvider.getConfig().getValue("oauth.tokenUrl", String.class);
        // Each value is form-encoded so that characters such as space or & cannot break the body;
        // for example a secret "a b&c" is sent as "a+b%26c".
        String form = "grant_type=client_credentials&client_id=" + encode(clientId)
                + "&client_secret=" + encode(clientSecret);
        HttpRequest request = HttpRequest.newBuilder(URI.create(tokenUrl))
                .header("Content-Type", "application/x-www-form-urlencoded")
                .header("Accept", "application/json")
                .POST(HttpRequest.BodyPublishers.ofString(form)).build();
        HttpResponse<String> response;
        try {
            // Blocks the calling thread until the whole reply body has been read as a string.
            response = http.getHttpClient().send(request, HttpResponse.BodyHandlers.ofString());
        } catch (IOException e) {
            throw new NetworkException("The token server " + tokenUrl + " cannot be reached: " + e, e);
        } catch (InterruptedException e) {
            // Catching InterruptedException clears the thread's interrupt flag, so it is set again
            // here for callers further up the stack.
            Thread.currentThread().interrupt();
            throw new NetworkException("Interrupted while asking the token server " + tokenUrl, e);
        }
        // Any status but 200, other 2xx codes included, counts as a refusal; the body goes into
        // the message so the server's reason is kept.
        if (response.statusCode() != 200) {
            throw new OAuthException("The token server refused client " + clientId + " (" + response.statusCode()
                    + "): " + response.body());
        }
        return JsonParser.parseString(response.body()).getAsJsonObject();
    }

    private static String encode(String value) {
        return URLEncoder.encode(value, StandardCharsets.UTF_8);
    }
}
