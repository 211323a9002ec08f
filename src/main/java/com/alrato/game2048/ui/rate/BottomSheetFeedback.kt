/*
 * Collects a feedback message in a bottom sheet and sends it through UserViewModel's store,
 * together with the stored user's name. A coroutine collects every store state and passes it to
 * render. Progress and completion are acted on only for the loading key "sendMessageEstablished",
 * while an error with any key shows a dialog. On completion the result goes to the listener from
 * newInstance. When no listener was given, it goes out as an "intent_type" fragment result on the
 * activity's fragment manager before the sheet navigates up.
 */
package com.alrato.game2048.ui.rate

import abcde.known.unknown.who.BaseBottomSheet
import abcde.known.unknown.who.BottomSheetFeedbackBinding
import abcde.known.unknown.who.InputValidator
import abcde.known.unknown.who.KeyboardUtils
import abcde.known.unknown.who.RootViewObserver
import abcde.known.unknown.who.SessionPrefs
import abcde.known.unknown.who.performHapticTap
import abcde.known.unknown.who.setInvisible
import abcde.known.unknown.who.show
import abcde.known.unknown.who.showDialog

import android.os.Bundle
import android.view.View

import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController

import com.alrato.game2048.R
import com.alrato.game2048.shared.base.AdvanceBaseViewModel
import com.alrato.game2048.ui.user.event.UserEvents
import com.alrato.game2048.ui.user.state.UserState
import com.alrato.game2048.ui.user.viewmodel.UserViewModel

import kotlinx.coroutines.launch

class BottomSheetFeedback :
    BaseBottomSheet<BottomSheetFeedbackBinding>(
        BottomSheetFeedbackBinding::inflate,
        true,
        true,
        cancelOutside = false,
        isCancellable = true
    ), View.OnClickListener {

    private val viewModel : UserViewModel by viewModels()

    /**
     * Null when the sheet was not built through newInstance; render uses this to choose between
     * the callback and the fragment-result path.
     */
    private var onFeedbackResult: ((Boolean) -> Unit)? = null

    override fun onViewReady() {
        super.onViewReady()
        binding.clickListener = this
        // Collection runs in the fragment's lifecycleScope, so each new state reaches render until
        // that scope is cancelled.
        lifecycleScope.launch {
            viewModel.store.collect { state ->
                render(state)
            }
        }

        activity?.let {
            RootViewObserver(it, binding.root)
        }
    }

    override fun onClick(view: View?) {
        // The haptic tap fires for every click before the code checks which button was pressed.
        view?.performHapticTap()
        if (view == binding.submitButton) {
            if (validateInput()) {
                submitFeedback()
            }
        } else if (view == binding.cancelButton) {
            // Cancel reports false only to a listener; on the navigation path nothing is sent and
            // the sheet just closes.
            onFeedbackResult?.invoke(false)
            dismiss()
        }
    }

    fun submitFeedback() {
        // With no stored user the name is empty, and the feedback is still dispatched.
        val name = SessionPrefs.getUser()?.name ?: ""
        val message = binding.messageInput.text.toString()
        // Hides the keyboard before the dispatch, so it is already closed when the progress state
        // arrives.
        KeyboardUtils.hideKeyboard(binding.messageInput)
        viewModel.store.dispatch(UserEvents.SendFeedback(name, message))
    }

    private fun render(state: UserState) {
        lifecycleScope.launch {
            // loadingState pairs an operation key (first) with its state (second); PROCESSING and
            // COMPLETED matter here only when the key matches.
            when (state.loadingState.second) {
                AdvanceBaseViewModel.LoadingState.PROCESSING -> {
                    if (state.loadingState.first == "sendMessageEstablished") {
                        setLoading(true)
                    }
                }

                AdvanceBaseViewModel.LoadingState.COMPLETED -> {
                    if (state.loadingState.first == "sendMessageEstablished") {
                        setLoading(false)
                        if (onFeedbackResult != null) {
                            onFeedbackResult?.invoke(true)
                            dismiss()
                        } else {
                            requireActivity().supportFragmentManager.setFragmentResult(
                                "intent_type",
                                Bundle().apply {
                                    putBoolean("feedback_given", true)
                                })
                            this@BottomSheetFeedback.findNavController()
                                .navigateUp()
                        }

                    }
                }

                // Unlike the branches above, this one does not check the key, so any operation's
                // error resets loading and shows the dialog.
                AdvanceBaseViewModel.LoadingState.ERROR -> {

                    setLoading(false)
                    // This branch never dismisses, so the sheet stays open with the message kept
                    // for another submit.
                    showDialog(
                        title = getString(R.string.t),
                        message = state.errorMessage,
                        positiveButtonText = R.string.U,
                        iconRes = R.drawable.a,
                        positiveClick = {

                        },
                        negativeClick = {

                        })
                }

                else -> {

                }
            }
        }
    }

    /**
     * Disabling submit while processing stops a second tap from dispatching another send; the
     * false branch restores the button and hides the progress view.
     */
    private fun setLoading(isLoading: Boolean) {
        if (isLoading) {
            binding.progressView.show()
            binding.submitButton.isEnabled = false
            binding.submitButton.text = getString(R.string.l0)
        } else {
            binding.progressView.setInvisible()
            binding.submitButton.isEnabled = true
            binding.submitButton.text = getString(R.string.o0)
        }
    }

    /**
     * Returns false and shows an error when the message is empty, which stops onClick from
     * submitting.
     */
    private fun validateInput(): Boolean {
        return when {
            InputValidator.isEmpty(binding.messageInput.text.toString()) -> {
                showError(getString(R.string.a0))
                false
            }

            else -> true
        }
    }

    companion object {
        /**
         * The listener receives true after a completed send and false on cancel.
         */
        fun newInstance(listener: (Boolean) -> Unit): BottomSheetFeedback {
            val fragment = BottomSheetFeedback()
            fragment.onFeedbackResult = listener
            return fragment
        }
    }
}
