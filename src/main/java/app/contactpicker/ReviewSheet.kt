/*
 * Runs a rating bottom sheet with five rating icons, five buttons and three alternative panels:
 * review, awesome and sad. onCreateView looks up thirteen child views and packs them with the root
 * into a ReviewBinding. onViewCreated attaches a listener to each icon and button and posts a
 * GroupTaskRunner event. showAwesome and showSad switch panels by hiding two and showing one, and
 * submitRating and openRatingForm give listeners named entry points to the sad panel and to
 * dismissal.
 */
package app.contactpicker

import com.zenvovo.phoneapp.R

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import app.ui.base.InsetBottomSheetDialog
import app.ui.binding.ReviewBinding
import app.groups.callbacks.GroupTaskRunner
import app.calls.ClickActionListener
import app.answering.ClickDispatchListener
import app.dialer.dialogs.DialerClickListener
import app.dialer.dialogs.DialerOptionClickListener as DialogDismissListener
import app.dialer.dialogs.DialpadClickListener
import ui.listeners.MultiClickListener
import app.dialer.ui.ClickActionListener as IconClickListener
import app.dialer.ui.ClickRouteListener as IconTouchListener
import com.google.android.material.button.MaterialButton
import utils.ViewUtils
import utils.AnalyticsEvent

class ReviewSheet : InsetBottomSheetDialog() {
    /**
     * Set in onCreateView and read by every other method, so calling showAwesome or showSad before
     * the view exists throws on the uninitialized lateinit field.
     */
    lateinit var bsCategorieOptionBinding: ReviewBinding

    override fun onCreate(s: Bundle?) {
        super.onCreate(s)
        y0()
    }

    override fun onCreateView(inflater: LayoutInflater, p: ViewGroup?, b: Bundle?): View {
        val v = layoutInflater.inflate(R.layout.review_sheet, null, false)
        // Each of the thirteen lookups throws with the missing resource name instead of producing
        // a binding with a null view.
        val awesomeLayout = v.findViewById<LinearLayout>(R.id.awesomeLayout) ?: throw NullPointerException("Missing required view with ID: ${v.resources.getResourceName(R.id.awesomeLayout)}")
        val dispatchButton = v.findViewById<MaterialButton>(R.id.dispatchButton) ?: throw NullPointerException("Missing required view with ID: ${v.resources.getResourceName(R.id.dispatchButton)}")
        val secondaryButton = v.findViewById<MaterialButton>(R.id.secondaryButton) ?: throw NullPointerException("Missing required view with ID: ${v.resources.getResourceName(R.id.secondaryButton)}")
        val negativeButton = v.findViewById<MaterialButton>(R.id.negativeButton) ?: throw NullPointerException("Missing required view with ID: ${v.resources.getResourceName(R.id.negativeButton)}")
        val primaryButton = v.findViewById<MaterialButton>(R.id.primaryButton) ?: throw NullPointerException("Missing required view with ID: ${v.resources.getResourceName(R.id.primaryButton)}")

        val tertiaryButton = v.findViewById<MaterialButton>(R.id.tertiaryButton) ?: throw NullPointerException("Missing required view with ID: ${v.resources.getResourceName(R.id.tertiaryButton)}")
        val reviewLayout = v.findViewById<LinearLayout>(R.id.reviewLayout) ?: throw NullPointerException("Missing required view with ID: ${v.resources.getResourceName(R.id.reviewLayout)}")
        val sadLayout = v.findViewById<LinearLayout>(R.id.sadLayout) ?: throw NullPointerException("Missing required view with ID: ${v.resources.getResourceName(R.id.sadLayout)}")
        val icon1 = v.findViewById<ImageView>(R.id.icon1) ?: throw NullPointerException("Missing required view with ID: ${v.resources.getResourceName(R.id.icon1)}")
        val icon2 = v.findViewById<ImageView>(R.id.icon2) ?: throw NullPointerException("Missing required view with ID: ${v.resources.getResourceName(R.id.icon2)}")
        val icon3 = v.findViewById<ImageView>(R.id.icon3) ?: throw NullPointerException("Missing required view with ID: ${v.resources.getResourceName(R.id.icon3)}")
        val icon4 = v.findViewById<ImageView>(R.id.icon4) ?: throw NullPointerException("Missing required view with ID: ${v.resources.getResourceName(R.id.icon4)}")
        val icon5 = v.findViewById<ImageView>(R.id.icon5) ?: throw NullPointerException("Missing required view with ID: ${v.resources.getResourceName(R.id.icon5)}")

        // The root must be a LinearLayout or the cast throws; ReviewBinding takes its views by
        // position, so swapping two views of the same type would still compile but wire the wrong
        // view.
        bsCategorieOptionBinding = ReviewBinding(v as LinearLayout,awesomeLayout,dispatchButton,secondaryButton,negativeButton,primaryButton,tertiaryButton, reviewLayout,sadLayout,icon1,icon2,icon3,icon4,icon5)
        return bsCategorieOptionBinding.root
    }

    override fun onViewCreated(view: View, b: Bundle?) {
        super.onViewCreated(view, b)
        // NegativeClickListener posts its analytics event and then dismisses this sheet.
        bsCategorieOptionBinding.negativeButton.setOnClickListener(NegativeClickListener(this))
        bsCategorieOptionBinding.primaryButton.setOnClickListener(ClickActionListener(this, 4))
        bsCategorieOptionBinding.tertiaryButton.setOnClickListener(MultiClickListener(this, 3))
        bsCategorieOptionBinding.icon1.setOnClickListener(IconClickListener(this, 3))
        bsCategorieOptionBinding.icon2.setOnClickListener(IconTouchListener(this, 3))
        bsCategorieOptionBinding.icon3.setOnClickListener(DialerClickListener(this, 4))
        // Unlike the other icons, the fourth is handled inline: it logs its event with logEvent
        // rather than postEvent and then switches straight to the awesome panel.
        bsCategorieOptionBinding.icon4.setOnClickListener { ViewUtils.logEvent(AnalyticsEvent("AWESOME_EMOJI_4")); showAwesome() }
        bsCategorieOptionBinding.icon5.setOnClickListener(DialpadClickListener(this, 5))
        bsCategorieOptionBinding.secondaryButton.setOnClickListener(DialogDismissListener(this, 4))
        bsCategorieOptionBinding.dispatchButton.setOnClickListener((ClickDispatchListener(this, 5)))
        // Posted once per view creation, after all listeners are in place.
        ViewUtils.postEvent(GroupTaskRunner(ViewUtils.tagOf(this), ViewUtils.tagOf(this), 1))
    }

    /**
     * Hides the sad and review panels before showing awesome, so only the awesome panel is left
     * showing, whatever was visible before.
     */
    fun showAwesome() {
        ViewUtils.hide(bsCategorieOptionBinding.sadLayout)
        ViewUtils.hide(bsCategorieOptionBinding.reviewLayout)
        ViewUtils.show(bsCategorieOptionBinding.awesomeLayout)
    }

    /**
     * Mirrors showAwesome and leaves only the sad panel showing; submitRating also leads here.
     */
    fun showSad() {
        ViewUtils.hide(bsCategorieOptionBinding.awesomeLayout)
        ViewUtils.hide(bsCategorieOptionBinding.reviewLayout)
        ViewUtils.show(bsCategorieOptionBinding.sadLayout)
    }

    /** A low rating asks what went wrong instead of sending the user to the store. */
    fun submitRating() = showSad()

    /** The sheet closes before the store listing opens. */
    fun openRatingForm() = dismiss()

    companion object {
        const val DEFAULT_ARG = 0
    }
}
