/*
 * Builds a message dialog from plain fields that the caller sets before the view is created.
 * onViewCreated copies the title, message, link, icon and button texts into the bound views, and
 * hides the link, icon and negative button when their values are absent. Clicks on the link and
 * buttons go to separate listener objects, each given this fragment and a fixed number. A
 * screen-name task runs only when screenName is set.
 */
package app.contactpicker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.answering.ActionClickListener
import app.answering.FragmentClickListener
import app.callbacks3.MultiViewClickListener
import app.backup.DailyWorkerHelper
import app.groups.callbacks.GroupTaskRunner
import app.ui.binding.MessageDialogBinding
import utils.ViewUtils

class MessageDialogFragment : Hilt_MessageDialogFragment() {
    interface DialogListener {
        fun onPositiveClicked()

        fun onNegativeClickedClicked()
    }

    private lateinit var binding: MessageDialogBinding
    lateinit var joltRemoteConfig: DailyWorkerHelper

    var titleText: String? = null
    var messageText: String? = null
    var linkText: String? = null
    var iconResId: Int? = null
    var positiveText: String = ""
    var negativeText: String? = null
    /**
     * The setter is renamed for the JVM so it does not clash with the inherited
     * setCancelable(boolean). onViewCreated copies the value into isCancelable.
     */
    @set:JvmName("setCancelableFlag")
    var cancelable: Boolean = false
    var listener: DialogListener? = null
    var screenName: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        y0()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The dialog already exists when onCreateView runs, so the show listener is attached
        // before the dialog is shown.
        dialog?.setOnShowListener(
            DialogShowListener(),
        )
        binding = MessageDialogBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Set cancelable behavior
        isCancelable = cancelable

        // Set title and message text
        binding.title.text = titleText
        binding.message.text = messageText

        // Set the link text and click listener

        binding.link.apply {
            // A null or empty link hides the view, but the click listener is attached either way.
            ViewUtils.setVisible(this, !linkText.isNullOrEmpty())
            text = linkText
            setOnClickListener(ActionClickListener(this@MessageDialogFragment, 3))
        }

        // Set or hide the icon
        iconResId?.let {
            binding.icon.setImageResource(it)
            ViewUtils.show(binding.icon)
        } ?: ViewUtils.hide(binding.icon)

        // Set positive button
        binding.positive.apply {
            // positiveText defaults to an empty string, so the positive button always shows, blank
            // if no text was set.
            text = positiveText
            setOnClickListener(FragmentClickListener(this@MessageDialogFragment, 2))
        }

        // Set negative button if text is provided
        negativeText?.let {
            binding.negative.apply {
                text = it
                setOnClickListener(MultiViewClickListener(this@MessageDialogFragment, 4))
            }
        } ?: ViewUtils.hide(binding.negative)

        screenName?.let { tagValue ->
            ViewUtils.runTask(GroupTaskRunner(tagValue, tagValue, 1))
        }
    }

    fun dismissDialog() = dismiss()

    companion object {
        const val DEFAULT_INT = 0
    }
}
