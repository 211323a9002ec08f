package abcde.known.unknown.who;

import java.util.Objects;

public final class ObjectComparison {
  private ObjectComparison() {
  }

  /**
   * Null-safe equality: two nulls are equal.
   */
  public static boolean isEqual(Object first, Object second) {
    return Objects.equals(first, second);
  }
}
