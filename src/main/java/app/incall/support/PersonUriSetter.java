/*
 * Sets the URI on a Person builder and ignores the builder that is returned.
 */
package app.incall.support;

import android.app.Person;

public final class PersonUriSetter {
    public static void setUri(Person.Builder builder, String uri) {
        builder.setUri(uri);
    }
}
