// Stand-in for com.google.android.gms.auth.api.identity.BeginSignInRequest (play-services-auth,
// One Tap). Only ID-token requests exist here; auto-select and the authorized-accounts filter make
// no difference with a single local account.
package com.google.android.gms.auth.api.identity;

import androidx.annotation.Nullable;

public final class BeginSignInRequest {
  @Nullable private final GoogleIdTokenRequestOptions googleIdTokenRequestOptions;

  private BeginSignInRequest(@Nullable GoogleIdTokenRequestOptions options) {
    this.googleIdTokenRequestOptions = options;
  }

  @Nullable
  public GoogleIdTokenRequestOptions getGoogleIdTokenRequestOptions() {
    return googleIdTokenRequestOptions;
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private GoogleIdTokenRequestOptions options;

    public Builder setGoogleIdTokenRequestOptions(GoogleIdTokenRequestOptions options) {
      this.options = options;
      return this;
    }

    /**
     * Drops the flag: the request built here has no auto-select setting, whereas the real builder
     * keeps it on the request.
     */
    public Builder setAutoSelectEnabled(boolean enabled) {
      return this;
    }

    public BeginSignInRequest build() {
      return new BeginSignInRequest(options);
    }
  }

  public static final class GoogleIdTokenRequestOptions {
    private final boolean supported;
    @Nullable private final String serverClientId;

    private GoogleIdTokenRequestOptions(boolean supported, @Nullable String serverClientId) {
      this.supported = supported;
      this.serverClientId = serverClientId;
    }

    public boolean isSupported() {
      return supported;
    }

    @Nullable
    public String getServerClientId() {
      return serverClientId;
    }

    public static Builder builder() {
      return new Builder();
    }

    public static final class Builder {
      private boolean supported;
      private String serverClientId;

      public Builder setSupported(boolean supported) {
        this.supported = supported;
        return this;
      }

      public Builder setServerClientId(String serverClientId) {
        this.serverClientId = serverClientId;
        return this;
      }

      /**
       * Drops the flag, so no authorized-accounts filter reaches the options, unlike the real
       * builder, which keeps it.
       */
      public Builder setFilterByAuthorizedAccounts(boolean filter) {
        return this;
      }

      public GoogleIdTokenRequestOptions build() {
        return new GoogleIdTokenRequestOptions(supported, serverClientId);
      }
    }
  }
}
