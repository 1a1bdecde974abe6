/*
 * Supplies lazily built values for two activities, choosing by the kind number fixed at
 * construction. Kind 0 inflates the call status intro layout, looks up each child view by ID,
 * throws as soon as one is absent, and packs the found views into a binding. Any other kind casts
 * the host to TabsActivity and wraps its reorder callback in an ItemTouchHelper. invoke keeps no
 * cache, so each call builds a new binding or helper.
 */
package app.callstatus

import android.view.View
import android.annotation.SuppressLint
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.ItemTouchHelper
import app.ui.base.BaseActivity
import app.ui.binding.AppBarBinding
import app.ui.binding.CallStatusIntroBinding
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.imageview.ShapeableImageView
import com.zenvovo.phoneapp.R
import com.zenvovo.phoneapp.ui.activities.callstatus.CallStatusIntro
import com.zenvovo.phoneapp.ui.activities.morecustomization.TabsActivity
import com.vanniktech.emoji.EmojiTextView
import androidx.viewbinding.ViewBindings

/**
 * Initializer for lazily created values of an activity.
 * [kind] 0 inflates the binding of [CallStatusIntro]; any other value wraps a [TabsActivity] callback in [q_2].
 */
class LazyViewFactory(private val host: BaseActivity, private val kind: Int) : (() -> Any?) {
    /**
     * Silences lint's resource-type check for this method, which passes plain integer literals as
     * view IDs next to the R.id constants.
     */
    @SuppressLint("ResourceType")
    override fun invoke(): Any? = when (kind) {
        // The cast on the next line throws ClassCastException if kind 0 is paired with any host
        // other than CallStatusIntro.
        0 -> run {
            // Inflated with no parent and attachToRoot false, so the view comes back detached from
            // any tree.
            val root = (host as CallStatusIntro).layoutInflater.inflate(R.layout.activity_call_status_intro, null, false)
            // Every lookup below follows this pattern: find the child by ID, apply a nullable
            // cast, then throw an NPE naming the resource entry when nothing is found. The
            // nullable cast only covers absence; a view that exists with a different type still
            // throws ClassCastException.
            val body = ViewBindings.findChildViewById<View>(root, R.id.body) as FrameLayout?
                ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.body)}")
            val iLogo = ViewBindings.findChildViewById<View>(root, R.id.iLogo) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.iLogo)}")
            val iconsContainer = ViewBindings.findChildViewById<View>(root, R.id.icons_container) as LinearLayout?
                ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.icons_container)}")
            ViewBindings.findChildViewById<View>(root, R.id.introCard) as MaterialCardView?
                ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.introCard)}")
            val tvHeading = ViewBindings.findChildViewById<View>(root, R.id.tvHeading) as EmojiTextView?
                ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.tvHeading)}")
            val subheading = ViewBindings.findChildViewById<View>(root, 2131428268) as LinearLayout?
                ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(2131428268)}")
            val logo = ViewBindings.findChildViewById<View>(root, 2131428274) as ShapeableImageView?
                ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(2131428274)}")
            val statusLayout = ViewBindings.findChildViewById<View>(root, 2131428370) as LinearLayout?
                ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(2131428370)}")
            val statusImage = ViewBindings.findChildViewById<View>(root, 2131428448) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(2131428448)}")
            ViewBindings.findChildViewById<View>(root, 2131428490) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(2131428490)}")
            val tvStatusHeading = ViewBindings.findChildViewById<View>(root, 2131428549) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(2131428549)}")
            val tvStatusSubheading = ViewBindings.findChildViewById<View>(root, 2131428943) as EmojiTextView?
                ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(2131428943)}")
            val statusCount = ViewBindings.findChildViewById<View>(root, 2131429035) as ShapeableImageView?
                ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(2131429035)}")
            // Found as a plain View so its presence is checked first; the cast on the next line is
            // non-nullable and throws ClassCastException if the view is not an AppBarLayout.
            val taskbar = ViewBindings.findChildViewById<View>(root, 2131429043)
                ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(2131429043)}")
            val appBarLayout = taskbar as AppBarLayout
            // The toolbar is looked up inside the included app bar, not in the root layout
            val toolbar = ViewBindings.findChildViewById<View>(taskbar, 2131429049) as Toolbar?
                ?: throw NullPointerException("Missing required view with ID: ${taskbar.resources.getResourceName(2131429049)}")
            // The nested app bar binding is built here so it can be handed to the outer binding as
            // one argument.
            val appBarBinding = AppBarBinding(appBarLayout, toolbar)
            val itemAccountBackup = ViewBindings.findChildViewById<View>(root, 2131429080) as MaterialButton?
                ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(2131429080)}")
            val btnTrySignIn = ViewBindings.findChildViewById<View>(root, 2131429129) as MaterialButton?
                ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(2131429129)}")
            // Arguments match the binding constructor by position, so a change to one must be
            // mirrored in the other. The root is cast to RelativeLayout here, which fails if the
            // layout's top element has another type.
            CallStatusIntroBinding((root as RelativeLayout), body, iLogo, iconsContainer, tvHeading, subheading, logo, statusLayout, statusImage, tvStatusHeading, tvStatusSubheading, statusCount, appBarBinding, itemAccountBackup, btnTrySignIn)
        }
        else -> ItemTouchHelper(TabsActivity.TabReorderCallback(host as TabsActivity))
    }
}
