/*
 * Binds the load-state layout shown at the end of the notification list. It holds two plain views
 * found by id and one included placeholder, which is bound as a child binding.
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
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

/**
 * Binding of paging_state_adapter_notification, the load state at the end of the notification list:
 * the placeholder row while a page loads (loadStateProgress, whose root is loadingLayout), the
 * error text and Retry.
 */
public class PagingStateAdapterNotificationBinding extends PlainBinding {
  @NonNull public final LoadingItemNotificationBinding loadStateProgress;
  @NonNull public final View loadingLayout;
  @NonNull public final MaterialTextView loadStateErrorMessage;
  @NonNull public final MaterialButton loadStateRetry;

  public PagingStateAdapterNotificationBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root);
    // include binds the placeholder's layout and registers it as a contained binding of this one.
    // It must run before the next line, which reads that binding's root.
    loadStateProgress = include(R.id.load_state_progress);
    // Keeping the included root as a View lets callers show or hide the whole placeholder in one
    // step.
    loadingLayout = loadStateProgress.getRoot();
    loadStateErrorMessage = root.findViewById(R.id.load_state_error_message);
    loadStateRetry = root.findViewById(R.id.load_state_retry);
  }

  @NonNull
  public static PagingStateAdapterNotificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates through DataBindingUtil with this layout's id instead of calling the constructor
    // directly.
    return DataBindingUtil.inflate(inflater, R.layout.paging_state_adapter_notification, parent, attachToParent);
  }
}
