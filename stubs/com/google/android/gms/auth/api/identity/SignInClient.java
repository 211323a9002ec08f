// Stand-in for com.google.android.gms.auth.api.identity.SignInClient (play-services-auth, One Tap):
// signs in the local test account (localsignin.LocalSignIn) and never reaches Google.
// The account chooser is the returned PendingIntent: its intent already holds the chosen
// account's ID token, so a test or try answers the launch with RESULT_OK and that intent.
// Without a test account, sign-in fails with CANCELED, as One Tap does with no matching credential.
package com.google.android.gms.auth.api.identity;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import localsignin.LocalSignIn;

public final class SignInClient {
  static final String ACTION_CHOOSE_ACCOUNT = "com.google.android.gms.auth.api.identity.CHOOSE_ACCOUNT";
  static final String EXTRA_ID_TOKEN = "googleIdToken";

  private final Activity activity;

  SignInClient(Activity activity) {
    this.activity = activity;
  }

  public Task<BeginSignInResult> beginSignIn(@NonNull BeginSignInRequest request) {
    BeginSignInRequest.GoogleIdTokenRequestOptions options = request.getGoogleIdTokenRequestOptions();
    try {
      if (options == null || !options.isSupported()) {
        throw new ApiException(new Status(CommonStatusCodes.DEVELOPER_ERROR, "ID token requests are not set up."));
      }
      return Tasks.forResult(new BeginSignInResult(chooser(options.getServerClientId())));
    } catch (ApiException e) {
      return Tasks.forException(e);
    }
  }

  public Task<PendingIntent> getSignInIntent(@NonNull GetSignInIntentRequest request) {
    try {
      return Tasks.forResult(chooser(request.getServerClientId()));
    } catch (ApiException e) {
      return Tasks.forException(e);
    }
  }

  public SignInCredential getSignInCredentialFromIntent(@Nullable Intent data) throws ApiException {
    String token = data == null ? null : data.getStringExtra(EXTRA_ID_TOKEN);
    if (token == null) throw new ApiException(new Status(CommonStatusCodes.CANCELED, "Sign-in was cancelled."));
    return new SignInCredential(token);
  }

  private PendingIntent chooser(@Nullable String clientId) throws ApiException {
    if (clientId == null) {
      throw new ApiException(new Status(CommonStatusCodes.DEVELOPER_ERROR, "No server client id."));
    }
    LocalSignIn.Account account = LocalSignIn.getAccount();
    if (account == null) {
      throw new ApiException(new Status(CommonStatusCodes.CANCELED, "Cannot find a matching credential."));
    }
    Intent intent = new Intent(ACTION_CHOOSE_ACCOUNT)
        .setPackage(activity.getPackageName())
        .putExtra(EXTRA_ID_TOKEN, LocalSignIn.issueToken(account, LocalSignIn.GOOGLE_ISSUER, clientId));
    return PendingIntent.getActivity(activity, 0, intent,
        PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
  }
}
