package abcde.known.unknown.who;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

/**
 * Binding of dialog_layout_game_exit_confirmation, the end-game dialog included in the game
 * overlay; DialogLayoutGameExitConfirmationBindingImpl implements it. The primary button confirms, the secondary one cancels, and
 * the score variable is the countdown shown in the note. The game screen and the overlay service
 * name the views differently: those names are aliases here.
 */
public abstract class DialogLayoutGameExitConfirmationBinding extends ViewDataBinding {
  @NonNull public final MaterialButton primaryButton, btnConfirm, confirmQuitButton;
  @NonNull public final MaterialButton secondaryButton, btnCancel, cancelQuitButton;
  @NonNull public final ShapeableImageView decorImage;
  @NonNull public final AppCompatImageView coinImage;
  @NonNull public final ConstraintLayout contentLayout, container, content;
  @NonNull public final MaterialTextView messageText;
  @NonNull public final MaterialTextView titleText;
  @NonNull public final AppCompatTextView scoreText, txtNote;

  @Nullable protected View.OnClickListener clickListener;
  @Nullable protected Long score;

  protected DialogLayoutGameExitConfirmationBinding(Object bindingComponent, View root, int localFieldCount,
      MaterialButton primaryButton, MaterialButton secondaryButton, ShapeableImageView decorImage,
      AppCompatImageView coinImage, ConstraintLayout contentLayout, MaterialTextView messageText,
      MaterialTextView titleText, AppCompatTextView scoreText) {
    super(bindingComponent, root, localFieldCount);
    this.primaryButton = btnConfirm = confirmQuitButton = primaryButton;
    this.secondaryButton = btnCancel = cancelQuitButton = secondaryButton;
    this.decorImage = decorImage;
    this.coinImage = coinImage;
    this.contentLayout = container = content = contentLayout;
    this.messageText = messageText;
    this.titleText = titleText;
    this.scoreText = txtNote = scoreText;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  public abstract void setScore(@Nullable Long score);

  public void setCountdown(@Nullable Long countdown) {
    setScore(countdown);
  }
}
