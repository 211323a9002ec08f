// Stand-in for com.google.android.gms.auth.api.identity.Identity (play-services-auth).
package com.google.android.gms.auth.api.identity;

import android.app.Activity;

import androidx.annotation.NonNull;

public final class Identity {
  private Identity() {
  }

  public static SignInClient getSignInClient(@NonNull Activity activity) {
    return new SignInClient(activity);
  }
}
