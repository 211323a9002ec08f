package com.alrato.game2048.service

/**
 * What a floating-view event asks for. The activities and the overlay services exchange these on
 * Controller.endSessionFlow.
 */
enum class FloatingViewState {
    ACTION_NAVIGATION_BAR,
    APP_RESTART_SCHEDULER,
    CYCLE_ADS_ENDED,
    CYCLE_ADS_STARTED,
    CYCLE_ADS_STOPPED,
    EMPTY,
    LIMIT_REACHED,
    MINIMIZE_APP,
    STOP_STATS_VIEW,
    UPDATE_BALANCE
}
