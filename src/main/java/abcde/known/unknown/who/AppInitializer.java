/*
 * Runs application setup and registration at most once successfully, using a public static flag
 * that is set only after both calls return.
 */
package abcde.known.unknown.who;

import android.app.Application;

public class AppInitializer {
    public static boolean initialized = false;


    public static void initialize(Application application, boolean debug) {
        if (!initialized) {
            ApplicationSetup.configure(application, debug);
            ApplicationRegistry.register(application);

            initialized = true;
        }
    }
}
