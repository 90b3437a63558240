package io.pelbenor.restClient;

/**
 * The OAuth token server refused to issue a token.
 */
public class OAuthException extends Exception {
    public OAuthException(String message) {
        super(message);
    }
}
