package com.alrato.game2048

import android.content.Context
import android.provider.Settings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class NativeSecretsTest {

    @Test
    fun unsignedBuildIsRefusedWhileTheDeviceChecksPass() {
        assertFalse(NativeSecrets.isAppSignatureValid())
        assertFalse(NativeSecrets.isDeviceRooted())
        assertFalse(NativeSecrets.isFridaRunning())
        assertFalse(NativeSecrets.isDebuggerAttached())
        val deviceId = NativeSecrets.generateStableDeviceId()
        assertEquals(64, deviceId.length)
        assertEquals(deviceId, NativeSecrets.generateStableDeviceId())
        assertFalse(NativeSecrets.isAdbOrDevModeEnabled(RuntimeEnvironment.getApplication(), deviceId))
    }

    @Test
    fun developerModeIsFlaggedUnlessTheDeviceIsWhitelisted() {
        val context = RuntimeEnvironment.getApplication()
        Settings.Global.putInt(context.contentResolver, Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 1)
        val deviceId = NativeSecrets.generateStableDeviceId()
        NativeSecrets.fetchAndStoreWhitelist()
        assertTrue(NativeSecrets.isAdbOrDevModeEnabled(context, deviceId))

        context.getSharedPreferences("native_secrets", Context.MODE_PRIVATE).edit()
            .putStringSet("developer_device_whitelist", setOf(deviceId)).commit()
        NativeSecrets.fetchAndStoreWhitelist()
        assertFalse(NativeSecrets.isAdbOrDevModeEnabled(context, deviceId))
        assertTrue(NativeSecrets.isAdbOrDevModeEnabled(context, "another-device"))
    }
}
