/*
 * Wraps one offer step's row. inflate builds the step_item view and this binding, the constructor
 * finds the reward text view, and setStep keeps the step and writes its reward into that view.
 */
package abcde.known.unknown.who;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alrato.game2048.R;
import com.google.android.material.textview.MaterialTextView;
import com.velvera.offerwall.app.ui.home.model.OfferwallOfferStep;

/**
 * Binding of step_item, one step of an offerwall offer: the step's reward. No data-binding mapper
 * names the layout, so inflate builds the binding itself.
 */
public class StepItemBinding extends PlainBinding {
  @NonNull public final MaterialTextView priceGroup;
  @Nullable private OfferwallOfferStep step;

  public StepItemBinding(@NonNull View root) {
    super(null, root);
    priceGroup = root.findViewById(R.id.price_group);
  }

  @NonNull
  public static StepItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating unattached and then adding the root by hand keeps the row itself as root;
    // inflating attached would return the parent instead.
    View root = inflater.inflate(R.layout.step_item, parent, false);
    if (attachToParent && parent != null) {
      parent.addView(root);
    }
    return new StepItemBinding(root);
  }

  @Nullable
  public OfferwallOfferStep getStep() {
    return step;
  }

  public void setStep(@Nullable OfferwallOfferStep step) {
    this.step = step;
    // A null step clears the reward text.
    priceGroup.setText(step == null ? null : step.getStepReward());
  }
}
