/*
 * Writes info-level messages to the platform log under the tag AppLog.
 */
package abcde.known.unknown.who;

import android.util.Log;

public final class AppLog {
  private AppLog() {
  }

  public static void log(String message) {
    Log.i("AppLog", message);
  }
}
