package com.alrato.game2048.shared.base

import abcde.known.unknown.who.LayoutToolbarBinding
import abcde.known.unknown.who.MilestoneManager
import abcde.known.unknown.who.SessionPrefs
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment

/**
 * The home screen's fragments: the binding (null outside the view's life), the toolbar the fragment
 * brings (toolbarAction), wired to the host's toolbar actions and, while the view lives, the host's
 * toolbarBinding, and the host activity under its base classes' names. Once the view exists the
 * hooks run in this order: setupToolbar, initUI, onViewReady, onInitView, onInitListeners, and,
 * when the view is made again (back from another screen), restorePendingFragment and
 * restoreChildFragment. Back goes to onBackPressed, which by default goes back as the host would.
 */
abstract class BindingFragment<VDB : ViewDataBinding>(
    private val bindingFactory: (LayoutInflater) -> VDB
) : Fragment() {

    var binding: VDB? = null
        private set

    private var viewMadeBefore = false

    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() = onBackPressed()
    }

    open val toolbarAction: LayoutToolbarBinding? get() = null

    val advanceBaseActivity get() = activity as? AdvancedBaseActivity<*, *, *, *>
    val navigationActivity get() = activity as? NavigationBaseActivity<*, *, *, *>
    val toolbarActivity get() = activity as? ToolBarBaseActivity<*, *, *, *>
    val monetizationActivity get() = activity as? MonetizationBaseActivity<*, *, *, *>
    val cyclicAdsActivity get() = activity as? CyclicAdsBaseActivity<*, *, *, *>

    open fun setupToolbar() {}

    open fun initUI() {}

    open fun onViewReady() {}

    open fun onInitView() {}

    open fun onInitListeners() {}

    open fun restorePendingFragment() {}

    open fun restoreChildFragment() {}

    open fun onShowAdDebuggerOption() {}

    open fun onShowDownloadFeature() {}

    open fun onShowLogoutOption() {}

    open fun onShowFourthOption() {}

    open fun onBackPressed() = handleBackPress()

    /** Back as the host would handle it without this fragment. */
    fun handleBackPress() {
        backCallback.isEnabled = false
        activity?.onBackPressedDispatcher?.onBackPressed()
        backCallback.isEnabled = true
    }

    /** Lets go of the view's binding. */
    fun releaseResources() {
        binding = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = bindingFactory(layoutInflater)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)
        toolbarAction?.let { toolbar ->
            toolbar.setUser(SessionPrefs.getUser())
            toolbar.setMilestoneManager(MilestoneManager)
            toolbarActivity?.attachToolbarListener(toolbar)
            toolbarActivity?.toolbarBinding = toolbar
        }
        setupToolbar()
        initUI()
        onViewReady()
        onInitView()
        onInitListeners()
        if (viewMadeBefore || savedInstanceState != null) {
            restorePendingFragment()
            restoreChildFragment()
        }
        viewMadeBefore = true
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (toolbarActivity?.toolbarBinding === toolbarAction) toolbarActivity?.toolbarBinding = null
        binding = null
    }

    fun showProgressBar() {
        advanceBaseActivity?.showProgressBar()
    }

    fun hideProgressBar() {
        advanceBaseActivity?.hideProgressBar()
    }
}
