package abcde.known.unknown.who;

import org.apache.http.util.LangUtils;

/**
 * Null-safe equality and hash folding, as HttpCore's LangUtils.
 */
public final class EqualityUtils {
  private EqualityUtils() {
  }

  public static boolean areEqual(final Object first, final Object second) {
    return LangUtils.equals(first, second);
  }

  public static boolean areArraysEqual(final Object[] first, final Object[] second) {
    return LangUtils.equals(first, second);
  }

  public static int hash(final int seed, final Object value) {
    return LangUtils.hashCode(seed, value);
  }
}
