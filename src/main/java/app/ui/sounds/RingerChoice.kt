/*
 * Pairs a feature title with whether it works; toString prints RingerFeature.
 */
package app.ui.sounds

data class RingerChoice(
    val title: String,
    val works: Boolean
) {
    override fun toString(): String {
        return "RingerFeature(title=$title, works=$works)"
    }
}
