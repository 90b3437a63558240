package io.pelbenor.infrastructure;

import java.net.http.HttpClient;
import java.time.Duration;

import javax.inject.Singleton;

/**
 * The HTTP client that the platform's REST clients share.
 */
@Singleton
public class Http {
    private final HttpClient httpClient = HttpClient.newBuilder()
            .connectTimeout(Duration.ofSeconds(10)).build();

    public HttpClient getHttpClient() {
        return httpClient;
    }
}
