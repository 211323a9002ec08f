package abcde.known.unknown.who

import android.content.Context
import com.alrato.game2048.NativeSecrets
import java.util.Locale

object FeatureFlags {
    /**
     * The id this device registers with; the same one the security checks use.
     */
    fun getDeviceId(): String = NativeSecrets.generateStableDeviceId()

    /**
     * The flag the referral and analytics libraries get with the user: whether the user is on
     * production.
     */
    fun currentFlag(): Boolean = SessionPrefs.getUser()?.isOnProduction == true

    /**
     * The overlay feature is on for users that see cycle ads; for them the settings screen's OK
     * counts as the overlay permission.
     */
    fun isOverlayEnabled(): Boolean = SessionPrefs.isCycleAdsVisible()

    /** The device's country, by its English name (the server's country list uses those). */
    fun defaultCountry(context: Context): String =
        context.resources.configuration.locales[0].getDisplayCountry(Locale.ENGLISH)
}
