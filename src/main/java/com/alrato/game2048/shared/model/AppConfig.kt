package com.alrato.game2048.shared.model

import androidx.annotation.Keep

/**
 * The app version settings the server sends.
 */
@Keep
class AppConfig
