/*
 * Kotlin function that casts its argument to AssignedContacts and returns that entry's contact
 * name.
 */
package app.categories.callbacks;

import com.zenvovo.phoneapp.data.model.AssignedContacts;

import kotlin.jvm.functions.Function1;

public final class AssignedContactNameMapper implements Function1 {

    @Override
    public final Object invoke(Object it) {
        return ((AssignedContacts) it).getContact_name();
    }
}
