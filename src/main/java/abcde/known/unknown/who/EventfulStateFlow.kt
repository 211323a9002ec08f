/*
 * A StateFlow that also accepts events through dispatch.
 */
package abcde.known.unknown.who

import kotlinx.coroutines.flow.StateFlow

interface EventfulStateFlow<STATE : Any?, EVENT : Any?> : StateFlow<STATE> {
    fun dispatch(event: EVENT)
}
