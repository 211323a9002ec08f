/*
 * Renders the load state of a paged list as one extra row: a loading view while a page loads, and
 * an error message with a Retry button when loading fails. viewType picks the holder at creation
 * time: a progress-spinner ErrorViewHolder for 1, and a ShimmerViewHolder for any other value.
 * Both holders are inflated from the same binding. Each bind then toggles view visibility by
 * LoadState and hooks the Retry button to the retry lambda passed in.
 */
package abcde.known.unknown.who

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import androidx.recyclerview.widget.RecyclerView
import com.velvera.offerwall.app.builder.OfferwallLibBuilder

class RetryLoadStateAdapter(
    var viewType: Int,
    private val retry: () -> Unit,

    ) :
    LoadStateAdapter<RecyclerView.ViewHolder>() {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, loadState: LoadState) {
        if (holder is ErrorViewHolder) {
            holder.apply {
                // NotLoading reaches the empty else, so the views keep whatever visibility the
                // previous bind or init left.
                when (loadState) {
                    is LoadState.Error -> {
                        // On error the progress is hidden and the message and Retry are shown.
                        mBinding.loadStateRetry.show()
                        mBinding.loadStateErrorMessage.show()
                        mBinding.loadStateProgress.root.setGone()
                        // The message is only logged and is never written into
                        // loadStateErrorMessage here; a null message is not logged.
                        loadState.error.localizedMessage?.let {
                            OfferwallLibBuilder.w(
                                "error",
                                it
                            )
                        }
                    }
                    is LoadState.Loading -> {
                        mBinding.loadStateProgress.root.show()
                        mBinding.loadStateRetry.setGone()
                        mBinding.loadStateErrorMessage.setGone()
                    }
                    else -> {

                    }
                }
            }
            // Reassigned on every bind, so a recycled holder still triggers this adapter's retry.
            holder.mBinding.loadStateRetry.setOnClickListener {
                retry.invoke()
            }
        } else if (holder is ShimmerViewHolder) {
            // Same pattern as the branch above, but it toggles loadingLayout instead of the
            // progress include.
            holder.apply {
                when (loadState) {
                    is LoadState.Error -> {
                        mBinding.loadStateRetry.show()
                        mBinding.loadStateErrorMessage.show()
                        mBinding.loadingLayout.setGone()
                        loadState.error.localizedMessage?.let {
                            OfferwallLibBuilder.w(
                                "error",
                                it
                            )
                        }
                    }
                    is LoadState.Loading -> {
                        mBinding.loadingLayout.show()
                        mBinding.loadStateRetry.setGone()
                        mBinding.loadStateErrorMessage.setGone()

                    }
                    else -> {

                    }
                }
            }
            holder.mBinding.loadStateRetry.setOnClickListener {
                retry.invoke()
            }
        }
    }

    inner class ErrorViewHolder(
        val mBinding: PagingStateAdapterNotificationBinding
    ) : RecyclerView.ViewHolder(mBinding.root), View.OnClickListener {
        /**
         * Starts hidden, so the spinner appears only after a Loading state is bound.
         */
        init {
            mBinding.loadStateProgress.root.setGone()
        }

        override fun onClick(view: View) {

        }
    }

    inner class ShimmerViewHolder(
        val mBinding: PagingStateAdapterNotificationBinding
    ) : RecyclerView.ViewHolder(mBinding.root), View.OnClickListener {
        init {
            // Hides the shimmer until a Loading state is bound.
            mBinding.loadingLayout.setGone()
        }

        override fun onClick(view: View) {

        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, loadState: LoadState
    ): RecyclerView.ViewHolder {
        // viewType is a var read only here, so changing it affects only holders created
        // afterwards; for example, 1 gives ErrorViewHolder, while 0 or 2 gives ShimmerViewHolder.
        return if (viewType == 1) {
            val binding = PagingStateAdapterNotificationBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            ErrorViewHolder(binding)
        } else {
            val binding = PagingStateAdapterNotificationBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            ShimmerViewHolder(binding)
        }

    }

}
