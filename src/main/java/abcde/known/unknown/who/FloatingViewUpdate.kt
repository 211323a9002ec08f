package abcde.known.unknown.who

import com.alrato.game2048.service.FloatingViewState
import com.alrato.game2048.shared.model.CycleAdsEarnings

/**
 * One floating-view event on Controller.endSessionFlow: what is asked for and, with
 * UPDATE_BALANCE, the new balance. A collector that has handled it may set state to EMPTY, so a
 * later collector that gets it replayed does nothing.
 */
class FloatingViewUpdate(var state: FloatingViewState, val balance: CycleAdsEarnings? = null)
