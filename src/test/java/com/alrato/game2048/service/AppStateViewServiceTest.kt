package com.alrato.game2048.service

import abcde.known.unknown.who.SessionPrefs
import android.content.Intent
import com.alrato.game2048.JobTestSupport.api
import com.alrato.game2048.JobTestSupport.idle
import com.alrato.game2048.JobTestSupport.signedInUser
import com.alrato.game2048.JobTestSupport.stop
import com.alrato.game2048.shared.base.AdvanceBaseFloatingViewService
import com.alrato.game2048.stubs.server.GameServerStandIn
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The stats overlay as CyclicAdsBaseActivity starts it. Its load is refused behind the signature
 * check; the test asks the stand-in and hands the stats over as the overlay's collector does.
 */
@RunWith(RobolectricTestRunner::class)
class AppStateViewServiceTest {
    private val server = GameServerStandIn()

    @After
    fun tearDown() = stop(server)

    @Test
    fun statsOverlayShowsTheServersNumbersAndCloses() = runBlocking {
        signedInUser(server)
        val user = hashMapOf<String, Any?>("userId" to SessionPrefs.getUser()?.id)
        val betId = api.startNewGame(user).body()?.data?.bet?.id
        api.saveGameProgress(user + mapOf("betId" to betId, "milestone" to 256, "score" to 3000, "board" to ""))
        api.finishGame(user + mapOf("betId" to betId, "score" to 3000))

        val service = Robolectric.buildService(AppStateViewService::class.java).create().get()
        service.onStartCommand(Intent(RuntimeEnvironment.getApplication(), AppStateViewService::class.java).setAction("show_overlay_view"), 0, 1)
        // Its own load is refused, now or on the next idle, which closes it (the unsigned build).
        val stats = api.getUserOverlayStats(user).body()!!.data!!
        with(service) { stats.onStatesLoaded() }
        service.binding.executePendingBindings()
        // 256 pays 64 / 16 + 128 / 16 + 256 / 16 = 28 credits and the score 3000 / 100 = 30: $0.0058.
        assertEquals(listOf("3000", "$0.01", "256"), listOf(service.binding.highScoreText, service.binding.balanceText, service.binding.highMilestoneText).map { it.text.toString() })

        service.binding.closeButton.performClick()
        assertFalse(AdvanceBaseFloatingViewService.isRunning())
        idle()
    }
}
