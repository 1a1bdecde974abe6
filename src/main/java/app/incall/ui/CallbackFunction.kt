/*
 * Implements a one-argument function whose behaviour is selected by the kind code, so one class
 * can serve as the lambda for several unrelated screens. Each branch casts target and the argument
 * n to the types its caller supplies and mutates that target. Every branch returns Unit except
 * kind 4, which returns whatever the delegated confirmation handler returns. Any kind above 6
 * treats target as a no-argument function and calls it, ignoring n. Wrong pairings of kind, target
 * and argument surface as ClassCastException or NullPointerException at invoke time.
 */
package app.incall.ui

import com.google.android.material.dialog.MaterialAlertDialogBuilder

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import app.callbacks3.DialogResultHandler
import app.contactpicker2.PhoneNumberPickerDialog
import app.listeners.AnalyticsLogger
import app.viewmodel.CateogoryViewModel as CategoryViewModel
import biz.obretia.ctunesdialer.fragments.RecentTabFragment
import com.zenvovo.phoneapp.data.model.AffiliateAd
import com.zenvovo.phoneapp.modules.dialer.fragments.groups.GroupDetailFragment
import com.zenvovo.phoneapp.modules.dialer.fragments.settings.AutoRedialSetting
import com.zenvovo.phoneapp.ui.activities.JoltProPackages
import com.zenvovo.phoneapp.ui.activities.background.ViewAllCaegories
import app.callscreen.CallScreenSettingsHolder
import utils.AnalyticsEvent
import utils.ViewUtils

class CallbackFunction(
    val target: Any,
    val kind: Int
) : Function1<Any?, Any> {

    override fun invoke(n: Any?): Any {
        when (kind) {
            0 -> {
                val fragment = target as InCallFragment
                // n becomes the bottom padding of the full layout while the other three sides keep
                // their current padding. For example, n = 600 sets only the bottom padding to 600.
                // A null n throws at the !! below.
                val keyboardHeight = n as Int?
                val fullLayout = fragment.binding!!.fullLayout
                fullLayout.setPadding(
                    fullLayout.paddingLeft,
                    fullLayout.paddingTop,
                    fullLayout.paddingRight,
                    keyboardHeight!!
                )
                return Unit
            }

            1 -> {
                val fragment = target as RecentTabFragment
                val ad = n as AffiliateAd
                // Any exception in this block is printed and swallowed, including the one from
                // reading an unset adRequest, so the click cannot crash the screen. The link opens
                // only when that read succeeds and the ad has a redirect link, and the analytics
                // event is logged before the link opens.
                try {
                    // Reading the lateinit property fails when it is not set yet; handled below
                    fragment.adRequest
                    val requireContext = fragment.requireContext()
                    val redirectLink = ad.redirectLink
                            if (redirectLink != null) {
                                ViewUtils.logEvent(AnalyticsEvent("JOLT_AD_CLICKED"))
                                ViewUtils.openLink(requireContext, redirectLink)
                            }
                    Result.success(Unit)
                        }
                         catch (exception: Exception) {
                            exception.printStackTrace()
                            Result.failure<Unit>(exception)
                        }

                return Unit
            }

            2 -> {
                val phoneNumberPickerDialog = target as PhoneNumberPickerDialog
                val alertDialog = n as AlertDialog
                // Stores the dialog passed in on the picker so the picker can reach it later. The
                // argument must be an AlertDialog.
                phoneNumberPickerDialog.alertDialog = alertDialog
                return Unit
            }

            3 -> {
                val groupDetailFragment = target as GroupDetailFragment
                var variantIndex = n as DialogInterface
                // Nothing happens when assignedContacts or its db_id is null. Otherwise the
                // removal is logged, the category is deleted through the view model, and a toast
                // appears only if the fragment still has an activity.
                groupDetailFragment.assignedContacts?.let { category ->
                            val categoryId = category.db_id
                            if (categoryId != null) {
                                AnalyticsLogger.logEvent("ASSIGNED_CONTACT_REMOVED")
                                val viewModel = groupDetailFragment.contactsViewModel.value as CategoryViewModel
                                viewModel.deleteCategory(categoryId)
                                val activity = groupDetailFragment.getActivity()
                                if (activity != null) {
                                    ViewUtils.showToast(
                                    activity,
                                    groupDetailFragment.getString(2132082838)
                                       )
                                }
                            }
                        }
                return Unit
            }

            4 -> {
                // Delegates to a static handler on the setting screen and returns its result
                // directly, unlike every other branch.
                return AutoRedialSetting.onVoicemailDialogConfirmed(
                            target as AutoRedialSetting,
                            n as DialogInterface
                       )
            }

            5 -> {
                val jp = target as JoltProPackages
                val alertDialogBuilder = n as MaterialAlertDialogBuilder

                val `alertDialog$Builder` = alertDialogBuilder
                // The builder is configured in place, so the caller still owns create() and
                // show(). Because the dialog is not cancelable, back and outside touches do not
                // dismiss it.
                `alertDialog$Builder`.setCancelable(false)
                `alertDialog$Builder`.setTitle("\uD83D\uDE80 \uD83D\uDD25 \uD83D\uDE0E")
                `alertDialog$Builder`.setMessage(
                            jp.getString(2132083128) + "\n\n" + jp.getString(
                                2132084751
                            ))
                val string = jp.getString(2132083143)
                // The positive button chains DialogClickListener kind 0 to a DialogResultHandler
                // of kind 1 that is bound to the target activity.
                val dialogResultHandler = DialogResultHandler(jp, 1)
                val onClickListener = unnamed.DialogClickListener(dialogResultHandler, 0)
                `alertDialog$Builder`.setPositiveButton(string, onClickListener)
                return Unit
            }
            6 -> {
                val obj = target as ViewAllCaegories
                @Suppress("UNCHECKED_CAST")
                val list = n as List<Nothing>?
                val obj2 = obj.categories
                // The existing categories list is cleared and refilled in place, so holders of
                // that reference see the new contents. A null list throws at !! after the clear,
                // which leaves the list empty.
                obj2.clear()
                obj2.addAll(list!!)
                obj.updateCategories(obj2, CallScreenSettingsHolder.currentConfig())

                return Unit            }
            else -> {
                // Fallback for every kind above 6: target must be a no-argument function, and n is
                // ignored.
                val p = target as Function0<*>
                p.invoke()
                return Unit
            }
        }
    }
}
