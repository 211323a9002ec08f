package abcde.known.unknown.who

import com.alrato.game2048.service.FloatingViewState
import com.alrato.game2048.shared.model.CycleAdsEarnings

/**
 * One floating-view event on Controller.endSessionFlow: what is asked for and, with
 * UPDATE_BALANCE, the new balance. A collector that has handled it may set state to EMPTY, so a
 * later collector that gets it replayed does nothing.
 */
open class FloatingViewUpdate(var state: FloatingViewState, val balance: CycleAdsEarnings? = null)

/** The same event, under the name and argument the emitters use. */
class FloatingViewMessage(message: FloatingViewState) : FloatingViewUpdate(message)

/** The same event, under the name and argument Controller uses. */
class UiAction(State: FloatingViewState) : FloatingViewUpdate(State)

typealias FloatingViewCommand = FloatingViewUpdate
