/*
 * Shows a bottom sheet for an app update and reports the user's choice through a callback.
 * newInstance stores the config and listener, setupViews binds the config to the layout and wires
 * both buttons to onClick, and each click sets result before calling dismiss, which hands result
 * to the listener.
 */
package com.alrato.game2048.ui.user

import abcde.known.unknown.who.BaseBottomSheet
import abcde.known.unknown.who.BottomSheetAccountTransferBinding
import abcde.known.unknown.who.performHapticTap
import android.view.View
import com.alrato.game2048.shared.model.AppUpdateConfig

class BottomSheetAccountTransfer : BaseBottomSheet<BottomSheetAccountTransferBinding>(
    BottomSheetAccountTransferBinding::inflate, true, true
), View.OnClickListener {

    private var updateConfig: AppUpdateConfig? = null
    private var listener: ((String?) -> Unit)? = null
    /**
     * Set by onClick right before dismiss, so the listener sees the value from the button that was
     * pressed.
     */
    private var result: String? = null

    companion object {
        fun newInstance(
            updateConfig: AppUpdateConfig?, listener: (String?) -> Unit
        ): BottomSheetAccountTransfer {
            return BottomSheetAccountTransfer().also {
                it.updateConfig = updateConfig
                it.listener = listener
            }
        }
    }

    override fun setupViews() {
        super.setupViews()
        // With no config, the sheet cannot be closed by the back button or an outside tap.
        isCancelable = updateConfig?.shouldDialogCancelable ?: false
        with(binding) {
            setUpdateConfig(updateConfig)
            setClickListener(this@BottomSheetAccountTransfer)
        }
    }

    // Reports the chosen app URL, or null when the sheet was closed without choosing.
    override fun dismiss() {
        super.dismiss()
        listener?.invoke(result)
    }

    override fun onClick(v: View?) {
        v?.performHapticTap()
        // Buttons are matched by view identity; clicks on any other view do nothing.
        when (v) {
            binding.btnClose -> {
                result = null
                dismiss()
            }

            binding.btnUpdate -> {
                result = updateConfig?.appUrl
                dismiss()
            }
        }
    }
}
