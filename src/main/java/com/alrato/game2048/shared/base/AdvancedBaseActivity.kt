/*
 * Provides a generic activity base that inflates a data-binding layout, creates a view model of
 * the given class and redraws the screen from each state the view model's store emits. onCreate
 * drives the setup by inflating the binding. The overridden setContentView then binds an optional
 * progress overlay, builds the view model, calls initUI, initViews and onViewsBound in that order,
 * and starts collecting states into render. The rest is shared help for subclasses: notification
 * and overlay permission prompts, a progress overlay, a single error dialog, sign-out, and
 * scheduling or cancelling a periodic WorkManager job. The activity is also a main-thread
 * coroutine scope that onDestroy cancels.
 */
package com.alrato.game2048.shared.base

import abcde.known.unknown.who.LanguageManager
import abcde.known.unknown.who.NotificationSettingsHelper
import abcde.known.unknown.who.ProgressBarBinding
import abcde.known.unknown.who.SessionPrefs
import abcde.known.unknown.who.StateRenderer
import abcde.known.unknown.who.ViewIntent
import abcde.known.unknown.who.ViewModelHelper
import abcde.known.unknown.who.ViewState
import abcde.known.unknown.who.applyWindowInsets
import abcde.known.unknown.who.isVisible
import abcde.known.unknown.who.requestOverlayPermission
import abcde.known.unknown.who.setGone
import abcde.known.unknown.who.show

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View

import androidx.activity.OnBackPressedCallback
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.RawRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.WorkInfo
import androidx.work.WorkManager

import com.alrato.game2048.R
import com.alrato.game2048.controller.Controller
import com.alrato.game2048.manager.AppRestartWorker
import com.alrato.game2048.shared.extension.createAlertDialog
import com.alrato.game2048.shared.extension.dismissDialog
import com.alrato.game2048.shared.extension.restartApp
import com.alrato.game2048.shared.model.CycleAdsEarnings
import com.fenrinix.data.manager.CyclicAdsManager

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

import kotlin.coroutines.CoroutineContext

/**
 * Subclasses pass a function that inflates their binding and the Class of their view model. VM
 * must extend AdvanceBaseViewModel with the same intent and state types, so its store emits STATE
 * values that render accepts.
 */
abstract class AdvancedBaseActivity<VDB : ViewDataBinding, INTENT : ViewIntent, STATE : ViewState, VM : AdvanceBaseViewModel<INTENT, STATE>>(
    private val bindingFactory: (LayoutInflater) -> VDB, private val viewModelClass: Class<VM>,
) : AppCompatActivity(), StateRenderer<STATE>, CoroutineScope {
    @JvmField
    var binding: VDB? = null
    fun getBinding(): VDB? = binding
    /**
     * Stays null when the inflated layout has no progressRoot view, and then every progress-bar
     * method does nothing.
     */
    private var progressBinding: ProgressBarBinding? = null
    private lateinit var mainScope: CoroutineScope
    private lateinit var className: String
    var orientation: Int = 1
    /**
     * Null until setContentView runs initViewModel.
     */
    @JvmField
    var viewModel: VM? = null
    fun getViewModel(): VM? = viewModel
    /**
     * Delegates to the top-level requestOverlayPermission with settingsLauncher and forwards its
     * granted flag to the caller. settingsLauncher is null until setContentView has run
     * initViewModel.
     */
    fun requestOverlayPermission(onPermissionGranted: (Boolean) -> Unit) {
        requestOverlayPermission(
            false,
            true,
            settingsLauncher
        ) { granted ->
            onPermissionGranted(granted)
        }
    }

    var overlayLauncher: ActivityLauncher<Intent, ActivityResult>? = null
    var settingsLauncher: ActivityLauncher<Intent, ActivityResult>? = null
    // Activity has a final isResumed() of its own; this flag's getter takes another JVM name.
    @get:JvmName("isScreenResumed")
    var isResumed = false
    /**
     * Created on first use, so the WorkManager lookup happens only when a worker method is called.
     */
    private val workManager by lazy {
        WorkManager.getInstance(this)
    }
    var isDialogShowing: Boolean = false

    /**
     * Registered as a property initializer, so it exists before onCreate. A denial shows the
     * rationale dialog, and a grant calls onNotificationsAllowed.
     */
    private val notificationPermissionLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted ->
            if (!isGranted) showPermissionRationale() else onNotificationsAllowed()
        }
    var ready: Boolean = false
    /**
     * Does nothing by default and is reached only after registerBackHandler. From then on, back
     * presses no longer finish the activity by themselves, because the enabled callback consumes
     * them.
     */
    open fun onBackPressedAction() {
    }
    @JvmField
    var adsManager: CyclicAdsManager? = null

    init {
        // CoroutineScope adds a Job when the context has none, and that Job is what lets cancel()
        // in onDestroy stop coroutines launched on this activity.
        mainScope = CoroutineScope(Dispatchers.Main)
        className = this::class.java.simpleName
    }

    /**
     * Each call adds another callback. All of them call onBackPressedAction, and the most recently
     * added one receives the press.
     */
    fun registerBackHandler() {
        onBackPressedDispatcher.addCallback(
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    onBackPressedAction()
                }
            })
    }
    /**
     * Binds the progress overlay only if the view tree contains progressRoot; otherwise
     * progressBinding keeps its current value.
     */
    private fun bindLayout(view: View?) {
        if (view?.findViewById<View>(R.id.progressRoot) != null) {
            progressBinding = ProgressBarBinding.bind(view)
        }
    }

    private fun initViewModel() {
        // Assigned ahead of initUI, so subclasses can already use requestOverlayPermission there.
        settingsLauncher = ActivityLauncher.registerStartActivity(this)
        viewModel =ViewModelHelper.createViewModel(
            this,
            ViewModelProvider.AndroidViewModelFactory(),
            viewModelClass.kotlin
        )
    }

    open fun onViewsBound() {}

    open fun onNotificationsAllowed() {
    }

    abstract fun initUI()

    abstract fun initViews()

    private fun showPermissionRationale() {
        // The positive button opens the notification settings and calls onNotificationsAllowed at
        // once, without waiting to see what the user changes there.
        createAlertDialog(
            context = this,
            title = getString(R.string.notification_permission_title),
            message = getString(R.string.notification_permission_message),
            positiveButtonText = R.string.settings,
            onPositiveClick = { _ ->
                NotificationSettingsHelper.open(this)
                onNotificationsAllowed()
            }).show()
    }
    @SuppressLint("NewApi")
    fun checkOverlayPermission(callBack: (Boolean) -> Unit) {
        // When the permission is missing, callBack is only ever called with true, and only after a
        // return from settings finds it granted. While it stays missing, callBack is not called at
        // all.
        if (!Settings.canDrawOverlays(this)) {
            createAlertDialog(
                context = this,
                title = getString(R.string.draw_over_other_apps_title),
                message = getString(R.string.draw_over_other_apps_msg_desc),
                positiveButtonText = R.string.settings,
                dismissOnBackPress = false,
                cancelable = false,
                onPositiveClick = { _ ->
                    launchOverlaySettings {
                        // The non-cancelable dialog keeps returning until permission is granted,
                        // and callBack fires then.
                        if (!Settings.canDrawOverlays(this)) {
                            checkOverlayPermission(callBack)
                        } else callBack(true)
                    }
                }, onDismiss = {}, onCancel = {}
            )

        } else callBack(true)
    }

    private fun launchOverlaySettings(callBack: () -> Unit) {
        val intent =
            Intent(
                Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:${applicationContext.packageName}")
            )
        // Skips the launch on a finishing or destroyed activity, and callBack then never fires.
        // overlayLauncher is assigned at the end of onCreate, so a call from initUI or initViews
        // also skips the launch.
        if (isFinishing || isDestroyed) return
        overlayLauncher?.launchWithCallback(
            intent
        ) {
            callBack()
        }
    }

    fun askOverlayPermission(callBack: () -> Unit) {
        // Allow opens the settings and runs callBack on return, whether or not the permission was
        // granted. Cancel falls back to checkOverlayPermission, which runs callBack only once the
        // permission is granted.
        if (!Settings.canDrawOverlays(this)) {
            createAlertDialog(
                context = this,
                title = getString(R.string.overlay_permission_title),
                message = getString(R.string.overlay_permission_message),
                positiveButtonText = R.string.allow,
                onPositiveClick = { _ ->
                    launchOverlaySettings(callBack)
                },
                negativeButtonText = R.string.cancel,
                onNegativeClick = { _ ->
                    checkOverlayPermission { callBack() }
                },
                dismissOnBackPress = false
            )
        } else callBack()
    }

    /**
     * An animation of 0 means none was given and selects R.raw.preloader, so showProgressBar()
     * plays the preloader with no text. A null or empty message fills the text view with the
     * initializing string but hides it.
     */
    fun showProgressBar(@RawRes animation: Int = 0, message: String? = "") {
        progressBinding?.progressRoot?.show()
        if (animation != 0) {
            progressBinding?.progressAnimation?.setAnimation(animation)
            progressBinding?.progressAnimation?.playAnimation()
        } else {
            progressBinding?.progressAnimation?.setAnimation(R.raw.preloader)
            progressBinding?.progressAnimation?.playAnimation()
        }
        if (!message.isNullOrEmpty()) {
            progressBinding?.progressText?.text = message
            progressBinding?.progressText?.show()
        } else {
            progressBinding?.progressText?.text = getString(R.string.initializing)
            progressBinding?.progressText?.setGone()
        }

    }

    open fun onUserInfoUpdate(cycleAdsEarning: CycleAdsEarnings? = null) {
    }

    fun showErrorMessage(message: String?) {
        // The flag keeps a second error dialog from stacking. It is set before the dialog is posted
        // and cleared only by the positive button or by dismissal.
        if (isDialogShowing) {
            return
        }
        isDialogShowing = true

        // The dialog is built on the UI thread, so background threads may call this method; the
        // flag check and set run on the caller's thread.
        runOnUiThread {
            createAlertDialog(
                context = this,
                title = getString(R.string.error),
                message = message,
                positiveButtonText = R.string.okay,
                onPositiveClick = {
                    isDialogShowing = false
                    dismissDialog(this)
                }, onDismiss = {
                    isDialogShowing = false
                    dismissDialog(this)
                }, dismissOnBackPress = false, icon = R.drawable.ic_error, onCancel = {})
        }
    }

    /**
     * Wraps the base context with LanguageManager before the activity uses it. super is called
     * only for a non-null context.
     */
    override fun attachBaseContext(newBase: Context?) {
        newBase?.let {
            super.attachBaseContext(
                LanguageManager.wrapContext(it)
            )
        }
    }

    open fun checkCycleAds() {
        // Asks for notification permission only for a stored user whose showCycleAds is false;
        // with no stored user, nothing happens.
        SessionPrefs.getUser()?.let { user ->
            if (!user.showCycleAds) {
                requestNotificationPermission()
            }
        }
    }

    fun cancelAppRestartWorker() {
        // This runs in its own scope, off the main thread (get() blocks), so cancel() in onDestroy
        // does not stop it.
        MainScope().launch(Dispatchers.IO) {
            // Looks work up by tag. Only the first running or enqueued match is cancelled, and an
            // empty or unmatched list ends the coroutine.
            val workInfos = workManager.getWorkInfosByTag("AppRestartWorker").get()
            if (workInfos.isNullOrEmpty()) return@launch

            val workInfoId = workInfos.firstOrNull { info ->
                info.state == WorkInfo.State.RUNNING || info.state == WorkInfo.State.ENQUEUED
            }?.id ?: return@launch

            workManager.cancelWorkById(workInfoId)
        }
    }

    fun hideProgressBar() {
        progressBinding?.progressAnimation?.pauseAnimation()
        progressBinding?.progressRoot?.setGone()
    }


    /**
     * Logs the user out of this device: the session, the stored user and the other settings go (as
     * after deleting the account), and the app starts again.
     */
    fun signOut() {
        SessionPrefs.clearSession()
        SessionPrefs.clearAll()
        restartApp()
    }

    fun requestNotificationPermission() {
        // The checks run in order: an existing grant wins, then a rationale if the system asks for
        // one, then the runtime request, which exists only from API 33 (TIRAMISU).
        when {
            ContextCompat.checkSelfPermission(
                this, Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED -> {
                onNotificationsAllowed()
            }

            shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS) -> {
                showPermissionRationale()
            }

            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            }

            else -> {
                // On older versions, notifications are always allowed
                onNotificationsAllowed()
            }
        }
    }

    fun isProgressBarVisible(): Boolean {
        return progressBinding?.progressRoot?.isVisible() == true
    }

    /**
     * progressBinding and viewModel are set before initUI and initViews so those hooks can use
     * them, and state collection starts last. Every call repeats the whole sequence, building the
     * view model again and adding another collector. collectLatest drops an unfinished render when
     * a newer state arrives.
     */
    override fun setContentView(view: View?) {
        super.setContentView(view)
        bindLayout(view)
        initViewModel()
        initUI()
        initViews()
        onViewsBound()
        lifecycleScope.launch {
            viewModel?.store?.collectLatest { state -> render(state) }
        }
    }

    /**
     * Backs the CoroutineScope interface, so launch inside a subclass runs on the main dispatcher
     * and is cancelled by onDestroy.
     */
    override val coroutineContext: CoroutineContext
        get() = mainScope.coroutineContext

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge(
            statusBarStyle =
                SystemBarStyle.light(Color.TRANSPARENT, Color.TRANSPARENT),
            navigationBarStyle =
                SystemBarStyle.light(Color.TRANSPARENT, Color.TRANSPARENT),
        )
        // setContentView here is the override, so the view-model setup and init hooks run inside
        // onCreate, before orientation and overlayLauncher are assigned.
        binding = bindingFactory(layoutInflater)
        binding?.root?.applyWindowInsets()
        setContentView(binding?.root)
        orientation = resources.configuration.orientation
        overlayLauncher = ActivityLauncher.registerStartActivity(this)
    }

    override fun onDestroy() {
        // Cancels only the main scope's Job; the MainScope instances created by the worker methods
        // are not touched by this call.
        cancel()
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
    }

    override fun onPause() {
        super.onPause()
        // isResumed is true only between onPostResume and the next onPause.
        isResumed = false
    }

    override fun onPostResume() {
        super.onPostResume()
        isResumed = true
    }

    fun registerAppRestartScheduler() {
        // Runs on the main dispatcher, which LiveData.observe requires. It schedules only while
        // Controller.workRequest is null, so later calls find it set and do nothing. KEEP leaves
        // any periodic work already enqueued under the name AppRestartWorker in place.
        MainScope().launch {
            if (Controller.workRequest == null) {
                Controller.workRequest = AppRestartWorker.create()
                Controller.workRequest?.let { work ->
                    workManager.enqueueUniquePeriodicWork(
                        "AppRestartWorker", ExistingPeriodicWorkPolicy.KEEP, work
                    )
                    val workInfoLiveData = workManager.getWorkInfoByIdLiveData(work.id)
                    // The observer is tied to this activity's lifecycle. ENQUEUED and CANCELLED
                    // clear the worker-restarting flag in SessionPrefs, while RUNNING leaves it as
                    // it is.
                    workInfoLiveData.observe(this@AdvancedBaseActivity) { workInfo ->
                        workInfo?.let {
                            when (it.state) {
                                WorkInfo.State.ENQUEUED -> {
                                    SessionPrefs.setWorkerRestartingApp(false)
                                }

                                WorkInfo.State.RUNNING -> {
                                }

                                WorkInfo.State.CANCELLED -> {
                                    SessionPrefs.setWorkerRestartingApp(false)
                                }

                                else -> {
                                    workInfo.state.toString()

                                }
                            }
                        }
                    }
                }
            }
        }
    }


}
