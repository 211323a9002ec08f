/*
 * A base Fragment for screens that use data binding, where a constructor lambda builds the binding
 * and abstract hooks fill in the screen. The lifecycle drives the order: onAttach keeps the
 * context, and onCreate applies a theme style and then calls initializeState. onCreateView runs
 * prepareView, records the orientation, builds the binding, attaches the presenter and returns the
 * root view. onViewCreated then calls onViewReady, and onDestroyView drops the binding. The show
 * helpers open bottom sheets on whichever FragmentManager the caller passes in.
 */
package abcde.known.unknown.who

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.velvera.invitefriends.R
import com.velvera.invitefriends.ui.contentcreator.ReferralLibBottomSheetContentCreator
import com.velvera.invitefriends.ui.exclusivecontent.ReferralLibBottomSheetExclusiveContent
import com.velvera.invitefriends.ui.friends.ReferralLibBottomSheetFriends
import com.velvera.invitefriends.ui.giveaways.ReferralLibBottomSheetGiveaway
import com.velvera.invitefriends.ui.home.model.ReferralLibFeature
import com.velvera.invitefriends.ui.home.model.ReferralLibProgramDetails
import com.velvera.invitefriends.ui.home.model.ReferralLibUserInfo
import com.velvera.invitefriends.ui.leaderboard.ReferralLibBottomSheetLeaderBoard
import com.velvera.invitefriends.ui.milestone.ReferralLibBottomSheetMileStone
import com.velvera.invitefriends.ui.tutorialvideo.ReferralLibBottomSheetTutorialVideo

abstract class BaseBindingFragment<VDB : ViewDataBinding>(private val bindingFactory: (inflater: LayoutInflater) -> VDB) :
    Fragment(), View.OnClickListener {
    /**
     * Non-null only between onCreateView and onDestroyView, so subclasses must null-check it
     * outside that window.
     */
    var binding: VDB? = null
        private set
    private var attachedContext: Context? = null
    /**
     * Starts as portrait and is replaced with the real configuration value each time the view is
     * created.
     */
    var orientation = Configuration.ORIENTATION_PORTRAIT

    /**
     * When this is null, attachPresenter does nothing.
     */
    abstract val presenter: Presenter2?

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.attachedContext = context
    }

    private fun attachPresenter() {
        // Runs after the binding exists, so the presenter can reach the views as soon as it is
        // attached.
        presenter?.attach(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With force set to false, the style only fills attributes the current theme does not
        // already define, and it is applied before any view is inflated.
        context?.theme?.applyStyle(R.style.styleRef2, false)
        // Called before any view exists, so implementations must not touch binding.
        initializeState()
    }

    /**
     * A no-op hook that runs first in onCreateView, before the binding is built.
     */
    open fun prepareView() {

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        prepareView()
        orientation = resources.configuration.orientation
        // The factory gets the fragment's own layoutInflater property, not the inflater parameter.
        binding = bindingFactory.invoke(layoutInflater)
        attachPresenter()
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // By this point the binding is set and the presenter is attached.
        onViewReady()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is rebuilt by the next onCreateView if the fragment's view is created again.
        binding = null
    }

    override fun onPause() {
        super.onPause()
    }

    abstract fun initializeState()

    abstract fun onViewReady()

    /**
     * Each show helper creates a fresh sheet on every call. Only showTutorialVideoSheet checks the
     * manager's state first.
     */
    fun showContentCreatorSheet(featureInfo: ReferralLibFeature, fragmentManager: FragmentManager){
        ReferralLibBottomSheetContentCreator.newInstance(featureInfo).also {
            it.show(fragmentManager)
        }
    }

    fun showExclusiveContentSheet(featureInfo: ReferralLibFeature, fragmentManager: FragmentManager){
        ReferralLibBottomSheetExclusiveContent.newInstance(featureInfo).also {
            it.show(fragmentManager)
        }
    }

    fun showFriendsSheet(fragmentManager: FragmentManager){
        ReferralLibBottomSheetFriends.newInstance().also {
            it.show(fragmentManager)
        }
    }

    fun showGiveawaySheet(featureInfo: ReferralLibFeature, fragmentManager: FragmentManager){
        ReferralLibBottomSheetGiveaway.newInstance(featureInfo).also {
            it.show(fragmentManager)
        }
    }

    fun showLeaderboardSheet(featureInfo: ReferralLibFeature, fragmentManager: FragmentManager){
        ReferralLibBottomSheetLeaderBoard.newInstance(featureInfo).also {
            it.show(fragmentManager)
        }
    }

    fun showMilestoneSheet(featureInfo: ReferralLibFeature, fragmentManager: FragmentManager){
        ReferralLibBottomSheetMileStone.newInstance(featureInfo).also {
            it.show(fragmentManager)
        }
    }

    fun showTutorialVideoSheet(
        generalReferralProgramInfo: ReferralLibProgramDetails?,
        userReferralConfig: ReferralLibUserInfo?,
        fragmentManager: FragmentManager
    ) {
        // skip when the fragment manager can no longer show the sheet
        if (fragmentManager.isStateSaved || fragmentManager.isDestroyed || !isAdded) return

        // Both arguments are passed through as they are, including nulls.
        ReferralLibBottomSheetTutorialVideo.newInstance(
            generalReferralProgramInfo, userReferralConfig
        ).also {
            it.show(fragmentManager)
        }
    }
}
