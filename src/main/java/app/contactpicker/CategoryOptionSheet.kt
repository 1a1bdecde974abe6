/*
 * Builds a bottom sheet from the group options layout, attaches a click listener to each of its
 * four rows and posts a GroupTaskRunner event once the view exists. onCreateView fills the
 * CardListBinding that onViewCreated then reads, so listeners are attached only after inflation
 * and every lookup have succeeded.
 */
package app.contactpicker

import com.zenvovo.phoneapp.R

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.ui.base.InsetBottomSheetDialog
import app.ui.binding.CardListBinding
import app.callbacks2.MultiActionClickListener
import app.callbacks2.MiscActionClickListener
import app.callbacks2.ProfileClickListener
import app.groups.callbacks.GroupTaskRunner
import ui.listeners.ActionClickListener
import utils.ViewUtils

class CategoryOptionSheet() : InsetBottomSheetDialog() {
    lateinit var bsCategorieOptionBinding: CardListBinding
    /**
     * Starts null; callers assign it after construction, because this class has only the
     * no-argument constructor.
     */
    var listener: ChoiceListener?= null

    override fun onCreate(s: Bundle?) {
        super.onCreate(s)
        y0()
    }

    override fun onCreateView(inflater: LayoutInflater, p: ViewGroup?, b: Bundle?): View {
        // Inflated with no parent and attachToRoot false, so the view is attached only when the
        // dialog adds the returned root.
        val v = layoutInflater.inflate(R.layout.group_options_sheet, null, false)
        // Each lookup fails fast with the missing resource name instead of building a binding with
        // a null row; the view with ID close is stored as card.
        val card = v.findViewById<LinearLayout>(R.id.close) ?: throw NullPointerException("Missing required view with ID: ${v.resources.getResourceName(R.id.close)}")
        val container = v.findViewById<LinearLayout>(R.id.container) ?: throw NullPointerException("Missing required view with ID: ${v.resources.getResourceName(R.id.container)}")
        val button = v.findViewById<LinearLayout>(R.id.buttonLayout) ?: throw NullPointerException("Missing required view with ID: ${v.resources.getResourceName(R.id.buttonLayout)}")

        val subtitle = v.findViewById<LinearLayout>(R.id.subtitle) ?: throw NullPointerException("Missing required view with ID: ${v.resources.getResourceName(R.id.subtitle)}")
        // The root must be a LinearLayout or this cast throws; the arguments follow the
        // CardListBinding order: root, container, card, subtitle, button.
        bsCategorieOptionBinding = CardListBinding(v as LinearLayout,container,card,subtitle,button)
        return bsCategorieOptionBinding.root
    }

    override fun onViewCreated(view: View, b: Bundle?) {
        super.onViewCreated(view, b)
        (bsCategorieOptionBinding.subtitle as LinearLayout).setOnClickListener(MultiActionClickListener(this, 6))
        (bsCategorieOptionBinding.button as LinearLayout).setOnClickListener(MiscActionClickListener(this, 5))
        (bsCategorieOptionBinding.card as LinearLayout).setOnClickListener(ProfileClickListener(this, 4))
        (bsCategorieOptionBinding.container as LinearLayout).setOnClickListener(ActionClickListener(this, 4))
        ViewUtils.postEvent(GroupTaskRunner(ViewUtils.tagOf(this), ViewUtils.tagOf(this), 1))
    }

    /**
     * Sealed with three fixed objects, so a when over Choice is exhaustive once Accept, Decline
     * and Skip are covered.
     */
    sealed class Choice {
        object Accept: Choice()
        object Decline: Choice()
        object Skip: Choice()
    }

    interface ChoiceListener {
        fun onChoice(c: Choice)
    }

    companion object {
        const val DEFAULT_ARG = 0
    }
}
