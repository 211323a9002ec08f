package com.alrato.game2048.shared.model

import androidx.annotation.Keep

/**
 * A row of the country picker.
 */
@Keep
data class Country(
    val name: String,
    val flag: String,
    var selected: Boolean
)
