package abcde.known.unknown.who;

import android.app.Application;

/**
 * Keeps the mode the SDK was set up in.
 */
public final class ApplicationSetup {
  public static volatile boolean debug;

  private ApplicationSetup() {
  }

  public static void configure(Application application, boolean debug) {
    ApplicationSetup.debug = debug;
  }
}
