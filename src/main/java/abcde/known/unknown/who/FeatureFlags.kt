package abcde.known.unknown.who

import com.alrato.game2048.NativeSecrets

object FeatureFlags {
    /**
     * The id this device registers with; the same one the security checks use.
     */
    fun getDeviceId(): String = NativeSecrets.generateStableDeviceId()
}
