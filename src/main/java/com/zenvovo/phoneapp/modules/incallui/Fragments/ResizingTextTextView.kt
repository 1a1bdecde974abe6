/*
 * Enables uniform auto-size with the library's default minimum, maximum and step once, in the
 * constructor, through the compat helper rather than the platform call.
 */
package com.zenvovo.phoneapp.modules.incallui.Fragments

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.TextViewCompat

/** The in-call name and number text: the text shrinks to fit the view's size. */
class ResizingTextTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {
    init {
        TextViewCompat.setAutoSizeTextTypeWithDefaults(this, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM)
    }
}
