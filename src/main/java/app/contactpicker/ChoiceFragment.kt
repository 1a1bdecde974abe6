/*
 * Shows a bottom sheet with three clickable views, primary, multi and list, each given its own
 * click handler object with a fixed number. Once the view exists, it also runs a GroupTaskRunner
 * task keyed by the screen name. ChoiceAction and ChoiceCallback describe the outcomes that a
 * holder of callback can receive.
 */
package app.contactpicker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.calls.ListActionClickListener
import app.calls.MultiActionClickListener
import app.groups.callbacks.GroupTaskRunner
import app.incall.ui.PrimaryClickHandler
import app.ui.base.InsetBottomSheetDialog
import app.ui.binding.ChoiceBinding
import utils.ViewUtils

class ChoiceFragment : InsetBottomSheetDialog() {
    lateinit var binding: ChoiceBinding
    var callback: ChoiceCallback? = null

    /**
     * The three outcomes are singleton objects under a sealed class, so a when over ChoiceAction
     * is exhaustive without an else branch.
     */
    sealed class ChoiceAction {
        object AcceptAction : ChoiceAction()

        object DeclineAction : ChoiceAction()

        object DismissAction : ChoiceAction()
    }

    interface ChoiceCallback {
        fun onChoice(choice: ChoiceAction)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        y0()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // binding is lateinit, so it must not be read before this line runs.
        binding = ChoiceBinding.inflate(layoutInflater)

        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        binding.primary.setOnClickListener(PrimaryClickHandler(this, 4))
        binding.multi.setOnClickListener(MultiActionClickListener(this, 7))
        binding.list.setOnClickListener(ListActionClickListener(this, 8))
        ViewUtils.runTask(GroupTaskRunner(ViewUtils.screenName(this), ViewUtils.screenName(this), 1))
    }

    companion object {
        const val DEFAULT_INT = 0
    }
}
