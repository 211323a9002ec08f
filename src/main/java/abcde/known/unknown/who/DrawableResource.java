/*
 * Glide resource base that holds one non-null Drawable. get() hands out a new copy through the
 * drawable's constant state when one exists, so callers don't share mutable drawable state.
 * initialize() prepares the bitmap, or a GIF's first frame, for drawing.
 */
package abcde.known.unknown.who;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.Initializable;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.util.Preconditions;

/**
 * A base {@link Resource} class for resources that wrap {@link Drawable}s.
 *
 * @param <T> The type of {@link Drawable} wrapped by this resource.
 */
public abstract class DrawableResource<T extends Drawable> implements Resource<T>, Initializable {
  public final T drawable;

  public DrawableResource(T drawable) {
    // Rejects null here, so get() and initialize() never see a null drawable.
    this.drawable = Preconditions.checkNotNull(drawable);
  }

  @NonNull
  @Override
  @SuppressWarnings("unchecked")
  public final T get() {
    Drawable.ConstantState constantState = drawable.getConstantState();
    // Without a ConstantState no copy can be made, so the original instance is returned.
    if (constantState == null) {
      return drawable;
    } else {
      return (T) constantState.newDrawable();
    }
  }

  @Override
  public void initialize() {
    if (drawable instanceof BitmapDrawable) {
      ((BitmapDrawable) drawable).getBitmap().prepareToDraw();
    } else if (drawable instanceof GifDrawable) {
      ((GifDrawable) drawable).getFirstFrame().prepareToDraw();
    }
  }
}
