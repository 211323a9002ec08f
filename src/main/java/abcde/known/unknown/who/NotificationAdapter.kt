package abcde.known.unknown.who

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import com.alrato.game2048.ui.settings.model.Notification

/** Something happened on a row of a list: the row's view, its position, a type and the row's item(s). */
interface OnItemEventListener {
    fun onItemEvent(view: View?, position: Int?, type: Int?, vararg objects: Any?)
}

/** The paged notification list: title and message a row; a tap is reported as an item event. */
class NotificationAdapter(
    private val listener: OnItemEventListener,
) : PagingDataAdapter<Notification, NotificationAdapter.NotificationHolder>(NotificationDiffCallback()) {

    class NotificationHolder(val binding: RowNotificationBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        NotificationHolder(RowNotificationBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: NotificationHolder, position: Int) {
        val notification = getItem(position) ?: return
        holder.binding.tvNotificationTitle.text = notification.title
        holder.binding.tvNotificationMessage.text = notification.message
        holder.binding.root.setOnClickListener { view ->
            listener.onItemEvent(view, holder.bindingAdapterPosition, 0, notification)
        }
    }
}

/** The list's head and foot while a page loads or fails; Retry runs retry. */
class PagingLoadStateAdapter(private val retry: () -> Unit) :
    LoadStateAdapter<PagingLoadStateAdapter.LoadStateHolder>() {

    class LoadStateHolder(val binding: PagingStateAdapterNotificationBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState) = LoadStateHolder(
        PagingStateAdapterNotificationBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    override fun onBindViewHolder(holder: LoadStateHolder, loadState: LoadState) {
        holder.binding.loadStateProgress.visibility = if (loadState is LoadState.Loading) View.VISIBLE else View.GONE
        val failed = loadState as? LoadState.Error
        holder.binding.loadStateErrorMessage.visibility = if (failed != null) View.VISIBLE else View.GONE
        holder.binding.loadStateErrorMessage.text = failed?.error?.message
        holder.binding.loadStateRetry.visibility = if (failed != null) View.VISIBLE else View.GONE
        holder.binding.loadStateRetry.setOnClickListener { retry() }
    }
}
