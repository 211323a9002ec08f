package abcde.known.unknown.who;

import android.app.Application;

/**
 * Holds the application the SDK was registered with.
 */
public final class ApplicationRegistry {
  public static volatile Application application;

  private ApplicationRegistry() {
  }

  public static void register(Application application) {
    ApplicationRegistry.application = application;
  }
}
