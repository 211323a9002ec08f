/*
 * Abstract data binding base that holds three views, the root ConstraintLayout, an icon image and
 * a preview image, together with a bindable ThemeConfig variable for layouts to read.
 */
package abcde.known.unknown.who;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.fenrinix.data.base.view.downloadfeature.model.ThemeConfig;

public abstract class ThemeBinding extends ViewDataBinding {
  @NonNull
  public final ShapeableImageView previewImage;
  @NonNull
  public final AppCompatImageView iconImage;
  @NonNull
  public final ConstraintLayout rootLayout;
  @Bindable
  public ThemeConfig themeConfig;
  /**
   * _localFieldCount is passed unchanged to ViewDataBinding, which sizes its observable slots with
   * it.
   */
  public ThemeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, AppCompatImageView iconImage, ShapeableImageView previewImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.iconImage = iconImage;
    this.previewImage = previewImage;
  }
}
