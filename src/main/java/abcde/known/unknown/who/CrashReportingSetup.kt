/*
 * Registers three feature callbacks, for crash, error and ANR reporting, but only when
 * com.facebook.c.p() returns true; each callback passes its Boolean to a private init method that
 * does nothing when it is false.
 */
package abcde.known.unknown.who

import androidx.annotation.RestrictTo
import com.facebook.internal.FeatureManager

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
object CrashReportingSetup {

    @JvmStatic
    fun registerFeatureCallbacks() {
        if (!com.facebook.c.p()) return
        FeatureManager.a(FeatureManager.Feature.CrashReport) { enabled ->
            initCrashReporting(enabled)
        }
        FeatureManager.a(FeatureManager.Feature.ErrorReport) { enabled ->
            initErrorReporting(enabled)
        }
        FeatureManager.a(FeatureManager.Feature.AnrReport) { enabled ->
            initAnrReporting(enabled)
        }
    }

    private fun initCrashReporting(enabled: Boolean) {
        if (!enabled) return
        CrashReportHandler.enable()
        // CrashReportHandler is enabled before the CrashShield and ThreadCheck checks, so it runs
        // even when neither extra handler is turned on.
        if (FeatureManager.g(FeatureManager.Feature.CrashShield)) {
            com.facebook.internal.instrument.a.b()
            CrashGuard.enable()
        }
        if (FeatureManager.g(FeatureManager.Feature.ThreadCheck)) {
            ThreadCheckHandler.enable()
        }
    }

    private fun initErrorReporting(enabled: Boolean) {
        if (!enabled) return
        ErrorReportHandler.enable()
    }

    private fun initAnrReporting(enabled: Boolean) {
        if (!enabled) return
        AnrReportHandler.enable()
    }

}
