package com.alrato.game2048.service

/**
 * Stored by name in SessionPrefs.
 */
enum class OverlaySessionState {
    RUNNING,
    PAUSED,
    STOPPED
}
