package com.alrato.game2048.shared.model

import androidx.annotation.Keep

/**
 * A language the app offers: its display name and its locale code.
 */
@Keep
data class Language(
    val name: String,
    val locale: String
) {
    companion object {
        /**
         * The app's texts exist in English only.
         */
        fun supportedLanguages(): ArrayList<Language> = arrayListOf(Language("English", "en"))
    }
}
