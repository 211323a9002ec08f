/*
 * Holds the three text views of one notification row: title, message and date. The constructor
 * looks each one up once under the given root, and inflate has DataBindingUtil inflate
 * row_notification and return this binding, so a caller fills the row through these fields.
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
import com.google.android.material.textview.MaterialTextView;

/**
 * Binding of row_notification, one notification.
 */
public class RowNotificationBinding extends PlainBinding {
  @NonNull public final MaterialTextView tvNotificationTitle;
  @NonNull public final MaterialTextView tvNotificationMessage;
  @NonNull public final MaterialTextView tvNotificationDate;

  /**
   * All three ids are searched for only beneath root, so root must be the inflated
   * row_notification view.
   */
  public RowNotificationBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root);
    tvNotificationTitle = root.findViewById(R.id.tv_notification_title);
    tvNotificationMessage = root.findViewById(R.id.tv_notification_message);
    tvNotificationDate = root.findViewById(R.id.tv_notification_date);
  }

  @NonNull
  public static RowNotificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, R.layout.row_notification, parent, attachToParent);
  }
}
