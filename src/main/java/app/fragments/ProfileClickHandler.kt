/*
 * Dispatches one of six unrelated click or dialog actions selected by kind, casting owner to the
 * type that kind expects and obj to the value that action consumes. Kind 0 starts a ContactsTask
 * over the selected contacts, and kind 1 opens a profile option sheet after a permission check.
 * Kind 2 shows an options sheet for an assigned contact, kind 3 fills a confirmation dialog, kind
 * 4 resets tab settings, and any other kind calls into a FastScrollerView. A mismatched owner or
 * obj type throws ClassCastException.
 */
package app.fragments

import unnamed.DialogClickListener
import core.AppContextHolder as AppHolder
import app.contactpicker.AssignContactContentPickerFragment as AssignedOptionsSheet
import biz.obretia.ctunesdialer.fragments.ContactsFragment
import com.google.firebase.analytics.FirebaseAnalytics
import com.zenvovo.phoneapp.data.model.AssignedContacts
import com.zenvovo.phoneapp.modules.welvitro.activities.ManageProfileActivity
import com.zenvovo.phoneapp.ui.activities.background.AssignContactsBackground
import com.zenvovo.phoneapp.ui.activities.background.AssignContactsBackground.ContactDialogCallback
import com.zenvovo.phoneapp.ui.activities.callstatus.CallStatusIntro
import com.zenvovo.phoneapp.ui.activities.morecustomization.TabsActivity
import com.zenvovo.phoneapp.utils.jolthelpers.JoltPreference
import com.reddit.indicatorfastscroll.FastScrollerView
import utils.AnalyticsEvent as EventTask
import utils.ViewUtils as Helpers
import contacts.ContactsTask
import com.google.android.material.dialog.MaterialAlertDialogBuilder as DialogBuilder
import profilesheet.ProfileCategorySheet as ChooseContactTypeFragment
import call.settings.Profile
import util.Permissions

class ProfileClickHandler(
    val owner: Any,
    /* Kind of Lambda:
        - 0: ContactsFragment
        - 1: ManageProfileActivity
        - 2: AssignContactsBackground
        - 3: CallStatusIntro
        - 4: TabsActivity
        - other: FastScrollerView
     */
    val kind: Int
) : (Any?) -> Unit {

    override fun invoke(obj: Any?) {
        when (kind) {
            0 -> {
                (owner as ContactsFragment).apply {
                    val helper = contactsHelper
                    // Only Contact entries whose id is flagged true in the adapter's selected
                    // lookup are sent, so with nothing selected the task receives an empty list.
                    val selected = contactsAdapter.currentList.filterIsInstance<contacts.Contact>().filter { contactsAdapter.selected[it.id] }
                    Helpers.execute(
                        ContactsTask(
                            0,
                            ContactsFragmentCallback(this, 0),
                            helper,
                            selected
                        )
                    )
                }
            }
            1 -> {
                val selectedProfile = obj as Profile
                (owner as ManageProfileActivity).apply {

                    // Without the permission, the profile is not stored and no sheet opens; only
                    // the permission dialog is shown.
                    if (!Permissions.isGranted(owner)) {
                        showOverlayPermissionDialog()
                    } else {
                        profile = selectedProfile
                        val application = AppHolder.application
                        // The analytics event is skipped when AppHolder holds no application, but
                        // the sheet still opens.
                        if (application != null) {
                            Helpers.log("Analytics triggered " + "CL_PROFILE")
                            FirebaseAnalytics.getInstance(application).logEvent("CL_PROFILE", null)
                        }
                        val profile = selectedProfile
                        ChooseContactTypeFragment(owner, profile).show(supportFragmentManager, "profile_option")
                    }

                }
            }
            2 -> {
                val background = owner as AssignContactsBackground
                val assignedContact = obj as AssignedContacts
                val callback = ContactDialogCallback(background, assignedContact)
                val sheet = AssignedOptionsSheet()
                // The callback is set before show(), so it is already in place when the sheet is
                // displayed.
                sheet.callback = callback
                sheet.show(background.supportFragmentManager, "assigned_option")
            }
            3 -> {
                val intro = owner as CallStatusIntro
                (obj as DialogBuilder).apply {
                    setMessage(intro.getString(2132083508))
                    setPositiveButton(
                        intro.getString(2132083051),
                        DialogClickListener({ _: android.content.DialogInterface -> intro.binding.turnOn.performClick() }, 0)
                    )
                    setNegativeButton(intro.getString(2132082979), DialogClickListener(MultiActionLambda(0), 0))
                }
            }
            4 -> {
                owner as TabsActivity
                val preference = owner.settings
                // Tabs and style are first reset to their defaults. The in-memory tab list is then
                // reloaded from settings so that it matches what was just saved before the
                // adapter, bottom navigation and style list are refreshed.
                preference.saveTabs(tabs.model.TabItem.defaults())
                val editor = preference.inner.edit()
                editor.putInt("TAB_STYLE", preference.defaultStyle)
                editor.commit()
                editor.apply()
                owner.tabs.clear()
                owner.tabs.addAll(owner.settings.getTabs())
                owner.updateTabsAdapter()
                owner.refreshBottomNav()
                owner.refreshStyleList()
                owner.broadcastConfigUpdate()
                Helpers.execute(EventTask("TABS_RESET"))
                owner.loadAndShowFullScreenAd("FS_AD_PERSONALIZE_SCREEN")
            }
            else -> {
                owner as FastScrollerView
                owner.c()
            }
        }
    }
}
