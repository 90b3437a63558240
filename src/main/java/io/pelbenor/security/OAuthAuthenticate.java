/*
 * Serves POST oauth/token. token checks the JSON credentials, asks OAuthClient for a token and
 * maps its two failures to 401 and 503. On success it stores the client id and access token in
 * SecurityTokenContainer, the same per-thread holder that SecurityTokenProcessor fills from
 * request headers, and returns the token server's JSON unchanged.
 */
package io.pelbenor.security;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import io.pelbenor.infrastructure.JsonBodies;
import io.pelbenor.preprocess.SecurityToken;
import io.pelbenor.preprocess.SecurityTokenContainer;
import io.pelbenor.restClient.NetworkException;
import io.pelbenor.restClient.OAuthClient;
import io.pelbenor.restClient.OAuthException;

import javax.inject.Singleton;
import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

/**
 * Gets an access token for a client from the OAuth token server and makes the client the
 * request's principal.
 */
@Path("oauth")
@Singleton
public class OAuthAuthenticate {
    private OAuthClient oAuthClient;

    private SecurityTokenContainer securityTokenContainer;

    /**
     * Takes {"client_id", "client_secret"} and answers the token server's token ("access_token",
     * "token_type", "expires_in"); 400 when a field is missing or empty, 401 when the server
     * refuses the client, 503 when it cannot be reached.
     */
    @POST
    @Path("token")
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    public Response token(String body) {
        String clientId;
        String clientSecret;
        try {
            // An empty body parses to JSON null, and getAsJsonObject then throws
            // IllegalStateException; an object-valued field makes getAsString throw; both cases
            // land in the catch below.
            JsonObject credentials = JsonParser.parseString(body).getAsJsonObject();
            clientId = text(credentials.get("client_id"));
            clientSecret = text(credentials.get("client_secret"));
        } catch (JsonParseException | IllegalStateException | UnsupportedOperationException e) {
            // Clearing both values lets the single check below answer 400 for unparsable bodies as
            // well as for missing or empty fields.
            clientId = null;
            clientSecret = null;
        }
        if (clientId == null || clientId.isEmpty() || clientSecret == null || clientSecret.isEmpty()) {
            return JsonBodies.error(Response.Status.BAD_REQUEST,
                    "The body must be {\"client_id\": ..., \"client_secret\": ...}");
        }
        JsonObject token;
        try {
            token = oAuthClient.getAccessToken(clientId, clientSecret);
        } catch (OAuthException e) {
            return JsonBodies.error(Response.Status.UNAUTHORIZED, e.getMessage());
        } catch (NetworkException e) {
            return JsonBodies.error(Response.Status.SERVICE_UNAVAILABLE, e.getMessage());
        }
        // The token is bound to the current thread only; SecurityTokenProcessor replaces or clears
        // it when this thread next serves a request.
        securityTokenContainer.setSecurityToken(new SecurityToken(clientId, token.get("access_token").getAsString()));
        return JsonBodies.ok(token);
    }

    /**
     * A missing member and an explicit JSON null are both treated as absent; a number such as 42
     * comes back as the text "42".
     */
    private static String text(JsonElement value) {
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }
}
