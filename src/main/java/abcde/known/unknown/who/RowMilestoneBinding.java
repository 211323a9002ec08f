/*
 * Holds the value view of one milestone row. inflate has DataBindingUtil inflate row_milestone and
 * create this binding, whose constructor finds tvMilestoneValue once under the root, so callers
 * set the milestone's text through that field.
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
 * Binding of row_milestone, one milestone of the game.
 */
public class RowMilestoneBinding extends PlainBinding {
  @NonNull public final MaterialTextView tvMilestoneValue;

  public RowMilestoneBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root);
    tvMilestoneValue = root.findViewById(R.id.tv_milestone_value);
  }

  /**
   * Passing parent with attachToParent false gives the row the parent's layout parameters without
   * adding it.
   */
  @NonNull
  public static RowMilestoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, R.layout.row_milestone, parent, attachToParent);
  }
}
