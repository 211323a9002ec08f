/*
 * Hosts a wallet library's withdraw screen inside this fragment's child container and maps the
 * library's state and events onto the loading and error views. Creation starts two collectors on
 * lifecycleScope, one for UI state and one for events. An initialized state shows loading and
 * launches the library with the stored user id, email and referral code. A COMPLETED UI state with
 * a fragment stores it in AnalyticsManager.currentFragment and swaps it into the container. Events
 * can refresh the activity's user info, start face verification or navigate back.
 */
package com.alrato.game2048.ui.home.withdraw

import abcde.known.unknown.who.AnalyticsManager
import abcde.known.unknown.who.LayoutToolbarBinding
import abcde.known.unknown.who.isAlive
import abcde.known.unknown.who.SessionPrefs
import abcde.known.unknown.who.WalletLib
import abcde.known.unknown.who.setGone
import abcde.known.unknown.who.show
import android.os.Bundle
import android.util.Log
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.velvera.facetec.lib.FaceTecLibBuilder
import com.velvera.withdrawfunds.shared.model.LoadingState
import com.velvera.withdrawfunds.shared.model.WalletLibEventState
import com.velvera.withdrawfunds.shared.model.WalletLibUiState
import com.alrato.game2048.R
import abcde.known.unknown.who.FragmentWithdrawBinding
import com.alrato.game2048.shared.base.BindingFragment
import com.alrato.game2048.shared.extension.findLifecycleOwner
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest

class WithdrawFragment :
    BindingFragment<FragmentWithdrawBinding>(FragmentWithdrawBinding::inflate) {
    override val toolbarAction: LayoutToolbarBinding?
        get() = null

    override fun onInitView() {}

    /**
     * Re-inserts the fragment last stored by the COMPLETED branch and hides the error view; if
     * nothing has been stored yet, only the error view changes.
     */
    override fun restoreChildFragment() {
        binding?.error?.root?.setGone()
        AnalyticsManager.currentFragment?.let {
            replaceFragment(it)
        }
    }

    /**
     * Collectors start here rather than on view creation, so they can run while no view is bound;
     * that is why every binding access is null-safe.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        observeStates()
    }

    private fun observeStates() {
        observeWithdrawInitState()
        observeWithdrawEventState()
    }

    private fun replaceFragment(fragment: Fragment) {
        // When the fragment is not alive, has no binding, or its child manager has saved state,
        // the request is dropped, not queued.
        if (isAlive && binding != null) {
            if (!childFragmentManager.isStateSaved) {
                binding?.loading?.root?.setGone()
                // Clear Any Already Existing Fragment or BackStack
                if (childFragmentManager.fragments.isNotEmpty()) {
                    // A null name with POP_BACK_STACK_INCLUSIVE pops every back-stack entry, so
                    // the new fragment is the only child left.
                    childFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                }
                // The tag passed is this fragment's own tag, not one belonging to the child.
                childFragmentManager.beginTransaction()
                    .replace(R.id.withdraw_container, fragment, tag)
                    .commitAllowingStateLoss()
                // Reveal the container after a short delay
                binding?.root?.postDelayed({
                    // Binding is read again when the runnable runs, so if the view is gone within
                    // the 250 ms this does nothing.
                    binding?.container?.show()
                }, 250)
            }
        }
    }

    private fun observeWithdrawEventState() {
        lifecycleScope.launch {
            // With collectLatest, a new event cancels the handler of the previous one if it is
            // still running.
            WalletLib.events(lifecycleScope).collectLatest { state ->
                when (state) {
                    is WalletLibEventState.OnWalletEarningUpdates -> {
                        monetizationActivity?.onUserInfoUpdate()
                    }

                    is WalletLibEventState.OnWalletLibNeedFaceVerification -> {
                        startFaceTecVerification()
                    }

                    is WalletLibEventState.OnLibExitTrigger -> {
                        try {
                            // Exiting means sending a back press to the hosting activity; any
                            // exception is printed and otherwise ignored.
                            monetizationActivity?.onBackPressedDispatcher?.onBackPressed()
                        } catch (exception: Exception) {
                            exception.message
                            exception.printStackTrace()
                        }
                    }

                    else -> {}
                }
            }
        }
    }

    private fun observeWithdrawInitState() {
        lifecycleScope.launch {
                    WalletLib.uiState().collectLatest { state ->
                        when (state) {
                            is WalletLibUiState.OnWalletLibInitialized -> {
                                binding?.error?.root?.setGone()
                                // Loading stays visible until a later COMPLETED state hides it in
                                // replaceFragment.
                                MainScope().launch {
                                    binding?.loading?.root?.show()
                                    launchWalletLib()
                                }
                            }

                            is WalletLibUiState.OnWalletLibInitializedFailure -> {
                                // On failure the loading and error views are both shown, and the
                                // error text is the library's own message.
                                MainScope().launch {
                                    binding?.loading?.root?.show()
                                    binding?.error?.root?.show()
                                    binding?.error?.message?.text = state.errorMessage
                                    binding?.error?.image?.setImageResource(R.drawable.ic_withdraw_error)
                                }
                            }

                            is WalletLibUiState.OnWalletLibUIAvailable -> {
                                when (state.loadingState) {
                                    LoadingState.COMPLETED -> {
                                        binding?.error?.root?.setGone()
                                        // A COMPLETED state with no fragment only hides the error
                                        // view.
                                        state.fragment?.let {
                                            AnalyticsManager.currentFragment = it
                                            replaceFragment(AnalyticsManager.currentFragment!!)
                                        }
                                    }
                                    LoadingState.ERROR -> {
                                        binding?.error?.root?.show()
                                        binding?.error?.message?.setText(getString(R.string.withdraw_load_error))
                                        binding?.error?.image?.setImageResource(R.drawable.ic_withdraw_error)
                                    }
                                    else -> {
                                        // Any other loading state is only logged; the views keep
                                        // whatever they showed.
                                        Log.e("LibInit", "UiLoading")
                                    }
                                }
                            }

                            else -> {}
                        }
                    }
                }
    }

    private fun launchWalletLib() {
        // If no lifecycle owner is found, the library is never launched; with no stored user, id
        // and email are sent as empty strings.
        requireContext().findLifecycleOwner()?.let { lifecycleOwner ->
            WalletLib.launch(
                lifecycleOwner = lifecycleOwner,
                userId = SessionPrefs.getUser()?.id ?: "",
                userEmail = SessionPrefs.getUser()?.email ?: "",
                userReferralCode = SessionPrefs.getReferralCode()
            )
        }
    }

    private fun startFaceTecVerification() {
        MainScope().launch {
            // The result of this check picks how verification is run; only the first path passes
            // success and failure callbacks straight to the library.
            if (FaceTecLibBuilder.b.f()) {
                monetizationActivity?.verifyFaceTec(
                    onSuccess = { WalletLib.onFaceTecSuccess() },
                    onFailure = { WalletLib.onFaceTecFailure() }
                )
            } else {
                val activity = monetizationActivity

                // Retry on a positive result, otherwise report the failure
                activity?.verifyFaceTecWithResult { result ->
                    if (result) {
                        // A true result restarts the whole method, so it checks again; this can
                        // repeat as long as the check is false and each result is true, and only a
                        // false result reports failure.
                        startFaceTecVerification()
                    } else {
                        WalletLib.onFaceTecFailure()
                    }
                }
            }
        }
    }

    companion object
}
