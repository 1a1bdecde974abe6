/*
 * A bottom sheet that offers a choice between all contacts and a single contact. The choice goes
 * to the listener the caller assigned, and then the sheet closes. A screen event is logged once
 * the view exists.
 */
package app.contactpicker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.events.ScreenEvent
import app.ui.base.InsetBottomSheetDialog
import app.ui.binding.ContactSelectionBinding
import utils.logEvent
import utils.screenName

class ContactSelectionBottomSheet : InsetBottomSheetDialog() {

    /**
     * Assigned in onCreateView, which runs before onViewCreated, so the click setup below finds it
     * set.
     */
    private lateinit var ui: ContactSelectionBinding

    interface SelectionListener {
        fun onSelected(type: SelectionType)
    }

    sealed class SelectionType {
        data object ForAll : SelectionType()

        data object ForContact : SelectionType()
    }

    /**
     * While this is null, tapping either choice only dismisses the sheet.
     */
    var listener: SelectionListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        y0()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        ui = ContactSelectionBinding.inflate(layoutInflater)
        return ui.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ui.allContacts.setOnClickListener {
            listener?.onSelected(SelectionType.ForAll)
            dismiss()
        }
        ui.singleContact.setOnClickListener {
            listener?.onSelected(SelectionType.ForContact)
            dismiss()
        }
        // This row closes the sheet without reporting any choice.
        ui.contactsRow.setOnClickListener {
            dismiss()
        }

        logEvent(ScreenEvent(screenName(), screenName(), 1))
    }

}
