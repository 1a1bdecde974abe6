/*
 * Lets the user choose a SIM account for each number of a contact. Each row rebuilds its radio
 * buttons, one per SIM account plus a default option, and checks whichever matches the account
 * stored for that number. Taps go through SimSelectionListener and ClearSimListener into
 * selectedSims, which this adapter only fills and never applies.
 */
package app.dialer.adapters

import com.zenvovo.phoneapp.R

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import app.dialer.calls.AppUtils
import app.ui.binding.SimAccountBinding
import com.zenvovo.phoneapp.modules.dialer.activities.ContactDetailActivity
import utils.dpToPx
import extensions.getNumberLabel
import models.SimAccount
import contacts.ContactNumber

class SimAccountAdapter(
    private val context: ContactDetailActivity,
    private val items: List<ContactNumber>
) :
    RecyclerView.Adapter<SimAccountAdapter.SimAccountViewHolder>() {
    /**
     * LinkedHashMap keeps the order in which numbers were first chosen, and re-choosing keeps that
     * place. A key mapped to null means default was picked, while an absent key means the row was
     * never touched.
     */
    val selectedSims: MutableMap<ContactNumber?, SimAccount?> = LinkedHashMap<ContactNumber?, SimAccount?>()
    /**
     * Copied once at construction, so every row offers the same accounts.
     */
    val simAccounts: ArrayList<SimAccount> = ArrayList(AppUtils.getSimAccounts(context))
    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SimAccountViewHolder {
        val binding = SimAccountBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SimAccountViewHolder(binding)
    }

    override fun onBindViewHolder(holder: SimAccountViewHolder, position: Int) {
        val phoneNumber = items[position]
        val binding = holder.binding

        binding.numberText.text = phoneNumber.number
        binding.labelText.text = context.getNumberLabel(phoneNumber.label, phoneNumber.type)

        // Holders are recycled, so the old buttons are removed first; without this each bind would
        // add another full set.
        binding.simGroup.removeAllViews()
        // Null when no account is stored for the number, which checks the default button below.
        val existingSimAccount = AppUtils.getSimAccountStore(context).resolveAccount(phoneNumber.number)?.id

        for (simAccount in simAccounts) {
            val isSelected = existingSimAccount == simAccount.handle.id
            val radioButton = RadioButton(context).apply {
                setPadding(paddingLeft, dpToPx(10, context), paddingRight, dpToPx(10, context))
                // isChecked is set before the listener is attached, so the initial state fires no
                // callback. If the stored account matches none of simAccounts, no button starts
                // checked.
                id = simAccount.id
                text = simAccount.label
                isChecked = isSelected
                setOnCheckedChangeListener(SimSelectionListener(this@SimAccountAdapter, phoneNumber, simAccount))
            }
            binding.simGroup.addView(radioButton)
        }

        // Clear SIM option
        val clearRadio = RadioButton(context).apply {
            setPadding(paddingLeft, dpToPx(10, context), paddingRight, dpToPx(10, context))
            // Id 0 separates the default button from the account buttons, which use simAccount.id.
            id = 0
            text = context.getString(R.string.default_text)
            isChecked = existingSimAccount == null
            setOnCheckedChangeListener(ClearSimListener(this@SimAccountAdapter, phoneNumber))
        }
        binding.simGroup.addView(clearRadio)

    }

    class SimAccountViewHolder(val binding: SimAccountBinding) : RecyclerView.ViewHolder(binding.root)
}
