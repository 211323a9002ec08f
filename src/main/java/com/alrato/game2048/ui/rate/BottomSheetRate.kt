/*
 * Shows a feedback bottom sheet that first asks for a positive or negative reaction, then reports
 * the user's choice to a caller-supplied callback as a status number. Tapping the positive option
 * does not close the sheet; it switches the same layout into a rating view with stars and a rate
 * button. The rate button, the negative option and the close button each pass their status to the
 * callback and then dismiss the sheet. The callback is attached only through create, before the
 * sheet is shown.
 */
package com.alrato.game2048.ui.rate

import abcde.known.unknown.who.BaseBottomSheet
import abcde.known.unknown.who.BottomSheetRateBinding
import abcde.known.unknown.who.performHapticTap
import abcde.known.unknown.who.setInvisible
import abcde.known.unknown.who.show
import android.content.DialogInterface
import android.view.View
import com.alrato.game2048.R

class BottomSheetRate : BaseBottomSheet<BottomSheetRateBinding>(
    bindingFactory = BottomSheetRateBinding::inflate,
    dialogCancelable = true,
    disableDismiss = true,
    disableDrag = false,
    fitStatusBar = true
), View.OnClickListener {

    companion object {
        /**
         * Status codes reported through the callback are 1 for rate, 2 for negative feedback and 3
         * for close.
         */
        fun create(dialogButtonClick: (status: Int) -> Unit) =
            BottomSheetRate().apply {
                setClickCallback(dialogButtonClick)
            }

        private fun BottomSheetRate.setClickCallback(function: (status: Int) -> Unit) {
            this.onButtonClick = function
        }
    }

    override fun initViews() {
        super.initViews()
        registerClickListeners()
    }

    private fun registerClickListeners() {
        binding.bindClickListener(this)
    }


    /**
     * Left null when the sheet is built without create; clicks then still dismiss the sheet but
     * report nothing.
     */
    var onButtonClick: ((status: Int) -> Unit)? = null

    /**
     * Hides all four feedback views and reveals the stars and rate button, retitling the sheet;
     * the sheet stays open until btnRate is tapped.
     */
    fun showRatingView() {
        binding.negativeFeedbackImageView.setInvisible()
        binding.negativeFeedbackTextView.setInvisible()
        binding.positiveFeedbackTextView.setInvisible()
        binding.positiveFeedbackImageView.setInvisible()
        binding.ratingStarsImageView.show()
        binding.btnRate.show()
        binding.btnRate.text = getString(R.string.f0)
        binding.titleTextView.text = getString(R.string.L)
    }


    /**
     * Callbacks run before dismissal, and dismissAllowingStateLoss avoids the exception a plain
     * dismiss can throw once the host state is already saved.
     */
    override fun onClick(view: View?) {
        view?.performHapticTap()
        when (view) {
            binding.positiveFeedbackImageView, binding.positiveFeedbackTextView -> {
                showRatingView()
            }

            binding.btnRate -> {
                onButtonClick?.invoke(1)
                dismissAllowingStateLoss()
            }

            binding.negativeFeedbackImageView, binding.negativeFeedbackTextView -> {
                onButtonClick?.invoke(2)
                dismissAllowingStateLoss()
            }

            binding.btnClose -> {
                onButtonClick?.invoke(3)
                dismissAllowingStateLoss()
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }
}
