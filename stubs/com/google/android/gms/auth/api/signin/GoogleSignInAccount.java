// Stand-in for com.google.android.gms.auth.api.signin.GoogleSignInAccount (play-services-auth).
package com.google.android.gms.auth.api.signin;

import android.net.Uri;

import androidx.annotation.Nullable;

public final class GoogleSignInAccount {
  @Nullable private final String id;
  @Nullable private final String email;
  @Nullable private final String displayName;
  @Nullable private final Uri photoUrl;
  @Nullable private final String idToken;

  GoogleSignInAccount(@Nullable String id, @Nullable String email, @Nullable String displayName,
      @Nullable Uri photoUrl, @Nullable String idToken) {
    this.id = id;
    this.email = email;
    this.displayName = displayName;
    this.photoUrl = photoUrl;
    this.idToken = idToken;
  }

  @Nullable
  public String getId() {
    return id;
  }

  @Nullable
  public String getEmail() {
    return email;
  }

  @Nullable
  public String getDisplayName() {
    return displayName;
  }

  @Nullable
  public Uri getPhotoUrl() {
    return photoUrl;
  }

  @Nullable
  public String getIdToken() {
    return idToken;
  }
}
