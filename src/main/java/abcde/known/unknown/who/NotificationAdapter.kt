package abcde.known.unknown.who

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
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

/**
 * The list's head and foot: RetryLoadStateAdapter's viewType-1 holder, a placeholder row while a
 * page loads, and the failure's message with Retry when a page fails; Retry runs retry.
 */
fun PagingLoadStateAdapter(retry: () -> Unit) = RetryLoadStateAdapter(1, retry)
