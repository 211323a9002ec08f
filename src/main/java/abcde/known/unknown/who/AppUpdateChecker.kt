/*
 * Starts the SDK with the app's identity and current language, and records whether its update step
 * reported a result or an error. The outcome goes into updateFailed and then to the caller's
 * optional callbacks. refreshLibraries clears that flag and sends the current language to the SDK,
 * the analytics library and the offer-wall library.
 */
package abcde.known.unknown.who

import androidx.lifecycle.ProcessLifecycleOwner
import com.alrato.game2048.controller.Controller
import com.alrato.game2048.manager.OfferWallLibInitializer

internal object AppUpdateChecker {

    /**
     * Starts false and becomes true only in onUpdateFailed; onUpdateSucceeded and refreshLibraries
     * reset it.
     */
    var updateFailed = false
        private set

    fun checkAppUpdate(
        onFailure: (() -> Unit)? = null,
        onSuccess: (() -> Unit)? = null,
    ) {
        val locale = LanguageManager.language.locale
        val platformCode = LanguageManager.language.name
        SdkManager.initSdk(
            lifecycleOwner = ProcessLifecycleOwner.get(),
            context = Controller.requireContext().applicationContext,
            appId = "com.alrato.game2048",
            currentVersion = "6.0",
            locale = locale,
            platformCode = platformCode,
            allowAdLib = true,
            onUpdateResult = { onUpdateSucceeded(it, onSuccess) },
            onUpdateError = { onUpdateFailed(onFailure) },
        )
    }

    /**
     * The flag is cleared before onSuccess runs, so the callback already sees updateFailed as
     * false.
     */
    private fun onUpdateSucceeded(payload: String, onSuccess: (() -> Unit)? = null) {
        updateFailed = false
        onSuccess?.invoke()
    }

    private fun onUpdateFailed(onFailure: (() -> Unit)? = null) {
        updateFailed = true
        onFailure?.invoke()
    }

    fun refreshLibraries() {
        updateFailed = false
        val appLanguage = LanguageManager.language.locale
        val countryCode = LanguageManager.language.name
        SdkManager.refreshSdk(appLanguage, countryCode, null)
        AnalyticsManager.refreshAnalytics(appLanguage, countryCode, null)
        OfferWallLibInitializer.updateAppLibLocal()
    }
}
