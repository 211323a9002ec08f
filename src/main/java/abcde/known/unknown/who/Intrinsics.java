package abcde.known.unknown.who;

import java.util.Objects;

public final class Intrinsics {
  private Intrinsics() {
  }

  /**
   * Null-safe equality: two nulls are equal.
   */
  public static boolean areEqual(Object first, Object second) {
    return Objects.equals(first, second);
  }
}
