package io.pelbenor.preprocess;

import javax.inject.Singleton;

/**
 * Holds the security token of the request that the current thread serves. The container is a
 * singleton, so the token lives in a ThreadLocal.
 */
@Singleton
public class SecurityTokenContainer {
    private final ThreadLocal<SecurityToken> tokenContainer = new ThreadLocal<>();

    public SecurityToken getSecurityToken() {
        return tokenContainer.get();
    }

    /**
     * A null token clears the container.
     */
    public void setSecurityToken(SecurityToken securityToken) {
        if (securityToken == null) {
            tokenContainer.remove();
        } else {
            tokenContainer.set(securityToken);
        }
    }
}
