/*
 * Describes a selectable ringer by id, text and its RingerChoice features; toString prints
 * AppRinger.
 */
package app.ui.sounds

data class RingerOption(
    val id: String,
    val title: String,
    val description: String,
    val features: List<RingerChoice>
) {
    override fun toString(): String {
        return "AppRinger(id=$id, title=$title, description=$description, features=$features)"
    }
}
