/*
 * Binds a toast layout that declares no variables. The constructor maps the root and three id-only
 * views into a 4-slot array and hands them to the superclass. executeBindings has nothing to
 * update, so a rebind only clears the pending flag.
 */
package abcde.known.unknown.who;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alrato.game2048.R;

public class LayoutAnimateToastBindingImpl extends LayoutAnimateToastBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Views found by id fill slots 1 to 3; slot 0 is the root layout, assigned to its own field in
    // the constructor.
    sViewsWithIds.put(R.id.i0, 1);
    sViewsWithIds.put(R.id.O0, 2);
    sViewsWithIds.put(R.id.P0, 3);
  }

  // views
  @NonNull
  public final RelativeLayout root;
  /**
   * Starts at -1 and becomes 1 through invalidateAll in the constructor; bit 0x1 is the only bit
   * this class sets.
   */
  public long mDirtyFlags = -1L;

  public LayoutAnimateToastBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 4 is the root plus the three id-only views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  public LayoutAnimateToastBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[1]
        , (com.google.android.material.imageview.ShapeableImageView) bindings[2]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
    );
    this.root = (RelativeLayout) bindings[0];
    this.root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Reports every id as accepted, though nothing is stored, since the layout has no variables to
    // apply.
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    // Only the flag is reset, so hasPendingBindings returns false until the next invalidateAll.
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
