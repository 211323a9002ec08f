// Stand-in for the Google and Facebook account services behind sign-in: one local test account,
// set by tests and tries, and the ID token issued for it. Nothing here reaches Google or Facebook.
//
// Token format (read by the GoogleIdTokenVerifier stand-in and the game-server stand-in): an
// unsigned JWT, base64url(header) "." base64url(claims) "." with an empty signature.
//   header: {"alg":"none","typ":"JWT"}
//   claims: iss (issuer), aud (audience: the client id asked for), sub (account id), email, name,
//           picture (when set), iat and exp (seconds since 1970).
package localsignin;

import androidx.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

public final class LocalSignIn {
  public static final String GOOGLE_ISSUER = "https://accounts.google.com";
  public static final String FACEBOOK_ISSUER = "https://www.facebook.com";
  /** The audience of Facebook tokens: the stand-in has no Facebook app id. */
  public static final String FACEBOOK_AUDIENCE = "local-facebook-app";

  private static final String HEADER = "{\"alg\":\"none\",\"typ\":\"JWT\"}";
  private static final long LIFETIME_SECONDS = 3600;

  /** The test account that sign-in signs in. */
  public static final class Account {
    public final String id;
    public final String email;
    public final String name;
    @Nullable public final String photoUrl;

    public Account(String id, String email, String name, @Nullable String photoUrl) {
      this.id = id;
      this.email = email;
      this.name = name;
      this.photoUrl = photoUrl;
    }
  }

  private static volatile Account account;

  private LocalSignIn() {
  }

  /** Sets the account that sign-in signs in; null leaves no account, and sign-in is then cancelled. */
  public static void setAccount(@Nullable Account value) {
    account = value;
  }

  /** The account set with setAccount, else null. */
  @Nullable
  public static Account getAccount() {
    return account;
  }

  /** Issues a token for the account, from the issuer, for the audience. */
  public static String issueToken(Account who, String issuer, String audience) {
    long now = System.currentTimeMillis() / 1000;
    JSONObject claims = new JSONObject();
    try {
      claims.put("iss", issuer);
      claims.put("aud", audience);
      claims.put("sub", who.id);
      claims.put("email", who.email);
      claims.put("name", who.name);
      if (who.photoUrl != null) claims.put("picture", who.photoUrl);
      claims.put("iat", now);
      claims.put("exp", now + LIFETIME_SECONDS);
    } catch (JSONException e) {
      throw new IllegalStateException(e);
    }
    return encode(HEADER) + "." + encode(claims.toString()) + ".";
  }

  /** The claims of a token in the format above; IllegalArgumentException when it is not one. */
  public static JSONObject readClaims(String token) {
    String[] parts = token.split("\\.", -1);
    if (parts.length != 3 || !parts[2].isEmpty()) {
      throw new IllegalArgumentException("not an unsigned local token");
    }
    try {
      JSONObject header = new JSONObject(decode(parts[0]));
      if (!"none".equals(header.optString("alg"))) {
        throw new IllegalArgumentException("not an unsigned local token");
      }
      return new JSONObject(decode(parts[1]));
    } catch (JSONException e) {
      throw new IllegalArgumentException("malformed token", e);
    }
  }

  private static String encode(String text) {
    return Base64.getUrlEncoder().withoutPadding()
        .encodeToString(text.getBytes(StandardCharsets.UTF_8));
  }

  private static String decode(String part) {
    return new String(Base64.getUrlDecoder().decode(part), StandardCharsets.UTF_8);
  }
}
