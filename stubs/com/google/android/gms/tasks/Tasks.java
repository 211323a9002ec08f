// Stand-in for com.google.android.gms.tasks.Tasks (play-services-tasks): completed tasks.
package com.google.android.gms.tasks;

import androidx.annotation.NonNull;

public final class Tasks {
  private Tasks() {
  }

  public static <TResult> Task<TResult> forResult(TResult result) {
    return new Task<>(result, null);
  }

  public static <TResult> Task<TResult> forException(@NonNull Exception exception) {
    return new Task<>(null, exception);
  }
}
