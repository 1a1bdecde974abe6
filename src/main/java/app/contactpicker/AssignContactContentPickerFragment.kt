/*
 * Bottom sheet that inflates PickerLayoutBinding, wires its three option rows to click handlers
 * and passes the select choice to an optional PickerCallback. The binding is assigned in
 * onCreateView, which the framework runs before onViewCreated reads it. The callback comes from
 * the secondary constructor or is set later; when it is null, select does nothing. After wiring
 * the rows, the sheet hands a GroupTaskRunner built from its screen name to a background runner.
 */
package app.contactpicker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.groups.callbacks.GroupTaskRunner
import app.incall.ui.SharedClickListener
import app.ui.base.InsetBottomSheetDialog
import app.ui.binding.PickerLayoutBinding
import utils.ViewUtils

/**
 * Bottom sheet offering select, close and cancel options; select reports PickerSelected, cancel
 * PickerDismissed (the caller removes the assignment).
 */
class AssignContactContentPickerFragment() : InsetBottomSheetDialog() {
    /**
     * Reading this before onCreateView assigns it throws, because it is lateinit.
     */
    lateinit var ui: PickerLayoutBinding
    var callback: PickerCallback? = null

    /**
     * The framework recreates fragments through the no-argument constructor, so a recreated sheet
     * starts with a null callback.
     */
    constructor(callback: PickerCallback) : this() {
        this.callback = callback
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }

    sealed class PickerResult {
        class PickerSelected : PickerResult()
        class PickerDismissed : PickerResult()
    }

    interface PickerCallback {
        fun onResult(result: PickerResult)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        y0()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return PickerLayoutBinding.inflate(layoutInflater).let {
            ui = it
            ui.root
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Select only reports the result and leaves the sheet open.
        ui.selectOption.setOnClickListener {
            // Close only dismisses; cancel dismisses and sends PickerDismissed.
            callback?.onResult(PickerResult.PickerSelected())
        }
        ui.closeOption.setOnClickListener {
            dismiss()
        }
        ui.cancelOption.setOnClickListener(SharedClickListener(this, 4))
        val screen = ViewUtils.screenName(this)
        val screen1 = ViewUtils.screenName(this)
        ViewUtils.runInBackground(GroupTaskRunner(screen, screen1, 1))
    }
}
