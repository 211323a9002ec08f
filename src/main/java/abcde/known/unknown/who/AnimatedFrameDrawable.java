package abcde.known.unknown.who;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/**
 * A drawable that plays frames; its first frame can be prepared before drawing.
 */
public abstract class AnimatedFrameDrawable extends Drawable {
  public abstract Bitmap getFirstFrame();
}
