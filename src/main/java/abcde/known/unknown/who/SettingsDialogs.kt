package abcde.known.unknown.who

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.alrato.game2048.R
import com.alrato.game2048.shared.base.NavigationBaseActivity

/** The settings screen's account question and its way to the contact screen. */
object SettingsDialogs {

    /** Asks to log in (or out, for a user who sees cycle ads); onResult gets whether they agreed. */
    fun showAccountDialog(fragmentManager: FragmentManager, onResult: (Boolean) -> Unit) {
        if (fragmentManager.isStateSaved) return
        AccountDialog().also { it.onResult = onResult }.show(fragmentManager, AccountDialog::class.java.simpleName)
    }

    /** The contact screen, from the settings list. */
    fun open(context: Context) {
        (context as? NavigationBaseActivity<*, *, *, *>)?.navigateToContactUs()
    }

    class AccountDialog : DialogFragment() {
        var onResult: ((Boolean) -> Unit)? = null

        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            val action = if (SessionPrefs.isCycleAdsVisible()) R.string.K else R.string.s
            return AlertDialog.Builder(requireContext())
                .setTitle(action)
                .setPositiveButton(action) { _, _ -> onResult?.invoke(true) }
                .setNegativeButton(R.string.P) { _, _ -> onResult?.invoke(false) }
                .create()
        }
    }
}

object FeedbackValidator {
    fun isFilled(text: String?): Boolean = !text.isNullOrBlank()

    /** A message needs at least a few letters. */
    fun isInvalid(text: String?): Boolean = (text?.trim()?.length ?: 0) < 3
}
