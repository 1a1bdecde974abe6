/*
 * Forwards the chosen country to the picker's selection callback, then dismisses the dialog, so
 * the callback runs before dismissal.
 */
package countrypicker

import android.app.Dialog
import app.countries.Country

class CountrySelectionHandler(
    val countryPicker: CountryPicker,
    val dialog: Dialog,
) : (Country) -> Unit {
    override fun invoke(selectedCountry: Country) {
        countryPicker.onCountrySelected.invoke(selectedCountry)
        dialog.dismiss()
    }
}
