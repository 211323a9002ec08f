package com.alrato.game2048.shared.domain

import abcde.known.unknown.who.ApiClient
import com.alrato.game2048.stubs.server.GameServerStandIn
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import com.alrato.game2048.R
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GameServerEndpointTest {

    private val server = GameServerStandIn(latestVersion = "6.1")

    @After
    fun tearDown() = server.stop()

    @Test
    fun registeredDeviceGetsASessionAndTheAppConfig() = runBlocking {
        ApiClient.baseUrl = server.start()

        val session = ApiClient.generalApi().registerDevice(mapOf("deviceId" to "device-1", "deviceType" to "Android", "externalId" to null))
        assertEquals(200, session.code())
        val info = session.body()!!
        assertEquals(200, info.code)
        val userId = info.data?.user?.id
        assertNotNull(userId)
        assertNotNull(info.data?.sessionId)

        val config = ApiClient.generalApi().versionCheck(mapOf("version" to "6.0", "userId" to userId)).body()!!
        assertEquals(200, config.code)
        assertNotNull(config.data?.date)
        assertTrue(config.data!!.hasUpdate)
        assertFalse(config.data!!.isForceUpdate)
        assertEquals("Update available", config.data?.flexibleAppUpdateConfig?.title)
        assertEquals(listOf("loginEstablished", "checkVersionEstablished"), server.requests)
    }

    @Test
    fun theSignatureCheckRefusesAnUnsignedBuildBeforeAnyRequest() = runBlocking {
        ApiClient.baseUrl = server.start()

        val answer = UserRepository.safeApiCall { ApiClient.generalApi().versionCheck(mapOf("version" to "6.0")) }

        assertEquals(496, answer.code)
        assertTrue(answer.isSecurityException)
        assertEquals("Security alert", answer.errorTitle)
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.integrity_check_failed), answer.message)
        assertEquals(emptyList<String>(), server.requests)
    }
}
