package showcase.service;

/**
 * The showcase could not get its access token; the cause is the OAuthClient's OAuthException
 * (refused) or NetworkException (token server unreachable). Unchecked, because startIngestion()
 * declares no exceptions.
 */
public class ShowcaseAuthenticationException extends RuntimeException {
    public ShowcaseAuthenticationException(Exception cause) {
        super(cause.getMessage(), cause);
    }
}
