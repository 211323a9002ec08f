/*
 * ImageCarousel's showItem matches avatars by id alone.
 */
package com.alrato.game2048.shared.model

import androidx.annotation.Keep

@Keep
data class AvatarModel(
    val id: String?,
    val icon: Int
)
