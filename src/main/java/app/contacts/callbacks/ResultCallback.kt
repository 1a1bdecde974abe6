/*
 * Implements a one-argument function whose behaviour is chosen by kind: callback and the argument
 * are cast, unchecked, to whatever that branch needs, so a mismatched pairing throws
 * ClassCastException. Kind 0 adds a group from a cursor row unless its title is already listed.
 * Kind 1 feeds notes, interleaved with date headers, to a notes fragment's adapter. Kind 2 appends
 * category names. Any other kind treats the argument as a personalization menu entry and opens the
 * matching screen or picker dialog.
 */
package app.contacts.callbacks

import android.content.Intent
import android.database.Cursor
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.accent.AccentDialogFragment
import utils.CollectionUtils
import app.contactpicker.ThemeSettingsFragment
import contacts.Group
import core.ErrorReporter
import app.customization.BlurPickerDialog
import app.customization.FontConfirmDialog
import app.customization.FontSelectListener
import app.customization.TintPickerDialog
import app.cursor.CursorUtils
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import app.contacts.JoltNotes as Note
import app.helpers2.getCallScreenBlur
import utils.ViewUtils
import app.ui.adapters.FontAdapter
import app.ui.binding.FontPickerBinding
import app.dialer.calls.AppUtils
import com.zenvovo.phoneapp.data.model.Categories
import com.zenvovo.phoneapp.data.model.PersonalizationMenu
import com.zenvovo.phoneapp.data.model.allFonts as getAppFonts
import com.zenvovo.phoneapp.modules.dialer.fragments.NotesFragment
import com.zenvovo.phoneapp.ui.activities.AppIconActivity
import com.zenvovo.phoneapp.ui.activities.background.AddCategories
import com.zenvovo.phoneapp.ui.activities.morecustomization.ContactAvatarActivity
import com.zenvovo.phoneapp.ui.activities.morecustomization.PersonalizeJoltActivity
import com.zenvovo.phoneapp.ui.activities.morecustomization.TabsActivity
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Ref

/**
 * Callback shared by several screens; [kind] picks what is done with [callback] and the result.
 */
class ResultCallback(private val callback: Any, private val kind: Int) :
    Function1<Any?, Any?> {

    override fun invoke(o: Any?): Any? {
        when (kind) {
            0 -> {
                val group_list = callback as ArrayList<Group>
                val cursor = o as Cursor
                val id = CursorUtils.getLong(cursor, "_id")
                val title = CursorUtils.getString(cursor, "title")
                CursorUtils.getString(cursor, "system_id")
                // Collects the titles of the groups already in the list so the row is added only
                // when its title is new; with groups titled Family and Work, a row titled Work is
                // skipped and one titled Friends is appended.
                val arrayList = ArrayList<Any?>(CollectionUtils.collectionSizeOrDefault(group_list, 10))
                val iterator = group_list.iterator()
                while (iterator.hasNext()) {
                    arrayList.add(iterator.next().title)
                }
                if (!arrayList.contains(title)) {
                    group_list.add(Group(id, title))
                }
            }

            1 -> {
                val notesFragment = callback as NotesFragment
                val list = o as List<Any?>?
                val adapter = notesFragment.adapter
                // A null list is not handled and throws NullPointerException here.
                val notes = list!!
                // Put a date header before each run of notes from the same day
                val items: List<Any?> = try {
                    val withHeaders = ArrayList<Any?>()
                    var lastHeader = ""
                    for (item in notes) {
                        if (item is Note) {
                            val header = AppUtils.formatDate(notesFragment.requireContext(), item.createdOn)
                            // A header goes in front of a note whenever its formatted date differs
                            // from the last header added, so notes dated Monday, Monday, Tuesday
                            // become header, note, note, header, note; items that are not notes
                            // pass through unchanged.
                            if (lastHeader.length == 0 || header != lastHeader) {
                                withHeaders.add(header)
                                lastHeader = header
                            }
                        }
                        withHeaders.add(item)
                    }
                    withHeaders
                } catch (e: Exception) {
                    e.printStackTrace()
                    ErrorReporter.report(e)
                    notes
                }
                adapter.submitList(items)
                // Emptiness comes from the input notes, not the list with headers, and is passed
                // to ViewUtils.setVisible for the scrollDetail root.
                val empty = notes.isEmpty()
                ViewUtils.setVisible(notesFragment.binding.scrollDetail.root, empty)
            }

            2 -> {
                val addCategories = callback as AddCategories
                // A null list adds nothing; names are appended, so repeated calls can add the same
                // name again.
                val categories = o as List<Categories>?
                if (categories != null) {
                    for (category in categories) {
                        addCategories.categoryNames.add(category.category_name)
                    }
                }
            }

            else -> {
                // Reached for every kind other than 0, 1 and 2; a menu id matching none of the
                // cases below does nothing.
                val personalizeJoltActivity = callback as PersonalizeJoltActivity
                val menu = o as PersonalizationMenu
                val id = menu.id
                // Stays -1 when the current setting matches no listed option, and is then passed
                // to the picker dialog unchanged.
                var selectedIndex = -1
                when (id) {
                    "PM_ID_AVATAR" ->
                        personalizeJoltActivity.startActivity(Intent(personalizeJoltActivity, ContactAvatarActivity::class.java))

                    "PM_ID_COLORS" ->
                        AccentDialogFragment().show(personalizeJoltActivity.supportFragmentManager, "com.zenvovo.phoneapp.tag.ACCENT_PICKER")

                    "PM_ID_APP_ICON" ->
                        personalizeJoltActivity.startActivity(Intent(personalizeJoltActivity, AppIconActivity::class.java))

                    "PM_ID_BLUR" -> {
                        val blurNames = personalizeJoltActivity.resources.getStringArray(2130903049)
                        val blurValues = personalizeJoltActivity.resources.getStringArray(2130903050)
                        // Each stored value is parsed as a Float and compared exactly with the
                        // current call-screen blur; with values 0, 10, 20 and a current blur of
                        // 10.0 the selection is index 1. A value that does not parse throws
                        // NumberFormatException.
                        for (index in blurValues.indices) {
                            val value = blurValues[index]
                            if (value.toFloat() == personalizeJoltActivity.getCallScreenBlur()) {
                                selectedIndex = index
                                break
                            }
                        }
                        val dialog = BlurPickerDialog(blurNames, selectedIndex, personalizeJoltActivity, blurValues)
                        val builder = AlertDialogBuilder(personalizeJoltActivity, 2132148731)
                        // Made non-cancellable before the picker configures the builder, so back
                        // presses and outside taps do not close the resulting dialog.
                        builder.setCancelable(false)
                        dialog.invoke(builder)
                        builder.create().show()
                    }

                    "PM_ID_FONT" -> {
                        // The selected font and the adapter are held in Ref.ObjectRef boxes
                        // because the same boxes go to FontSelectListener and FontConfirmDialog,
                        // so whatever one stores in element the others read. The adapter box is
                        // handed to the listener before it is filled, which is why it is set right
                        // after construction.
                        val selectedFont = Ref.ObjectRef<String>()
                        selectedFont.element = personalizeJoltActivity.settings.appFont
                        val fontAdapter = Ref.ObjectRef<FontAdapter>()
                        val adapter = FontAdapter(FontSelectListener(selectedFont.let { it as Ref.ObjectRef<Any?> }, fontAdapter.let { it as Ref.ObjectRef<Any?> })::invoke)
                        fontAdapter.element = adapter
                        adapter.submitList(getAppFonts())
                        fontAdapter.element.setSelectedFont(selectedFont.element)
                        val view = personalizeJoltActivity.layoutInflater.inflate(2131624125, null, false)
                        // Inflated with no parent and without attaching, so the returned view is
                        // the layout's own root, which must be a RecyclerView or the cast below
                        // throws.
                        if (view == null) {
                            throw NullPointerException("rootView")
                        }
                        val recyclerView = view as RecyclerView
                        val binding = FontPickerBinding(recyclerView, recyclerView)
                        recyclerView.layoutManager = GridLayoutManager(personalizeJoltActivity, 2)
                        recyclerView.adapter = fontAdapter.element
                        val dialog = FontConfirmDialog(personalizeJoltActivity, binding, selectedFont.let { it as Ref.ObjectRef<Any?> })
                        val builder = AlertDialogBuilder(personalizeJoltActivity, 2132148731)
                        builder.setCancelable(false)
                        dialog.invoke(builder)
                        builder.create().show()
                    }

                    "PM_ID_TABS" ->
                        personalizeJoltActivity.startActivity(Intent(personalizeJoltActivity, TabsActivity::class.java))

                    "PM_ID_TINT" -> {
                        val tintNames = personalizeJoltActivity.resources.getStringArray(2130903049)
                        val tintKeys: List<String> =
                            listOf("CTI_OFF", "CTI_LOW", "CTI_MID", "CTI_HIGH")
                        var index = 0
                        // The stored tint key, defaulting to CTI_MID when missing, is matched to
                        // the four keys by position: CTI_HIGH gives 3, an unset preference gives
                        // 1, an unknown value leaves -1. The preference is read again on each
                        // pass.
                        for (key in tintKeys) {
                            val current = personalizeJoltActivity.settings.preferences
                                .getString("CALL_SCREEN_TINT", "CTI_MID") ?: "CTI_MID"
                            if (key == current) {
                                selectedIndex = index
                                break
                            }
                            index++
                        }
                        val dialog = TintPickerDialog(tintNames, selectedIndex, personalizeJoltActivity, tintKeys)
                        val builder = AlertDialogBuilder(personalizeJoltActivity, 2132148731)
                        builder.setCancelable(false)
                        dialog.invoke(builder)
                        builder.create().show()
                    }

                    "PM_ID_THEME" ->
                        ThemeSettingsFragment().show(personalizeJoltActivity.supportFragmentManager, "theme_chooser")
                }
            }
        }
        return Unit
    }
}
