// Stand-in for com.google.android.gms.auth.api.identity.GetSignInIntentRequest (play-services-auth).
package com.google.android.gms.auth.api.identity;

import androidx.annotation.Nullable;

public final class GetSignInIntentRequest {
  @Nullable private final String serverClientId;

  private GetSignInIntentRequest(@Nullable String serverClientId) {
    this.serverClientId = serverClientId;
  }

  @Nullable
  public String getServerClientId() {
    return serverClientId;
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private String serverClientId;

    public Builder setServerClientId(String serverClientId) {
      this.serverClientId = serverClientId;
      return this;
    }

    public GetSignInIntentRequest build() {
      return new GetSignInIntentRequest(serverClientId);
    }
  }
}
