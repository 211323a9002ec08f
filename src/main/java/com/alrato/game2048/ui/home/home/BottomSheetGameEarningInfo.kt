/*
 * Shows a game earning result in a bottom sheet and reports the user's choice through one Boolean
 * callback: true for confirm, false for cancel or any other dismissal. The companion holds at most
 * one sheet at a time. show() fills that slot with the model and listener, and the sheet clears
 * the slot once a choice is made.
 */
package com.alrato.game2048.ui.home.home

import abcde.known.unknown.who.BaseBottomSheet
import abcde.known.unknown.who.performHapticTap
import android.content.DialogInterface
import android.view.View
import abcde.known.unknown.who.DialogLayoutGameEarningInfoBinding
import com.alrato.game2048.ui.home.home.model.GameResponse

class BottomSheetGameEarningInfo : BaseBottomSheet<DialogLayoutGameEarningInfoBinding>(DialogLayoutGameEarningInfoBinding::inflate,true,true,false,true),
    View.OnClickListener {

    private var listener: ((Boolean) -> Unit)? = null
    private var gameResponse: GameResponse? = null

    override fun onBindingReady() {
        super.onBindingReady()
        binding.setClickListener(this)
        binding.setGameResponse(gameResponse)
    }

    companion object {
        private var instance: BottomSheetGameEarningInfo? = null
        fun getInstance(): BottomSheetGameEarningInfo? {
            return instance
        }

        fun setInstance(obj: BottomSheetGameEarningInfo?) {
            instance = obj
        }

        const val REQUEST_TYPE = "request_type"
        const val RESULT_PLAY = "result_play"
        const val PLAY_AGAIN = "play_again"
        /**
         * While a sheet is held, that sheet is returned and the new model and listener are not
         * used. The sheet is only built here, not displayed.
         */
        fun show(earningModel: GameResponse, listener:(Boolean)->Unit):BottomSheetGameEarningInfo?
        {
            if (getInstance()!=null)
                return getInstance()

            setInstance(BottomSheetGameEarningInfo())
            getInstance()?.listener = listener
            getInstance()?.gameResponse = earningModel
            return getInstance()
        }
    }

    /** Dismissed another way (back, outside, drag): it is let go as a cancel, so the next result shows. */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (instance === this) {
            instance = null
            listener?.invoke(false)
        }
    }

    override fun onClick(v: View?) {

        v?.performHapticTap()

        when (v) {
            binding.btnConfirm ->
            {
                // Clearing the slot before dismiss() makes onDismiss skip its false callback, so
                // the listener fires exactly once with true.
                instance = null
                listener?.invoke(true)
                dismiss()
            }
            binding.btnCancel ->
            {
                instance = null
                listener?.invoke(false)
                dismiss()
            }
        }
    }
}
