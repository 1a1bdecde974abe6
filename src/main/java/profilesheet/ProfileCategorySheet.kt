/*
 * Shows a bottom sheet of actions for one profile: activate or deactivate, delete, edit, favourite
 * and shortcut. onCreateView inflates the layout and looks up each required child by id, then
 * wraps them in the binding or fails naming the missing id. onViewCreated labels the activate row
 * from isActive and attaches a click listener to each row, built from this sheet and an int. It
 * also hides rows that don't fit repeating-time profiles. Since the binding is lateinit,
 * onViewCreated depends on onCreateView having run first. ProfileEventListener and the
 * ProfileEvent subclasses describe the events the host can receive.
 */
package profilesheet

import app.calls.EditActionClickListener
import app.calls.ListActionClickListener
import app.calls.MultiActionClickListener
import app.incall.ui.SecondaryClickHandler
import app.ui.base.InsetBottomSheetDialog
import app.ui.binding.PexelVideoPickerBinding
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.modules.welvitro.activities.ManageProfileActivity
import app.callbacks2.MultiActionClickListener as OptionClickListener
import call.settings.Profile
import utils.ViewUtils
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

class ProfileCategorySheet(activity: ManageProfileActivity, selectedProfile: Profile) :
    InsetBottomSheetDialog() {

    /**
     * The host is kept only through the listener interface, so ManageProfileActivity must
     * implement it.
     */
    val activity: ProfileEventListener = activity
    val selectedProfile: Profile = selectedProfile
    lateinit var bsCategorieOptionBinding: PexelVideoPickerBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        y0()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view is inflated without a parent; the returned view is the sheet's root.
        val view: View = layoutInflater.inflate(R.layout.options_profile_action, null, false)
        // rootId always holds the id being looked up, so the error after the chain names the first
        // one that was missing.
        var rootId = R.id.activate_profile
        val activateProfile = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, rootId) as LinearLayout?
        if (activateProfile != null) {
            rootId = R.id.delete_profile
            val deleteProfile = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, rootId) as LinearLayout?
            if (deleteProfile != null) {
                rootId = R.id.edit_profile
                val editProfile = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, rootId) as LinearLayout?
                if (editProfile != null) {
                    rootId = R.id.favourite_profile
                    val favoriteProfile = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, rootId) as LinearLayout?
                    if (favoriteProfile != null) {
                        rootId = R.id.profile_shortcut
                        val profileShortcut = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, rootId) as LinearLayout?
                        if (profileShortcut != null) {
                            rootId = R.id.profileAction
                            val profileAction = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, rootId) as TextView?
                            if (profileAction != null) {
                                // The cast assumes the layout's root is a LinearLayout.
                                bsCategorieOptionBinding = (PexelVideoPickerBinding((view as LinearLayout), activateProfile,
                                    deleteProfile, editProfile, favoriteProfile, profileShortcut,
                                    profileAction))
                                return view
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. For example, a missing delete_profile row puts
        // that resource's name in the message.
        val missingId: String = view.getResources().getResourceName(rootId)
        throw NullPointerException("Missing required view with ID: ".plus(missingId))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        var binding: PexelVideoPickerBinding = bsCategorieOptionBinding
        val actionText: TextView = binding.profileAction as TextView
        // An active profile offers deactivation; any other profile offers activation.
        actionText.setText(
            if (selectedProfile.isActive) getString(R.string.profiles_deactivate_profile)
            else getString(R.string.profiles_activate_profile)
        )

        binding = bsCategorieOptionBinding
        var optionView: LinearLayout = binding.activateProfile as LinearLayout
        // Each row gets its own listener class, built with this sheet and an int code.
        optionView.setOnClickListener(
            MultiActionClickListener(this, 3)
        )

        binding = bsCategorieOptionBinding
        optionView = binding.deleteProfile as LinearLayout
        optionView.setOnClickListener(
            ListActionClickListener(this, 3)
        )

        binding = bsCategorieOptionBinding
        optionView = binding.editProfile as LinearLayout
        optionView.setOnClickListener(
            EditActionClickListener(this, 3)
        )

        binding = bsCategorieOptionBinding
        var shortcut: LinearLayout = binding.createShortcut as LinearLayout
        // The shortcut row shows only on API 26 (O) or later and when timeType isn't exactly
        // "time_repeating".
        ViewUtils.showIf(
            shortcut,
            (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && selectedProfile.timeType != "time_repeating")
        )

        binding = bsCategorieOptionBinding
        shortcut = binding.createShortcut as LinearLayout
        shortcut.setOnClickListener(
            SecondaryClickHandler(this, 2)
        )

        binding = bsCategorieOptionBinding
        optionView = binding.favouriteProfile as LinearLayout
        optionView.setOnClickListener(
            OptionClickListener(this, 1)
        )

        binding = bsCategorieOptionBinding
        val activateProfile: LinearLayout = binding.activateProfile as LinearLayout
        // Profiles with a repeating time lose the activate row too, whatever the API level.
        ViewUtils.showIf(activateProfile, (selectedProfile.timeType != "time_repeating"))
    }

    interface ProfileEventListener {
        /**
         * Called with one of the ProfileEvent subclasses below.
         */
        fun onEventSelected(event: ProfileEvent)
    }

    /**
     * The subclasses carry no data; the type alone names the chosen action.
     */
    abstract class ProfileEvent {
        class ActivateEvent : ProfileEvent()
        class DeleteEvent : ProfileEvent()
        class EditEvent : ProfileEvent()
        class ShortcutEvent : ProfileEvent()
    }
}
