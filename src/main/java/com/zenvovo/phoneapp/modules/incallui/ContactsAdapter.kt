/*
 * Feeds the conference manager list from a mutable list of rows, each pairing a participant call
 * with its cached contact entry. Rows are built in code rather than inflated: a text view plus
 * split and end buttons whose click listeners read the call id from the row's tag. The caller
 * fills rows and calls notifyDataSetChanged; the callId overload rebinds only the visible row of
 * one call.
 */
package com.zenvovo.phoneapp.modules.incallui

import android.content.Context
import android.telecom.Call
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import app.contacts.callbacks.ContactsHelper
import app.incall.support.DisconnectClickListener
import app.incall.support.SplitCallClickListener

/**
 * The conference participants: one row per call id with the name and number, and buttons to
 * split the participant off (when the call allows it) or hang it up.
 */
class ContactsAdapter(
    val contactsHelper: ContactsHelper?,
    val listView: ListView?,
    val context: Context,
    val inflater: LayoutInflater?
) : BaseAdapter() {

    class Row {
        var isExpanded = false
        var call: CallDetails? = null
        var contactEntry: ContactInfoCache.ContactEntry? = null
    }

    /** Whether rows show the hang-up button. */
    var showEndIcon = false

    /**
     * The adapter itself reads only rows; rowsByCallId is for the caller, which must keep the two
     * in step.
     */
    val rows: MutableList<Row> = ArrayList()
    val rowsByCallId: MutableMap<String, Row> = HashMap()

    override fun getCount(): Int = rows.size
    override fun getItem(position: Int): Row = rows[position]
    /**
     * Positions serve as ids, so an id changes whenever rows are reordered.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    /** Redraws the row of [callId] only, when it is on screen. */
    fun notifyDataSetChanged(callId: String) {
        // Without a list view it falls back to refreshing every row.
        val list = listView ?: return notifyDataSetChanged()
        // Only the visible range is scanned; children are indexed from the first visible position,
        // so position 7 with first visible 5 is child 2.
        for (i in list.firstVisiblePosition..list.lastVisiblePosition) {
            if (i < rows.size && rows[i].call?.id == callId) {
                // getView rebinds the existing child in place because it reuses any LinearLayout
                // passed as convertView.
                list.getChildAt(i - list.firstVisiblePosition)?.let { getView(i, it, list) }
            }
        }
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val row = rows[position]
        // A recycled LinearLayout is reused as it is; the child order of text, split and end is
        // what the indexes below rely on.
        val layout = (convertView as? LinearLayout) ?: LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
            addView(TextView(context), LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            addView(Button(context).apply { text = "Split"; setOnClickListener(SplitCallClickListener()) })
            addView(Button(context).apply { text = "End"; setOnClickListener(DisconnectClickListener()) })
        }
        // The text shows the contact name, then the entry's number or else the call's own number;
        // missing parts are left out, so a caller with no contact shows one line.
        val call = row.call
        val entry = row.contactEntry
        // The click listeners read the call id from the row's tag.
        layout.tag = call?.id
        (layout.getChildAt(0) as TextView).text = listOfNotNull(entry?.namePrimary, entry?.number ?: call?.number).joinToString("\n")
        // Split shows only when telecom lets this participant leave the conference.
        layout.getChildAt(1).visibility = if (call?.hasCapability(Call.Details.CAPABILITY_SEPARATE_FROM_CONFERENCE) == true) View.VISIBLE else View.GONE
        // End needs both showEndIcon and the disconnect capability; a row without a call hides
        // both buttons.
        layout.getChildAt(2).visibility = if (showEndIcon && call?.hasCapability(Call.Details.CAPABILITY_DISCONNECT_FROM_CONFERENCE) == true) View.VISIBLE else View.GONE
        return layout
    }
}
