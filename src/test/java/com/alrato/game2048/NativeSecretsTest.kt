/*
 * Asserts, under Robolectric's Android runtime, that the app-signature check reports the test
 * build as invalid.
 */
package com.alrato.game2048

import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NativeSecretsTest {

    @Test
    fun unsignedBuildIsRefused() {
        assertFalse(NativeSecrets.isAppSignatureValid())
    }
}
