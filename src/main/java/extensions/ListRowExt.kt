/*
 * List-row helpers for icon tints, empty containers, number labels and ripples, mostly forwarding
 * to ViewUtils or resolving values from the theme.
 */
package extensions

import android.content.Context
import android.provider.ContactsContract
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import utils.ViewUtils

/** The colour untinted list icons use: the theme's secondary text colour. */
fun Context.defaultColor(): Int = ViewUtils.getAttrColor(this, android.R.attr.textColorSecondary)

/**
 * Function form of defaultColor for callers that pass the context as an argument.
 */
fun getDefaultIconTint(context: Context): Int = context.defaultColor()

fun ImageView.setIconTint(color: Int) = ViewUtils.setTint(this, color)

/** Hides a container that has no children. */
fun hideIfEmpty(view: View) {
    // Only a ViewGroup with no children is hidden; other views, and groups with children, keep
    // their visibility, and nothing here shows the view again.
    if (view is ViewGroup && view.childCount == 0) view.visibility = View.GONE
}

/** A phone number's type label ("Mobile", "Work", or its custom label). */
fun Context.getNumberLabel(label: String, type: Int): String =
    ContactsContract.CommonDataKinds.Phone.getTypeLabel(resources, type, label).toString()

/** Gives a view the theme's ripple (selectableItemBackground) as foreground. */
fun View.applyRipple() {
    val value = android.util.TypedValue()
    // Passing true resolves the attribute through any references, so value.resourceId holds the
    // ripple drawable's id.
    context.theme.resolveAttribute(android.R.attr.selectableItemBackground, value, true)
    foreground = androidx.core.content.ContextCompat.getDrawable(context, value.resourceId)
}
