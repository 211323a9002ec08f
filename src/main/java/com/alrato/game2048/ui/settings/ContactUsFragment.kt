/*
 * Runs a contact form that shows the support email from the stored user config, checks the name
 * and message fields, and sends feedback through the UserViewModel store as a SendFeedback event.
 * Store states are collected from onCreate and passed to render, which drives the send button's
 * loading look and shows either an error dialog or a success dialog. Confirming the success dialog
 * leaves the screen through the activity's back dispatcher. The facebook and instagram buttons
 * open links read from the user config at the moment of the tap.
 */
package com.alrato.game2048.ui.settings

import abcde.known.unknown.who.BaseFragment
import abcde.known.unknown.who.ExternalLinks
import abcde.known.unknown.who.LayoutToolbarBinding
import abcde.known.unknown.who.FeedbackValidator
import abcde.known.unknown.who.FragmentContactUsBinding
import abcde.known.unknown.who.KeyboardUtils
import abcde.known.unknown.who.SessionPrefs
import abcde.known.unknown.who.getTrimmedText
import abcde.known.unknown.who.highlightLinks
import abcde.known.unknown.who.performHapticTap
import abcde.known.unknown.who.setInvisible
import abcde.known.unknown.who.showDialog
import abcde.known.unknown.who.showToast
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.alrato.game2048.R
import com.alrato.game2048.shared.base.AdvanceBaseViewModel.LoadingState
import com.alrato.game2048.ui.user.event.UserEvents
import com.alrato.game2048.ui.user.state.UserState
import com.alrato.game2048.ui.user.viewmodel.UserViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class ContactUsFragment : BaseFragment<FragmentContactUsBinding, UserEvents, UserState, UserViewModel>(
    bindingFactory = FragmentContactUsBinding::inflate, viewModelClass = UserViewModel::class.java, false
), View.OnClickListener {

    override fun getHeaderBinding(): LayoutToolbarBinding? {
        return getBinding()?.toolbar
    }

    override fun onSetupListeners() {}

    /**
     * Binds the stored user and config into the layout; the email is only highlighted as a link
     * when the config holds one.
     */
    override fun bindUserData() {
        getBinding()?.bindClickListener(this)
        var config = SessionPrefs.getUserConfig()
        getBinding()?.user = SessionPrefs.getUser()
        getBinding()?.bindConfig(config)
        getBinding()?.emailTextView?.text = String.format(getString(R.string.k0), config?.velveraEmail)
        config?.velveraEmail?.let { gmail ->
            getBinding()?.emailTextView?.highlightLinks(
                arrayListOf(gmail), R.color.a
            )
        }
    }

    /**
     * Send goes ahead only after validation passes, hiding the keyboard first; the social links
     * are re-read from SessionPrefs on each tap rather than cached.
     */
    override fun onClick(view: View?) {
        view?.performHapticTap()
        when (view) {
            getBinding()?.btnSend -> {
                if (validateFeedbackForm()) {
                    KeyboardUtils.hideKeyboard(getBinding()?.messageEditText)
                    sendFeedback()
                }
            }

            getBinding()?.btnFacebook -> {
                ExternalLinks.openUrl(requireContext(), SessionPrefs.getUserConfig()?.facebookPageLink)
            }

            getBinding()?.btnInstagram -> {
                ExternalLinks.openUrl(requireContext(), SessionPrefs.getUserConfig()?.instrgramPageLink)
            }
        }
    }


    /*Validate Form*/
    private fun validateFeedbackForm(): Boolean {
        // Checks run in order and return at the first failure, so an empty name is reported before
        // a bad message and only one toast is shown.
        val name = getBinding()?.nameEditText?.getTrimmedText()
        when {
            !FeedbackValidator.isFilled(name) -> {
                showToast(getString(R.string.Z))
                return false
            }

            FeedbackValidator.isInvalid(getBinding()?.messageEditText?.getTrimmedText()) -> {
                showToast(getString(R.string.z0))
                return false
            }
        }
        return true
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Collection is tied to the fragment's lifecycleScope from onCreate, and collectLatest
        // drops the handling of an older state when a newer one arrives.
        lifecycleScope.launch {
            getViewModel().store.collectLatest { state ->
                render(state)
            }
        }
    }

    /**
     * loadingState pairs a tag with a LoadingState; PROCESSING and COMPLETED only react to the
     * sendMessageEstablished tag, while ERROR reacts to any tag, restores the button and shows the
     * state's errorMessage.
     */
    override fun render(state: UserState) {
        lifecycleScope.launch {
            state.loadingState.apply {
                when (second) {
                    LoadingState.PROCESSING -> {
                        if (first == "sendMessageEstablished")
                            applyLoadingState(true)
                    }

                    LoadingState.COMPLETED -> {
                        if (first == "sendMessageEstablished") {
                            applyLoadingState(false)
                            showExitConfirmation()
                        }
                    }

                    LoadingState.ERROR -> {
                        applyLoadingState(false)
                        showDialog(
                            title = getString(R.string.t),
                            message = state.errorMessage,
                            positiveButtonText = R.string.U,
                            negativeClick = {},
                            iconRes = R.drawable.a,
                            dismissed = {}
                        )
                    }

                    else -> Unit
                }
            }
        }
    }

    fun sendFeedback() {
        // Reads the raw field text, so the sent values keep any surrounding spaces even though
        // validation checked trimmed text.
        val name: String = getBinding()?.nameEditText?.text.toString()
        val message: String = getBinding()?.messageEditText?.text.toString()
        getViewModel().store.dispatch(
            UserEvents.SendFeedback(
                name, message
            )
        )
    }

    /**
     * While loading, the button is disabled and emptied so only the progress indicator shows and a
     * second send can't be tapped; the false branch restores its label.
     */
    fun applyLoadingState(isLoading: Boolean) {
        if (isLoading) {
            getBinding()?.progressIndicator?.show()
            getBinding()?.btnSend?.isEnabled = false
            getBinding()?.btnSend?.text = ""
        } else {
            getBinding()?.progressIndicator?.setInvisible()
            getBinding()?.btnSend?.isEnabled = true
            getBinding()?.btnSend?.text = getString(R.string.j0)
        }
    }

    /**
     * Not cancelable, so the user must press the positive button, which is the only path that
     * navigates back.
     */
    fun showExitConfirmation() {
        showDialog(
            title = getString(R.string.k),
            message = getString(R.string.H0),
            positiveButtonText = R.string.U,
            positiveClick = {
                navigateBack()
            },
            cancelable = false,
            negativeClick = {},
            dismissed = {}
        )
    }

    /**
     * Uses the activity's back dispatcher so any registered back callbacks run; nothing happens
     * when componentActivity is null.
     */
    override fun navigateBack() {
        componentActivity?.let {
            it.onBackPressedDispatcher.onBackPressed()
        }
    }
}
