package com.alrato.game2048.shared.model

import androidx.annotation.Keep
import androidx.databinding.BaseObservable

/**
 * The app settings the server sends with the user.
 */
@Keep
class UserConfig : BaseObservable()
