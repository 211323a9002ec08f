/*
 * Shows a draggable floating overlay with the user's stats, which are loaded from GameRepository
 * once the view binding is ready. A start intent with the action "show_overlay_view" shows the
 * overlay, and any other action stops the service. Binding removes the service's foreground state,
 * and unbinding restores it with a notification. While dragging, the touch listener moves the
 * window live, then hands the release point to updateOverlayPosition, which clamps it to the
 * screen. A failed load, the close button or onStatsViewStop each end the cycle through endCycle.
 */
package com.alrato.game2048.service

import abcde.known.unknown.who.LanguageManager
import abcde.known.unknown.who.Logger
import abcde.known.unknown.who.SessionPrefs
import abcde.known.unknown.who.LayoutAppstatsOverlayBinding
import abcde.known.unknown.who.setInvisible
import abcde.known.unknown.who.show
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Binder
import android.os.IBinder
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.alrato.game2048.controller.Controller
import com.alrato.game2048.shared.base.AdvanceBaseFloatingViewService
import com.alrato.game2048.ui.home.home.domain.GameRepository
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class AppStateViewService : AdvanceBaseFloatingViewService<LayoutAppstatsOverlayBinding>(LayoutAppstatsOverlayBinding::inflate),View.OnClickListener {

    /**
     * Every onBind call returns this one instance, so all clients share it.
     */
    val binder = LocalBinder()

    /**
     * Declares no members of its own.
     */
    inner class LocalBinder : Binder()

    override fun onViewAttached() {

    }

    /**
     * Runs only once the binding exists, because both the stats loading and the drag listener use
     * binding views.
     */
    override fun onBindingReady() {
        binding.eventListener = this
        loadUserStates()
        setupDragListener()
    }

    /**
     * Starts from an empty parameter map, and fetchUserStates adds the userId before the request.
     * Success fills the layout; any failure ends the cycle.
     */
    private fun loadUserStates() {
        fetchUserStates(
            hashMapOf(),
            onSuccess = { userStates -> userStates.onStatesLoaded() },
            onError = { onStatesFailed() }
        )
    }


    @SuppressLint("ClickableViewAccessibility")
    fun setupDragListener() {
       // Dragging writes into these window parameters, so if they are null no touch listener is
       // attached and the overlay cannot be moved.
       layoutParams?.let { layoutParams->
           binding.root.setOnTouchListener(DragTouchListener(layoutParams, this))
       }

    }

    /**
     * Every non-null base context is replaced by the result of LanguageManager.wrapContext.
     */
    override fun attachBaseContext(newBase: Context?) {
        // A null base is not passed on, so super.attachBaseContext runs only for a real context.
        if (newBase != null) {
            super.attachBaseContext(LanguageManager.wrapContext(newBase))
        }
    }

    override fun onBind(intent: Intent): IBinder {
        // While a client is bound, the service leaves the foreground and its notification is
        // removed.
        stopForeground(STOP_FOREGROUND_REMOVE)
        super.onBind(intent)
        return binder
    }

    override fun onUnbind(intent: Intent?): Boolean {
        // Returning true makes the system call onRebind instead of onBind on later binds.
        // Meanwhile the notification puts the service back in the foreground.
        startForegroundNotification(this.createNotification())
        return true
    }

    override fun onRebind(intent: Intent?) {
        // Repeat binds follow the same rule as onBind, so the foreground notification is removed
        // again.
        stopForeground(STOP_FOREGROUND_REMOVE)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A null intent, as on a sticky restart, is left to the base class.
        if (intent == null) {
            return super.onStartCommand(intent, flags, startId)
        }
        when (intent.action) {
            "show_overlay_view" -> {
                // A repeated show request is ignored while the overlay is already requested.
                if (!isShowRequested) showOverlay()
            }
            else -> {
            
                // Any action other than "show_overlay_view" stops the service.
                stopService()
            }
        }

        return START_STICKY_COMPATIBILITY
    }

    override fun onStatsViewStop() {
        endCycle()
    }

    /**
     * Only the close button is handled; clicks on other views do nothing.
     */
    override fun onClick(view: View?) {
        when (view) {
            binding.closeButton -> {
                endCycle()
            }
        }
    }

    override fun onUiAction() {
        // The current activity must be a non-null AppCompatActivity, otherwise the cast throws.
        val activity = Controller.currentActivity as AppCompatActivity
        activity.onBackPressedDispatcher.onBackPressed()
    }

    // Lets the overlay be dragged; on release it is kept inside the screen.
    class DragTouchListener(
        private val params: WindowManager.LayoutParams,
        private val service: AppStateViewService
    ) : View.OnTouchListener {

        /**
         * These hold the window position and the raw touch point at ACTION_DOWN, and every later
         * offset is measured from them.
         */
        private var startX: Int = 0
        private var startY: Int = 0
        private var touchStartRawX: Float = 0f
        private var touchStartRawY: Float = 0f
        private var downTime: Long = System.currentTimeMillis()

        override fun onTouch(view: View, event: MotionEvent): Boolean {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    startX = params.x
                    startY = params.y
                    touchStartRawX = event.rawX
                    touchStartRawY = event.rawY
                    downTime = System.currentTimeMillis()
                }

                MotionEvent.ACTION_UP -> {
                    // The release point goes through updateOverlayPosition so the final position
                    // is clamped. For example, start x 100 with a finger moved from raw 50 to 250
                    // gives 300.
                    val updatedX = startX + (event.rawX - touchStartRawX).toInt()
                    val updatedY = startY + (event.rawY - touchStartRawY).toInt()
                    val resources = view.resources
                    service.updateOverlayPosition(updatedX, updatedY, resources)
                }

                MotionEvent.ACTION_MOVE -> {
                    // While moving, the window follows the finger without clamping and may go
                    // partly off screen until release.
                    params.x = startX + (event.rawX - touchStartRawX).toInt()
                    params.y = startY + (event.rawY - touchStartRawY).toInt()
                    service.windowManager?.updateViewLayout(service.binding.root, params)
                }

                else -> return false
            }
            // Returning false leaves the event unconsumed, so the view's own touch handling still
            // runs.
            return false
        }
    }

    fun updateOverlayPosition(
        updatedX: Int,
        updatedY: Int,
        resources: Resources
    ) {
        // Without window parameters there is nothing to move, so the call does nothing.
        val params = layoutParams ?: return

        val screenWidth = resources.displayMetrics.widthPixels
        val screenHeight = resources.displayMetrics.heightPixels
        val ovWidth = binding.overlayContainer.width
        val ovHeight = binding.overlayContainer.height

        // Keeps the full overlay width on screen. With a 1080 screen and a 300 overlay, x 900
        // becomes 780 and x -40 becomes 0.
        if (updatedX > (screenWidth - ovWidth)) {
            params.x = screenWidth - ovWidth
        } else if (updatedX < 0) {
            params.x = 0
        } else {
            params.x = updatedX
        }

        // The top limit is Controller.navBarHeight, and the bottom limit keeps the whole height
        // visible. For example, with a 2000 screen and a 400 overlay, y 1700 becomes 1600. The top
        // check runs first.
        if (updatedY < Controller.navBarHeight) {
            params.y = Controller.navBarHeight
        } else if (updatedY + ovHeight > screenHeight) {
            params.y = screenHeight - ovHeight
        } else {
            params.y = updatedY
        }

        windowManager?.updateViewLayout(binding.root, params)
    }




//API-----------------------------------------------------------------------------------
    fun fetchUserStates(
        params: MutableMap<String, Any>,
        onSuccess: (AppUserStates) -> Unit,
        onError: () -> Unit,
    ) {
        // The spinner shows and the content hides until onStatesLoaded reverses them.
        binding.loadingProgress.show()
        binding.contentGroup.setInvisible()

        // If there is no session user, the request is still sent, with an empty userId.
        val userId = SessionPrefs.getUser()?.id ?: ""
        params["userId"] = userId

        // Runs in the service's lifecycle scope, so the request is cancelled when that lifecycle
        // ends.
        lifecycleScope.launch {
            GameRepository.instance
                .getUserOverlayStats(params)
                .catch { error ->
                    Logger.log("Error", error.message.toString())
                    onError()
                }
                .collect { responseModel ->
                    if (responseModel?.code == 200) {
                        responseModel.data?.let { onSuccess(it) } ?: onError()
                    } else {
                        onError()
                    }
                }
        }
    }

//API-----------------------------------------------------------------------------------


// Extension----------------------------------------------------------------------------

    internal fun AppUserStates.onStatesLoaded() {
        binding.loadingProgress.hide()
        binding.contentGroup.show()
        binding.userStates = this
    }

    private fun onStatesFailed() {
        // A failed load closes the overlay rather than showing an error.
        endCycle()
    }


}
