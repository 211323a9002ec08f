package abcde.known.unknown.who;

import org.apache.http.util.Args;

public final class ArgumentChecks {
  private ArgumentChecks() {
  }

  /**
   * Returns the argument, or throws IllegalArgumentException "Name may not be null".
   */
  public static <T> T notNull(final T argument, final String name) {
    return Args.notNull(argument, name);
  }
}
