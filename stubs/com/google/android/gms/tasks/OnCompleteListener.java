// Stand-in for com.google.android.gms.tasks.OnCompleteListener (play-services-tasks), for the
// push-token fetch.
package com.google.android.gms.tasks;

import androidx.annotation.NonNull;

public interface OnCompleteListener<TResult> {
  void onComplete(@NonNull Task<TResult> task);
}
