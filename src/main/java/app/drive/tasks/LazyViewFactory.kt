/*
 * Creates one of two objects on demand for its hosting activity, chosen by an integer variant:
 * with variant 0 it is an icon adapter, and with any other value it is a view binding for an
 * inflated layout. Both paths cast the stored activity to the concrete screen type they need, so a
 * wrong pairing of host and variant throws ClassCastException when invoke runs. The binding path
 * looks up fifteen child views in a fixed order and either returns a BackgroundPageBinding or
 * throws naming the first view it could not find.
 */
package app.drive.tasks

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.cardview.widget.CardView
import androidx.viewbinding.ViewBindings
import app.ui.adapters.AppIconAdapter
import app.ui.base.BaseActivity
import app.ui.binding.BackgroundPageBinding
import app.ui.binding.IncludedLayoutBinding
import com.google.android.exoplayer2.ui.PlayerView
import com.zenvovo.phoneapp.ui.activities.AppIconActivity
import com.zenvovo.phoneapp.ui.activities.background.BackgroundPage

/**
 * Lazy factory shared by two screens: variant 0 builds the icon adapter of
 * [AppIconActivity], any other variant inflates and binds the layout of [BackgroundPage].
 *
 * @param bind The hosting activity.
 * @param variant Selects which object is created.
 */
class LazyViewFactory(bind: BaseActivity, variant: Int) : () -> Any {

    /**
     * The host is stored as the base type and only narrowed inside invoke, so construction itself
     * never fails on the host's type.
     */
    val bind: BaseActivity = bind
    val variant: Int = variant

    /**
     * Each call creates a new object; nothing is cached between calls.
     */
    override fun invoke(): Any {
        when (variant) {
            0 -> {
                // Variant 0 requires the host to be an AppIconActivity; any other activity fails
                // here.
                val activity = bind as AppIconActivity
                // The adapter's callback builds a new androidx.room.b_2 from the activity and 5 on
                // every call and passes the callback argument to it.
                return AppIconAdapter(activity) { androidx.room.b_2(activity, 5)(it) }
            }

            else -> {
                // Every variant other than 0, including negative values, takes this path and
                // requires a BackgroundPage host.
                val activity: Activity = bind as BackgroundPage
                // The layout is inflated with no parent and not attached, so the returned binding
                // owns a detached root.
                val inflate2 = activity.layoutInflater.inflate(2131623978, null, false)
                // Id of the first required view that could not be found
                var missingId = 2131427493
                val adContainer = ViewBindings.findChildViewById<FrameLayout>(inflate2, 2131427493)
                if (adContainer != null) {
                    // missingId is moved to the next id before each lookup, so at the throw it
                    // holds the id of the first lookup that returned null.
                    missingId = 2131427558
                    // This LinearLayout, and the CardView and LinearLayout checked further down,
                    // are only required to exist; they are not passed to the binding.
                    if (ViewBindings.findChildViewById<LinearLayout>(inflate2, 2131427558) != null) {
                        missingId = 2131427641
                        val adView = ViewBindings.findChildViewById<ImageView>(inflate2, 2131427641)
                        if (adView != null) {
                            missingId = 2131427656
                            if (ViewBindings.findChildViewById<CardView>(inflate2, 2131427656) != null) {
                                missingId = 2131427663
                                val backgroundButtons =
                                    ViewBindings.findChildViewById<RelativeLayout>(inflate2, 2131427663)
                                if (backgroundButtons != null) {
                                    missingId = 2131427668
                                    val backgroundCallAdd =
                                        ViewBindings.findChildViewById<ImageView>(inflate2, 2131427668)
                                    if (backgroundCallAdd != null) {
                                        missingId = 2131427770
                                        val backgroundCallAddConference =
                                            ViewBindings.findChildViewById<RelativeLayout>(inflate2, 2131427770)
                                        if (backgroundCallAddConference != null) {
                                            missingId = 2131427778
                                            if (ViewBindings.findChildViewById<LinearLayout>(inflate2, 2131427778) != null) {
                                                missingId = 2131427794
                                                val backgroundCallGreenIcon =
                                                    ViewBindings.findChildViewById<ImageView>(inflate2, 2131427794)
                                                if (backgroundCallGreenIcon != null) {
                                                    missingId = 2131428223
                                                    val backgroundCallRed48Dx =
                                                        ViewBindings.findChildViewById<RelativeLayout>(inflate2, 2131428223)
                                                    if (backgroundCallRed48Dx != null) {
                                                        missingId = 2131428224
                                                        val backgroundCallRed48DxIcon =
                                                            ViewBindings.findChildViewById<ImageView>(inflate2, 2131428224)
                                                        if (backgroundCallRed48DxIcon != null) {
                                                            missingId = 2131428335
                                                            val callInfoContainer =
                                                                ViewBindings.findChildViewById<LinearLayout>(inflate2, 2131428335)
                                                            if (callInfoContainer != null) {
                                                                missingId = 2131429043
                                                                val callInfo =
                                                                    ViewBindings.findChildViewById<View>(inflate2, 2131429043)
                                                                if (callInfo != null) {
                                                                    // The included layout is bound as its own binding
                                                                    // before the remaining lookups run, and a failure
                                                                    // inside that bind is not caught here.
                                                                    val includedBinding = IncludedLayoutBinding.bind(callInfo)
                                                                    missingId = 2131429145
                                                                    val bottomContainer =
                                                                        ViewBindings.findChildViewById<RelativeLayout>(inflate2, 2131429145)
                                                                    if (bottomContainer != null) {
                                                                        missingId = 2131429149
                                                                        val verizonAdContainer =
                                                                            ViewBindings.findChildViewById<PlayerView>(inflate2, 2131429149)
                                                                        if (verizonAdContainer != null) {
                                                                            // The root is cast to RelativeLayout only once all
                                                                            // fifteen lookups have succeeded; the binding
                                                                            // receives the root, twelve of the found views and
                                                                            // the included binding.
                                                                            return BackgroundPageBinding(
                                                                                inflate2 as RelativeLayout,
                                                                                adContainer,
                                                                                adView,
                                                                                backgroundButtons,
                                                                                backgroundCallAdd,
                                                                                backgroundCallAddConference,
                                                                                backgroundCallGreenIcon,
                                                                                backgroundCallRed48Dx,
                                                                                backgroundCallRed48DxIcon,
                                                                                callInfoContainer,
                                                                                includedBinding,
                                                                                bottomContainer,
                                                                                verizonAdContainer
                                                                            )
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
                                }
                            }
                        }
                    }
                }
                // Every failed lookup reaches this point with missingId already set, so the
                // message names the first missing view by its full resource name.
                val resourceName = inflate2.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
        }
    }
}
