package abcde.known.unknown.who;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the bindings written by hand for layouts without binding expressions: a subclass finds
 * its views by id, binds its includes with include(), and its setters apply their variable to the
 * views at once, so nothing is left pending for executeBindings.
 */
public abstract class PlainBinding extends ViewDataBinding {
  protected PlainBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // The layout tag was only needed to find this binding; the root now carries the binding.
    root.setTag(null);
    setRootTag(root);
  }

  /** Binds the included layout whose root has this id, as part of this binding. */
  protected final <T extends ViewDataBinding> T include(int id) {
    T binding = DataBindingUtil.bind(getRoot().findViewById(id), mBindingComponent);
    setContainedBinding(binding);
    return binding;
  }

  @Override
  protected void executeBindings() {
  }

  @Override
  public void invalidateAll() {
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
