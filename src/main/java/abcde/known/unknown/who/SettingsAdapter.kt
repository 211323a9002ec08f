/*
 * Shows settings in a RecyclerView. The constructor submits the initial list, each holder wraps a
 * RowSettingBinding, and binding a row writes the Setting's name and sets a click handler.
 * SameSetting tells ListAdapter which rows changed when a later list is submitted.
 */
package abcde.known.unknown.who

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.alrato.game2048.ui.settings.model.Setting

/**
 * The settings list: one row a setting, showing its title; a tap hands the Setting to the
 * listener.
 */
class SettingsAdapter(
    settings: ArrayList<Setting>,
    private val listener: ItemClickListener,
) : ListAdapter<Setting, SettingsAdapter.SettingHolder>(SameSetting) {

    init {
        submitList(settings)
    }

    class SettingHolder(val binding: RowSettingBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        SettingHolder(RowSettingBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: SettingHolder, position: Int) {
        val setting = getItem(position)
        holder.binding.tvSettingTitle.text = setting.name
        /**
         * bindingAdapterPosition is read at tap time, since the bound position can shift after
         * later updates.
         */
        holder.binding.root.setOnClickListener { view ->
            listener.onItemClick(view, holder.bindingAdapterPosition, setting.id, setting)
        }
    }

    /**
     * Rows match by id and are redrawn only when the name, the one field shown, differs.
     */
    private object SameSetting : DiffUtil.ItemCallback<Setting>() {
        override fun areItemsTheSame(oldItem: Setting, newItem: Setting) = oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: Setting, newItem: Setting) = oldItem.name == newItem.name
    }
}
