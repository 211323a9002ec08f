/*
 * Shows a list of settings rows, turns taps on those rows into dialogs, navigation or account
 * actions, and runs the delete-user flow through the view model's store. setupViews binds the user
 * and MilestoneManager, then builds the row list and hands it to the adapter; which rows appear
 * depends on SessionPrefs.isCycleAdsVisible() at that moment. onItemClick reads the tapped Setting
 * from the first data argument and branches on its id, which must match the ids assigned in
 * buildSettings. onCreate collects store states into render, which keys the loading and completion
 * UI on "deleteUserEstablished". Both the completion dialog and the error dialog end by clearing
 * SessionPrefs and finishing the activity's task.
 */
package com.alrato.game2048.ui.settings

import abcde.known.unknown.who.LanguageManager
import abcde.known.unknown.who.BaseFragment
import abcde.known.unknown.who.FragmentSettingsBinding
import abcde.known.unknown.who.LayoutToolbarBinding
import abcde.known.unknown.who.MilestoneManager
import abcde.known.unknown.who.ItemClickListener
import abcde.known.unknown.who.SessionPrefs
import abcde.known.unknown.who.SettingsAdapter
import abcde.known.unknown.who.adapter
import abcde.known.unknown.who.SettingsDialogs
import abcde.known.unknown.who.performHapticTap
import abcde.known.unknown.who.showAlertDialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.View

import androidx.lifecycle.lifecycleScope

import com.alrato.game2048.R
import com.alrato.game2048.shared.base.AdvanceBaseViewModel
import com.alrato.game2048.shared.base.key
import com.alrato.game2048.shared.base.state
import com.alrato.game2048.shared.extension.startLogin
import com.alrato.game2048.shared.model.Language
import com.alrato.game2048.ui.settings.model.Setting
import com.alrato.game2048.ui.user.event.UserEvents
import com.alrato.game2048.ui.user.state.UserState
import com.alrato.game2048.ui.user.viewmodel.UserViewModel

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class SettingsFragment :
    BaseFragment<FragmentSettingsBinding, UserEvents, UserState, UserViewModel>(
        FragmentSettingsBinding::inflate,
        UserViewModel::class.java,
        false
    ), ItemClickListener {

    override fun getHeaderBinding(): LayoutToolbarBinding? {
        return getBinding()?.header
    }

    override fun setupViews() {
        getBinding()?.setMilestoneManager(MilestoneManager)
        getBinding()?.setUser(SessionPrefs.getUser())

        submitSettings(buildSettings())
    }

    /**
     * Left empty because store collection starts in onCreate instead.
     */
    override fun setupObservers() {}

    override fun onItemClick(
        view: View?,
        integer: Int?,
        integer1: Int?,
        vararg data: Any?
    ) {
        view?.performHapticTap()

        // The adapter must pass at least one data element, since data[0] throws on an empty
        // vararg; values that are not a Setting are ignored.
        when (val item = data[0]) {
            is Setting -> {
                // Ids here mirror those assigned in buildSettings; an unknown id does nothing.
                when (item.id) {
                    1 -> {
                        // The callback's flag is forwarded to onLoginToggled, which ignores false.
                        SettingsDialogs.showAccountDialog(childFragmentManager) { visible ->
                            onLoginToggled(visible)
                        }
                    }
                    2 -> {
                        getNavigationActivity()?.navigateToProfile()
                    }
                    3 -> {
                        getNavigationActivity()?.openPrivacyPolicy()
                    }
                    4 -> {
                        getNavigationActivity()?.openTermsAndConditions()
                    }
                    5 -> {
                        SettingsDialogs.open(requireContext())
                    }
                    6 -> {
                        getNavigationActivity()?.showLanguagePicker(LanguageManager.language) { lang ->
                            applyLanguage(lang)
                        }
                    }
                    7 -> {
                        // Only confirming calls onDeleteUserConfirmed, which starts the delete
                        // request; cancelling leaves state untouched.
                        showAlertDialog(
                            this,
                            title = getString(R.string.o),
                            subtitle = getString(R.string.q),
                            txtConfirmation = R.string.A0,
                            txtCancel = R.string.P,
                            onConfirm = ::onDeleteUserConfirmed
                        )
                    }
                    8 -> {
                        getNavigationActivity()?.onNavigationSetup()
                    }
                    else -> {}
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // collectLatest cancels a pending render call when a newer state arrives, but render
        // returns right after launching its own coroutine in lifecycleScope, so dialogs it starts
        // are not cancelled.
        lifecycleScope.launch {
            getViewModel().store.collectLatest { state ->
                render(state)
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Only the bound user is refreshed on resume; the row list stays as built in setupViews
        // even if the ads flag has changed since.
        getBinding()?.setUser(SessionPrefs.getUser())
    }

    /* ------------------------------------------------------------
       Settings Model Construction
       ------------------------------------------------------------ */

    fun buildSettings(): ArrayList<Setting> {
        val settings = arrayListOf<Setting>()
        // takeIf yields the list only when the flag is false, so row 8 is added first in that
        // case. Flag false gives ids 8,1,2,3,4,6,7; flag true gives 1,2,3,4,5,6,7.
        settings.takeIf { !SessionPrefs.isCycleAdsVisible() }?.add(
            Setting(8, getString(R.string.n0), "")
        )

        settings += listOf(
            Setting(
                id = 1,
                title = if (SessionPrefs.isCycleAdsVisible()) getString(R.string.K) else getString(R.string.s),
                ""
            ),
            Setting(
                id = 2,
                title = getString(R.string.r),
                ""
            ),
            Setting(
                id = 3,
                title = getString(R.string.e0),
                ""
            ),
            Setting(
                id = 4,
                title = getString(R.string.p0),
                ""
            )
        )

        if (SessionPrefs.isCycleAdsVisible()) {
            settings += Setting(
                id = 5,
                title = getString(R.string.k),
                ""
            )
        }

        settings += listOf(
            Setting(
                id = 6,
                title = getString(R.string.N),
                ""
            ),
            Setting(
                id = 7,
                title = getString(R.string.o),
                ""
            )
        )

        return settings
    }

    /* ------------------------------------------------------------
       Actions
       ------------------------------------------------------------ */

    private fun onLoginToggled(visible: Boolean) {
        // With the flag false the login screen is started; with it true the advanced activity
        // signs out.
        if (visible) {
            if(!SessionPrefs.isCycleAdsVisible()) requireContext().startLogin()
            else getAdvancedActivity()?.signOut()
        }
    }

    private fun applyLanguage(lang: Language) {
        // The language is stored before reloadLanguage so the reload sees the new value.
        LanguageManager.language = lang
        getNavigationActivity()?.reloadLanguage()
    }

    private fun onDeleteUserConfirmed(it: DialogInterface) {
        // The dialog argument is unused; dispatching makes the store emit loading states that
        // render matches by key.
        getViewModel().store.dispatch(UserEvents.DeleteUser)
    }

    /* ------------------------------------------------------------
       Rendering
       ------------------------------------------------------------ */

    override fun render(state: UserState) {
        lifecycleScope.launch {
            // PROCESSING and COMPLETED only react to the "deleteUserEstablished" key, so other
            // requests sharing this store show nothing here.
            when (state.loadingState.state) {
                AdvanceBaseViewModel.LoadingState.PROCESSING -> {
                    if (state.loadingState.key == "deleteUserEstablished") {
                        showLoading()
                    }
                }
                AdvanceBaseViewModel.LoadingState.COMPLETED -> {
                    if (state.loadingState.key == "deleteUserEstablished") {
                        hideLoading()
                        lifecycleScope.launch {
                            // Waits 300 ms after hiding the loader before the result dialog
                            // appears.
                            delay(300)
                            showAlertDialog(
                                this@SettingsFragment,
                                title = getString(R.string.b),
                                subtitle = state.deleteResult?.message ?: getString(R.string.p),
                                txtConfirmation = R.string.U,
                                cancelable = false,
                                onClose = {
                                    SessionPrefs.clearSession()
                                    SessionPrefs.clearAll()
                                    activity?.finishAffinity()
                                },
                                iconResId = R.drawable.a
                            )
                         }
                    }
                }
                // Unlike the other branches, ERROR does not check the key, so any failed request
                // hides the loader and shows this dialog, whose confirm exits the app.
                AdvanceBaseViewModel.LoadingState.ERROR -> {
                    hideLoading()
                    showAlertDialog(
                        this@SettingsFragment,
                        title = getString(R.string.k),
                        subtitle = state.errorMessage,
                        txtConfirmation = R.string.U,
                        iconResId = R.drawable.a,
                        onConfirm = { exitApp() }
                    )
                }
                else -> {}
            }
        }
    }

    private fun exitApp() {
        // Same clearing order as the completion dialog's onClose, but finishAffinity is called on
        // the navigation activity and is skipped when that is null.
        SessionPrefs.clearSession()
        SessionPrefs.clearAll()
        getNavigationActivity()?.finishAffinity()
    }

    fun submitSettings(settings: ArrayList<Setting>) {
        // The first call creates the adapter with this fragment as click listener; later calls
        // reuse it and only submit the new list.
        if (getBinding()?.adapter == null)
            getBinding()?.adapter = SettingsAdapter(settings, this)
        else {
            getBinding()?.adapter?.submitList(settings)
        }
    }
}
