/*
 * Gives typed access to the start screen's progress indicator, which is looked up once from the
 * inflated root. The two inflate methods build the binding from the activity_landing layout
 * through DataBindingUtil, either detached or under a given parent.
 */
package abcde.known.unknown.who;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import com.alrato.game2048.R;
import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * Binding of activity_landing, the start screen.
 */
public class ActivityLandingBinding extends PlainBinding {
  @NonNull public final CircularProgressIndicator progressIndicator;

  public ActivityLandingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root);
    // The layout must contain progress_indicator, because findViewById returns null for a missing
    // id and the field is declared non-null.
    progressIndicator = root.findViewById(R.id.progress_indicator);
  }

  @NonNull
  public static ActivityLandingBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_landing, null, false);
  }

  @NonNull
  public static ActivityLandingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_landing, parent, attachToParent);
  }
}
