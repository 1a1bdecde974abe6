package app.incall.controls

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.modules.incallui.Call2

/** The note of the current call, kept per call id while the app runs. */
class Call(val list: Call2?) {
    private val key: String? get() = list?.primaryDetails?.id

    var notes: String?
        get() = key?.let { notesByCall[it] }
        set(value) {
            val k = key ?: return
            if (value == null) notesByCall.remove(k) else notesByCall[k] = value
        }

    companion object {
        val notesByCall = HashMap<String, String>()
    }
}

/**
 * A sheet to write the note of [call] during the call; save hands the text to [callback] and closes.
 * The framework rebuilds a shown sheet with the no-argument constructor (the defaults), which has
 * lost its call and callback, so a rebuilt sheet closes.
 */
class AddNotesSheet(val call: Call = Call(null), val callback: Callback = object : Callback { override fun onClick(savedNote: String?) {} }) : BottomSheetDialogFragment() {
    interface Callback {
        fun onClick(savedNote: String?)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val input = EditText(context).apply {
            hint = getString(R.string.note)
            setText(call.notes.orEmpty())
        }
        val save = MaterialButton(context).apply {
            text = getString(R.string.save)
            setOnClickListener {
                callback.onClick(input.text?.toString())
                dismiss()
            }
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(input)
            addView(save)
        }
    }
}
