// Stand-in for the wallet screen of the maker's withdraw-funds library: the user's email and
// referral code, a Withdraw button that asks for face verification first, and a Close button. It
// shows the verification's outcome; no withdrawal is ever paid out.
package com.velvera.withdrawfunds.ui.wallet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.velvera.withdrawfunds.builder.WalletLibBuilder
import kotlinx.coroutines.launch

class WalletLibFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val padding = (24 * resources.displayMetrics.density).toInt()
        val email = requireArguments().getString(ARG_EMAIL).orEmpty()
        val referralCode = requireArguments().getString(ARG_REFERRAL_CODE) ?: "none"
        val status = TextView(context)
        viewLifecycleOwner.lifecycleScope.launch {
            WalletLibBuilder.status.collect { status.text = it }
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
            addView(TextView(context).apply { text = "Wallet of $email\nReferral code: $referralCode" })
            addView(status)
            addView(Button(context).apply {
                text = "Withdraw"
                setOnClickListener { WalletLibBuilder.requestWithdrawal() }
            })
            addView(Button(context).apply {
                text = "Close"
                setOnClickListener { WalletLibBuilder.exit() }
            })
        }
    }

    companion object {
        private const val ARG_EMAIL = "userEmail"
        private const val ARG_REFERRAL_CODE = "userReferralCode"

        fun newInstance(userEmail: String, userReferralCode: String?) = WalletLibFragment().apply {
            arguments = bundleOf(ARG_EMAIL to userEmail, ARG_REFERRAL_CODE to userReferralCode)
        }
    }
}
