/*
 * Holds the two views of one avatar row. The constructor looks up the image and the progress bar
 * once under the given root. inflate has DataBindingUtil inflate row_avatar and build this
 * binding, so callers reach the views through the fields.
 */
package abcde.known.unknown.who;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import com.alrato.game2048.R;

/**
 * Binding of row_avatar, one avatar of the carousel.
 */
public class RowAvatarBinding extends PlainBinding {
  @NonNull public final AppCompatImageView avatarImage;
  @NonNull public final ProgressBar progress;

  public RowAvatarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root);
    avatarImage = root.findViewById(R.id.avatar_image);
    progress = root.findViewById(R.id.progress);
  }

  /**
   * With attachToParent false, adding the row is left to the caller, as a list row needs.
   */
  @NonNull
  public static RowAvatarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, R.layout.row_avatar, parent, attachToParent);
  }
}
