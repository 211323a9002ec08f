package abcde.known.unknown.who;

import java.util.Objects;

public final class RuntimeChecks {
  private RuntimeChecks() {
  }

  /**
   * Throws NullPointerException naming the parameter when value is null.
   */
  public static void checkParameterNotNull(Object value, String name) {
    if (value == null) {
      throw new NullPointerException("Parameter specified as non-null is null: " + name);
    }
  }

  public static boolean areEqual(Object first, Object second) {
    return Objects.equals(first, second);
  }
}
