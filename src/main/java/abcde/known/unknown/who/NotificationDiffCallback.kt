package abcde.known.unknown.who

import androidx.recyclerview.widget.DiffUtil
import com.alrato.game2048.ui.settings.model.Notification

class NotificationDiffCallback : DiffUtil.ItemCallback<Notification>() {
    override fun areItemsTheSame(oldItem: Notification, newItem: Notification): Boolean {
        return oldItem.id == newItem.id
    }

    /**
     * The shown fields are compared, so a changed title or message rebinds the row.
     */
    override fun areContentsTheSame(oldItem: Notification, newItem: Notification): Boolean {
        return oldItem.id == newItem.id && oldItem.title == newItem.title && oldItem.message == newItem.message
    }
}
