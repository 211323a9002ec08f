// Stand-in for com.google.api.client.googleapis.auth.oauth2.GoogleIdToken (google-api-client): a
// verified token's claims (format: localsignin.LocalSignIn).
package com.google.api.client.googleapis.auth.oauth2;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;

public final class GoogleIdToken {
  private final Payload payload;

  GoogleIdToken(Payload payload) {
    this.payload = payload;
  }

  public Payload getPayload() {
    return payload;
  }

  /** The claims by name; "sub" and "email" also by their getters. */
  public static final class Payload extends HashMap<String, Object> {
    Payload(JSONObject claims) {
      for (Iterator<String> names = claims.keys(); names.hasNext(); ) {
        String name = names.next();
        put(name, claims.opt(name));
      }
    }

    public String getSubject() {
      return (String) get("sub");
    }

    public String getEmail() {
      return (String) get("email");
    }
  }
}
