// Stand-in for com.google.android.gms.auth.api.identity.SignInCredential (play-services-auth).
package com.google.android.gms.auth.api.identity;

import androidx.annotation.Nullable;

public final class SignInCredential {
  @Nullable private final String googleIdToken;

  SignInCredential(@Nullable String googleIdToken) {
    this.googleIdToken = googleIdToken;
  }

  @Nullable
  public String getGoogleIdToken() {
    return googleIdToken;
  }
}
