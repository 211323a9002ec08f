// Stand-in for com.google.android.gms.tasks.Task (play-services-tasks): a task that is already
// complete. Listeners run on the main thread, as the real ones do; one tied to an activity is
// dropped when that activity is gone by then.
package com.google.android.gms.tasks;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class Task<TResult> {
  private static final Handler MAIN = new Handler(Looper.getMainLooper());

  private final TResult result;
  @Nullable private final Exception exception;

  Task(TResult result, @Nullable Exception exception) {
    this.result = result;
    this.exception = exception;
  }

  public boolean isSuccessful() {
    return exception == null;
  }

  @Nullable
  public Exception getException() {
    return exception;
  }

  public TResult getResult() {
    if (exception != null) throw new RuntimeException(exception);
    return result;
  }

  /** The result, or the task's exception thrown as it is when it is of that type. */
  public <X extends Throwable> TResult getResult(@NonNull Class<X> type) throws X {
    if (type.isInstance(exception)) throw type.cast(exception);
    return getResult();
  }

  public Task<TResult> addOnSuccessListener(@NonNull OnSuccessListener<? super TResult> listener) {
    return addOnSuccessListener(null, listener);
  }

  public Task<TResult> addOnSuccessListener(@Nullable Activity activity,
      @NonNull OnSuccessListener<? super TResult> listener) {
    if (exception == null) deliver(activity, () -> listener.onSuccess(result));
    return this;
  }

  public Task<TResult> addOnFailureListener(@NonNull OnFailureListener listener) {
    return addOnFailureListener(null, listener);
  }

  public Task<TResult> addOnFailureListener(@Nullable Activity activity,
      @NonNull OnFailureListener listener) {
    if (exception != null) deliver(activity, () -> listener.onFailure(exception));
    return this;
  }

  public Task<TResult> addOnCompleteListener(@NonNull OnCompleteListener<TResult> listener) {
    deliver(null, () -> listener.onComplete(this));
    return this;
  }

  private static void deliver(@Nullable Activity activity, Runnable call) {
    MAIN.post(() -> {
      if (activity == null || !(activity.isFinishing() || activity.isDestroyed())) call.run();
    });
  }
}
