/*
 * Builds a bottom sheet from the group picker layout, wires click listeners to its three rows and
 * posts a GroupTaskRunner event once the view exists. onCreateView fills a ContactRowBinding that
 * onViewCreated reads, and a PickListener can be handed in through the secondary constructor.
 */
package app.contactpicker

import com.zenvovo.phoneapp.R

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.ui.base.InsetBottomSheetDialog
import app.ui.binding.ContactRowBinding
import app.callbacks2.MultiActionClickListener2
import app.callbacks2.ScreenActionClickListener
import app.drive.tasks.IndexedClickListener as DriveTaskClickListener
import app.groups.callbacks.GroupTaskRunner
import utils.ViewUtils

class CategoryPickSheet() : InsetBottomSheetDialog() {
    lateinit var bsCategorieOptionBinding: ContactRowBinding
    var listener : PickListener?= null

    /**
     * Keeps the no-argument primary constructor available for the framework while letting callers
     * pass a listener, which may be null.
     */
    constructor(listener: PickListener?) : this() {
        this.listener = listener
    }

    override fun onCreate(s: Bundle?) {
        super.onCreate(s)
        y0()
    }

    override fun onCreateView(inflater: LayoutInflater, p: ViewGroup?, b: Bundle?): View {
        val v  = layoutInflater.inflate(R.layout.group_picker_sheet,null,false)
        // The view with ID close becomes the binding's first row, followed by avatarImage and
        // nameText; a missing ID throws with its resource name.
        val contents = v.findViewById<LinearLayout>(R.id.close) ?: throw NullPointerException("Missing required view with ID: ${v.resources.getResourceName(R.id.close)}")
        val check = v.findViewById<LinearLayout>(R.id.avatarImage) ?: throw NullPointerException("Missing required view with ID: ${v.resources.getResourceName(R.id.avatarImage)}")
        val hide = v.findViewById<LinearLayout>(R.id.nameText) ?: throw NullPointerException("Missing required view with ID: ${v.resources.getResourceName(R.id.nameText)}")

        // DEFAULT_ARG supplies 0 as the binding's last argument; the root must be a LinearLayout
        // or the cast throws.
        bsCategorieOptionBinding = ContactRowBinding(v as LinearLayout,contents,check,hide,DEFAULT_ARG)
        return bsCategorieOptionBinding.root
    }

    override fun onViewCreated(view: View, b: Bundle?) {
        super.onViewCreated(view, b)
        (bsCategorieOptionBinding.avatarImage as LinearLayout).setOnClickListener(MultiActionClickListener2(this, 4))
        (bsCategorieOptionBinding.nameText as LinearLayout).setOnClickListener(ScreenActionClickListener(this, 4))
        (bsCategorieOptionBinding.parentView as LinearLayout).setOnClickListener(DriveTaskClickListener(this, 1))
        ViewUtils.postEvent(GroupTaskRunner(ViewUtils.tagOf(this), ViewUtils.tagOf(this), 1))
    }

    /**
     * Only Accept and Skip exist here, unlike the three-way Choice in CategoryOptionSheet, so a
     * when over this type needs just those two branches.
     */
    sealed class Choice {
        object Accept: Choice()
        object Skip: Choice()
    }

    interface PickListener {
        fun onChoice(c: Choice)
    }

    companion object {
        const val DEFAULT_ARG = 0
    }
}
