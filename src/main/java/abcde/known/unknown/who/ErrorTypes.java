package abcde.known.unknown.who;

import java.util.Arrays;

import kotlin.reflect.jvm.internal.impl.types.error.ErrorTypeKind;

public final class ErrorTypes {
  private ErrorTypes() {
  }

  /**
   * A type standing for one that could not be resolved; it prints its kind and arguments.
   */
  public static ResolvedType create(final ErrorTypeKind kind, final String... arguments) {
    final String text = kind + " " + Arrays.toString(arguments);
    return new ResolvedType() {
      @Override
      public String toString() {
        return text;
      }
    };
  }
}
