/*
 * Orders language codes so that those mapped to the given country come first. compareValues ranks
 * false below true, so with country IN, comparing hi to es gives a negative result and hi sorts
 * ahead of es.
 */
package app.backup

internal class CountryLocaleComparator(private val localeManager: LocaleManager, private val countryCode: String) :
    Comparator<String> {
    override fun compare(lang1: String, lang2: String): Int {
        val firstMatches = localeManager.countryByLanguage[lang1] == countryCode
        val secondMatches = localeManager.countryByLanguage[lang2] == countryCode
        // Languages spoken in the device's country come first
        return compareValues(secondMatches, firstMatches)
    }
}
