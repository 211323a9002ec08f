/*
 * Shows a paged list of notifications under a toolbar whose toggle shows the stored notification
 * preference. On creation the fragment collects the view model's store and passes each state to
 * render. requestData dispatches GetNotifications, and a completed GET_NOTIFICATION_STATE state
 * hands its PagingData to the adapter, while an error state opens a dialog with the state's
 * message. setupViews must run before data arrives, because it creates the adapter, and
 * submissions made while the adapter is null are dropped. After that, the adapter's refresh load
 * state decides which of the list, loading view and error view is visible.
 */
package com.alrato.game2048.ui.settings

import abcde.known.unknown.who.BaseFragment
import abcde.known.unknown.who.LayoutToolbarBinding
import abcde.known.unknown.who.FragmentNotificationsBinding
import abcde.known.unknown.who.NotificationAdapter
import abcde.known.unknown.who.OnItemEventListener
import abcde.known.unknown.who.PagingLoadStateAdapter
import abcde.known.unknown.who.SessionPrefs
import abcde.known.unknown.who.dialogStyle2
import abcde.known.unknown.who.setGone
import abcde.known.unknown.who.show

import android.os.Bundle
import android.view.View

import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.recyclerview.widget.LinearLayoutManager

import com.alrato.game2048.R
import com.alrato.game2048.shared.base.AdvanceBaseViewModel
import com.alrato.game2048.ui.settings.event.NotificationEvent
import com.alrato.game2048.ui.settings.model.Notification
import com.alrato.game2048.ui.settings.state.NotificationState
import com.alrato.game2048.ui.settings.viewmodel.NotificationViewModel

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class NotificationFragment :
    BaseFragment<FragmentNotificationsBinding, NotificationEvent, NotificationState, NotificationViewModel>({
        FragmentNotificationsBinding.inflate(
            it
        )
    }, NotificationViewModel::class.java, false),
    OnItemEventListener {
    // Assigned in setupRecyclerView and null until then, so submitNotificationData and
    // addLoadStateListener do nothing before it runs.
    private var adapter: NotificationAdapter? = null
    override fun getHeaderBinding(): LayoutToolbarBinding? {
        // The toolbar binding is the binding's content layout, or null when there is no binding.
        return getBinding()?.content ?: null
    }

    override fun requestData() {
        getViewModel().store.dispatch(NotificationEvent.GetNotifications)
    }

    override fun setupViews() {
        updateNotificationSwitch()
        setupRecyclerView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Collection runs in the fragment's lifecycleScope, so it ends when the fragment is
        // destroyed. render starts its own coroutine, so each state is handled in a separate job.
        lifecycleScope.launch {
            getViewModel().store.collectLatest {
                render(it)
            }
        }
    }

    private fun updateNotificationSwitch() {
        getBinding()?.errorView?.root?.setGone()
        // The toggle is only set from SessionPrefs when the views are set up, and nothing in this
        // fragment writes a toggle change back.
        getHeaderBinding()?.toggleSetting?.isChecked = SessionPrefs.isNotificationOn()
    }

    private fun submitNotificationData(pagingData: PagingData<Notification>) {
        // submitData suspends while this PagingData is in use, so it gets its own coroutine
        // instead of blocking render.
        lifecycleScope.launch {
            adapter?.submitData(pagingData)
        }
    }

    override fun render(state: NotificationState) {
        lifecycleScope.launch {
            // loadingState is a pair of type and state. Only GET_NOTIFICATION_STATE with COMPLETED
            // or ERROR changes the screen, and every other pair is ignored.
            when (state.loadingState.first) {
                AdvanceBaseViewModel.LoadingType.GET_NOTIFICATION_STATE -> {
                    when (state.loadingState.second) {
                        AdvanceBaseViewModel.LoadingState.COMPLETED -> {
                            getBinding()?.loadingView?.setGone()
                            // A null notificationList still hides the loading view but submits
                            // nothing.
                            state.notificationList?.let { submitNotificationData(it) }
                        }

                        AdvanceBaseViewModel.LoadingState.ERROR -> {
                            getBinding()?.loadingView?.setGone()
                            // The dialog's message is the state's errorMessage, and the list views
                            // are left as they were.
                            this@NotificationFragment.dialogStyle2(
                                title = getString(R.string.error_title),
                                message = state.errorMessage,
                                rightResource = R.drawable.ic_dialog_error,
                                rightBtnResource = R.string.ok,
                                onRightClick = {

                                },
                                onDismiss = {

                                })
                        }

                        else -> {

                        }
                    }
                }

                else -> {

                }
            }
        }
    }


    override fun onItemEvent(view: View?, position: Int?, type: Int?, vararg objects: Any?) {
        // No item events are handled on this screen.
    }

    private fun addLoadStateListener() {
        // Only the source's load states are checked.
        adapter?.addLoadStateListener { states ->
            // Paging further pages does not change which view is shown.
            if (states.source.append is LoadState.Loading || states.source.prepend is LoadState.Loading) {
                return@addLoadStateListener
            }
            states.source.refresh.let { refreshState ->
                when (refreshState) {
                    is LoadState.Loading -> {
                        // On a first load with 0 items, only the loading view shows. On a refresh
                        // while, say, 10 items are shown, the list stays visible and the loading
                        // view stays hidden.
                        if (adapter?.itemCount == 0) {
                            getBinding()?.recyclerView?.setGone()
                            getBinding()?.errorView?.root?.setGone()
                            getBinding()?.loadingView?.show()
                        } else {
                            getBinding()?.recyclerView?.show()
                            getBinding()?.errorView?.root?.setGone()
                            getBinding()?.loadingView?.setGone()
                        }
                    }

                    is LoadState.Error -> {
                        getBinding()?.loadingView?.setGone()
                        getBinding()?.recyclerView?.setGone()
                        getBinding()?.errorView?.root?.show()
                        // The error view replaces the whole list, even if items were loaded
                        // before.
                        getBinding()?.errorView?.errorText?.setText(getString(R.string.load_failed))
                    }

                    else -> {
                        // NotLoading shows the list even when it holds no items, and no separate
                        // empty view is used.
                        getBinding()?.recyclerView?.show()
                        getBinding()?.errorView?.root?.setGone()
                        getBinding()?.loadingView?.setGone()
                    }
                }
            }
        }
    }

    private fun setupRecyclerView() {
        getBinding()?.errorView?.root?.setGone()
        getBinding()?.recyclerView?.show()
        getBinding()?.recyclerView?.apply {
            layoutManager = LinearLayoutManager(context)
            setHasFixedSize(false)
            val notificationAdapter = NotificationAdapter(this@NotificationFragment)
            this@NotificationFragment.adapter = notificationAdapter
            // The header and the footer each get a PagingLoadStateAdapter whose retry action calls
            // retry on the notification adapter.
            adapter = notificationAdapter.withLoadStateHeaderAndFooter(PagingLoadStateAdapter {
                notificationAdapter.retry()
            }, PagingLoadStateAdapter {
                notificationAdapter.retry()
            })
            addLoadStateListener()
        }
    }
}
