/*
 * Picks an initial country from configuration, device signals or a name, keeps it in LiveData and
 * renders it into optional attached views. Construction triggers the initial choice. updateView
 * then reads the current value and writes the title, plus either an image flag or a text flag,
 * into whatever Views object is set. Other code, such as the dialog callback, writes
 * selectedCountry and then calls updateView, and all of this must run on the main thread because
 * assigning a LiveData value requires it.
 */
package countrypicker2

import android.content.Context
import android.telephony.TelephonyManager
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.logging.LogRouter
import errors.ErrorHandler
import java.util.Locale
import pickerconfig.CountryDialogConfig
import pickerconfig.CountryListConfig
import pickerconfig.CountryRowConfig
import pickerconfig.PickerState
import pickerconfig.PickerState.InitialSelection
import app.countries.Country
import app.countries.CountryDataStore
import pickerdetect.CountryDetectSource.LocaleCountrySource
import pickerdetect.CountryDetectSource.NetworkCountrySource
import pickerdetect.CountryDetectSource.SimCountrySource
import pickerflags.Image
import pickerflags.TextFlag
import utils.setVisible

// Holds the selected country and shows it in the attached picker views.
class CountryPicker(
    val context: Context,
    val countries: CountryDataStore,
    val state: PickerState,
    val style: CountryDialogConfig,
    val texts: CountryListConfig,
    val options: CountryRowConfig,
    forceUs: Boolean,
) {

    /**
     * selectedCountryData is the same object, exposed read-only, so its observers see every value
     * set here, including null for no selection.
     */
    val selectedCountry = MutableLiveData<Country?>().apply { value = null }
    val selectedCountryData: LiveData<Country?> = selectedCountry

    init {
        // This runs before views is assigned, so the updateView calls reached from here find no
        // views; only the LiveData value is set.
        selectInitialSelection(forceUs)
    }

    private fun selectInitialSelection(forceUs: Boolean) {
        when (val initialSelection = state.initialSelection) {
            InitialSelection.None -> {
                selectedCountry.value = null
                updateView()
            }
            is InitialSelection.DetectSources -> {
                // With forceUs, detection is skipped and "US" is used. Otherwise the sources are
                // tried in list order and the first non-null result wins. For example, with SIM
                // then locale and an empty SIM code, takeIf gives null and the locale country is
                // used. The locale branch has no emptiness filter, so an empty locale country ends
                // the search and then matches no country.
                val countryISO =
                    if (!forceUs) {
                        initialSelection.sources.firstNotNullOfOrNull { source ->
                            when (source) {
                                SimCountrySource -> {
                                    val telephonyManager =
                                        context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                                    telephonyManager.simCountryIso?.takeIf { it.isNotEmpty() }
                                }

                                NetworkCountrySource -> {
                                    val telephonyManager =
                                        context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                                    telephonyManager.networkCountryIso?.takeIf { it.isNotEmpty() }
                                }

                                LocaleCountrySource ->
                                    context.resources.configuration.locales[0].country
                            }
                        }
                    } else "US"
                // Both sides are lowercased with Locale.ROOT, so a code "us" matches a stored
                // "US"; no match, or a null code, leaves the selection null and the placeholder is
                // shown.
                selectedCountry.value =
                    countries.countries.firstOrNull { it.isoCode.lowercase(Locale.ROOT) == countryISO?.lowercase(Locale.ROOT) }
                updateView()
            }
            is InitialSelection.Named -> {
                val query = initialSelection.name
                selectedCountry.value =
                    countries.countries.firstOrNull { it.isoCode.equals(query, ignoreCase = true) || it.name.equals(query, ignoreCase = true) }
                updateView()
            }
        }
    }

    internal fun updateView() {
        val country = selectedCountry.value
        // With no views attached the whole update is skipped; titleView is forced non-null, so
        // attaching views with a null title makes this throw.
        views?.let { attachedViews ->
            // update country name
            val selectedText = country?.let { state.formatter(it) } ?: countries.strings.placeholder
            attachedViews.titleView!!.text = selectedText

            // update flag
            val flagState = state.flagState
            val ivSelectedCountryFlag = attachedViews.flagView
            ivSelectedCountryFlag?.also { imageView ->
                imageView.setVisible(flagState is Image)
            }
            val tvEmojiFlag = attachedViews.subtitleView
            tvEmojiFlag?.setVisible(flagState is TextFlag)
            when (flagState) {
                is TextFlag -> {
                    if (flagState.isUnsupported) {
                        ErrorHandler.fail()
                    }
                    val flagText = country?.flagEmoji ?: " "
                    if (tvEmojiFlag != null) {
                        tvEmojiFlag.text = flagText
                    } else {
                        LogRouter.log("No tvEmojiFlag provided to load emoji flag")
                    }
                }

                is Image -> {
                    // With no country, the image is hidden even though the Image style made it
                    // visible just above, so the order of these two steps matters.
                    if (country != null) {
                        ivSelectedCountryFlag?.setImageResource(flagState.flagFor(country.isoCode))
                    } else {
                        ivSelectedCountryFlag?.setVisible(false)
                    }
                }
            }
        }
    }

    internal var views: Views? = null

    internal class Views(
        val container: ViewGroup,
        val titleView: TextView?,
        val subtitleView: TextView?,
        val flagView: ImageView?
    )
}
