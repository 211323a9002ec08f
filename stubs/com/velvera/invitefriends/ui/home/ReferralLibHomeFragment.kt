// Stand-in for the referral screen of the maker's invite-friends library: the user's invite code
// (their user id) and a button that shares it. The stand-in pays nothing for referrals.
package com.velvera.invitefriends.ui.home

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

class ReferralLibHomeFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val code = requireArguments().getString(ARG_USER_ID).orEmpty()
        val name = requireArguments().getString(ARG_USER_NAME).orEmpty()
        val context = requireContext()
        val padding = (24 * resources.displayMetrics.density).toInt()
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
            addView(TextView(context).apply { text = "Invite friends, $name\nYour invite code: $code" })
            addView(Button(context).apply {
                text = "Share"
                setOnClickListener {
                    val send = Intent(Intent.ACTION_SEND)
                        .setType("text/plain")
                        .putExtra(Intent.EXTRA_TEXT, "Join me with my invite code $code")
                    startActivity(Intent.createChooser(send, "Share invite code"))
                }
            })
        }
    }

    companion object {
        private const val ARG_USER_ID = "userId"
        private const val ARG_USER_NAME = "userName"

        fun newInstance(userId: String, userName: String) = ReferralLibHomeFragment().apply {
            arguments = bundleOf(ARG_USER_ID to userId, ARG_USER_NAME to userName)
        }
    }
}
