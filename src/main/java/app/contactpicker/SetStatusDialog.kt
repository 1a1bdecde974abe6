/*
 * Lets the user edit a call status, made of an emoji and a text, in a bottom sheet stretched to
 * full screen height. onViewCreated fills the fields from callStatus and connects an emoji popup
 * to the emoji field. It also shows the save button only while the text is non-blank and passes
 * save clicks to StatusClickListener. UpdateCallStatusCoroutine reads settings, viewModel and
 * callStatusHelper from this dialog and then calls onStatusUpdated, dismiss and setLoading, so
 * these members are used from outside the class.
 */
package app.contactpicker

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.fragment.app.activityViewModels
import app.backup.CallStatusStore as CallStatusHelper
import app.incall.ui.DrawerClickListener
import app.incall.ui.StatusClickListener
import app.ui.binding.SetStatusBinding
import com.vanniktech.emoji.EmojiPopup
import utils.showIf
import app.viewmodel.CallConfigViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zenvovo.phoneapp.data.model.CallStatus
import com.zenvovo.phoneapp.utils.jolthelpers.JoltPreference
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class SetStatusDialog : BaseSetStatusDialog() {
    @Inject lateinit var settings: JoltPreference
    @Inject lateinit var callStatusHelper: CallStatusHelper

    val viewModel: CallConfigViewModel by activityViewModels()

    lateinit var ui: SetStatusBinding


    /**
     * Set this before the view is created, because onViewCreated reads it once. When it is null, a
     * placeholder emoji is shown and the status text is empty.
     */
    var callStatus: CallStatus? = null
    /**
     * UpdateCallStatusCoroutine calls this with the saved status after the server accepts it, and
     * the default does nothing.
     */
    var onStatusUpdated: (CallStatus) -> Unit = {}

    /**
     * Swaps the save button for the progress indicator. ui must already be inflated, or reading
     * the lateinit field throws.
     */
    fun setLoading(loading: Boolean) {
        ui.progress.showIf(loading)
        ui.saveStatus.showIf(!loading)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        y0()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        ui = SetStatusBinding.inflate(layoutInflater)
        return ui.root
    }

    override fun onStart() {
        super.onStart()
        try {
            // The sheet container is found by its Material id. If the dialog or that view is
            // missing, the !! throws, the catch below logs it, and the sheet keeps its default
            // height.
            val sheet: FrameLayout? = dialog?.findViewById(com.google.android.material.R.id.design_bottom_sheet)
            sheet!!.layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT
            val bottomSheetBehavior = BottomSheetBehavior.from(sheet)
            // Setting the peek height to the full display height in pixels (2400 on a
            // 2400-pixel-tall screen), together with STATE_EXPANDED, makes the sheet open at full
            // height.
            bottomSheetBehavior.peekHeight = resources.displayMetrics.heightPixels
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            bottomSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
            Result.failure<Unit>(e)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ui.saveStatus.setOnClickListener(StatusClickListener(this, 3))

        // ui.emoji is cast to EditText for the popup, so this line throws if the layout uses a
        // different view type there.
        val emojiPopup = EmojiPopup(ui.root, ui.emoji as android.widget.EditText, onEmojiClickListener = EmojiTextBinder(ui))
        val emojiPopupFocusListener = EmojiPopupFocusListener(emojiPopup)
        // The focus listener is on statusInput, not on the emoji field, so moving focus to the
        // text closes an open emoji popup.
        ui.statusInput.onFocusChangeListener = emojiPopupFocusListener
        val shareAfterTextChangedListener: TextWatcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // A text made only of spaces trims to length 0 and hides save. This matches the
                // blank check in EditorDoneActionListener, so neither the button nor the
                // keyboard's done action submits an empty status.
                ui.saveStatus.showIf(s.toString().trim().length > 0)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        }
        ui.statusInput.addTextChangedListener(shareAfterTextChangedListener)

        ui.emojiHolder.setOnClickListener(DrawerClickListener(emojiPopup, 4))

        val status = callStatus
        ui.emoji.setText(status?.emoji ?: CallStatus("⚡", "Click 'Update Status'").emoji)
        ui.statusInput.setText(status?.status)

        ui.statusInput.setOnEditorActionListener(EditorDoneActionListener(ui))

        // Focus is requested last, after the text is set and the focus listener is attached.
        ui.statusInput.requestFocus()
    }
}
