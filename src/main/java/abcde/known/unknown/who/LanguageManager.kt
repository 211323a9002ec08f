package abcde.known.unknown.who

import android.content.Context
import android.content.res.Configuration
import com.alrato.game2048.shared.model.Language
import java.util.Locale

/**
 * The app's language: the one the user chose (kept in the preferences) or the first supported
 * one, and the context wrapper that gives screens and services that language's resources.
 */
object LanguageManager {
    private const val LANGUAGE_KEY = "app_language"

    fun defaultLanguage(): Language = Language.supportedLanguages().first()

    var language: Language
        get() {
            val locale = runCatching { PrefsManager.getInstance().getString(LANGUAGE_KEY) }.getOrNull()
            return Language.supportedLanguages().firstOrNull { it.locale == locale } ?: defaultLanguage()
        }
        set(value) = PrefsManager.getInstance().putString(LANGUAGE_KEY, value.locale)

    /** The context with the app language's locale; unchanged when it already has it. */
    fun wrapContext(context: Context): Context {
        val locale = Locale.forLanguageTag(language.locale)
        val current = context.resources.configuration.locales[0]
        if (current.language == locale.language) return context
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(locale)
        return context.createConfigurationContext(configuration)
    }
}
