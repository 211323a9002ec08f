package abcde.known.unknown.who;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

/**
 * A base {@link ManagedResource} class for resources that wrap {@link Drawable}s.
 *
 * @param <T> The type of {@link Drawable} wrapped by this resource.
 */
public abstract class DrawableResource<T extends Drawable> implements ManagedResource<T>, InitializableResource {
  public final T drawable;

  public DrawableResource(T drawable) {
    this.drawable = NullGuard.checkNotNull(drawable);
  }

  @NonNull
  @Override
  @SuppressWarnings("unchecked")
  public final T get() {
    // A new drawable per call keeps callers from sharing mutable state such as bounds or alpha.
    // Without a constant state, the one instance is returned.
    Drawable.ConstantState constantState = drawable.getConstantState();
    if (constantState == null) {
      return drawable;
    } else {
      return (T) constantState.newDrawable();
    }
  }

  @Override
  public void initialize() {
    // Prepares the bitmap ahead of its first draw. Other drawable types are left untouched.
    if (drawable instanceof BitmapDrawable) {
      ((BitmapDrawable) drawable).getBitmap().prepareToDraw();
    } else if (drawable instanceof AnimatedFrameDrawable) {
      ((AnimatedFrameDrawable) drawable).getFirstFrame().prepareToDraw();
    }
  }
}
