package countrypicker

import pickerconfig.CountryDialogConfig
import pickerconfig.CountryListConfig
import pickerconfig.CountryRowConfig
import app.countries.Country
import app.countries.CountryDataStore
import listeners.CountryPickerEvents

// Only the selection callback is kept; the other arguments are accepted but not stored.
class CountryPicker(
    cpDataStore: CountryDataStore,
    cpDialogConfig: CountryDialogConfig,
    cpListConfig: CountryListConfig,
    cpRowConfig: CountryRowConfig,
    events: CountryPickerEvents,
) {
    // Callback
    val onCountrySelected: (Country) -> Unit = events
}
