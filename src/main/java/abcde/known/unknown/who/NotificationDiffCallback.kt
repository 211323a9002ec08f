package abcde.known.unknown.who

import androidx.recyclerview.widget.DiffUtil
import com.alrato.game2048.ui.settings.model.Notification

class NotificationDiffCallback : DiffUtil.ItemCallback<Notification>() {
    override fun areItemsTheSame(oldItem: Notification, newItem: Notification): Boolean {
        return oldItem.id == newItem.id
    }

    /**
     * Only ids are compared, so two items with equal ids always count as having the same contents.
     */
    override fun areContentsTheSame(oldItem: Notification, newItem: Notification): Boolean {
        return oldItem.id == newItem.id
    }
}
