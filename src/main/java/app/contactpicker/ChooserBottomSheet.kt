/*
 * Presents a bottom sheet with three items, attaches a click object to each one, and posts a
 * screen event once the view is ready. Each click object holds this sheet and a number. Callers
 * can register an OptionListener that takes a Selection, either Chosen or Cleared. The binding is
 * created in onCreateView and read in onViewCreated, so the view must exist before the listeners
 * are wired.
 */
package app.contactpicker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.dialer.dialogs.SecondaryClickListener
import app.events.ScreenEvent
import app.contactpicker.OptionClickListener as MultiActionClickListener
import app.contactpicker.OptionClickListener
import app.ui.base.InsetBottomSheetDialog
import app.ui.binding.BottomSheetChooserBinding
import utils.post
import utils.screenName

class ChooserBottomSheet : InsetBottomSheetDialog() {

    var listener: OptionListener? = null

    private lateinit var ui: BottomSheetChooserBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        y0()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        ui = BottomSheetChooserBinding.inflate(layoutInflater)
        return (ui.root)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ui.threeItem.setOnClickListener(SecondaryClickListener(this, 5))
        // OptionClickListener is imported twice, once under the alias MultiActionClickListener, so
        // oneItem and twoItem use the same class and differ only by their numbers, 1 and 4.
        ui.oneItem.setOnClickListener(OptionClickListener(this, 1))
        ui.twoItem.setOnClickListener(MultiActionClickListener(this, 4))
        // The event is posted from onViewCreated, so it fires each time the sheet's view is
        // created, not on each resume.
        ScreenEvent(screenName(), screenName(), 1).post()
    }

    sealed class Selection {
        class Chosen : Selection()
        class Cleared : Selection()
    }

    interface OptionListener {
        fun onOptionSelected(selection: Selection)
    }
}
