package abcde.known.unknown.who;

import com.bumptech.glide.util.Preconditions;

public final class NullGuard {
  private NullGuard() {
  }

  /**
   * Returns the argument, or throws NullPointerException when it is null.
   */
  public static <T> T checkNotNull(T argument) {
    return Preconditions.checkNotNull(argument);
  }
}
