/*
 * Holds the three content views of the animated toast layout. LayoutAnimateToastBindingImpl finds
 * them, reads them from slots 1 to 3 of its bindings array and passes a local field count of 0,
 * because nothing is observed.
 */
package abcde.known.unknown.who;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * Binding of layout_animate_toast; LayoutAnimateToastBindingImpl implements it.
 */
public abstract class LayoutAnimateToastBinding extends ViewDataBinding {
  @NonNull public final LinearLayout contentLayout;
  @NonNull public final ShapeableImageView iconImage;
  @NonNull public final AppCompatTextView messageText;

  protected LayoutAnimateToastBinding(Object bindingComponent, View root, int localFieldCount,
      LinearLayout contentLayout, ShapeableImageView iconImage, AppCompatTextView messageText) {
    super(bindingComponent, root, localFieldCount);
    this.contentLayout = contentLayout;
    this.iconImage = iconImage;
    this.messageText = messageText;
  }
}
