package com.alrato.game2048.shared.model

import androidx.annotation.Keep

/**
 * The server's yes to "may this user watch an ad of this type now"; its presence is the answer.
 */
@Keep
class CanWatchVideoResponse
