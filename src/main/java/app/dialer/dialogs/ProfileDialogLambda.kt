package app.dialer.dialogs

import android.app.Activity
import android.content.Intent
import android.net.Uri
import call.settings.Profile
import app.callscreen.CallScreenSettingsHolder
import helpers.RemoteConfig
import app.contactpicker.NewUserReferralBottomSheet
import app.listeners.AnalyticsLogger
import utils.ViewUtils
import biz.obretia.callingtunes.modules.dialer.fragments.DialerFragment
import com.zenvovo.phoneapp.data.model.AssignedContacts
import com.zenvovo.phoneapp.modules.welvitro.activities.ManageProfileActivity
import com.zenvovo.phoneapp.modules.dialer.activities.ContactDetailActivity
import com.zenvovo.phoneapp.modules.dialer.fragments.groups.GroupDetailFragment
import com.zenvovo.phoneapp.ui.activities.trimmer.AudioRecorder
import app.fragments.MultiActionLambda as DialogButtonAction
import unnamed.CancelActionFactory as DialogButtonActions
import unnamed.DialogClickListener as DialogButtonListener
import unnamed.DialogButtons
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder

// One callback class for several screens; [kind] selects the behaviour and [target] is the owning screen.
class ProfileDialogLambda(
    val target: Any?,
    val kind: Int
) : (Any?) -> Unit {
    /**
     * Each kind expects its own concrete target and argument types, and the casts throw
     * ClassCastException if a caller pairs a kind with the wrong objects.
     */
    override fun invoke(argument: Any?) {
        when (kind) {
            0 -> {
                // Kind 0 fills in an AlertDialogBuilder handed over by the dialer screen. It sets
                // only the message and the positive button; no cancel button is added.
                val fragment = target as DialerFragment
                val builder = argument as AlertDialogBuilder
                builder.setCancelable(true)
                builder.setMessage(builder.context.getText(2132083486))
                val positiveText = fragment.getString(2132083061)
                // The positive button reuses the same string resource as kind 5's positive button.
                builder.setPositiveButton(positiveText, DialogButtonListener(DialogButtonAction(0), 0))
            }
            1 -> {
                val activity = target as ManageProfileActivity
                // A null profile is a valid input and means there is nothing to show. It is still
                // stored as the edited profile, so an earlier value is cleared.
                val profile = argument as Profile?
                activity.editedProfile = profile
                val activeProfileLayout = activity.ui.activeProfileLayout
                // The visibility test matches the branch below, so the layout is visible exactly
                // when its texts are filled in.
                ViewUtils.setVisible(activeProfileLayout, profile != null && profile.enabled != 0)
                if (profile != null && profile.enabled != 0) {
                    // The delete menu item is hidden while an enabled profile is displayed, and
                    // shown in the else branch.
                    activity.setDeleteMenuItemVisible(false)
                    activity.ui.profileName.setText(profile.name)
                    // A reject action picks between "reject all" and the other reject label. Any
                    // other action is labelled by whether a ringtone URI is set.
                    val action = if (profile.action == "action_reject") {
                        if (profile.rejectType == "action_reject_all")
                            activity.getString(2132084336)
                        else
                            activity.getString(2132084339)
                    } else {
                        if (profile.ringtoneUri.isEmpty())
                            activity.getString(2132084071)
                        else
                            activity.getString(2132083422)
                    }

                    // Ringtone details are shown only for "action_manage_ringing" with a non-empty
                    // URI. In every other case the string is empty, which also hides extraDesc
                    // below.
                    val ringTone = if ((profile.action == "action_manage_ringing") && (profile.ringtoneUri.isNotEmpty())) {
                        val uri = Uri.parse(profile.ringtoneUri)
                        var ringtoneTitle = activity.joltRingtoneHelper.getRingtoneTitle(uri)
                        // If the helper cannot resolve a title, a fallback string is used, so the
                        // text never reads "null at ...".
                        if (ringtoneTitle == null) ringtoneTitle = activity.getString(2132084548)
                        "$ringtoneTitle at " + profile.volume + " volume"
                    } else {
                        ""
                    }

                    // Fixed times and other time modes are formatted by different helpers. Both
                    // take the same profile.time value.
                    val time = if (profile.timeMode == "time_fixed")
                        ViewUtils.formatFixedTime(activity, profile.time)
                    else
                        RemoteConfig.formatTime(activity, profile.time)

                    // The format resource takes the time as its first argument and the action as
                    // its second.
                    activity.ui.subtitle.setText(activity.getString(2132084294, time, action))
                    ViewUtils.setVisible(activity.ui.extraDesc, ringTone.isNotEmpty())
                    activity.ui.extraDesc.setText(ringTone)
                } else {
                    activity.setDeleteMenuItemVisible(true)
                }
                // This runs on both branches, so issues are refreshed even when no profile is
                // shown.
                activity.refreshIssues()
            }
            2 -> {
                val activity = target as ContactDetailActivity
                val contacts = activity.assignedContact
                // Removal needs both an assigned contact and its db_id. If either is null, nothing
                // is logged, deleted or shown.
                if (contacts != null) {
                    val dbId = contacts.db_id
                    if (dbId != null) {
                        AnalyticsLogger.logEvent("ASSIGNED_CONTACT_REMOVED")
                        activity.contactViewModel.deleteAssignedContact(dbId)
                        ViewUtils.showToast(activity, activity.getString(2132082838))
                    }
                }
            }
            3 -> {
                val fragment = target as GroupDetailFragment
                val contacts = argument as AssignedContacts?
                fragment.ansView = contacts
                // An empty type counts the same as no assignment.
                if (contacts != null && contacts.type.isNotEmpty()) {
                    fragment.showMedia(
                        contacts.type, contacts.categoryName, contacts.mediaType, contacts.mediaPath
                    )
                } else {
                    // No assignment for this group: fall back to the global call screen
                    val config = CallScreenSettingsHolder.getCallScreenConfig()
                    fragment.showMedia(
                        config.type, config.categoryName, config.mediaType, config.mediaPath
                    )
                }
            }
            4 -> {
                val context = target as AudioRecorder
                val builder = argument as AlertDialogBuilder
                builder.setTitle(context.getString(2132084376))
                builder.setMessage(context.getString(2132082755))
                val positiveText = context.getString(2132084327)
                // The positive button runs ReferralDialogLambda kind 2, which deletes the output
                // file and resets the recorder.
                builder.setPositiveButton(positiveText, DialogButtonListener(ReferralDialogLambda(context, 2), 0))
                val cancelText = context.getString(2132082979)
                // The cancel button is added with action code 0.
                DialogButtons.add(DialogButtonActions.create(cancelText, "getString(...)"), 0, builder, cancelText)
            }
            5 -> {
                val fragment = target as NewUserReferralBottomSheet
                val builder = argument as AlertDialogBuilder
                builder.setMessage(fragment.getString(2132082801))
                val positiveText = fragment.getString(2132083061)
                builder.setPositiveButton(positiveText, DialogButtonListener(ReferralDialogLambda(fragment, 3), 0))
                val cancelText = fragment.getString(2132082979)
                DialogButtons.add(DialogButtonActions.create(cancelText, "getString(...)"), 0, builder, cancelText)
            }
            else -> {
                // Opens this app's page in the system settings
                val activity = target as Activity
                // The URI must use the "package" scheme with this app's own package name, so the
                // settings screen opens this app's details page.
                val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                val uri = Uri.fromParts("package", activity.packageName, null)
                intent.data = uri
                // Some devices may have no activity that handles this intent. A failure to start
                // it shows a toast instead of crashing.
                try {
                    // Request code 101 identifies this result in the activity's onActivityResult.
                    activity.startActivityForResult(intent, 101)
                } catch (e: Exception) {
                    ViewUtils.showToast(activity, activity.getString(2132084097))
                }
            }
        }
    }
}

// The manage-profiles screen's active-profile card, and the helper naming its ringtone.
private val databinding.ActivityManageProfileBinding.activeProfileLayout: android.view.View get() = root.findViewById(com.zenvovo.phoneapp.R.id.active_profile_layout)
private val databinding.ActivityManageProfileBinding.profileName: android.widget.TextView get() = root.findViewById(com.zenvovo.phoneapp.R.id.profile_name)
private val databinding.ActivityManageProfileBinding.subtitle: android.widget.TextView get() = root.findViewById(com.zenvovo.phoneapp.R.id.subtitle)
private val databinding.ActivityManageProfileBinding.extraDesc: android.widget.TextView get() = root.findViewById(com.zenvovo.phoneapp.R.id.extra_desc)
private val ManageProfileActivity.joltRingtoneHelper get() = app.backup.PhoneHelper(this, settings)
