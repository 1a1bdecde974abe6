/*
 * Clears the important flag on a Person builder and returns the same builder for chaining; also
 * reads a cutout's safe bottom inset.
 */
package app.incall.support;

import android.app.Person;
import android.view.DisplayCutout;

public final class PersonAndCutoutHelper {
    public static Person.Builder markNotImportant(Person.Builder builder) {
        return builder.setImportant(false);
    }

    public static void getSafeBottomInset(DisplayCutout cutout) {
        cutout.getSafeInsetBottom();
    }
}
