/*
 * Binds the notification list's loading placeholder, which has no views of its own to expose.
 * inflate goes through DataBindingUtil with this layout's id.
 * PagingStateAdapterNotificationBinding binds the same layout as its loadStateProgress include.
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

/**
 * Binding of loading_item_notification, a placeholder row of the notification list.
 */
public class LoadingItemNotificationBinding extends PlainBinding {

  public LoadingItemNotificationBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root);
  }

  @NonNull
  public static LoadingItemNotificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, R.layout.loading_item_notification, parent, attachToParent);
  }
}
