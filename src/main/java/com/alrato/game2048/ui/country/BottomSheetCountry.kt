/*
 * Bottom sheet that shows the country names from the stored user config as centred flexbox chips,
 * with the default country preselected, and narrows them through the adapter's filter as the user
 * types. A tapped chip is kept in selectedCountry, and the select button passes that country's
 * name to the callback and closes the sheet. It should be built through newInstance, which sets
 * the default name and the callback before the view is set up. The adapter is created in
 * showCountries, so calls to getAdapter that run before it return null and are skipped.
 */
package com.alrato.game2048.ui.country

import abcde.known.unknown.who.BaseBottomSheet
import abcde.known.unknown.who.CountryAdapter
import abcde.known.unknown.who.getAdapter
import abcde.known.unknown.who.setAdapter
import abcde.known.unknown.who.ItemClickListener
import abcde.known.unknown.who.KeyboardUtils
import abcde.known.unknown.who.SessionPrefs
import abcde.known.unknown.who.performHapticTap
import abcde.known.unknown.who.setGone
import abcde.known.unknown.who.show

import android.text.Editable
import android.text.TextWatcher
import android.view.View

import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import abcde.known.unknown.who.BottomSheetCountryBinding
import com.alrato.game2048.shared.model.Country

class BottomSheetCountry :
    BaseBottomSheet<BottomSheetCountryBinding>(BottomSheetCountryBinding::inflate, false, false),
    ItemClickListener,
    View.OnClickListener {

    private var selectedCountry: Country? = null

    /**
     * newInstance overwrites this with the given name, or an empty string when that name is null.
     */
    private var defaultCountry: String = "India"
    private var onCountrySelected: ((String) -> Unit)? = null

    companion object {
        fun newInstance(
            defaultCountry: String?,
            onCountrySelected: ((String) -> Unit)
        ): BottomSheetCountry {
            return BottomSheetCountry().apply {
                this.defaultCountry = defaultCountry ?: ""
                this.onCountrySelected = onCountrySelected
            }
        }
    }

    override fun onSetupView() {
        super.onSetupView()

        // Routes the close, select and clear-search clicks bound in the layout to onClick.
        binding.setListener(this)

        // A missing config or country list yields an empty list and no chips.
        val countries = buildCountries(SessionPrefs.getUserConfig()?.countries)
        showCountries(countries)

        binding.etSearch.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    charSequence: CharSequence?,
                    i: Int,
                    i1: Int,
                    i2: Int
                ) {

                }
                override fun onTextChanged(
                    charSequence: CharSequence?,
                    i: Int,
                    i1: Int,
                    i2: Int
                ) {
                    // The clear icon shows only while there is search text, and each change
                    // refilters the adapter; null counts as empty text.
                    if (charSequence.isNullOrEmpty()) binding.imgClose.setGone() else binding.imgClose.show()
                    binding.getAdapter()?.filter?.filter(charSequence ?: "")
                }
                override fun afterTextChanged(editable: Editable?) {
                    // do nothing.
                }
            })
    }

    override fun onItemClick(
        view: View?,
        position: Int?,
        id: Int?,
        vararg objects: Any?
    ) {
        // The adapter must pass the clicked Country, or null, as the first extra argument, since
        // the cast fails on any other type.
        selectedCountry = objects[0] as Country?
        KeyboardUtils.hideKeyboard(binding.etSearch)
    }

    private fun buildCountries(countries: ArrayList<String>?): ArrayList<Country> {
        val countryList = arrayListOf<Country>()
        countries?.forEach {
            // The match is exact and case-sensitive, so "india" does not mark "India" as the
            // default.
            if (it == defaultCountry)
                countryList.add(Country(it, "", true))
            else
                countryList.add(Country(it, "", false))
        }
        return countryList
    }

    override fun onClick(view: View?) {
        view?.performHapticTap()
        when (view) {
            binding.btnClose -> dismiss() // Bottom Sheet close
            binding.btnSelect -> { // Select Country
                // The preselected default is not stored in selectedCountry, so pressing select
                // before tapping a chip closes the sheet without calling back.
                selectedCountry?.let { onCountrySelected?.invoke(it.name) }
                dismiss()
            }
            // Clearing the text fires onTextChanged, which hides the clear icon and filters with
            // an empty query.
            binding.imgClose -> binding.etSearch.setText("") // Search close
        }
    }

    private fun showCountries(countries: ArrayList<Country>) {
        val flexboxLayoutManager =
            FlexboxLayoutManager(context).apply {
                // Chips flow in rows and wrap, and each row is centred.
                flexDirection = FlexDirection.ROW
                justifyContent = JustifyContent.CENTER
            }
        binding.rvCountries.layoutManager = flexboxLayoutManager
        binding.setAdapter(CountryAdapter(countries, this))
        binding.getAdapter()?.selectCountry(defaultCountry)
    }
}
