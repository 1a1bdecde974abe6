/*
 * Builds the in-call keypad in code: a read-only digits field, a three-column grid of twelve keys,
 * and delete and close buttons whose handlers are separate listener classes given this fragment. A
 * key press finds the presenter's active call, plays its DTMF tone and stops it at once, then
 * appends the digit. The field and the root view exist only between onCreateView and
 * onDestroyView, so code reaching them must expect null.
 */
package com.zenvovo.phoneapp.modules.incallui.Fragments

import android.os.Bundle
import android.text.InputType
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.GridLayout
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.dialer.viewmodel.CallViewModel
import app.incall.ui.CallbackDispatcher
import app.calls.EditActionClickListener
import app.calls.ListActionClickListener
import app.incall.ui3.DialpadLongClickListener
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.modules.incallui.InCallPresenter

/** The in-call keypad: each key sends its DTMF tone to the call in progress and shows the digit. */
class DialpadFragment : Fragment() {

    /** The digits typed so far. */
    var digits: EditText? = null
    /**
     * The same EditText as digits, typed as a TextView.
     */
    val digitsView: android.widget.TextView? get() = digits

    /** The whole keypad view, padded at the bottom for the navigation bar. */
    var layoutView: LinearLayout? = null
    /**
     * Scoped to the activity, so it is shared with the activity's other fragments.
     */
    private val viewModel: CallViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val root = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL; isClickable = true }
        // TYPE_NULL and no soft keyboard on focus, so digits come only from the pad keys.
        val field = EditText(context).apply {
            inputType = InputType.TYPE_NULL
            gravity = Gravity.CENTER
            showSoftInputOnFocus = false
        }
        root.addView(field)
        val grid = GridLayout(context).apply { columnCount = 3 }
        // KEYS fills the grid row by row: 1 2 3, 4 5 6, 7 8 9, then * 0 #.
        for (key in KEYS) {
            grid.addView(Button(context).apply {
                text = key.toString()
                setOnClickListener { onKey(key) }
            })
        }
        root.addView(grid)
        // Delete takes back the last digit (a long press clears them all); close hides the pad.
        root.addView(Button(context).apply {
            setText(R.string.delete); setOnClickListener(EditActionClickListener(this@DialpadFragment, 5))
            setOnLongClickListener(DialpadLongClickListener(this@DialpadFragment))
        })
        root.addView(Button(context).apply { setText(R.string.close); setOnClickListener(ListActionClickListener(this@DialpadFragment, 5)) })
        digits = field
        layoutView = root
        // Observed with the view's lifecycle, so updates stop when the view is destroyed.
        viewModel.callLiveData.observe(viewLifecycleOwner, CallbackDispatcher(this, 2)::invoke)
        return root
    }

    override fun onDestroyView() {
        // Cleared so the fragment does not keep the destroyed views.
        digits = null
        layoutView = null
        super.onDestroyView()
    }

    /** Plays [key] on the active call and appends it to the digits. */
    fun onKey(key: Char) {
        // With no active call, or held call through getActiveCall's fallback, a key does nothing
        // at all, not even show the digit.
        val call = InCallPresenter.getInstance().activeCall?.call ?: return
        call.playDtmfTone(key)
        // Stopped right after starting, so each press gives one tone however long the key is held.
        call.stopDtmfTone()
        digits?.append(key.toString())
    }

    companion object {
        private const val KEYS = "123456789*0#"

        /** Key position on the pad to the character it sends. */
        @JvmField
        val digitMap: Map<Int, Char> = KEYS.withIndex().associate { it.index to it.value }
    }
}
