/*
 * Runs one of six click actions chosen by kind, casting the stored binding to the screen that
 * branch expects, so a mismatched pair throws at the cast. The starred toggle and the code resend
 * change screen state before the work they start has finished. The last branch also covers any
 * kind above 4.
 */
package app.dialer.dialogs

import android.content.Intent
import android.view.View
import app.callbacks3.StarredUpdateTask
import app.contactpicker.AssignContactContentPicker
import app.contactpicker.ChooserBottomSheet as BottomSheetOptions
import app.dialer.calls.AppUtils
import app.helpers.TextHelper
import biz.obretia.callingtunes.modules.dialer.fragments.SearchFragment
import com.google.firebase.Firebase
import com.google.firebase.auth.PhoneAuthOptions
import com.google.firebase.auth.PhoneAuthProvider
import com.google.firebase.auth.auth
import com.zenvovo.phoneapp.modules.dialer.activities.ContactDetailActivity
import com.zenvovo.phoneapp.modules.verification.SmsVerificationFirebase
import com.zenvovo.phoneapp.ui.activities.JoltProPackages
import com.zenvovo.phoneapp.ui.activities.background.ViewAllCaegories
import java.util.concurrent.TimeUnit

/**
 * Second click handler shared by several screens, built like
 * [ScreenClickListener]: [kind] selects the action, [binding] is the screen.
 */
class SecondaryClickListener(
    val binding: Any,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (this.kind) {
            0 -> {
                val fragment = binding as SearchFragment
                fragment.binding.includedBinding.searchInput.setText(null)
            }
            1 -> {
                // Toggle the starred state of the shown contact
                val activity = binding as ContactDetailActivity
                // A tag of 1 makes the new value 0, and any other tag, null included, makes it 1.
                // The click therefore flips between the two states.
                val starred = if (activity.binding.btnFavImage.tag != 1) 1 else 0
                AppUtils.execute(StarredUpdateTask(activity, starred))
                // The in-memory contact and the favourite view are updated right away, without
                // waiting for the task passed to execute.
                activity.contact?.starred = starred
                activity.renderFavorite()
            }
            2 -> {
                // Resend the verification code
                val firebase = binding as SmsVerificationFirebase
                AppUtils.hide(firebase.ui.resendLayout)
                firebase.ui.otpView.setText(null)
                TextHelper.hideKeyboard(firebase)
                val title = firebase.getString(2132084274)
                val message = firebase.resources.getString(2132084679, firebase.buildFullPhoneNumber())
                firebase.showSendingCode(title, message)
                val builder = PhoneAuthOptions.newBuilder(Firebase.auth)
                    .setPhoneNumber(firebase.buildFullPhoneNumber())
                    .setTimeout(60L, TimeUnit.SECONDS)
                    .setActivity(firebase)
                    .setCallbacks(firebase.callbacks)
                // When a saved resend token exists, it is attached so the request is sent as a
                // forced resend. Without one, a fresh verification is requested with the same
                // 60-second timeout.
                firebase.resendToken?.let { builder.setForceResendingToken(it) }
                PhoneAuthProvider.verifyPhoneNumber(builder.build())
            }
            3 -> {
                val packages = binding as JoltProPackages
                packages.restorePurchases()
                AppUtils.showToast(packages, packages.getString(2132084335))
            }
            4 -> {
                val picker = binding as AssignContactContentPicker
                val intent = Intent(picker.requireActivity(), ViewAllCaegories::class.java)
                intent.putExtra("ACT_AS_PICKER", true)
                // The extra asks the categories screen to act as a picker. Its result comes back
                // through categoryPickerLauncher.
                picker.categoryPickerLauncher.launch(intent)
            }
            else -> {
                val sheet = binding as BottomSheetOptions
                sheet.dismiss()
                // If the sheet has no listener, the click only closes it.
                sheet.listener?.onOptionSelected(BottomSheetOptions.Selection.Cleared())
            }
        }
    }
}
