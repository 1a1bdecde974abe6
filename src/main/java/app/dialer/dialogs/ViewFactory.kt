/*
 * A no-argument function object that builds or runs something for a given screen, picked by an
 * action code. Code 0 returns an empty search adapter, code 1 returns a contacts adapter, and code
 * 2 inflates the audio route layout and checks each required child before binding it. Any other
 * code refreshes a fullscreen image viewer and returns Unit. Because the result is typed Any,
 * callers must cast it to the type their action code produces.
 */
package app.dialer.dialogs

import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewbinding.ViewBindings
import app.dialer.adapters.ContactAdapter
import app.ui.binding.AudioRouteBinding
import biz.obretia.callingtunes.modules.dialer.fragments.SearchFragment
import biz.obretia.ctunesdialer.fragments.ContactsFragment
import callhistory.adapter.SearchAdapter
import com.zenvovo.phoneapp.modules.incallui.AudioRouteActivity
import com.zenvovo.phoneapp.ui.activities.background.FullscreenImageViewer

class ViewFactory(private val target: Any, private val action: Int) : Function0<Any> {
    override fun invoke(): Any {
        when (action) {
            0 -> {
                val fragment = target as SearchFragment
                val helper = fragment.resultHelper
                // The adapter starts empty, and SearchResultsObserver later assigns the items and
                // applies the diffs.
                val items = ArrayList<Any>()
                val context = fragment.requireContext()
                return SearchAdapter(helper, items, context, fragment)
            }
            1 -> {
                val fragment = target as ContactsFragment
                val helper = fragment.contactsHelper
                val context = fragment.requireContext()
                // The callback wraps the fragment, so adapter events are handled by that fragment.
                val callback = ContactsFragment.AdapterCallback(fragment)
                return ContactAdapter(helper, context, false, callback)
            }
            2 -> {
                val activity = target as AudioRouteActivity
                // Inflating with no parent and without attaching leaves the view detached, with no
                // layout parameters taken from a container.
                val view = activity.layoutInflater.inflate(2131623977, null, false)
                // Manual view binding: the id of the first missing view is reported
                var id = 2131427558
                // The lookups run in a fixed order and the nesting stops at the first one that
                // returns null, leaving the id of that view for the error message.
                val firstLayout = ViewBindings.findChildViewById<LinearLayout>(view, 2131427558)
                if (firstLayout != null) {
                    id = 2131427566
                    val secondLayout = ViewBindings.findChildViewById<LinearLayout>(view, 2131427566)
                    if (secondLayout != null) {
                        id = 2131427940
                        val thirdLayout = ViewBindings.findChildViewById<LinearLayout>(view, 2131427940)
                        if (thirdLayout != null) {
                            id = 2131428133
                            val firstIcon = ViewBindings.findChildViewById<AppCompatImageView>(view, 2131428133)
                            if (firstIcon != null) {
                                id = 2131428135
                                val firstLabel = ViewBindings.findChildViewById<TextView>(view, 2131428135)
                                if (firstLabel != null) {
                                    id = 2131428906
                                    // This child only has to exist, and its view is not kept.
                                    if (ViewBindings.findChildViewById<LinearLayout>(view, 2131428906) != null) {
                                        id = 2131428907
                                        val secondIcon =
                                            ViewBindings.findChildViewById<AppCompatImageView>(view, 2131428907)
                                        if (secondIcon != null) {
                                            id = 2131428908
                                            val fourthLayout =
                                                ViewBindings.findChildViewById<LinearLayout>(view, 2131428908)
                                            if (fourthLayout != null) {
                                                id = 2131428909
                                                val secondLabel =
                                                    ViewBindings.findChildViewById<TextView>(view, 2131428909)
                                                if (secondLabel != null) {
                                                    // The cast needs the inflated root to be a
                                                    // RelativeLayout, otherwise it throws
                                                    // ClassCastException before binding.
                                                    val root = view as RelativeLayout
                                                    return AudioRouteBinding.bind(view)
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // The resource name gives a readable identifier for the missing view, which is
                // more useful in a crash report than the raw integer.
                val message = "Missing required view with ID: " + view.resources.getResourceName(id)
                // A missing view ends the call with an exception, so code 2 never returns a partly
                // bound layout.
                throw NullPointerException(message)
            }
            else -> {
                (target as FullscreenImageViewer).refreshItems()
                // The refresh is the only effect here, and Unit is returned because invoke must
                // give back a value.
                return Unit
            }
        }
    }
}
