package com.alrato.game2048.shared.base

import abcde.known.unknown.who.StateReducerFlow
import abcde.known.unknown.who.ViewIntent
import abcde.known.unknown.who.ViewState
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alrato.game2048.shared.StateReducerFlowImpl
import kotlinx.coroutines.Job

/**
 * One store per view model: events go in, reduce turns each into the next state. The store is
 * shared lazily, so reduce (and the calls it starts) runs only once something collects it.
 */
abstract class AdvanceBaseViewModel<INTENT : ViewIntent, STATE : ViewState>(
    initialState: STATE
) : ViewModel() {

    val store: StateReducerFlow<STATE, INTENT> =
        StateReducerFlowImpl(initialState, { event -> reduce(this, event) }, viewModelScope)

    private val jobs = HashMap<String, Job>()

    /**
     * Keeps one running call per key: a new job for the key cancels the one before it.
     */
    fun trackJob(key: String, job: Job) {
        jobs.put(key, job)?.takeIf { it != job }?.cancel()
        job.invokeOnCompletion { if (jobs[key] == job) jobs.remove(key) }
    }

    abstract fun reduce(currentState: STATE, event: INTENT): STATE

    enum class LoadingState {
        PROCESSING,
        COMPLETED,
        ERROR,
        SECURITY_ERROR
    }

    enum class LoadingType {
        EMPTY_SATE,
        GET_NOTIFICATION_STATE
    }
}

// A loading pair read as (key, state).
val Pair<String, AdvanceBaseViewModel.LoadingState>.state get() = second
val Pair<String, AdvanceBaseViewModel.LoadingState>.key get() = first
