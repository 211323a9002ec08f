/*
 * Extends the navigation base with a shared toolbar. Once the content view is set, the subclass's
 * toolbar binding is stored and filled with the stored user and MilestoneManager. It is given one
 * click listener that routes taps to navigation, the action hooks or the notification setting.
 * Titles and balance updates are mirrored into the same binding. Because binding happens inside
 * setContentView, getHeaderBinding must return a ready binding by then; before that,
 * toolbarBinding is null and setTitle only updates the activity title.
 */
package com.alrato.game2048.shared.base

import abcde.known.unknown.who.LayoutToolbarBinding
import abcde.known.unknown.who.MilestoneManager
import abcde.known.unknown.who.SessionPrefs
import abcde.known.unknown.who.ViewIntent
import abcde.known.unknown.who.ViewState
import abcde.known.unknown.who.performHapticTap

import android.view.LayoutInflater
import android.view.View

import androidx.activity.viewModels
import androidx.databinding.ViewDataBinding

import com.alrato.game2048.shared.model.CycleAdsEarnings
import com.alrato.game2048.ui.user.viewmodel.UserViewModel
import com.fenrinix.data.Monetization

abstract class ToolBarBaseActivity<VDB : ViewDataBinding,
        INTENT : ViewIntent,
        STATE : ViewState,
        VM : AdvanceBaseViewModel<INTENT, STATE>>(bindingFactory: (LayoutInflater) -> VDB, modelClass: Class<VM>) : NavigationBaseActivity<VDB, INTENT, STATE, VM>(bindingFactory, modelClass) {

    /**
     * Stays null until setContentView runs bindToolbar, and remains null if getHeaderBinding
     * returns null; every use goes through a safe call.
     */
    var toolbarBinding : LayoutToolbarBinding? = null

    var flagFirst : Boolean = false

    var flagSecond : Boolean = false

    var flagThird : Boolean = false

    var flagFourth : Boolean = false

    /**
     * Called on each setContentView; a null result leaves the toolbar unbound.
     */
    abstract fun getHeaderBinding(): LayoutToolbarBinding?

    val userViewModel: UserViewModel by viewModels()

    fun bindToolbar(view: View?) {
        if (view == null) return

        toolbarBinding = getHeaderBinding().also {
            it?.setUser(SessionPrefs.getUser())
        }
        toolbarBinding?.setMilestoneManager(MilestoneManager)
        attachToolbarListener(toolbarBinding)
    }

    open fun onToolbarActionOne() = Unit

    open fun onToolbarActionTwo() = Unit

    /**
     * A null state, as from a missing toggle, leaves the stored preference unchanged.
     */
    open fun setToggleSetting(isChecked: Boolean?) {
        if (isChecked != null) {
            SessionPrefs.setNotificationOn(isChecked)
        }
    }

    open fun onToolbarActionThree() = Unit

    fun attachToolbarListener(toolbar: LayoutToolbarBinding?) {
        // One listener serves every toolbar view. After haptic feedback, the tapped view is
        // matched against each binding field in order, and a view matching none of them triggers
        // nothing else.
        val listener = View.OnClickListener {
            it?.performHapticTap()
            when (it) {
                toolbar?.backButton -> {
                    onBackPressedDispatcher.onBackPressed()
                }

                toolbar?.titleText -> {
                    navigateToNotifications()
                }

                toolbar?.adsButton -> {
                    Monetization.w3()
                }

                toolbar?.actionOne -> {
                    onToolbarActionOne()
                }

                toolbar?.actionTwo -> {
                    onToolbarActionTwo()
                }

                toolbar?.actionThree -> {
                    onToolbarActionThree()
                }

                toolbar?.avatarButton -> {
                    navigateToProfile()
                }

                toolbar?.settingsButton -> {
                    navigateToSettings()
                }

                // Coins and cash both lead to the withdraw screen.
                toolbar?.coinsButton, toolbar?.cashButton -> {
                    navigateToWithdraw()
                }

                toolbar?.toggleSetting -> {
                    setToggleSetting(toolbar?.toggleSetting?.isChecked)
                }

            }
        }
        toolbar?.setClickListener(listener)
    }

    override fun setContentView(view: View?) {
        super.setContentView(view)
        bindToolbar(view)
    }

    override fun setTitle(title: CharSequence?) {
        super.setTitle(title)
        toolbarBinding?.toolbarTitle = title.toString()
    }

    override fun onUserInfoUpdate(earnings: CycleAdsEarnings?) {
        super.onUserInfoUpdate(earnings)
        // Without earnings, the user is fetched through userViewModel, and the toolbar is
        // refreshed from SessionPrefs once that callback runs.
        if (earnings == null){
            userViewModel.getUser{
                toolbarBinding?.setUser(SessionPrefs.getUser())
            }
            return
        }
        // With earnings, the stored user's coin and balance fields are overwritten, saved back and
        // pushed to the toolbar together with MilestoneManager.
        SessionPrefs.getUser().also {
            it?.coinBalance = earnings.credits
            it?.userBalance = earnings.userBalance
            it?.userBalanceDouble = earnings.userBalanceDouble
        }.let {
            SessionPrefs.setUser(it)
            toolbarBinding?.setUser(it)
            toolbarBinding?.setMilestoneManager(MilestoneManager)
        }
    }


    override fun setTitle(titleId: Int) {
        super.setTitle(titleId)
        toolbarBinding?.toolbarTitle = getString(titleId)
    }

}
