/*
 * Immutable row data for a settings entry: an integer id plus title and subtitle text.
 */
package tabs.model

data class SettingsItem(
    val id: Int,
    val title: String,
    val subTitle: String
)
