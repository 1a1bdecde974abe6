/*
 * Dispatches on caseId to one of six handlers, each casting the shared receiver and argument to
 * its own types. Two handlers configure dialog builders, and the recent-calls delete dialog links
 * its positive button to ClickCallback case 0. One reads every AffiliateAd row from a SQLite
 * connection. Another either opens a speed-dial dialog or launches a contact picker. The rest
 * refresh the groups list against the current search query, delegate to SettingsFragment, or list
 * app-data files on Drive and report the result to a callback.
 */
package app.fragments

import com.google.android.material.dialog.MaterialAlertDialogBuilder

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.dao.AffiliateAdDaoImpl
import unnamed.DialogClickListener
import unnamed.DialogHelper
import unnamed.CancelActionFactory as LabelCheck
import contacts.Group
import utils.ViewUtils
import biz.obretia.ctunesdialer.fragments.RecentTabFragment
import com.google.api.services.drive.Drive
import com.zenvovo.phoneapp.data.model.AffiliateAd
import com.zenvovo.phoneapp.data.model.SpeedDial
import com.zenvovo.phoneapp.modules.dialer.activities.ManageSpeedDialActivity
import com.zenvovo.phoneapp.modules.dialer.fragments.groups.GroupsFragment
import com.zenvovo.phoneapp.modules.dialer.fragments.settings.SettingsFragment

class DispatchingCallback(
    val receiver: Any,
    val caseId: Int
) : Function1<Any?, Any?> {

    override fun invoke(arg: Any?): Any? = when (caseId) {
        0 -> invokeBlock0(arg)
        1 -> invokeBlock1(arg)
        2 -> invokeBlock2(arg)
        3 -> invokeBlock3(arg)
        4 -> invokeBlock4(arg)
        else -> invokeBlock5(arg)
    }

    private fun invokeBlock0(arg: Any?) {
        val fragment = receiver as RecentTabFragment
        val builder = arg as MaterialAlertDialogBuilder
        builder.setTitle(fragment.getString(2132083453))
        val adapter = fragment.adapter!!
        // The count of checked rows is turned into a string and formatted into the message
        // resource.
        builder.setMessage(fragment.getString(2132082802, "" + adapter.countCheckedItems()))
        val positiveLabel = fragment.getString(2132083445)
        // Case 0 of ClickCallback removes the rows checked in this same adapter.
        builder.setPositiveButton(positiveLabel, DialogClickListener(ClickCallback(fragment, 0), 0))
        val negativeLabel = fragment.getString(2132083898)
        DialogHelper.addButton(LabelCheck.requireLabel(negativeLabel, "getString(...)"), 0, builder, negativeLabel)
    }

    private fun invokeBlock1(arg: Any?): List<AffiliateAd> {
        val dao = receiver as AffiliateAdDaoImpl
        val connection = arg as SQLiteConnection
        // The prepared statement is closed in the finally block, even when a column lookup or a
        // row read throws.
        val _tmp = connection.prepare("SELECT * FROM AffiliateAd ORDER BY id")
        return buildList {
            try {
                // Column indexes are resolved once before the loop, and a missing column throws
                // before any row is read.
                val typeIndex = getColumnIndexOrThrow(_tmp, "type")
                val titleIndex = getColumnIndexOrThrow(_tmp, "title")
                val descriptionIndex = getColumnIndexOrThrow(_tmp, "description")
                val mediaIndex = getColumnIndexOrThrow(_tmp, "media")
                val redirectLinkIndex = getColumnIndexOrThrow(_tmp, "redirectLink")
                val expiryDateIndex = getColumnIndexOrThrow(_tmp, "expiryDate")
                val idIndex = getColumnIndexOrThrow(_tmp, "id")
                // Each step() moves to the next row until none remain. A SQL NULL becomes a Kotlin
                // null for every field, and expiryDate passes through the DAO's converter, which
                // receives null for a NULL cell.
                while (_tmp.step()) {
                    add(
                        AffiliateAd(
                            type = if (_tmp.isNull(typeIndex)) null else _tmp.getText(typeIndex),
                            title = if (_tmp.isNull(titleIndex)) null else _tmp.getText(titleIndex),
                            description = if (_tmp.isNull(descriptionIndex)) null else _tmp.getText(descriptionIndex),
                            media = if (_tmp.isNull(mediaIndex)) null else _tmp.getText(mediaIndex),
                            redirectLink = if (_tmp.isNull(redirectLinkIndex)) null else _tmp.getText(redirectLinkIndex),
                            expiryDate = dao.expiryDateConverter.fromJson(if (_tmp.isNull(expiryDateIndex)) null else _tmp.getText(expiryDateIndex)),
                            id = if (_tmp.isNull(idIndex)) null else _tmp.getText(idIndex)
                        )
                    )
                }
                return@buildList
            } finally {
                _tmp.close()
            }
        }
    }

    private fun invokeBlock2(arg: Any?) {
        val activity = receiver as ManageSpeedDialActivity
        val dial = arg as SpeedDial
        // The series is stored on the activity before the branch, so it is set whether the dialog
        // or the picker follows.
        activity.selectedSeries = dial.series
        if (dial.hasANumber()) {
            // The builder starts as non-cancelable, but ClickCallback case 2 then calls
            // setCancelable(true) and adds the items, so the dialog that is shown can be
            // cancelled.
            val dialogContent = ClickCallback(activity, 2)
            val builder = MaterialAlertDialogBuilder(activity, 2132148731)
            builder.setCancelable(false)
            dialogContent.invoke(builder)
            builder.create().show()
        } else {
            // A slot with no number opens the contact picker with no input.
            activity.contactPickerLauncher.launch(null)
        }
    }

    private fun invokeBlock3(arg: Any?) {
        val fragment = receiver as GroupsFragment
        val groups = arg as List<Group>?
        if (fragment.searchQuery.isEmpty()) {
            fragment.adapter.submitList(groups)
            fragment.setEmptyViewVisible(groups!!.isEmpty())
        } else {
            val fullGroups = fragment.viewModel.favouriteContacts.value
            val filteredGroups = fullGroups?.filter { group -> group.name.contains(fragment.searchQuery, true) } ?: emptyList()
            fragment.adapter.submitList(filteredGroups)
            fragment.setEmptyViewVisible(filteredGroups.isEmpty())
        }
    }

    /**
     * Delegates to SettingsFragment's builder with the cast fragment and dialog builder.
     */
    private fun invokeBlock4(arg: Any?) = SettingsFragment.buildSwipeDialog(receiver as SettingsFragment, arg as MaterialAlertDialogBuilder)

    private fun invokeBlock5(arg: Any?) {
        val callback = receiver as (Any?) -> Any?
        val drive = arg as Drive?
        try {
            // A null Drive client is reported to the callback as null with no request made.
            if (drive == null) {
                callback(null)
                return
            }
            // execute() makes a blocking network request for at most 10 files in the app-data
            // space, returning only the listed fields. This case must therefore run off the main
            // thread.
            val result = drive.files().list().setSpaces("appDataFolder")
                .setFields("nextPageToken, files(id, name,modifiedTime,createdTime,size)")
                .setPageSize(10).execute()
            if (result.files?.isEmpty() == true) {
                // No files
            } else {
                // Each file's name and id is logged when the list is non-empty.
                result.files.forEach { it ->
                    ViewUtils.logMessage("Found file : ${it.name}, ${it.id}")
                }
            }
            callback(result)
        } catch (e: Exception) {
            e.printStackTrace()
            // Any exception from the request or the callback is printed, and the callback is then
            // called with null.
            callback(null)
        }
    }
}
