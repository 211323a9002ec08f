package abcde.known.unknown.who

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The app's bottom sheets: the binding made by bindingFactory, and the sheet's behaviour.
 * dialogCancelable and isCancellable let the back key close it, cancelOutside a touch outside too;
 * disableDismiss keeps a swipe down from closing it and disableDrag keeps it from being dragged at
 * all; fitStatusBar opens it fully expanded. Once the view exists the hooks run in this order:
 * onSetupView, onViewReady, setupViews, initViews, onBindingReady.
 */
abstract class BaseBottomSheet<VDB : ViewDataBinding>(
    private val bindingFactory: (LayoutInflater) -> VDB,
    private val dialogCancelable: Boolean = true,
    private val disableDismiss: Boolean = false,
    private val disableDrag: Boolean = false,
    private val fitStatusBar: Boolean = false,
    private val cancelOutside: Boolean = true,
    private val isCancellable: Boolean = true,
) : BottomSheetDialogFragment() {

    lateinit var binding: VDB

    open fun onSetupView() {}

    open fun onViewReady() {}

    open fun setupViews() {}

    open fun initViews() {}

    open fun onBindingReady() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = bindingFactory(inflater)
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isCancelable = dialogCancelable && isCancellable
        (dialog as? BottomSheetDialog)?.let { sheet ->
            sheet.setCanceledOnTouchOutside(cancelOutside && isCancelable)
            sheet.behavior.isHideable = !disableDismiss
            sheet.behavior.isDraggable = !disableDrag
            if (fitStatusBar) {
                sheet.behavior.skipCollapsed = true
                sheet.behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
        onSetupView()
        onViewReady()
        setupViews()
        initViews()
        onBindingReady()
    }

    fun show(fragmentManager: FragmentManager) {
        if (!fragmentManager.isStateSaved && !isAdded) show(fragmentManager, this::class.java.simpleName)
    }

    fun showError(message: String?) {
        if (!message.isNullOrEmpty()) Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }
}
