package abcde.known.unknown.who

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.alrato.game2048.shared.base.AdvanceBaseViewModel
import com.alrato.game2048.shared.base.AdvancedBaseActivity
import com.alrato.game2048.shared.base.NavigationBaseActivity
import com.alrato.game2048.shared.base.ToolBarBaseActivity

/**
 * The settings screens' fragments: the binding (null outside the view's life), their own view model
 * (the activity's when shareActivityViewModel is set) and the toolbar they bring
 * (getHeaderBinding), wired to the host's toolbar actions. Once the view exists the hooks run in
 * this order: initViews, setupViews, bindUserData, onSetupListeners and setupObservers, then
 * initData and requestData. render gets the view model's states the fragment collects.
 */
abstract class BaseFragment<VB : ViewDataBinding, INTENT : ViewIntent, STATE : ViewState, VM : AdvanceBaseViewModel<INTENT, STATE>>(
    private val bindingFactory: (LayoutInflater) -> VB,
    private val viewModelClass: Class<VM>,
    private val shareActivityViewModel: Boolean,
) : Fragment() {

    protected var boundView: VB? = null
    protected lateinit var model: VM

    fun getBinding(): VB? = boundView

    fun getViewModel(): VM = model

    open fun getHeaderBinding(): LayoutToolbarBinding? = null

    open fun initViews() {}

    open fun setupViews() {}

    open fun bindUserData() {}

    open fun onSetupListeners() {}

    open fun setupObservers() {}

    open fun initData() {}

    open fun requestData() {}

    open fun render(state: STATE) {}

    /** Back, through the host's back handling. */
    open fun navigateBack() {
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    fun getHostActivity(): FragmentActivity? = activity

    fun getNavigationActivity() = activity as? NavigationBaseActivity<*, *, *, *>

    fun getAdvancedActivity() = activity as? AdvancedBaseActivity<*, *, *, *>

    val componentActivity: ComponentActivity? get() = activity

    fun showLoading() {
        getAdvancedActivity()?.showProgressBar()
    }

    fun hideLoading() {
        getAdvancedActivity()?.hideProgressBar()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val owner: ViewModelStoreOwner = if (shareActivityViewModel) requireActivity() else this
        model = ViewModelHelper.createViewModel(owner, ViewModelProvider.AndroidViewModelFactory(), viewModelClass.kotlin)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        boundView = bindingFactory(layoutInflater)
        return boundView?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getHeaderBinding()?.let { toolbar ->
            toolbar.setUser(SessionPrefs.getUser())
            toolbar.setMilestoneManager(MilestoneManager)
            (activity as? ToolBarBaseActivity<*, *, *, *>)?.attachToolbarListener(toolbar)
        }
        initViews()
        setupViews()
        bindUserData()
        onSetupListeners()
        setupObservers()
        initData()
        requestData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        boundView = null
    }
}

