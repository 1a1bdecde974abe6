/*
 * Turns a dialog click into either running a stored action, or saving the contact-source choices
 * to shared preferences and then closing that dialog.
 */
package unnamed

import app.dialer.adapters.ContactSourceAdapter
import android.content.DialogInterface
import app.contactpicker2.ContactsSettingsController

/**
 * Shared click listener whose kind selects the branch: 0 calls target as a dialog callback, any
 * other value treats target as the contact-sources dialog's ContactsSettingsController.
 */
class DialogClickListener(
    val target: Any,
    val kind: Int,
) : DialogInterface.OnClickListener {
    /** A listener that runs the given dialog action. */
    constructor(action: (DialogInterface) -> Unit) : this(action, 0)

    override fun onClick(
        di: DialogInterface?,
        i: Int,
    ) {
        when (kind) {
            // Throws if the click comes with a null dialog, because the action needs a non-null
            // one.
            0 -> (target as (DialogInterface) -> Unit)(di!!)
            else -> {
                val sourcesDialog = target as ContactsSettingsController
                val adapter = sourcesDialog.binding.contactsRv.getAdapter()
                val sourcesAdapter = adapter as ContactSourceAdapter
                // Selections are tracked by hashCode, so a source counts as enabled when its hash
                // is among selectedIds.
                val enabledSources =
                    sourcesAdapter.sources.filter({ sourcesAdapter.selectedIds.contains(it.hashCode()) })
                // Ignored sources are the dialog's contacts that are not in the enabled list, so
                // selecting every source leaves this empty.
                val ignoredSources = sourcesDialog.contacts.filter({ !enabledSources.contains(it) })
                // Private sources are stored under the fixed "smt_private" name instead of their key
                val ignoredSourceNames = ignoredSources.map(
                    { if (it.type == "smt_private") "smt_private" else it.name },
                ).toHashSet()
                val onChanged = sourcesDialog.onContactsChanged
                val joltPreference = sourcesDialog.preferences
                // A missing key reads as an empty set, so an empty ignore set matches it and no
                // write or callback follows.
                val differentSources = joltPreference.prefs.getStringSet("ignored_contact_sources_2", emptySet()) != ignoredSourceNames
                if (differentSources) {
                    joltPreference.prefs.edit().remove("ignored_contact_sources_2")
                        .putStringSet("ignored_contact_sources_2", ignoredSourceNames).apply()
                    onChanged()
                }
                // The default is true, so if the key is absent and the flag is true, nothing is
                // written.
                if (sourcesDialog.onlyContactsWithNumbers !=
                    joltPreference.prefs.getBoolean(
                        "ONLY_CONTACTS_WITH_NUMBERS",
                        true,
                    )
                ) {
                    val onlyWithNumbers = sourcesDialog.onlyContactsWithNumbers
                    val editor = joltPreference.prefs.edit()
                    editor.putBoolean("ONLY_CONTACTS_WITH_NUMBERS", onlyWithNumbers)
                    editor.commit()
                    editor.apply()
                    // Each changed setting calls onChanged, so one click can run it twice.
                    onChanged()
                }
                // Dismisses the dialog in every case, whether or not anything changed.
                sourcesDialog.dialog?.dismiss()
            }
        }
    }
}
