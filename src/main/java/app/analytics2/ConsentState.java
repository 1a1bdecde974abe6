/*
 * Wraps a ConsentStatus parsed from a one-character code.
 */
package app.analytics2;

import android.text.TextUtils;

public final class ConsentState {
    public final ConsentStatus state ;
    public ConsentState(ConsentStatus state) {
        this.state = state ;
    }

    public static ConsentState fromString(String str) {
        ConsentStatus parsedState;
        // Null, empty or longer strings become UNINITIALIZED, so "ab" is UNINITIALIZED while "x"
        // goes to ConsentParser.fromCode('x').
        if (TextUtils.isEmpty(str) || str.length() > 1) {
            parsedState = ConsentStatus.UNINITIALIZED;
        } else {
            parsedState = ConsentParser.fromCode(str.charAt(0));
        }
        return new ConsentState(parsedState) ;
    }
}
