package abcde.known.unknown.who

// The list adapters the picker and settings screens read from and give to their bindings: each is
// the adapter of the binding's list.

fun BottomSheetCountryBinding.getAdapter(): CountryAdapter? = rvCountries.adapter as? CountryAdapter

fun BottomSheetCountryBinding.setAdapter(adapter: CountryAdapter?) {
    rvCountries.adapter = adapter
}

var BottomSheetLanguageBinding.adapter: LanguageAdapter?
    get() = rvLanguages.adapter as? LanguageAdapter
    set(value) {
        rvLanguages.adapter = value
    }

var FragmentSettingsBinding.adapter: SettingsAdapter?
    get() = rvSettings.adapter as? SettingsAdapter
    set(value) {
        rvSettings.adapter = value
    }
