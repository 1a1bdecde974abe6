/*
 * Chooses, lists and applies the app's UI language. A saved language code wins over the device
 * locale, and the device locale is used only when its language is supported; otherwise English is
 * used. The offered list starts with English, followed by the supported languages with those of
 * the device's country first.
 */
package app.backup
import utils.ViewUtils
import core.ErrorReporter

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import com.zenvovo.phoneapp.utils.jolthelpers.JoltPreference
import java.util.Locale

class LocaleManager(private val context: Context, private val preferences: JoltPreference) {
    private val englishLocale = Locale("en")
    val supportedLanguages = listOf("ar", "bn", "es", "fr", "hi", "kn", "ml", "mr", "or", "pt", "ru", "ta", "te", "de", "it", "tr")

    val countryByLanguage = mapOf(
        "en" to "US",
        "ar" to "SA",
        "bn" to "BD",
        "es" to "ES",
        "fr" to "FR",
        "hi" to "IN",
        "kn" to "IN",
        "ml" to "IN",
        "mr" to "IN",
        "or" to "IN",
        "pt" to "PT",
        "ru" to "RU",
        "ta" to "IN",
        "te" to "IN",
        "de" to "DE",
        "it" to "IT",
        "tr" to "TR"
    )
    fun getSelectedLocale(): Locale {
        val langTag = preferences.sharedPreferences.getString("JOLT_LOCALE", null)
        return when {
            !langTag.isNullOrEmpty() -> Locale(langTag)
            // English is not in the supported list, so an English device gets plain en without its
            // country.
            Locale.getDefault().language in supportedLanguages -> Locale.getDefault()
            else -> englishLocale
        }
    }

    fun getAvailableLocales(): ArrayList<Locale> {
        val systemCountry = Locale.getDefault().country
        // The sort is stable, so with device country IN the Indian languages keep their list order
        // ahead of the rest.
        val sortedLangs = supportedLanguages.sortedWith(CountryLocaleComparator(this,systemCountry))

        return arrayListOf(englishLocale).apply { addAll(sortedLangs.map { Locale(it) }) }
    }

    fun applyLocale(locale: Locale, preview: Boolean = false) {
        try {
            Locale.setDefault(locale)
            val config = context.resources.configuration
            config.locale = locale
            config.setLayoutDirection(locale)
            context.resources.updateConfiguration(config, context.resources.displayMetrics)

            AppCompatDelegate.setApplicationLocales(LocaleListCompat.create(locale))

            // A preview changes only the running resources; nothing is saved and no broadcast is
            // sent.
            if (preview) return

            // Only the language code is stored, and commit writes it synchronously before the
            // broadcast tells listeners to refresh.
            preferences.sharedPreferences.edit().putString("JOLT_LOCALE", locale.language).commit()
            val intent = Intent("CONFIGURATION_UPDATED")
            intent.putExtra("CU_TYPE", "CU_THEME")
            ViewUtils.broadcastManager(preferences.context).sendBroadcast(intent)

        } catch (e: Exception) {
            e.printStackTrace()
            try {
                ErrorReporter.getInstance().report(e)
            } catch (errorEx: Exception) {
            }
        }
    }
}
