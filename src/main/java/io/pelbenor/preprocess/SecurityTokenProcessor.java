package io.pelbenor.preprocess;

import javax.inject.Singleton;
import javax.ws.rs.container.ContainerRequestContext;
import javax.ws.rs.container.ContainerRequestFilter;
import javax.ws.rs.ext.Provider;

/**
 * Sets the request's security token from its Principal and Bearer headers, and clears it when the
 * request carries neither, so no token outlives the request whose thread served it.
 */
@Provider
@Singleton
public class SecurityTokenProcessor implements ContainerRequestFilter {
    private SecurityTokenContainer securityTokenContainer;

    @Override
    public void filter(ContainerRequestContext requestContext) {
        String principal = requestContext.getHeaderString("Principal");
        String bearer = requestContext.getHeaderString("Bearer");
        if (principal == null && bearer == null) {
            securityTokenContainer.setSecurityToken(null);
        } else {
            securityTokenContainer.setSecurityToken(new SecurityToken(principal, bearer));
        }
    }
}
