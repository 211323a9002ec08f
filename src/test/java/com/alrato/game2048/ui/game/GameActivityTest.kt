package com.alrato.game2048.ui.game

import abcde.known.unknown.who.MilestoneManager
import abcde.known.unknown.who.SessionPrefs
import android.app.Activity
import android.view.View
import com.alrato.game2048.JobTestSupport.api
import com.alrato.game2048.JobTestSupport.awaitUntil
import com.alrato.game2048.JobTestSupport.board
import com.alrato.game2048.JobTestSupport.idle
import com.alrato.game2048.JobTestSupport.signedInUser
import com.alrato.game2048.JobTestSupport.stop
import com.alrato.game2048.JobTestSupport.swipeRight
import com.alrato.game2048.controller.Controller
import com.alrato.game2048.game.Tile
import com.alrato.game2048.shared.base.AdvanceBaseViewModel.LoadingState.ERROR
import com.alrato.game2048.stubs.server.GameServerStandIn
import com.alrato.game2048.ui.home.home.event.GameEvents
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * The game screen as Home opens it, for the bet the server gave. Its server calls (progress,
 * finish) are refused behind the signature check; the test makes them against the stand-in and
 * hands the answers over as the screen's collectors do.
 */
@RunWith(RobolectricTestRunner::class)
class GameActivityTest {
    private val server = GameServerStandIn()

    @Before
    fun setUp() = runBlocking {
        signedInUser(server)
        MilestoneManager.reset()
        SessionPrefs.setGameDetail(api.startNewGame(hashMapOf("userId" to SessionPrefs.getUser()?.id)).body()?.data)
    }

    @After
    fun tearDown() = stop(server)

    @Test
    fun swipeMilestoneResetAndConfirmedEndFinishWithResultOk() = runBlocking {
        val activity = Robolectric.buildActivity(GameActivity::class.java).setup().get()
        val binding = activity.binding!!
        val game = Controller.instance.floatingController!!
        val board = game.view

        // Two 64s merge into the first milestone: it is marked and the progress goes to the server.
        game.board(Tile(0, 0, 64), Tile(1, 0, 64))
        swipeRight(board)
        assertTrue(binding.getMilestoneAdapter()!!.getItems().first { it.value == 128 }.selected)
        val boardText = game.grid.tiles.joinToString("\n") { row -> row.joinToString(", ") { "${it?.value}" } }
        val progress = api.saveGameProgress(
            hashMapOf("milestone" to 128, "score" to game.score, "board" to boardText, "userId" to SessionPrefs.getUser()?.id, "betId" to SessionPrefs.getGameDetail()?.bet?.id)
        ).body()!!
        binding.setEarnings(progress.data)
        binding.executePendingBindings()
        // 64 / 16 + 128 / 16 credits: the server pays every milestone from 64 up to the one reached.
        assertEquals("12", binding.earningsText.text.toString())

        // Once a milestone is reached, reset goes back to its board.
        game.board(Tile(3, 3, 2))
        binding.btnOptions.performClick()
        binding.layoutOptions.btnReset.performClick()
        assertEquals("128", binding.tvScore.text.toString())
        assertTrue(game.grid.tiles.flatten().any { it?.value == 128 })

        // Exit, then confirm: the finish call is refused, then the server's answer ends the screen.
        binding.ivExit.performClick()
        assertEquals(View.VISIBLE, binding.layoutEndGame.container.visibility)
        binding.layoutEndGame.btnConfirm.performClick()
        val viewModel = activity.viewModel!!
        awaitUntil { viewModel.store.value.loadingState == ("finishGame" to ERROR) }
        val finished = api.finishGame(hashMapOf("score" to game.score, "betId" to SessionPrefs.getGameDetail()?.bet?.id, "userId" to SessionPrefs.getUser()?.id)).body()!!
        viewModel.store.dispatch(GameEvents.OnFinishGameSuccess(finished.data))
        idle()
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun losingEndsTheGameTheSameWay() {
        val activity = Robolectric.buildActivity(GameActivity::class.java).setup().get()
        // All values differ and (0, 0) is empty: a left swipe fills the board with no merge left.
        Controller.instance.floatingController!!.board(*(1 until 16).map { Tile(it % 4, it / 4, 4 shl it) }.toTypedArray())
        Controller.instance.floatingController!!.move(3)
        assertEquals("Game Ended", ShadowToast.getTextOfLatestToast())
        awaitUntil { activity.viewModel!!.store.value.loadingState.first == "finishGame" }
    }
}
