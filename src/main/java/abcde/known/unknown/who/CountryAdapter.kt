/*
 * Shows one row per country, drawn from either the full list or the last filter result. A row tap
 * updates the selected flag across the full list, redraws every row, then reports the tapped
 * Country to the listener. The filter matches names by substring, ignoring case.
 */
package abcde.known.unknown.who

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.recyclerview.widget.RecyclerView
import com.alrato.game2048.shared.model.Country

/**
 * The country picker's list: one selectable name a row, filtered by what the search holds. A tap
 * selects the row and hands its Country to the listener.
 */
class CountryAdapter(
    private val countries: ArrayList<Country>,
    private val listener: ItemClickListener,
) : RecyclerView.Adapter<CountryAdapter.CountryHolder>(), Filterable {

    /**
     * Starts as the same list object as countries, so before any filter runs, the rows show the
     * full list.
     */
    private var shown: List<Country> = countries

    class CountryHolder(val binding: RowCountryBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        CountryHolder(RowCountryBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount(): Int = shown.size

    override fun onBindViewHolder(holder: CountryHolder, position: Int) {
        val country = shown[position]
        holder.binding.tvCountryName.text = country.name
        holder.binding.tvCountryName.isSelected = country.selected
        holder.binding.root.setOnClickListener { view ->
            selectCountry(country.name)
            listener.onItemClick(view, holder.bindingAdapterPosition, null, country)
        }
    }

    /** Marks the country with this name as the only selected one. */
    fun selectCountry(name: String) {
        // Runs over the full list, not only the shown rows, so a country hidden by the search can
        // still end up selected.
        countries.forEach { it.selected = it.name == name }
        notifyDataSetChanged()
    }

    override fun getFilter(): Filter = object : Filter() {
        override fun performFiltering(query: CharSequence?): FilterResults {
            // A null query becomes empty, and every name contains the empty string, so a blank
            // search lists all countries again.
            val text = query?.toString()?.trim().orEmpty()
            val matches = countries.filter { it.name.contains(text, ignoreCase = true) }
            return FilterResults().apply {
                values = matches
                count = matches.size
            }
        }

        @Suppress("UNCHECKED_CAST")
        override fun publishResults(query: CharSequence?, results: FilterResults?) {
            // If results or their values are null or not a List, the full list is shown.
            shown = results?.values as? List<Country> ?: countries
            notifyDataSetChanged()
        }
    }
}
