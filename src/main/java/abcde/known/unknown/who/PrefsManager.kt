package abcde.known.unknown.who

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's SharedPreferences. init(context) must run before getInstance (Controller.onCreate, or
 * a test); until then getInstance throws.
 */
class PrefsManager private constructor(context: Context) {

    private val preferences: SharedPreferences =
        context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    fun putString(key: String, value: String?) = preferences.edit().putString(key, value).apply()

    /**
     * Null when the key is absent.
     */
    fun getString(key: String): String? = preferences.getString(key, null)

    fun getStringOrDefault(key: String, defaultValue: String?): String? = preferences.getString(key, defaultValue)

    fun putBoolean(key: String, value: Boolean) = preferences.edit().putBoolean(key, value).apply()

    fun getBoolean(key: String, defaultValue: Boolean): Boolean = preferences.getBoolean(key, defaultValue)

    fun putLong(key: String, value: Long) = preferences.edit().putLong(key, value).apply()

    fun getLong(key: String): Long = preferences.getLong(key, 0L)

    fun putInt(key: String, value: Int) = preferences.edit().putInt(key, value).apply()

    fun getInt(key: String, defaultValue: Int): Int = preferences.getInt(key, defaultValue)

    fun clearAll() = preferences.edit().clear().apply()

    /**
     * Drops the signed-in session (session id, login flag) and keeps the stored user, its
     * settings and the device's own settings: the sign-in screen clears the session and then signs
     * that stored user in (logging out clears everything with clearAll).
     */
    fun clearSession() {
        val editor = preferences.edit()
        SESSION_KEYS.forEach { editor.remove(it) }
        editor.apply()
    }

    companion object {
        private const val PREFERENCES_NAME = "game2048_prefs"
        private val SESSION_KEYS = listOf("session_id", "is_login")

        private var instance: PrefsManager? = null

        @JvmStatic
        fun init(context: Context) {
            instance = PrefsManager(context.applicationContext ?: context)
        }

        @JvmStatic
        fun getInstance(): PrefsManager =
            instance ?: throw IllegalStateException("PrefsManager.init(context) has not run")
    }
}
