package listeners

import app.countries.Country

/** What the country picker calls with the country the user picked. */
typealias CountryPickerEvents = (Country) -> Unit
