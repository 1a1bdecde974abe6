/*
 * Shows a call screen where two icons rock side to side and two arrows bob up and down, all driven
 * by looping animators started in onViewCreated. onCreateView checks each required child view,
 * fails with a NullPointerException naming the first missing ID, and builds the binding. Every
 * animator goes into one list, so onDestroyView can cancel them all before the views are released
 * and the binding is cleared. The remind-me text is shown or hidden according to the injected
 * settings.
 */
package app.callscreen2

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.ui.binding.BouncingArrowsBinding
import utils.ViewUtils
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.utils.jolthelpers.JoltPreference
import javax.inject.Inject

class BouncingArrowsFragment : HiltBouncingArrowsFragment() {
    @Inject
    lateinit var settings: JoltPreference
    private var binding: BouncingArrowsBinding? = null
    /**
     * Holds every animator started for the current view; it is emptied in onDestroyView so a
     * recreated view starts with a fresh set.
     */
    private val animators = mutableListOf<ValueAnimator>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_bouncing_arrows, container, false)
        // i tracks the ID under test so the failure message after the nested checks can name the
        // view that was missing.
        var i = R.id.icon1
        val icon1 = ViewBindings.findChildViewById<ImageView>(view, i)
        if (icon1 != null) {
            i = R.id.arrow1
            val arrow1 = ViewBindings.findChildViewById<ImageView>(view, i)
            if (arrow1 != null) {
                i = R.id.arrow2
                val arrow2 = ViewBindings.findChildViewById<ImageView>(view, i)
                if (arrow2 != null) {
                    i = R.id.container
                    if (ViewBindings.findChildViewById<LinearLayout>(view, i) != null) {
                        val root = view as LinearLayout
                        i = R.id.textView
                        if (ViewBindings.findChildViewById<TextView>(view, i) != null) {
                            i = R.id.frameLayout1
                            val frameLayout1 = ViewBindings.findChildViewById<FrameLayout>(view, i)
                            if (frameLayout1 != null) {
                                i = R.id.frameLayout2
                                val frameLayout2 = ViewBindings.findChildViewById<FrameLayout>(view, i)
                                if (frameLayout2 != null) {
                                    i = R.id.icon2
                                    val icon2 = ViewBindings.findChildViewById<ImageView>(view, i)
                                    if (icon2 != null) {
                                        i = R.id.toggle_text
                                        if (ViewBindings.findChildViewById<TextView>(view, i) != null) {
                                            i = R.id.remindMe
                                            val remindMe = ViewBindings.findChildViewById<TextView>(view, i)
                                            if (remindMe != null) {
                                                // root fills two of the binding's slots, so both
                                                // refer to the same LinearLayout.
                                                binding = BouncingArrowsBinding(root, icon1, arrow1, arrow2, root, frameLayout1, frameLayout2, icon2, remindMe)
                                                return root
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val missingId = view.resources.getResourceName(i)
        throw NullPointerException("Missing required view with ID: " + missingId)
    }

    override fun onDestroyView() {
        // The animators repeat forever, so they must be cancelled here or they would keep updating
        // views after those views are destroyed.
        animators.forEach { it.cancel() }
        animators.clear()
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding!!
        ViewUtils.setVisible(binding.remindMe, settings.isRemindMeEnabled())
        // Keyframes of 0, 10, 0, -10 and 0 degrees over 500 ms make one full rock right and left
        // per cycle; repeatMode keeps its default of restart, so each cycle begins again at 0.
        animators += ObjectAnimator.ofFloat(binding.icon1, "rotation", 0f, 10f, 0f, -10f, 0f).apply {
            repeatCount = ValueAnimator.INFINITE
            duration = 500
            start()
        }
        animators += ObjectAnimator.ofFloat(binding.icon2, "rotation", 0f, 10f, 0f, -10f, 0f).apply {
            repeatCount = ValueAnimator.INFINITE
            duration = 500
            start()
        }
        // Moves from 0 to -10 pixels, which is upward, in 500 ms; REVERSE then plays it back down,
        // so one full bounce takes 1000 ms.
        animators += ValueAnimator.ofFloat(0f, -10f).apply {
            addUpdateListener(ArrowTranslationListener(binding.arrow1))
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
            duration = 500
            start()
        }
        // Uses the same range and timing as the first arrow and is started right after it, so the
        // two arrows move in step.
        animators += ValueAnimator.ofFloat(0f, -10f).apply {
            addUpdateListener(SecondArrowTranslationListener(binding.arrow2))
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
            duration = 500
            start()
        }
        // The full layout is made visible only after all four animators have started.
        ViewUtils.setVisible(binding.fullLayout, true)
    }
}
