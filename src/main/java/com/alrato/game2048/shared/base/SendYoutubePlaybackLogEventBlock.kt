/*
 * A suspend block on a coroutine scope that does nothing when run.
 */
package com.alrato.game2048.shared.base

import kotlinx.coroutines.CoroutineScope

internal val sendYoutubePlaybackLogEventBlock: suspend CoroutineScope.() -> Unit = {}
