/*
 * Inflates the answering screen, checks one by one that each required child view exists, and keeps
 * five of them in a binding. The binding exists only between onCreateView and onDestroyView.
 * onViewCreated reads the injected settings to show or hide the remind-me text, then makes the
 * answering layout and the container visible. The first missing view stops view creation with a
 * NullPointerException that names its resource.
 */
package app.callscreen2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.ui.binding.AnsweringBinding
import utils.ViewUtils
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.utils.jolthelpers.JoltPreference
import javax.inject.Inject

class AnsweringFragment : HiltAnsweringFragment() {
    @Inject
    lateinit var settings: JoltPreference
    /**
     * Non-null only while the view exists; onDestroyView sets it back to null so the fragment
     * stops referencing views that have been destroyed.
     */
    private var binding: AnsweringBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_answer, container, false)
        // i always holds the ID being checked, so when a lookup fails, the code after the nested
        // checks can name that ID. callIcon, hour_glass, textView, toggle_menu and toggle_text are
        // only checked for presence and are not kept in the binding.
        var i = R.id.callIcon
        if (ViewBindings.findChildViewById<ImageView>(view, i) != null) {
            i = R.id.answeringLayout
            val answeringLayout = ViewBindings.findChildViewById<LinearLayout>(view, i)
            if (answeringLayout != null) {
                i = R.id.answerFrame
                val answerFrame = ViewBindings.findChildViewById<FrameLayout>(view, i)
                if (answerFrame != null) {
                    i = R.id.hour_glass
                    if (ViewBindings.findChildViewById<ImageView>(view, i) != null) {
                        i = R.id.container
                        val container2 = ViewBindings.findChildViewById<LinearLayout>(view, i)
                        if (container2 != null) {
                            // The binding's root is the inflated view itself, so the layout's
                            // top-level view must be a LinearLayout or this cast throws
                            // ClassCastException.
                            val root = view as LinearLayout
                            i = R.id.textView
                            if (ViewBindings.findChildViewById<TextView>(view, i) != null) {
                                i = R.id.toggle_menu
                                if (ViewBindings.findChildViewById<ImageView>(view, i) != null) {
                                    i = R.id.toggle_text
                                    if (ViewBindings.findChildViewById<TextView>(view, i) != null) {
                                        i = R.id.remindMe
                                        val remindMe = ViewBindings.findChildViewById<TextView>(view, i)
                                        if (remindMe != null) {
                                            binding = AnsweringBinding(root, answeringLayout, answerFrame, container2, remindMe)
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
        // Reached only when a lookup returned null, with i still set to the failing ID; for
        // example, if answerFrame is absent, the message names answerFrame.
        val missingId = view.resources.getResourceName(i)
        throw NullPointerException("Missing required view with ID: " + missingId)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The !! depends on onCreateView having set binding just before this callback; it would
        // throw if run after onDestroyView.
        val binding = binding!!
        // settings must already be injected here, or reading the lateinit property throws.
        ViewUtils.setVisible(binding.remindMe, settings.isRemindMeEnabled())
        ViewUtils.setVisible(binding.answeringLayout, true)
        binding.container.visibility = View.VISIBLE
    }
}
