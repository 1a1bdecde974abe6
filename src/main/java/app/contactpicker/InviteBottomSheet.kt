/*
 * A bottom sheet with a single button that closes it. However the sheet is dismissed, the host
 * activity is asked to refresh.
 */
package app.contactpicker

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.common.refresh
import app.ui.base.InsetBottomSheetDialog
import app.ui.views.InviteBinding

class InviteBottomSheet : InsetBottomSheetDialog() {

    private lateinit var binding: InviteBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        y0()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = InviteBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // If the sheet is no longer attached, activity is null and no refresh happens.
        activity?.refresh()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.button.setOnClickListener {
            dismiss()
        }

    }

}
