package io.pelbenor.restClient;

/**
 * A remote service could not be reached.
 */
public class NetworkException extends Exception {
    public NetworkException(String message, Throwable cause) {
        super(message, cause);
    }
}
