/*
 * Holds the feedback form's views, found once by id, and the click listener last set on it.
 * setClickListener both remembers the listener for getClickListener and puts it on the submit and
 * cancel buttons, so the listener must tell the two apart by view id. The message field and the
 * progress view are left to the caller.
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
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Binding of bottom_sheet_feedback, the feedback form; the click listener goes to submit and
 * cancel.
 */
public class BottomSheetFeedbackBinding extends PlainBinding {
  @NonNull public final TextInputEditText messageInput;
  @NonNull public final MaterialButton submitButton;
  @NonNull public final MaterialButton cancelButton;
  @NonNull public final CircularProgressIndicator progressView;

  /**
   * Mirrors what the buttons currently have, as long as listeners are set only through
   * setClickListener.
   */
  @Nullable protected View.OnClickListener mClickListener;

  public BottomSheetFeedbackBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root);
    // Each id must exist in bottom_sheet_feedback, because findViewById returns null for a missing
    // one and the fields are non-null.
    messageInput = root.findViewById(R.id.message_input);
    submitButton = root.findViewById(R.id.submit_button);
    cancelButton = root.findViewById(R.id.cancel_button);
    progressView = root.findViewById(R.id.progress_view);
  }

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  /**
   * Null clears both buttons and the stored listener.
   */
  public void setClickListener(@Nullable View.OnClickListener clickListener) {
    mClickListener = clickListener;
    submitButton.setOnClickListener(clickListener);
    cancelButton.setOnClickListener(clickListener);
  }

  @NonNull
  public static BottomSheetFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.bottom_sheet_feedback, null, false);
  }

  @NonNull
  public static BottomSheetFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, R.layout.bottom_sheet_feedback, parent, attachToParent);
  }
}
