package app.countries

/**
 * A country of the picker's table: ISO codes, English name, demonym, capital, area in km², population,
 * currency, top-level domain, flag emoji and dialing code.
 */
data class Country(
    val isoCode: String,
    val alpha3: String,
    val name: String,
    val demonym: String,
    val capital: String,
    val areaKm2: String,
    val population: Long,
    val currencyCode: String,
    val currencyName: String,
    val currencySymbol: String,
    val cctld: String,
    val flagEmoji: String,
    val phoneCode: Short,
)
