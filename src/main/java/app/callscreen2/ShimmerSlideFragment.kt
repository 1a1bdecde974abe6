/*
 * Shows a slide-to-answer screen with a dismiss option and a shimmer effect, building its binding
 * after checking that each required child view exists. onViewCreated sets the remind-me text from
 * the injected settings, shows the slider and the dismiss view, and resets the slider. The shimmer
 * starts in onResume and stops in onPause, so it runs only while the fragment is resumed.
 * onDestroyView clears the binding.
 */
package app.callscreen2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.ui.binding.ShimmerSlideBinding
import utils.ViewUtils
import com.facebook.shimmer.ShimmerFrameLayout
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.utils.jolthelpers.JoltPreference
import com.ncorti.slidetoact.SlideToActView
import javax.inject.Inject

class ShimmerSlideFragment : HiltShimmerSlideFragment() {
    @Inject
    lateinit var settings: JoltPreference
    private var binding: ShimmerSlideBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_slide_to_answer, container, false)
        // i holds the ID under test so the NullPointerException after the nested checks can name
        // the first absent view.
        var i = R.id.dismiss
        val dismiss = ViewBindings.findChildViewById<TextView>(view, i)
        if (dismiss != null) {
            i = R.id.container
            val container2 = ViewBindings.findChildViewById<LinearLayout>(view, i)
            if (container2 != null) {
                // The binding's root is the inflated view, so the layout's top-level element must
                // be a LinearLayout or this cast throws.
                val root = view as LinearLayout
                i = R.id.textView
                if (ViewBindings.findChildViewById<TextView>(view, i) != null) {
                    i = R.id.remindMe
                    val remindMe = ViewBindings.findChildViewById<TextView>(view, i)
                    if (remindMe != null) {
                        i = R.id.shimmer_layout
                        val shimmerLayout = ViewBindings.findChildViewById<ShimmerFrameLayout>(view, i)
                        if (shimmerLayout != null) {
                            i = R.id.slideAnswer
                            val slideAnswer = ViewBindings.findChildViewById<SlideToActView>(view, i)
                            if (slideAnswer != null) {
                                binding = ShimmerSlideBinding(root, dismiss, container2, remindMe, shimmerLayout, slideAnswer)
                                return root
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
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding!!
        ViewUtils.setVisible(binding.remindMe, settings.isRemindMeEnabled())
        ViewUtils.setVisible(binding.slideAnswer, true)
        ViewUtils.setVisible(binding.dismiss, true)
        // Returns the slider to its starting state each time the view is created, so an earlier
        // slide does not carry over.
        binding.slideAnswer.resetSlider()
        binding.container.visibility = View.VISIBLE
    }

    override fun onPause() {
        super.onPause()
        // In the fragment lifecycle, onPause runs before onDestroyView and onResume runs after
        // onViewCreated, so binding is set in both callbacks and the !! holds.
        val binding = binding!!
        val shimmerFrameLayout = binding.shimmerLayout
        shimmerFrameLayout.stopShimmer()
    }

    override fun onResume() {
        super.onResume()
        val binding = binding!!
        val shimmerFrameLayout = binding.shimmerLayout
        shimmerFrameLayout.startShimmer()
    }
}
