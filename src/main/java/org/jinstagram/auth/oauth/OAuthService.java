package org.jinstagram.auth.oauth;

import org.jinstagram.auth.model.OAuthRequest;
import org.jinstagram.auth.model.Token;
import org.jinstagram.auth.model.Verifier;

/**
 * The main Instagram OAuth interface.
 * 
 */
public interface OAuthService
{
  /**
   * Retrieves the OAuth request token
   * 
   * @return request token
   */
  public Token getRequestToken();

  /**
   * Returns the URL that receives the user's authorization.
   * 
   * @param requestToken the request key token from {@link #getRequestToken()}
   * @return the URL where the user should be redirected
   */
  public String getAuthorizationUrl(Token requestToken);

  /**
   * Retrieves the access token
   * 
   * @param requestToken the request token you need to authorize
   * @param verifier the verifier (called "code" by Instagram) code
   * @return access token
   */
  public Token getAccessToken(Token requestToken, Verifier verifier);

  /**
   * Signs an OAuthRequest
   * 
   * @param accessToken the access token
   * @param request the request you need to sign
   */
  public void signRequest(Token accessToken, OAuthRequest request);

  /**
   * Returns the OAuth version of the service.
   * 
   * @return oauth version as string
   */
  public String getVersion();
}
