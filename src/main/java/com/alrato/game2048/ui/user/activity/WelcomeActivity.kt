/*
 * Runs the welcome screen, where a user enters a name and picks a country, a language and an
 * avatar before going on to the home screen. initUI fills the binding from SessionPrefs and
 * LanguageManager and wires the listeners. validateForm enables the submit button only when the
 * form is complete. On submit, the activity updates the stored user and dispatches
 * PopulateUserData. render then reacts to the named loading states the view model reports: it
 * toggles the loader, persists the user and either navigates home or first applies a changed
 * language.
 */
package com.alrato.game2048.ui.user.activity

import abcde.known.unknown.who.ActivityWelcomeBinding
import abcde.known.unknown.who.LanguageManager
import abcde.known.unknown.who.FeatureFlags
import abcde.known.unknown.who.ImageLoader
import abcde.known.unknown.who.RowAvatarBinding
import abcde.known.unknown.who.ItemBinder
import abcde.known.unknown.who.MilestoneManager
import abcde.known.unknown.who.SessionPrefs
import abcde.known.unknown.who.ToastUtils
import abcde.known.unknown.who.performHapticTap
import abcde.known.unknown.who.setInvisible
import abcde.known.unknown.who.show

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding

import com.alrato.game2048.R
import com.alrato.game2048.shared.base.AdvanceBaseViewModel.LoadingState
import com.alrato.game2048.shared.base.NavigationBaseActivity
import com.alrato.game2048.shared.extension.showAlertDialog
import com.alrato.game2048.shared.model.AvatarModel
import com.alrato.game2048.shared.model.Language
import com.alrato.game2048.ui.user.event.UserEvents
import com.alrato.game2048.ui.user.state.UserState
import com.alrato.game2048.ui.user.viewmodel.UserViewModel

import kotlinx.coroutines.launch

/**
 * The activity registers itself as the binding's click listener in initUI, so every tap goes
 * through onClick.
 */
class WelcomeActivity(

) :
    NavigationBaseActivity<ActivityWelcomeBinding, UserEvents, UserState, UserViewModel>(
        inflater = ActivityWelcomeBinding::inflate,
        viewModelClass = UserViewModel::class.java
    ),
    View.OnClickListener {

    //  Lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    fun navigateHome() {
        openHomeActivity()
    }

    /**
     * A null or empty country makes the form invalid, so the submit button is recomputed right
     * after the country is stored.
     */
    private fun onCountryPicked(country: String?) {
        binding?.country = country
        validateForm()
    }

    /**
     * Only the binding changes here; the submit button's state is recomputed on the next
     * validateForm call.
     */
    private fun onLanguagePicked(language: Language) {
        binding?.language = language
    }

    //  Loading
    private fun setLoading(loading: Boolean) {
        // Disabling submit while loading blocks a second PopulateUserData dispatch during a
        // request in flight.
        if (loading) binding?.progressBar?.let { it.show() }
        else binding?.progressBar?.let { it.setInvisible() }
        binding?.submitButton?.isEnabled = !loading
    }

    /**
     * loadingState pairs an event name with its LoadingState; only "populateUser" and
     * "loginEstablished" are handled, and other names are ignored.
     */
    override fun render(state: UserState) {
        lifecycleScope.launch {
            when (state.loadingState.second) {
                LoadingState.PROCESSING -> {
                    val eventName = state.loadingState.first
                    when {
                        eventName == "populateUser" -> {
                            setLoading(true)
                        }
                        eventName == "loginEstablished" -> {
                            setLoading(true)
                        }
                    }
                }

                LoadingState.COMPLETED -> {
                    val eventName = state.loadingState.first
                    when {
                        eventName == "populateUser" -> {
                            SessionPrefs.setUser(state.userInfo)
                            // Languages are compared by name. For example, if LanguageManager
                            // holds English and the binding holds Spanish, LanguageManager
                            // switches to Spanish and OnAppConfigAvailable(null) is dispatched.
                            // The loader stays on and no navigation happens in this branch.
                            if (LanguageManager.language.name != binding?.language?.name) {
                                binding?.language?.let { LanguageManager.language = it }
                                viewModel?.store?.dispatch(UserEvents.OnAppConfigAvailable(null))
                            } else {
                                setLoading(false)
                                navigateHome()
                            }

                        }

                        // A completed login always hides the loader and opens the home screen.
                        eventName == "loginEstablished" -> {
                            setLoading(false)
                            navigateHome()
                        }
                    }
                }

                // Both dialog actions call empty handlers, so an error only hides the loader and
                // shows state.errorMessage.
                LoadingState.ERROR -> {
                    setLoading(false)
                    showAlertDialog(
                        title = getString(R.string.t),
                        message = state.errorMessage,
                        icon = R.drawable.a,
                        action1Text = getString(R.string.U),
                        action1Action = { onConfirmError() },
                        action2Action = ::onCancelError,

                        )
                }

                else -> {}
            }
        }
    }

    private fun onConfirmError() {}
    private fun onCancelError() {}

    //  Init
    override fun initUI() {
        binding?.setClickListener(this)
        binding?.user = SessionPrefs.getUser()
        // The country falls back to FeatureFlags.defaultCountry when there is no stored user or
        // the stored user has no country.
        binding?.country = SessionPrefs.getUser()?.country ?: FeatureFlags.defaultCountry(this)
        binding?.userConfig = SessionPrefs.getUserConfig()
        binding?.language = LanguageManager.language

        // validateForm is posted so it runs after initUI returns, and it runs again on every name
        // edit to keep the button in step with the text.
        binding?.root?.post { validateForm() }
        binding?.nameInput?.doAfterTextChanged { validateForm() }

        setupCarousel()
    }

    //  Events
    override fun onClick(v: View?) {
        // Every non-null tapped view gets haptic feedback, including views that match no branch
        // below.
        if (v != null) v.performHapticTap()
        when (v) {

            // Submit
            binding?.submitButton -> {
                // With showError=true, a missing name or country produces a toast instead of a
                // silent failure.
                if (validateForm(showError = true)) {
                    val user = SessionPrefs.getUser()
                    // The stored user is changed in place. If SessionPrefs has no user,
                    // PopulateUserData is dispatched with null.
                    user?.apply {
                        name = binding?.nameInput?.text.toString()
                        country = binding?.country
                        // The photo is the id of the avatar at the carousel's current index, or
                        // index 0 if there is none. For example, index 2 takes getAvatars()[2].id,
                        // so the index must fall within the same list given to setData.
                        photo = MilestoneManager.getAvatars()[binding?.carousel?.dataPosition ?: 0].id
                    }
                    // The country is also saved on its own, apart from the user object.
                    binding?.country?.let { SessionPrefs.setCountry(it) }
                    viewModel?.store?.dispatch(UserEvents.PopulateUserData(user))
                }
            }

            // Country
            binding?.countryView -> {
                showCountryPicker(
                    selectedCode = binding?.country
                ) { onCountryPicked(it) }
            }

            // Language
            binding?.languageView -> {
                showLanguagePicker(
                    selectedLanguage = binding?.language
                ) {
                    onLanguagePicked(it)
                }
            }

            // Avatar navigation
            binding?.prevButton -> {
                binding?.carousel?.previous()
            }

            binding?.nextButton -> {
                binding?.carousel?.next()
            }


        }
    }

    override fun onBackPressedAction() {
        finish()
    }

    override fun initViews() {}

    // ---------------- VALIDATION ----------------
    // Enables the submit button only when a name, a country and a language are set
    fun validateForm(showError: Boolean = false): Boolean {

        // Trimming makes a name of only spaces count as empty ("  " has length 0). Only the first
        // missing field raises a toast, and a missing language sets isValid false with no toast at
        // all.
        val nameLength = binding?.nameInput?.text.toString().trim().length
        var isValid = false
        if (nameLength == 0) {
            if (showError) {
                ToastUtils.show(this, getString(R.string.b0))
            }
        } else {
            val country = binding?.country
            if (!country.isNullOrEmpty()) {
                if (binding?.language != null) {
                    isValid = true
                }
            } else if (showError) {
                ToastUtils.show(this, getString(R.string.c0))
            }
        }
        binding?.submitButton?.isEnabled = isValid

        return isValid
    }

    // ---------------- Carousel ----------------
    fun setupCarousel() {
        // The binder is set before the data, so the carousel can create and bind rows when items
        // arrive.
        binding?.carousel?.registerLifecycle(lifecycle)
        binding?.carousel?.setCarouselListener(AvatarItemBinder())
        binding?.carousel?.setData(MilestoneManager.getAvatars())
    }

    /**
     * createBinding inflates RowAvatarBinding, and bind casts back to that type, so the two
     * methods must keep using the same row binding.
     */
    class AvatarItemBinder : ItemBinder {

        override fun bind(
            binding: ViewBinding,
            item: AvatarModel,
            position: Int
        ) {
            (binding as RowAvatarBinding).apply {
                // The avatar's icon loads into avatarImage, with the row's progress view passed to
                // the loader alongside it.
                ImageLoader.load(
                    item.icon,
                    null,
                    avatarImage,
                    750,
                    progress
                )
            }
        }

        override fun createBinding(
            layoutInflater: LayoutInflater,
            parent: ViewGroup
        ): ViewBinding {
            return RowAvatarBinding.inflate(layoutInflater, parent, false)
        }

        /**
         * The click handlers only delegate to the ItemBinder defaults, so the selection is read
         * from the carousel's dataPosition on submit.
         */
        override fun onItemClick(position: Int, item: AvatarModel) {
            super.onItemClick(position, item)
        }

        override fun onItemLongClick(position: Int, item: AvatarModel) {
            super.onItemLongClick(position, item)
        }

    }
}
