// Stand-in for com.facebook.internal.FeatureManager (facebook-core). `a` and `g` are obfuscated
// names found in no release (the real ones are checkFeature and isEnabled). Every feature asked
// about here sends reports to Facebook, which the stand-in never reaches, so none is enabled.
package com.facebook.internal

object FeatureManager {
    enum class Feature { CrashReport, ErrorReport, AnrReport, CrashShield, ThreadCheck }

    /** Tells [callback] whether [feature] is enabled. */
    fun a(feature: Feature, callback: (Boolean) -> Unit) {
        callback(g(feature))
    }

    /** Whether [feature] is enabled. */
    fun g(feature: Feature): Boolean = false
}
