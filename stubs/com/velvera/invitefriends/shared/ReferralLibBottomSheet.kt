// Stand-in for the bottom sheets of the maker's invite-friends library: a dialog with the sheet's
// title and what the stand-in has for it, which is nothing, since it keeps no referral data.
package com.velvera.invitefriends.shared

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

abstract class ReferralLibBottomSheet : DialogFragment() {
    protected abstract val title: String

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val padding = (24 * resources.displayMetrics.density).toInt()
        return TextView(requireContext()).apply {
            text = "$title\n\nNothing to show."
            setPadding(padding, padding, padding, padding)
        }
    }

    fun show(fragmentManager: FragmentManager) {
        show(fragmentManager, javaClass.simpleName)
    }
}
