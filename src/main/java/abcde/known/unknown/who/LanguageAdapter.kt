/*
 * Shows one row per Language and marks as selected the row whose name equals selectedName.
 * Selection is kept by name, not by position, so it survives setItems if the new list has a
 * language with that name. Both setters redraw the whole list.
 */
package abcde.known.unknown.who

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alrato.game2048.shared.model.Language

/**
 * The language picker's list; the row whose name is selected shows as selected. A tap selects the
 * row and hands its Language to the listener.
 */
class LanguageAdapter(
    private var languages: ArrayList<Language>,
    private val listener: ItemClickListener,
) : RecyclerView.Adapter<LanguageAdapter.LanguageHolder>() {

    private var selectedName: String? = null

    class LanguageHolder(val binding: RowLanguageBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        LanguageHolder(RowLanguageBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount(): Int = languages.size

    override fun onBindViewHolder(holder: LanguageHolder, position: Int) {
        val language = languages[position]
        holder.binding.tvLanguageName.text = language.name
        // In Kotlin, == compares by equality, so two languages with the same name both show as
        // selected.
        holder.binding.tvLanguageName.isSelected = language.name == selectedName
        holder.binding.root.setOnClickListener { view ->
            setSelectedName(language.name)
            // bindingAdapterPosition is read when the row is clicked, not when it is bound, so it
            // gives the row's current position. It can be NO_POSITION while the row is being
            // removed.
            listener.onItemClick(view, holder.bindingAdapterPosition, null, language)
        }
    }

    fun setItems(items: ArrayList<Language>) {
        languages = items
        notifyDataSetChanged()
    }

    fun setSelectedName(name: String?) {
        selectedName = name
        notifyDataSetChanged()
    }
}
