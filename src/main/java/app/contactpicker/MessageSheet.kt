/*
 * Shows a title and an optional message in a bottom sheet with an action button and a close
 * control. newInstance stores both strings in fields, onViewCreated copies them into the views,
 * and onResume posts a GroupTaskRunner event each time the sheet resumes rather than once per
 * view.
 */
package app.contactpicker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import app.ui.base.InsetBottomSheetDialog
import app.ui.binding.MessageBinding
import app.groups.callbacks.GroupTaskRunner
import app.dialer.dialogs.ClickHandler
import app.callscreen2.ClickDispatchListener
import com.zenvovo.phoneapp.R
import com.google.android.material.button.MaterialButton
import utils.ViewUtils

class MessageSheet() : InsetBottomSheetDialog() {
    lateinit var binding: MessageBinding
    /**
     * Read in onViewCreated, so it must be assigned before the view is created; an empty string
     * hides the message view.
     */
    var message: String = ""
    /**
     * Nullable; a null title leaves the title view with no text.
     */
    var title: String? = ""

    override fun onCreate(s: Bundle?) {
        super.onCreate(s)
        y0()
    }

    override fun onCreateView(inflater: LayoutInflater, p: ViewGroup?, b: Bundle?): View {
        val v  = layoutInflater.inflate(R.layout.message_sheet,null,false)
        val closeText = v.findViewById<TextView>(R.id.close) ?: throw NullPointerException("Missing required view with ID: ${v.resources.getResourceName(R.id.close)}")
        val actionButton = v.findViewById<MaterialButton>(R.id.actionButton) ?: throw NullPointerException("Missing required view with ID: ${v.resources.getResourceName(R.id.actionButton)}")
        val messageText = v.findViewById<TextView>(R.id.messageText) ?: throw NullPointerException("Missing required view with ID: ${v.resources.getResourceName(R.id.messageText)}")

        val titleText = v.findViewById<TextView>(R.id.titleText) ?: throw NullPointerException("Missing required view with ID: ${v.resources.getResourceName(R.id.titleText)}")

        // The root must be a FrameLayout or this cast throws; the four child views follow the
        // MessageBinding argument order.
        binding = MessageBinding(v as FrameLayout, closeText, actionButton,messageText,  titleText)
        return binding.root
    }

    override fun onViewCreated(view: View, b: Bundle?) {
        super.onViewCreated(view, b)
        binding.actionButton.setOnClickListener(ClickHandler(this, 5))
        binding.closeText.setOnClickListener(ClickDispatchListener(this, 2))
        binding.titleText.text = title
        // Visibility is decided before the text is set, so an empty message such as the default
        // leaves the view hidden even though its text is still assigned.
        ViewUtils.setShown(binding.smallMsg, message.isNotEmpty())
        binding.smallMsg.text = message
    }

    override fun onResume() {
        super.onResume()
        ViewUtils.postEvent(GroupTaskRunner(ViewUtils.tagOf(this), ViewUtils.tagOf(this), 1))
    }

    companion object Factory {
        const val DEFAULT_ARG = 0

        /**
         * title may be null but desc may not; an empty desc gives a sheet with no message line.
         */
        fun newInstance(title: String?, desc: String): MessageSheet {
            val f = MessageSheet()
            f.title = title
            f.message = desc
            return f
        }
    }
}
