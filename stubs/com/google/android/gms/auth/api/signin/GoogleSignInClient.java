// Stand-in for com.google.android.gms.auth.api.signin.GoogleSignInClient (play-services-auth,
// legacy Google Sign-In). The sign-in intent is the account chooser's answer for the local test
// account (localsignin.LocalSignIn), holding what the options ask for; a test or try answers the
// launch with RESULT_OK and that intent. Without a test account it holds no account.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;

import localsignin.LocalSignIn;

public final class GoogleSignInClient {
  static final String ACTION_CHOOSE_ACCOUNT = "com.google.android.gms.auth.api.signin.CHOOSE_ACCOUNT";
  static final String EXTRA_ID = "id";
  static final String EXTRA_EMAIL = "email";
  static final String EXTRA_NAME = "displayName";
  static final String EXTRA_PHOTO = "photoUrl";
  static final String EXTRA_ID_TOKEN = "idToken";

  private final Activity activity;
  private final GoogleSignInOptions options;

  GoogleSignInClient(Activity activity, GoogleSignInOptions options) {
    this.activity = activity;
    this.options = options;
  }

  @NonNull
  public Intent getSignInIntent() {
    Intent intent = new Intent(ACTION_CHOOSE_ACCOUNT).setPackage(activity.getPackageName());
    LocalSignIn.Account account = LocalSignIn.getAccount();
    if (account == null) return intent;
    intent.putExtra(EXTRA_ID, account.id).putExtra(EXTRA_NAME, account.name)
        .putExtra(EXTRA_PHOTO, account.photoUrl);
    if (options.emailRequested) intent.putExtra(EXTRA_EMAIL, account.email);
    if (options.idTokenClientId != null) {
      intent.putExtra(EXTRA_ID_TOKEN,
          LocalSignIn.issueToken(account, LocalSignIn.GOOGLE_ISSUER, options.idTokenClientId));
    }
    return intent;
  }
}
