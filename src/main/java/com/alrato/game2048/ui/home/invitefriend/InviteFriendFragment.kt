/*
 * Bridges a referral SDK to this screen. From onCreate it collects referral UI states for the
 * fragment's whole lifetime. From initUI it forwards SDK analytics events to Firebase for the
 * view's lifetime. An initialized program leads to shareInvite, which hands the referral container
 * to SdkManager.initReferral. A completed UI state with a fragment is swapped into the child
 * container and kept in pendingFragment so restorePendingFragment can apply it again. A program
 * failure hides the referral layout.
 */
package com.alrato.game2048.ui.home.invitefriend

import abcde.known.unknown.who.LayoutToolbarBinding
import abcde.known.unknown.who.FragmentInviteFriendBinding
import abcde.known.unknown.who.SdkManager
import abcde.known.unknown.who.SessionPrefs
import abcde.known.unknown.who.isAlive
import abcde.known.unknown.who.setGone
import abcde.known.unknown.who.show

import android.os.Bundle
import android.util.Log
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope

import com.velvera.invitefriends.shared.model.LoadingState
import com.velvera.invitefriends.shared.model.ReferralUiState
import com.google.firebase.analytics.FirebaseAnalytics
import com.alrato.game2048.R
import com.alrato.game2048.shared.base.BindingFragment
import com.alrato.game2048.shared.extension.findLifecycleOwner

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class InviteFriendFragment : BindingFragment<FragmentInviteFriendBinding>(FragmentInviteFriendBinding::inflate) {
    override val toolbarAction: LayoutToolbarBinding? get() {
        return null
    }

    private lateinit var firebaseAnalytics: FirebaseAnalytics

    var isReplacing = false

    /**
     * Last fragment delivered with a COMPLETED loading state; null until one arrives, so
     * restorePendingFragment does nothing before then.
     */
    private var pendingFragment: Fragment? = null

    override fun restorePendingFragment() {
        pendingFragment?.let { swapChildFragment(it) }
    }

    private fun swapChildFragment(newFragment: Fragment) {
        // Skipping here when the view is gone leaves pendingFragment set, so a later
        // restorePendingFragment can still apply it.
        if (!isAlive || binding == null) return
        binding?.referralLayout?.root?.setGone()
        isReplacing = true
        onBeforeSwap()
        // The back stack is cleared only when child fragments exist; a null name with
        // POP_BACK_STACK_INCLUSIVE pops every entry.
        if (childFragmentManager.fragments.isNotEmpty()) {
            childFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
        // The fragment's own tag is reused as the child's tag. commitAllowingStateLoss lets the
        // swap go through after state is saved, at the cost of the change not being kept on
        // recreation.
        childFragmentManager.beginTransaction()
            .replace(R.id.container, newFragment, tag)
            .commitAllowingStateLoss()
        // The overlay appears 250 ms after the commit, posted on the root view of the binding at
        // that time.
        binding?.root?.postDelayed({ showLoadingOverlay() }, 250)
    }
    private fun showLoadingOverlay() = binding?.loadingOverlay?.show()

    fun onBeforeSwap() {}

    override fun initUI() {
        binding?.referralLayout?.root?.show()
        viewLifecycleOwner.lifecycleScope.launch {
            SdkManager.firebaseEvents()
                .buffer(capacity = 0, onBufferOverflow = BufferOverflow.DROP_OLDEST)
                .collectLatest { event ->
                    val params = Bundle().apply {
                        // The event type's type string is both the event name and the single
                        // parameter key, with its value as the parameter value.
                        putString(event.eventType.type, event.eventType.value)
                    }

                    firebaseAnalytics.logEvent(event.eventType.type, params)
                }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        firebaseAnalytics = FirebaseAnalytics.getInstance(requireContext())
        observeReferralEvents()
    }

    private fun observeReferralEvents() {
        // Uses the fragment's lifecycleScope, not the view's, because it starts in onCreate before
        // any view exists; branches therefore reach the binding only through null-safe calls.
        lifecycleScope.launch {
            SdkManager.referralUiStates()
                .collectLatest { event ->
                    when (event) {
                        is ReferralUiState.ShowReferralDialog -> {

                        }
                        is ReferralUiState.OnReferralEarningUpdates -> {
                            Toast.makeText(requireContext(), "Reward earned ${event.earningInfo.earnCredits}", Toast.LENGTH_SHORT).show()
                        }
                        is ReferralUiState.OnReferralProgramFailure -> {
                            // MainScope dispatches on the main thread, as view changes require.
                            MainScope().launch {
                                binding?.referralLayout?.root?.setGone()
                            }
                        }
                        is ReferralUiState.OnReferralProgramInitialized -> {
                            MainScope().launch {
                                shareInvite()
                            }
                        }
                        is ReferralUiState.OnReferralUIAvailable -> when(event.loadingState){
                            LoadingState.COMPLETED -> {
                                // Only a non-null fragment replaces pendingFragment; other loading
                                // states are ignored.
                                if (event.fragment != null) {
                                    pendingFragment = event.fragment
                                    pendingFragment?.let {
                                        swapChildFragment(it)
                                    }
                                }
                            }
                            else -> {}
                        }
                        else -> {
                            Log.e("ReferralLib", "Else")
                        }
                    }
                }
        }
    }

    private fun shareInvite() {
        // Needs a live fragment, an existing view and an unsaved child state; otherwise the
        // referral is not started.
        if (isAlive && binding != null && !childFragmentManager.isStateSaved) {
            val owner = requireContext().findLifecycleOwner()
            // With no lifecycle owner found from the context, initReferral is not called.
            if (owner != null) {
                SdkManager.initReferral(
                    lifecycleOwner = owner,
                    userId = SessionPrefs.getUser()?.id ?: "",
                    userName = SessionPrefs.getUser()?.name ?: "",
                    container = binding?.referralLayout?.container
                )
            }
        }
    }

}
