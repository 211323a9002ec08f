// Stand-in for com.google.android.gms.auth.api.signin.GoogleSignIn (play-services-auth, legacy
// Google Sign-In). The last signed-in account is kept for the life of the process.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {
  @Nullable private static volatile GoogleSignInAccount lastSignedIn;

  private GoogleSignIn() {
  }

  public static GoogleSignInClient getClient(@NonNull Activity activity,
      @NonNull GoogleSignInOptions options) {
    return new GoogleSignInClient(activity, options);
  }

  /**
   * The context is not read: the account comes from this process's memory, whereas the real call
   * reads the account stored on the device.
   */
  @Nullable
  public static GoogleSignInAccount getLastSignedInAccount(@NonNull Context context) {
    return lastSignedIn;
  }

  /** The account the chooser answered with; CANCELED when it answered with none. */
  public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(@Nullable Intent data) {
    String id = data == null ? null : data.getStringExtra(GoogleSignInClient.EXTRA_ID);
    if (id == null) {
      return Tasks.forException(new ApiException(new Status(CommonStatusCodes.CANCELED, "Sign-in was cancelled.")));
    }
    String photo = data.getStringExtra(GoogleSignInClient.EXTRA_PHOTO);
    GoogleSignInAccount account = new GoogleSignInAccount(id,
        data.getStringExtra(GoogleSignInClient.EXTRA_EMAIL),
        data.getStringExtra(GoogleSignInClient.EXTRA_NAME),
        photo == null ? null : Uri.parse(photo),
        data.getStringExtra(GoogleSignInClient.EXTRA_ID_TOKEN));
    lastSignedIn = account;
    return Tasks.forResult(account);
  }
}
