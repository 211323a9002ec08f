// Stand-in for com.google.firebase.analytics.FirebaseAnalytics (firebase-analytics): events go to
// the log, never to Firebase.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class FirebaseAnalytics {
  private static final String TAG = "FirebaseAnalytics";
  private static FirebaseAnalytics instance;

  private FirebaseAnalytics() {
  }

  @NonNull
  public static synchronized FirebaseAnalytics getInstance(@NonNull Context context) {
    if (instance == null) instance = new FirebaseAnalytics();
    return instance;
  }

  public void logEvent(@NonNull String name, @Nullable Bundle params) {
    Log.i(TAG, "Event " + name + (params == null ? "" : " " + params));
  }
}
