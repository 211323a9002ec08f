/*
 * Wraps the daily-limit dialog's root and OK button; setClickListener attaches the caller's
 * listener to the OK button only.
 */
package abcde.known.unknown.who;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.alrato.game2048.R;
import com.google.android.material.button.MaterialButton;

/**
 * Binding of dialog_layout_ad_limit_reach, the daily-limit dialog included in the game overlay.
 */
public class DialogLayoutAdLimitReachBinding extends PlainBinding {
  @NonNull public final ConstraintLayout content;
  @NonNull public final MaterialButton okButton;

  public DialogLayoutAdLimitReachBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root);
    // The cast requires the root view to be the ConstraintLayout itself, not a child of it;
    // otherwise it throws ClassCastException.
    content = (ConstraintLayout) root;
    okButton = root.findViewById(R.id.btn_ok);
  }

  public void setClickListener(@Nullable View.OnClickListener clickListener) {
    okButton.setOnClickListener(clickListener);
  }
}
