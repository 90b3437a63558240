package io.pelbenor.preprocess;

/**
 * The principal of a request and the bearer token it came with; either may be null.
 */
public class SecurityToken {
    private final String principal;
    private final String token;

    public SecurityToken(String principal, String token) {
        this.principal = principal;
        this.token = token;
    }

    public String getPrincipal() {
        return principal;
    }

    public String getToken() {
        return token;
    }
}
