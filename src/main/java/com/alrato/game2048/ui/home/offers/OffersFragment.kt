/*
 * Hosts an offerwall screen inside a child container. When the view is ready, it starts two
 * collectors: one handles library initialization and availability states, and the other handles
 * earning and exit events. After initialization succeeds, it shows a progress bar and asks
 * OfferWallLibInitializer to load a fragment. That fragment replaces fragmentContainer's contents
 * only when availability arrives with loading COMPLETED.
 */
package com.alrato.game2048.ui.home.offers

import abcde.known.unknown.who.LayoutToolbarBinding
import abcde.known.unknown.who.FragmentOffersBinding
import abcde.known.unknown.who.applyColor
import abcde.known.unknown.who.isAlive
import abcde.known.unknown.who.showToast

import android.graphics.Color

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import com.velvera.offerwall.app.builder.OfferwallLibBuilder
import com.velvera.offerwall.app.shared.model.LoadingState
import com.velvera.offerwall.app.shared.model.OfferwallLibEventState
import com.velvera.offerwall.app.shared.model.OfferwallLibState
import com.alrato.game2048.R
import com.alrato.game2048.manager.OfferWallLibInitializer
import com.alrato.game2048.shared.base.BindingFragment

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest

class OffersFragment : BindingFragment<FragmentOffersBinding>(FragmentOffersBinding::inflate) {
    override val toolbarAction: LayoutToolbarBinding?
        get() = null

    override fun onViewReady() {
        observeOfferwallStates()
    }

    override fun onInitListeners() {}

    /**
     * Both collectors run in the view's lifecycleScope and stop when the view is destroyed.
     */
    fun observeOfferwallStates() {
        observeOfferwallLibInitState()
        observeOfferwallEventState()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        applyColor(0)
        binding?.backgroundView?.setBackgroundColor(Color.TRANSPARENT)
    }

    fun observeOfferwallEventState() {
        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest cancels the handling of a previous value whenever a newer one arrives.
            OfferwallLibBuilder.x(viewLifecycleOwner.lifecycleScope)
                .collectLatest {
                    if (it is OfferwallLibEventState.OnOfferwallEarningUpdates) {
                        // The safe call means earning updates are dropped when no toolbar activity
                        // is attached.
                        toolbarActivity?.onUserInfoUpdate()
                    } else if (it is OfferwallLibEventState.OnOfferwallExitTrigger) {
                        // An exit trigger goes through the activity's back-press dispatcher,
                        // exactly as a user back press would.
                        requireActivity().onBackPressedDispatcher.onBackPressed()
                    }
                }
        }
    }

    fun observeOfferwallLibInitState() {
        viewLifecycleOwner.lifecycleScope.launch {
            OfferwallLibBuilder.y().collectLatest {
                if (it is OfferwallLibState.OnOfferwallLibInitialized) {
                    // This block runs in a separately launched coroutine, so the isAlive and
                    // binding checks are evaluated there, after the progress bar is shown.
                    MainScope().launch {
                        showProgressBar()
                        if (isAlive && binding != null) {
                            OfferWallLibInitializer.requestToLoadWithdrawFragment(viewLifecycleOwner)
                        }
                    }
                } else if (it is OfferwallLibState.OnOfferwallLibInitializedFailure) {
                    hideProgressBar()
                    showToast("Failed to load lib, check config api")
                } else if (it is OfferwallLibState.OnOfferwallLibAvailable) {
                    when (it.loadingState) {
                        LoadingState.COMPLETED -> {
                            hideProgressBar()
                            // A COMPLETED state with a null fragment hides progress but leaves the
                            // container unchanged.
                            it.fragment?.let { fragment -> replaceChildFragment(fragment) }
                        }
                        LoadingState.ERROR -> {
                            hideProgressBar()
                        }

                        else -> hideProgressBar()
                    }
                }
            }
        }
    }

    private fun replaceChildFragment(it: Fragment) {
        // A normal commit throws after state is saved, so the swap is skipped entirely in that
        // case.
        if (isAlive && binding != null && !childFragmentManager.isStateSaved) {
            childFragmentManager.beginTransaction().apply {
                replace(R.id.fragmentContainer, it)
                commitAllowingStateLoss()
            }
        }
    }
}
