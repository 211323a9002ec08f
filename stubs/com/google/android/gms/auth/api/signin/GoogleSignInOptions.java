// Stand-in for com.google.android.gms.auth.api.signin.GoogleSignInOptions (play-services-auth,
// legacy Google Sign-In): what the sign-in asks for.
package com.google.android.gms.auth.api.signin;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class GoogleSignInOptions {
  public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions(null, false);

  @Nullable final String idTokenClientId;
  final boolean emailRequested;

  private GoogleSignInOptions(@Nullable String idTokenClientId, boolean emailRequested) {
    this.idTokenClientId = idTokenClientId;
    this.emailRequested = emailRequested;
  }

  public static final class Builder {
    private String idTokenClientId;
    private boolean emailRequested;

    public Builder(@NonNull GoogleSignInOptions options) {
      idTokenClientId = options.idTokenClientId;
      emailRequested = options.emailRequested;
    }

    /**
     * Overwrites any earlier id, whereas the real builder rejects a second, different server
     * client id with IllegalArgumentException.
     */
    public Builder requestIdToken(@NonNull String serverClientId) {
      idTokenClientId = serverClientId;
      return this;
    }

    public Builder requestEmail() {
      emailRequested = true;
      return this;
    }

    public GoogleSignInOptions build() {
      return new GoogleSignInOptions(idTokenClientId, emailRequested);
    }
  }
}
