// Stand-in for com.google.firebase.messaging.FirebaseMessaging (firebase-messaging): the push
// token. No Firebase server is reached: the token is made once per process, "local-" and a
// random UUID, and no message ever arrives.
package com.google.firebase.messaging;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public final class FirebaseMessaging {
  private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

  private final String token = "local-" + UUID.randomUUID();

  private FirebaseMessaging() {
  }

  @NonNull
  public static FirebaseMessaging getInstance() {
    return INSTANCE;
  }

  @NonNull
  public Task<String> getToken() {
    return Tasks.forResult(token);
  }
}
