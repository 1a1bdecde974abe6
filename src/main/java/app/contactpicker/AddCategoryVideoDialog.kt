/*
 * Shows a bottom sheet built from a three-part layout and attaches click objects to its middle and
 * right sections, each holding this dialog and its own number. Callers can set listener, an
 * AddCategoryListener that takes a CategoryClick value naming either the photo-add or the
 * video-add choice.
 */
package app.contactpicker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.callbacks2.ChoiceClickListener
import app.callbacks2.ClickDispatcher
import app.ui.base.InsetBottomSheetDialog
import app.ui.binding.TripleLayoutBinding

class AddCategoryVideoDialog : InsetBottomSheetDialog() {

    var listener: AddCategoryListener? = null

    private lateinit var bsCategorieOptionBinding: TripleLayoutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        y0()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding is stored in a lateinit field because onViewCreated reads its views later,
        // so this inflation has to happen first.
        bsCategorieOptionBinding = TripleLayoutBinding.inflate(layoutInflater)
        return (bsCategorieOptionBinding.root)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only the middle and right sections get listeners here, and the left section of the
        // layout is left without one.
        bsCategorieOptionBinding.middleLayout.setOnClickListener(ChoiceClickListener(this, 4))
        bsCategorieOptionBinding.rightLayout.setOnClickListener(ClickDispatcher(this, 5))

    }

    sealed class CategoryClick {
        object PhotoAddClick : CategoryClick()
        object VideoAddClick : CategoryClick()
    }

    interface AddCategoryListener {
        fun onOptionSelected(option: CategoryClick)
    }
}
