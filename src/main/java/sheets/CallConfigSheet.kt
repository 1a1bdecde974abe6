/*
 * A bottom sheet with two option buttons. Each button sends its Result to the listener passed at
 * construction and then dismisses the sheet. Saved means reuse the background, Removed means
 * delete it. The layout comes from the view binding inflated in onCreateView, and no state is kept
 * between openings.
 */
package sheets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.base.InsetBottomSheetDialog
import app.ui.binding.CallConfigSheetBinding

/**
 * Options for one saved call-screen background: use it again, or remove it. The choice goes to
 * the listener and the sheet closes.
 */
class CallConfigSheet(private val listener: Listener) : InsetBottomSheetDialog() {

    /**
     * Sealed, so a when over the results covers both cases.
     */
    sealed class Result {
        object Saved : Result()
        object Removed : Result()
    }

    interface Listener {
        fun onResult(result: Result)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        y0()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = CallConfigSheetBinding.inflate(inflater, container, false)
        // Each button maps to exactly one result object.
        binding.applyOption.setOnClickListener { choose(Result.Saved) }
        binding.removeOption.setOnClickListener { choose(Result.Removed) }
        return binding.root
    }

    private fun choose(result: Result) {
        // The listener runs before dismiss, while the sheet is still showing.
        listener.onResult(result)
        dismiss()
    }
}
