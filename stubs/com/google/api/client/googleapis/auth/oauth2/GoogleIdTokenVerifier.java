// Stand-in for com.google.api.client.googleapis.auth.oauth2.GoogleIdTokenVerifier
// (google-api-client). Verifies the local sign-in's unsigned tokens (format:
// localsignin.LocalSignIn) without fetching Google's keys: the issuer must be the one set, the
// audience one of those set, and the token unexpired (five minutes of clock skew allowed).
package com.google.api.client.googleapis.auth.oauth2;

import androidx.annotation.Nullable;

import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.gson.GsonFactory;

import org.json.JSONObject;

import java.util.Collection;

import localsignin.LocalSignIn;

public final class GoogleIdTokenVerifier {
  private static final long SKEW_SECONDS = 300;

  @Nullable private final Collection<String> audience;
  @Nullable private final String issuer;

  private GoogleIdTokenVerifier(@Nullable Collection<String> audience, @Nullable String issuer) {
    this.audience = audience;
    this.issuer = issuer;
  }

  /**
   * The verified token, or null when the token fails a check. A string that is not a token at
   * all throws IllegalArgumentException, as the real parser does. Not annotated, as the real one
   * is not: callers that take the result as non-null fail on null.
   */
  public GoogleIdToken verify(String idTokenString) {
    JSONObject claims = LocalSignIn.readClaims(idTokenString);
    long now = System.currentTimeMillis() / 1000;
    if (issuer != null && !issuer.equals(claims.optString("iss"))) return null;
    if (audience != null && !audience.contains(claims.optString("aud"))) return null;
    if (claims.optLong("exp", 0) + SKEW_SECONDS < now) return null;
    if (claims.optLong("iat", 0) - SKEW_SECONDS > now) return null;
    return new GoogleIdToken(new GoogleIdToken.Payload(claims));
  }

  public static final class Builder {
    private Collection<String> audience;
    private String issuer;

    public Builder(NetHttpTransport transport, GsonFactory jsonFactory) {
    }

    public Builder setAudience(Collection<String> audience) {
      this.audience = audience;
      return this;
    }

    public Builder setIssuer(String issuer) {
      this.issuer = issuer;
      return this;
    }

    public GoogleIdTokenVerifier build() {
      return new GoogleIdTokenVerifier(audience, issuer);
    }
  }
}
