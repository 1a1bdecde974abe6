/*
 * A bottom sheet with two rows: one picks media for a contact and the other picks all media. Each
 * tap reports the choice to the caller's listener and then dismisses the sheet. A screen event is
 * logged once the view exists.
 */
package app.contactpicker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.events.ScreenEvent
import app.ui.base.InsetBottomSheetDialog
import app.ui.binding.ThreeRowBinding
import utils.logEvent
import utils.screenName

class MediaOptionsBottomSheet : InsetBottomSheetDialog() {

    private lateinit var bsImageVideoBinding: ThreeRowBinding

    interface SelectionListener {
        fun onSelected(type: SelectionType)
    }

    sealed class SelectionType {
        /**
         * These are plain classes, so each tap creates a new instance. Receivers should therefore
         * check the type with is, not compare with equals.
         */
        class ForContactMedia : SelectionType()
        class ForAllMedia : SelectionType()
    }

    /**
     * While this is null, a tap only dismisses the sheet.
     */
    var listener: SelectionListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        y0()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        bsImageVideoBinding = ThreeRowBinding.inflate(layoutInflater)
        return bsImageVideoBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The bottom row stands for all media and the top row for the contact's media.
        bsImageVideoBinding.bottomRow.setOnClickListener {
            listener?.onSelected(SelectionType.ForAllMedia())
            dismiss()
        }

        bsImageVideoBinding.topRow.setOnClickListener {
            listener?.onSelected(SelectionType.ForContactMedia())
            dismiss()
        }

        logEvent(ScreenEvent(screenName(), screenName(), 1))
    }

}
