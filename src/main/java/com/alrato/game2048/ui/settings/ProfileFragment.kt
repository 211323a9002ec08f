/*
 * Lets the user edit their display name and choose an avatar from a carousel, then sends the
 * edited user to the view model and reacts to its loading states. initViews binds the session user
 * from SessionPrefs and fills the carousel, moving it to the avatar whose id equals the user's
 * photo. Save checks the name, copies the name and the selected avatar's id into the session user,
 * and dispatches an update event. render, fed by the store collected from onCreate, toggles the
 * busy state, writes returned fields back to SessionPrefs, and shows a dialog that navigates back.
 */
package com.alrato.game2048.ui.settings

import abcde.known.unknown.who.RowAvatarBinding
import abcde.known.unknown.who.BaseFragment
import abcde.known.unknown.who.LayoutToolbarBinding
import abcde.known.unknown.who.ImageLoader
import abcde.known.unknown.who.ItemBinder
import abcde.known.unknown.who.MilestoneManager
import abcde.known.unknown.who.SessionPrefs
import abcde.known.unknown.who.FragmentProfileBinding
import abcde.known.unknown.who.performHapticTap
import abcde.known.unknown.who.setInvisible
import abcde.known.unknown.who.show
import abcde.known.unknown.who.showAlertDialog
import abcde.known.unknown.who.showToast

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding

import com.alrato.game2048.shared.base.AdvanceBaseViewModel
import com.alrato.game2048.shared.model.AvatarModel
import com.alrato.game2048.shared.model.User
import com.alrato.game2048.ui.user.event.UserEvents
import com.alrato.game2048.ui.user.state.UserState
import com.alrato.game2048.ui.user.viewmodel.UserViewModel

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class ProfileFragment : BaseFragment<FragmentProfileBinding, UserEvents, UserState, UserViewModel>(
    FragmentProfileBinding::inflate,
    UserViewModel::class.java,
    false
), View.OnClickListener {

    // Binds avatar items shown in the carousel
    class AvatarItemAdapter : ItemBinder {
        override fun createBinding(layoutInflater: LayoutInflater, parent: ViewGroup): ViewBinding {
            return RowAvatarBinding.inflate(layoutInflater, parent, false)
        }
        override fun bind(binding: ViewBinding, item: AvatarModel, position: Int) {
            val avatarBinding = binding as RowAvatarBinding
            ImageLoader.load(item.icon, null, avatarBinding.avatarImage, 750, avatarBinding.progress)
        }
    }

    /**
     * The listener is set before setData so the carousel can create and bind rows for the data it
     * receives.
     */
    private fun setupCarousel() {
        getBinding()?.carousel?.registerLifecycle(viewLifecycleOwner.lifecycle)
        
        getBinding()?.carousel?.setCarouselListener(AvatarItemAdapter())
        
        // Carousel positions follow the order of MilestoneManager.getAvatars(), and the save
        // handler indexes that same list by dataPosition, so both calls must return avatars in the
        // same order.
        getBinding()?.carousel?.setData(MilestoneManager.getAvatars())

        // Select the avatar matching the user's current photo
        lifecycleScope.launch {
            val photo = getBinding()?.getUser()?.photo
            // A null or empty photo leaves the carousel on whatever item it shows by default.
            if (!photo.isNullOrEmpty()) {
                getBinding()?.carousel?.let {
                    // find returns null when no avatar id equals the photo, and that null is
                    // passed to showItem.
                    val selectedAvatar = MilestoneManager.getAvatars().find { avatar -> avatar.id == getBinding()?.getUser()?.photo }
                    it.showItem(selectedAvatar)
                }
            }
        }
    }

    override fun getHeaderBinding(): abcde.known.unknown.who.LayoutToolbarBinding? {
        return getBinding()?.toolbar
    }

    override fun initData() {}

    override fun initViews() {
        getBinding()?.setClickListener(this)
        getBinding()?.user = SessionPrefs.getUser()
        setupCarousel()
    }

    override fun onClick(view: View?) {
        view?.performHapticTap()

        // Each branch compares the clicked view with a bound view; if the binding is gone, every
        // branch compares against null and none match a non-null view.
        when (view) {
            getBinding()?.saveButton -> {
                if (validateName()) {
                    val currentUser = SessionPrefs.getUser()
                    currentUser?.let {
                        // The raw text is stored untrimmed; only the empty check in validateName
                        // trims it.
                        it.name = getBinding()?.nameInput?.text.toString()
                        // A null dataPosition falls back to index 0, so the first avatar's id is
                        // saved.
                        it.photo = MilestoneManager.getAvatars()[getBinding()?.carousel?.dataPosition ?: 0].id
                    }
                    // If there is no session user, null is dispatched in the update event.
                    saveProfile(currentUser)
                }
            }
            getBinding()?.nextButton -> {
                getBinding()?.carousel?.next() 
            }
            getBinding()?.prevButton -> {
                getBinding()?.carousel?.previous() 
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Collection starts in onCreate on the fragment's scope, before views may exist; render
        // reaches views only through getBinding()?, so such early states change nothing on screen.
        lifecycleScope.launch {
            getViewModel().store.collectLatest {
                render(it)
            }
        }
    }

    override fun render(state: UserState) {
        lifecycleScope.launch {
            // loadingState pairs an operation key with a state. PROCESSING and COMPLETED act only
            // for the "changeUserFieldEstablished" key, while ERROR reacts to any key.
            when (state.loadingState.second) {
                AdvanceBaseViewModel.LoadingState.PROCESSING -> {
                    if (state.loadingState.first == "changeUserFieldEstablished") {
                        setSavingState(true)
                    }
                }

                AdvanceBaseViewModel.LoadingState.COMPLETED -> {
                    if (state.loadingState.first == "changeUserFieldEstablished") {
                        setSavingState(false)
                        // Name, email and photo are copied from userInfo even when null, so a
                        // missing userInfo clears those fields in the stored user before it is
                        // saved.
                        SessionPrefs.getUser()?.let {
                            it.name = state.userInfo?.name
                            it.email = state.userInfo?.email
                            it.photo = state.userInfo?.photo
                            SessionPrefs.setUser(it)
                        }
                        // The exit dialog opens only after SessionPrefs holds the updated user.
                        showExitDialog()
                    }
                }

                AdvanceBaseViewModel.LoadingState.ERROR -> {
                    setSavingState(false)
                    showAlertDialog(
                        this@ProfileFragment,
                        title = getString(com.alrato.game2048.R.string.t),
                        subtitle = state.errorMessage,
                        txtConfirmation = com.alrato.game2048.R.string.U,
                        onConfirm = {
                            navigateBack()
                        },
                        onCancel = {},
                        iconResId = com.alrato.game2048.R.drawable.a,
                        onClose = {}
                    )
                }

                else -> {}
            }
        }
    }

    fun saveProfile(user: User?) {
        getViewModel()?.store?.dispatch(
            UserEvents.UpdateUserProfile(user)
        )
    }

    fun validateName(): Boolean {
        val name = getBinding()?.nameInput?.text
        // A name of only spaces trims to empty, so it is rejected here with a toast and nothing is
        // dispatched.
        if (name.toString().trim().isEmpty()) {
            showToast(getString(com.alrato.game2048.R.string.b0))
            return false
        }
        return true
    }

    /**
     * Passing true disables the save button, so further saves are blocked until COMPLETED or ERROR
     * passes false.
     */
    private fun setSavingState(saving: Boolean) {
        if (saving) {
            getBinding()?.progressBar?.show()
            getBinding()?.saveButton?.isEnabled = false
            getBinding()?.saveButton?.text = getString(com.alrato.game2048.R.string.x0)
        } else {
            getBinding()?.progressBar?.setInvisible()
            getBinding()?.saveButton?.isEnabled = true
            getBinding()?.saveButton?.text = getString(com.alrato.game2048.R.string.h0)
        }
    }

    /**
     * cancelable is false, so the dialog can't be dismissed by cancelling, and its confirm button
     * leads back through navigateBack.
     */
    private fun showExitDialog() {
        showAlertDialog(
            this,
            title = getString(com.alrato.game2048.R.string.r),
            subtitle = getString(com.alrato.game2048.R.string.I0),
            txtConfirmation = com.alrato.game2048.R.string.U,
            onConfirm = {
                navigateBack()
            },
            cancelable = false,
            onCancel = {},
            onClose = {}
        )
    }

    override fun navigateBack() {
        // Going through the dispatcher lets any registered back callbacks run before the default
        // back action.
        getHostActivity()?.onBackPressedDispatcher?.onBackPressed()
    }
}
