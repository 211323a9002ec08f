/*
 * Dispatched events queue in a buffered channel, a single fold applies reduceState to each in
 * order, and the resulting states back collect, value and replayCache.
 */
package com.alrato.game2048.shared

import abcde.known.unknown.who.StateReducerFlow

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.runningFold
import kotlinx.coroutines.flow.stateIn

class StateReducerFlowImpl<STATE, EVENT>(
    initialState: STATE,
    reduceState: STATE.(EVENT) -> STATE,
    scope: CoroutineScope,
) : StateReducerFlow<STATE, EVENT> {
    private val eventChannel: Channel<EVENT> = Channel(Channel.BUFFERED)
    /**
     * With SharingStarted.Lazily, nothing is reduced until the first collector arrives, so value
     * stays initialState until then, and the fold then runs inside scope.
     */
    private val stateFlow: StateFlow<STATE> = eventChannel
        .receiveAsFlow()
        .runningFold(initialState, reduceState)
        .stateIn(scope, SharingStarted.Lazily, initialState)

    override fun dispatch(event: EVENT) {
        // trySend never suspends, so a full buffer makes dispatch throw rather than wait.
        if (!eventChannel.trySend(event).isSuccess) {
            throw IllegalStateException("Missed event $event! You are doing something wrong during state transformation.")
        }
    }

    override suspend fun collect(collector: FlowCollector<STATE>): Nothing {
        stateFlow.collect(collector)
    }

    override val replayCache: List<STATE>
        get() = stateFlow.replayCache

    override val value: STATE
        get() = stateFlow.value
}
