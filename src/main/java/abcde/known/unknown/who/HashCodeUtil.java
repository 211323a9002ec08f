package abcde.known.unknown.who;

public final class HashCodeUtil {
  private HashCodeUtil() {
  }

  /**
   * Adds the value's hash (0 for null) to result and multiplies by multiplier.
   */
  public static int combine(String value, int result, int multiplier) {
    return ((value == null ? 0 : value.hashCode()) + result) * multiplier;
  }
}
