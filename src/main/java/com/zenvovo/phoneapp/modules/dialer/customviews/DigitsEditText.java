/*
 * Digit entry field that keeps the soft keyboard away. Suggestions are switched off and focus does
 * not open the input method. After every focus change and every touch, the keyboard is hidden
 * whenever the input method is serving this view.
 */
package com.zenvovo.phoneapp.modules.dialer.customviews;

import android.content.Context;
import android.graphics.Rect;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.AppCompatEditText;

public class DigitsEditText extends AppCompatEditText {

  public DigitsEditText(Context context, AttributeSet attrs) {
    super(context, attrs);
    // The OR keeps whatever input type the XML attributes set and only adds the no-suggestions
    // flag.
    setInputType(getInputType() | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
    setShowSoftInputOnFocus(false);
  }

  @Override
  public final void onFocusChanged(boolean focused, int direction,
      Rect previouslyFocusedRect) {
    super.onFocusChanged(focused, direction, previouslyFocusedRect);
    InputMethodManager mInputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    if (mInputMethodManager != null && mInputMethodManager.isActive(this)) {
      mInputMethodManager.hideSoftInputFromWindow (getApplicationWindowToken () , 0 ) ;
    }
  }

  @Override
  public final boolean onTouchEvent(MotionEvent event) {
    // The superclass touch handling runs first and its result is returned unchanged; hiding the
    // keyboard is only a side effect.
    boolean result = super.onTouchEvent(event);
    InputMethodManager mInputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    if (mInputMethodManager != null && mInputMethodManager.isActive(this)) {
      mInputMethodManager.hideSoftInputFromWindow (getApplicationWindowToken () , 0 ) ;
    }
    return result;
  }
}
