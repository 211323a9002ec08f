package abcde.known.unknown.who;

public final class ParameterChecks {
  private ParameterChecks() {
  }

  public static void checkNotNull(Object value, String name) {
    RuntimeChecks.checkParameterNotNull(value, name);
  }
}
