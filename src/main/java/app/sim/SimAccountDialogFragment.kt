/*
 * Shows a bottom-sheet dialog with one row for each SIM account. onCreateView inflates the layout
 * and checks that each required view is present before building the binding. onViewCreated then
 * fills the heading and adds the rows. A row click goes through PhotoItemClickListener type 0,
 * which dismisses the dialog and passes the account to callback, so callback must be assigned
 * before any row is clicked. The checkbox is wired to SimCheckListener, which stores the user's
 * choice in preferences.
 */
package app.sim
import models.SimAccount

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import app.dialer.calls.AppUtils
import app.ui.base.InsetBottomSheetDialog
import app.ui.binding.DialogSimAccountBinding
import com.zenvovo.phoneapp.R
import utils.ViewUtils

class SimAccountDialogFragment : InsetBottomSheetDialog() {
    lateinit var binding: DialogSimAccountBinding
    @JvmField
    var selectedAccount: SimAccount? = null
    lateinit var callback: (SimAccount) -> Unit

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = layoutInflater.inflate(R.layout.dialog_sim_account, null, false)
        // missingId always holds the ID being checked, so the exception below names the first view
        // that is absent.
        var missingId = R.id.simAccountCheckAlways
        val checkSimAccount = ViewBindings.findChildViewById<CheckBox>(view, missingId)
        if (checkSimAccount != null) {
            missingId = R.id.simAccountDialogHeading
            val title = ViewBindings.findChildViewById<TextView>(view, missingId)
            if (title != null) {
                missingId = R.id.simAccountList
                val accountsList = ViewBindings.findChildViewById<LinearLayout>(view, missingId)
                if (accountsList != null) {
                    missingId = R.id.simAccountButtonOkay
                    // The okay button is only checked for presence; the binding does not keep it.
                    if (ViewBindings.findChildViewById<TextView>(view, missingId) != null) {
                        val root = view as LinearLayout
                        binding = DialogSimAccountBinding(
                            root,
                            checkSimAccount,
                            title,
                            accountsList,
                        )
                        return root
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        y0()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The three icons are loaded once and shared by every row. The !! fails if a drawable
        // cannot be loaded.
        val iconActiveSim = ContextCompat.getDrawable(requireContext(), R.drawable.ic_sim_selected)!!
        val iconMetallicSim = ContextCompat.getDrawable(requireContext(), R.drawable.ic_sim)!!
        val iconGreyCircle = ContextCompat.getDrawable(requireContext(), R.drawable.ic_circle_grey)!!


        val accounts = AppUtils.getSimAccounts(requireContext())
        // The current account is the one whose handle ID matches the account the store resolves
        // for null. It is null when nothing matches, and then the heading receives a null label.
        val currentAcc =
            accounts.firstOrNull { it.handle.id == AppUtils.getSimAccountStore(requireContext()).resolveAccount(null)?.id }
        val string = getString(
            R.string.dialog_simAccountHeading, selectedAccount?.label, currentAcc?.label
        )
        binding.simAccountDialogHeading.text = string
        binding.simAccountCheckAlways.setOnCheckedChangeListener(SimCheckListener(this))

        // Each account gets its own inflated row, and its views are checked the same way as the
        // dialog layout.
        for (handle in accounts) {
            val itemView = layoutInflater.inflate(R.layout.item_sim_account, null, false)
            var missingId = R.id.simAccountItemIcon
            val accountIcon = ViewBindings.findChildViewById<ImageView>(itemView, missingId)
            if (accountIcon != null) {
                missingId = R.id.simAccountItemSubTitle
                val accountSubTitle = ViewBindings.findChildViewById<TextView>(itemView, missingId)
                if (accountSubTitle != null) {
                    missingId = R.id.simAccountItemTitle
                    val accountTitle = ViewBindings.findChildViewById<TextView>(itemView, missingId)
                    if (accountTitle != null) {
                        val button = itemView as LinearLayout
                        accountTitle.text = handle.label
                        accountSubTitle.text = handle.phoneNumber
                        // The subtitle is hidden when the account has no phone number.
                        ViewUtils.setVisible(accountSubTitle, handle.phoneNumber.isNotEmpty())
                        accountIcon.setImageDrawable(
                            when (handle.id) {
                                1 -> iconActiveSim
                                2 -> iconMetallicSim
                                0 -> iconGreyCircle
                                else -> {
                                    iconGreyCircle
                                }
                            }
                        )
                        ViewUtils.applyTint(accountIcon, handle.color)
                        // The row's listener carries this dialog and the row's account, so the
                        // click both closes the dialog and reports that account.
                        button.setOnClickListener(PhotoItemClickListener(0, this, handle))
                        binding.simAccountList.addView(button)
                        // Skips the error path; the code below runs only when a row lacks one of
                        // its views.
                        continue
                    }
                }
            }
            val resourceName = itemView.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
    }

    companion object {
        const val INDEX_DEFAULT = 0
    }

}
