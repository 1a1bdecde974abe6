/*
 * Runs one of three bodies chosen by caseIndex. Case 0 looks up at most one assignedcontacts row
 * by contact_id and returns it as an AssignedContacts, or null when nothing matches. Case 1
 * receives a TroubleshootData for a TroubleshootActivity, logs the click and dispatches on its
 * type string. The outcome is a system settings screen, a permission request, a choice dialog or a
 * preference write, and the body returns Unit. Every other caseIndex copies a category list into a
 * Backgrounds screen's own list. It then passes that list, with a freshly loaded call-screen
 * config, to updateCategoryList.
 */
package app.dao

import android.app.role.RoleManager
import android.content.Intent
import android.content.SharedPreferences
import android.os.Build
import android.provider.Settings
import app.callscreen.CallScreenSettingsHolder.CallScreenSettings
import app.contactpicker.MessageDialogFragment
import app.dialer.calls.AppUtils
import app.drive.tasks.PermissionsListener
import app.incall.ui.CallbackDispatcher
import com.zenvovo.phoneapp.data.model.AssignedContacts
import com.zenvovo.phoneapp.ui.activities.AppPerformance
import com.zenvovo.phoneapp.ui.activities.CallBubblePermissionListener
import com.zenvovo.phoneapp.ui.activities.TroubleshootActivity
import com.zenvovo.phoneapp.ui.activities.background.Backgrounds
import com.zenvovo.phoneapp.utils.jolthelpers.JoltPreference
import com.karumi.dexter.Dexter
import androidx.core.content.ContextCompat
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import androidx.room.util.getColumnIndexOrThrow
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import helpers.RemoteConfig
import app.helpers2.SettingsHelper
import utils.CollectionUtils
import app.permissions.PermissionsHelper
import app.drive.tasks.OptionClickListener
import utils.EventLogger
import utils.MiuiHelper
import utils.ViewUtils

/**
 * The constructor takes arg first, then caseIndex. Any caseIndex other than 0 and 1, negative
 * values included, reaches the Backgrounds body.
 */
public class TroubleshootLambda public constructor(public final val arg: Any?, public final val caseIndex: Int) : Function1<Any?, Any?> {
    // caseIndex selects which of the bundled lambda bodies this instance runs
    public override fun invoke(value: Any?): Any? {
        if (this.caseIndex != 0) {
            if (this.caseIndex != 1) {
                val backgrounds: Backgrounds = this.arg as Backgrounds
                // Generic types are erased at runtime, so this cast only checks that value is a
                // List or null, not what it contains.
                @Suppress("UNCHECKED_CAST")
                val categoryList: List<Nothing>? = value as List<Nothing>?
                val _categoryList = backgrounds.categoryList
                // The existing list object is cleared and refilled in place rather than replaced,
                // so anything holding backgrounds.categoryList sees the new items. clear runs
                // before the !! below, so a null value empties the list and then throws
                // NullPointerException.
                _categoryList.clear()
                _categoryList.addAll(categoryList!!)
                // The same list instance goes back into updateCategoryList, paired with a config
                // loaded fresh on every call.
                backgrounds.updateCategoryList(_categoryList, CallScreenSettings.loadCallConfig())
                return Unit
            }
            val activity: TroubleshootActivity = this.arg as TroubleshootActivity
            val data: TroubleshootActivity.TroubleshootData = value as TroubleshootActivity.TroubleshootData
            // The click is logged before the when. An unrecognised type therefore still records
            // TRBLSHT_FIX_CLICKED, falls into the empty else branch and does nothing more.
            EventLogger.logEvent("TRBLSHT_FIX_CLICKED")
            when (data.type) {
                "USE_JOLT_RINGTONE" -> {
                    val string: String = activity.getString(2132084386)
                    RemoteConfig.showMessage(activity, string)
                    activity.populateList()
                }
                "DND_FIX" -> {
                    // This opens the system screen for Do Not Disturb access. No result is
                    // awaited.
                    activity.startActivity(Intent("android.settings.NOTIFICATION_POLICY_ACCESS_SETTINGS"))
                }
                "WRITE_SETTINGS" -> {
                    EventLogger.logEvent("TRBLSHT_WRITE_SETTINGS")
                    AppUtils.openWriteSettings(activity)
                }
                "VIBRATION_STYLE" -> {
                    // Exactly two styles are built, with ids 0 and 1, and each one's array
                    // position equals its id.
                    val styles: Array<TroubleshootActivity.VibrationStyle?> = arrayOfNulls<TroubleshootActivity.VibrationStyle>(2)
                    val string: String = activity.getString(2132084689)
                    val firstStyle: TroubleshootActivity.VibrationStyle = TroubleshootActivity.VibrationStyle()
                    firstStyle.id = 0
                    firstStyle.name = string
                    styles[0] = firstStyle
                    val string1: String = activity.getString(2132084690)
                    val secondStyle: TroubleshootActivity.VibrationStyle = TroubleshootActivity.VibrationStyle()
                    secondStyle.id = 1
                    secondStyle.name = string1
                    styles[1] = secondStyle
                    val vibeStyles: List<*> = CollectionUtils.toList(styles)
                    val menuItems: Iterator<*> = vibeStyles.iterator()
                    // index of the style matching the saved preference, or -1 if none matches
                    var selectedIndex: Int = 0
                    // Worked example: with a saved VIBRATION_STYLE of 1, style id 0 fails,
                    // selectedIndex becomes 1, then style id 1 matches and the loop breaks with 1.
                    // A saved value of 5 matches neither, so the iterator runs out and
                    // selectedIndex becomes -1.
                    while (true) {
                        if (!menuItems.hasNext()) {
                            selectedIndex = -1
                            break
                        }
                        val styleId: Int = (menuItems.next() as TroubleshootActivity.VibrationStyle).id
                        val preference: JoltPreference = activity.settings
                        // When no VIBRATION_STYLE is stored, the default is 1 if
                        // defaultVibrationEnabled() is true and 0 otherwise. Both the default and
                        // the stored value are read again on every pass.
                        val defaultStyle: Int = if (CallScreenSettings.defaultVibrationEnabled()) 1 else 0
                        if (styleId == preference.prefs.getInt("VIBRATION_STYLE", defaultStyle)) {
                            break
                        }
                        selectedIndex++
                    }
                    // With setCancelable(false), back presses and taps outside the dialog do not
                    // dismiss it.
                    val builder2: AlertDialogBuilder = AlertDialogBuilder(activity, 2132148731)
                    builder2.setCancelable(false)
                    val names = vibeStyles.map { (it as TroubleshootActivity.VibrationStyle).name }.toTypedArray()
                    // A checked index of -1 shows no item selected. The labels and the list given
                    // to OptionClickListener come from the same vibeStyles in the same order. Both
                    // slots were filled, so filterNotNull drops nothing, and a clicked position
                    // maps to the matching style.
                    builder2.setSingleChoiceItems(names, selectedIndex, OptionClickListener(activity, vibeStyles.filterNotNull()))
                    builder2.create().show()
                }
                "CALL_BUBBLE" -> {
                    // Settings.canDrawOverlays reports whether the app may draw over other apps.
                    // Only then is the call_bubble preference switched on directly.
                    if (Settings.canDrawOverlays(activity)) {
                        val preferences: SharedPreferences? = SettingsHelper.getPreferences(activity)
                        if (preferences != null) {
                            // Each link of the preferences chain is null-checked, so a missing
                            // preferences object or editor silently skips the write. The message
                            // and the populateList call below still run. commit writes
                            // synchronously, and its boolean result is ignored.
                            val editor: SharedPreferences.Editor? = preferences.edit()
                            if (editor != null) {
                                val putBoolean: SharedPreferences.Editor? = editor.putBoolean("call_bubble", true)
                                if (putBoolean != null) {
                                    putBoolean.commit()
                                }
                            }
                        }
                        val string: String = activity.getString(2132082895)
                        RemoteConfig.showMessage(activity, string)
                        activity.populateList()
                    } else {
                        // Without overlay permission, a MessageDialogFragment is shown instead.
                        // Its button clicks go to CallBubblePermissionListener, which holds both
                        // the activity and this fragment.
                        val fragment: MessageDialogFragment = MessageDialogFragment()
                        fragment.titleText = activity.getString(2132082899)
                        fragment.messageText = activity.getString(2132082900)
                        fragment.positiveText = activity.getString(2132082762)
                        fragment.negativeText = activity.getString(2132082979)
                        fragment.iconResId = 2131230923
                        fragment.screenName = "CallBubblePermission"
                        fragment.cancelable = true
                        fragment.listener = CallBubblePermissionListener(activity, fragment)
                        fragment.show(activity.supportFragmentManager, "bubble_permission")
                    }
                }
                "APP_PERFORMANCE" -> {
                    EventLogger.logEvent("TRBLSHT_APP_PERF")
                    activity.startActivity(Intent(activity, AppPerformance::class.java))
                }
                "NOTIFICATION_PERMISSION" -> {
                    // POST_NOTIFICATIONS is a runtime permission only from API 33, so on older
                    // versions this branch does nothing.
                    val sdkInt: Int = Build.VERSION.SDK_INT
                    if (sdkInt >= 33) {
                        // 0 equals PackageManager.PERMISSION_GRANTED, so this first branch is the
                        // already-granted case.
                        if (ContextCompat.checkSelfPermission(activity, "android.permission.POST_NOTIFICATIONS") == 0) {
                            activity.getString(2132084723)
                        } else if (activity.shouldShowRequestPermissionRationale("android.permission.POST_NOTIFICATIONS")) {
                            // This is reached only when the permission is missing and the system
                            // asks for a rationale. A non-cancelable dialog is built, filled in by
                            // CallbackDispatcher and then shown.
                            val callback: CallbackDispatcher = CallbackDispatcher(activity, 4)
                            val builder: AlertDialogBuilder = AlertDialogBuilder(activity, 2132148731)
                            builder.setCancelable(false)
                            callback.invoke(builder)
                            builder.create().show()
                        } else if (sdkInt >= 33) {
                            // With no rationale needed, the permission request goes straight
                            // through the activity's permissionLauncher.
                            activity.permissionLauncher.launch("android.permission.POST_NOTIFICATIONS")
                        }
                    }
                }
                "MI_DEVICE_EXTRA_PER" -> {
                    EventLogger.logEvent("TRBLSHT_MI_PERMSION")
                    MiuiHelper.openPermissionSettings(activity)
                }
                "STORAGE_SETTINGS" -> {
                    EventLogger.logEvent("TRBLSHT_STORAGE_SETTINGS")
                    val permissions = PermissionsHelper.permissions.toList()
                    // Dexter checks every permission in PermissionsHelper.permissions at once and
                    // reports the outcome to PermissionsListener.
                    Dexter.withContext(activity).withPermissions(permissions).withListener(PermissionsListener(activity)).check()
                }
                "OBRETIA_NOT_SHOWN" -> {
                    EventLogger.logEvent("TRBLSHT_DEF_DIALER")
                    // RoleManager exists from API 29. Below that, the older telecom
                    // change-default-dialer intent carrying this package name is used.
                    if (Build.VERSION.SDK_INT >= 29) {
                        val roleManager: RoleManager = activity.getSystemService(RoleManager::class.java)!!
                        // The role request is made only when the dialer role exists on the device
                        // and the app does not already hold it. Otherwise nothing happens beyond
                        // the logged event. getSystemService is forced non-null with !!.
                        if (roleManager.isRoleAvailable(RoleManager.ROLE_DIALER) && !roleManager.isRoleHeld(RoleManager.ROLE_DIALER)) {
                            val intent: Intent = roleManager.createRequestRoleIntent(RoleManager.ROLE_DIALER)
                            // Both paths use request code 101, so the result comes back under the
                            // same code whichever path ran.
                            activity.startActivityForResult(intent, 101)
                        }
                    } else {
                        val intent2: Intent = Intent("android.telecom.action.CHANGE_DEFAULT_DIALER")
                            .putExtra("android.telecom.extra.CHANGE_DEFAULT_DIALER_PACKAGE_NAME", activity.getPackageName())
                        // Any exception from starting the intent, such as no activity to handle
                        // it, is caught and shown as a toast.
                        try {
                            activity.startActivityForResult(intent2, 101)
                        } catch (e: Exception) {
                            ViewUtils.showToast(activity, activity.getString(2132084097))
                        }
                    }
                }
                else -> {
                }
            }
            return Unit
        }
        val contactId: String? = this.arg as String?
        val _connection: SQLiteConnection = value as SQLiteConnection
        // limit 1 returns only the first matching row. A null contactId matches no row through =,
        // so the result is null.
        val _sql: String = "SELECT * FROM assignedcontacts where contact_id =? limit 1"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            val _argIndex: Int = 1
            if (contactId == null) {
                _stmt.bindNull(_argIndex)
            } else {
                _stmt.bindText(_argIndex, contactId)
            }
            // Columns are resolved by name before stepping, so a missing column throws even when
            // no row matches.
            val _columnIndexOfDbId: Int = getColumnIndexOrThrow(_stmt, "db_id")
            val _columnIndexOfContactName: Int = getColumnIndexOrThrow(_stmt, "contact_name")
            val _columnIndexOfContactNumber: Int = getColumnIndexOrThrow(_stmt, "contact_number")
            val _columnIndexOfContactId: Int = getColumnIndexOrThrow(_stmt, "contact_id")
            val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
            val _columnIndexOfCategoryName: Int = getColumnIndexOrThrow(_stmt, "categoryName")
            val _columnIndexOfMediaPath: Int = getColumnIndexOrThrow(_stmt, "mediaPath")
            val _columnIndexOfMediaType: Int = getColumnIndexOrThrow(_stmt, "mediaType")
            val _columnIndexOfRingingType: Int = getColumnIndexOrThrow(_stmt, "ringingType")
            val _columnIndexOfRingingMediaPath: Int = getColumnIndexOrThrow(_stmt, "ringingMediaPath")
            val _columnIndexOfDatetime: Int = getColumnIndexOrThrow(_stmt, "datetime")
            val _columnIndexOfAssignedType: Int = getColumnIndexOrThrow(_stmt, "assignedType")
            val _columnIndexOfGroupId: Int = getColumnIndexOrThrow(_stmt, "groupId")
            // _result stays null unless step() finds a row, which makes null the answer for no
            // match.
            var _result: AssignedContacts? = null
            // A single if is enough here because the query already limits the result to one row.
            if (_stmt.step()) {
                val _tmpDbId: String?
                if (_stmt.isNull(_columnIndexOfDbId)) {
                    _tmpDbId = null
                } else {
                    _tmpDbId = _stmt.getText(_columnIndexOfDbId)
                }
                val _tmpContactName: String?
                if (_stmt.isNull(_columnIndexOfContactName)) {
                    _tmpContactName = null
                } else {
                    _tmpContactName = _stmt.getText(_columnIndexOfContactName)
                }
                val _tmpContactNumber: String?
                if (_stmt.isNull(_columnIndexOfContactNumber)) {
                    _tmpContactNumber = null
                } else {
                    _tmpContactNumber = _stmt.getText(_columnIndexOfContactNumber)
                }
                val _tmpContactID: String?
                if (_stmt.isNull(_columnIndexOfContactId)) {
                    _tmpContactID = null
                } else {
                    _tmpContactID = _stmt.getText(_columnIndexOfContactId)
                }
                val _tmpType: String?
                if (_stmt.isNull(_columnIndexOfType)) {
                    _tmpType = null
                } else {
                    _tmpType = _stmt.getText(_columnIndexOfType)
                }
                val _tmpCategoryName: String?
                if (_stmt.isNull(_columnIndexOfCategoryName)) {
                    _tmpCategoryName = null
                } else {
                    _tmpCategoryName = _stmt.getText(_columnIndexOfCategoryName)
                }
                val _tmpMediaPath: String?
                if (_stmt.isNull(_columnIndexOfMediaPath)) {
                    _tmpMediaPath = null
                } else {
                    _tmpMediaPath = _stmt.getText(_columnIndexOfMediaPath)
                }
                val _tmpMediaType: String?
                if (_stmt.isNull(_columnIndexOfMediaType)) {
                    _tmpMediaType = null
                } else {
                    _tmpMediaType = _stmt.getText(_columnIndexOfMediaType)
                }
                val _tmpRingingType: String?
                if (_stmt.isNull(_columnIndexOfRingingType)) {
                    _tmpRingingType = null
                } else {
                    _tmpRingingType = _stmt.getText(_columnIndexOfRingingType)
                }
                val _tmpRingingMediaPath: String?
                if (_stmt.isNull(_columnIndexOfRingingMediaPath)) {
                    _tmpRingingMediaPath = null
                } else {
                    _tmpRingingMediaPath = _stmt.getText(_columnIndexOfRingingMediaPath)
                }
                val _tmpDatetime: Long
                // datetime and groupId are read as longs without isNull checks.
                _tmpDatetime = _stmt.getLong(_columnIndexOfDatetime)
                val _tmpAssignedType: String?
                if (_stmt.isNull(_columnIndexOfAssignedType)) {
                    _tmpAssignedType = null
                } else {
                    _tmpAssignedType = _stmt.getText(_columnIndexOfAssignedType)
                }
                val _tmpGroupId: Long
                _tmpGroupId = _stmt.getLong(_columnIndexOfGroupId)
                // A NULL in any of the eleven text columns makes !! throw NullPointerException.
                // The finally block still closes the statement.
                _result = AssignedContacts(_tmpDbId!!, _tmpContactName!!, _tmpContactNumber!!, _tmpContactID!!, _tmpType!!, _tmpCategoryName!!, _tmpMediaPath!!, _tmpMediaType!!, _tmpRingingType!!, _tmpRingingMediaPath!!, _tmpDatetime, _tmpAssignedType!!, _tmpGroupId)
            }
            return _result
        } finally {
            _stmt.close()
        }
    }
}
