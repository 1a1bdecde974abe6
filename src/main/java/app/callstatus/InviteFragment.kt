package app.callstatus

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.incall.ui.SecondaryClickHandler
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import com.zenvovo.phoneapp.R

/** Invites the user to share the call-status feature; its button shares the invite text and closes the sheet. */
class InviteFragment : BottomSheetDialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        MaterialButton(requireContext()).apply {
            setText(R.string.share)
            setOnClickListener(SecondaryClickHandler(this@InviteFragment, 5))
        }
}
