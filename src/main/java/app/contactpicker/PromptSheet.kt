/*
 * Shows a prompt bottom sheet with a clickable title and a button, each routed to its own
 * listener, and posts a GroupTaskRunner event on every resume. onCreateView builds a
 * FrameTextButtonBinding from the looked-up views before onViewCreated attaches listeners to it.
 */
package app.contactpicker

import com.zenvovo.phoneapp.R

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import app.calls.EditActionClickListener
import app.incall.ui.SecondaryClickHandler
import app.ui.base.InsetBottomSheetDialog
import app.ui.binding.FrameTextButtonBinding
import app.groups.callbacks.GroupTaskRunner
import com.google.android.material.button.MaterialButton
import utils.ViewUtils

class PromptSheet() : InsetBottomSheetDialog() {
    lateinit var binding: FrameTextButtonBinding

    override fun onCreate(s: Bundle?) {
        super.onCreate(s)
        y0()
    }

    override fun onCreateView(inflater: LayoutInflater, p: ViewGroup?, b: Bundle?): View {
        val v = layoutInflater.inflate(R.layout.prompt_sheet, null, false)
        // The view with ID close becomes the binding's title; any missing ID throws with its
        // resource name.
        val title = v.findViewById<TextView>(R.id.close) ?: throw NullPointerException("Missing required view with ID: ${v.resources.getResourceName(R.id.close)}")
        val button = v.findViewById<MaterialButton>(R.id.button) ?: throw NullPointerException("Missing required view with ID: ${v.resources.getResourceName(R.id.button)}")

        val message = v.findViewById<TextView>(R.id.titleText) ?: throw NullPointerException("Missing required view with ID: ${v.resources.getResourceName(R.id.titleText)}")
        // The root must be a FrameLayout or the cast throws; the binding takes the root, title and
        // button in that order.
        binding = FrameTextButtonBinding(v as FrameLayout,title,button)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Posted on each resume, so leaving the sheet and coming back posts it again.
        ViewUtils.postEvent(GroupTaskRunner(ViewUtils.tagOf(this), ViewUtils.tagOf(this), 1))
    }

    override fun onViewCreated(view: View, b: Bundle?) {
        super.onViewCreated(view, b)
        binding.title.setOnClickListener(EditActionClickListener(this, 7))
        binding.button.setOnClickListener(SecondaryClickHandler(this, 6))
    }

    companion object {
        const val DEFAULT_ARG = 0
    }
}
