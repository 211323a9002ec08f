package abcde.known.unknown.who;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.alrato.game2048.R;
import com.google.android.material.button.MaterialButton;

/**
 * Binding of dialog_layout_undo_move, the options dialog included in the game overlay: close,
 * reset the board, undo the last move. The game screen and the overlay service name the views
 * differently: those names are aliases here. The click listener goes to the three buttons.
 */
public class DialogLayoutUndoMoveBinding extends PlainBinding {
  @NonNull public final ConstraintLayout container, content;
  @NonNull public final AppCompatImageView ivClose, closeButton;
  @NonNull public final MaterialButton btnReset, continueButton;
  @NonNull public final MaterialButton btnUndo, restartButton;

  @Nullable protected MilestoneAdapter mProgressStatus;

  public DialogLayoutUndoMoveBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root);
    container = content = (ConstraintLayout) root;
    ivClose = closeButton = root.findViewById(R.id.iv_close);
    btnReset = continueButton = root.findViewById(R.id.btn_reset);
    btnUndo = restartButton = root.findViewById(R.id.btn_undo);
  }

  public void setClickListener(@Nullable View.OnClickListener clickListener) {
    ivClose.setOnClickListener(clickListener);
    btnReset.setOnClickListener(clickListener);
    btnUndo.setOnClickListener(clickListener);
  }

  public void setProgressStatus(@Nullable MilestoneAdapter progressStatus) {
    mProgressStatus = progressStatus;
  }
}
