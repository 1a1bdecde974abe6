/*
 * Supplies the constant host name of the in-app messaging service, returning the same string on
 * every get() call.
 */
package app.inappmessaging.providers;

import dagger.internal.Factory;
import app.incall.support.EmailAddressSupplier;

public final class ApiHostProvider implements Factory {
    public final EmailAddressSupplier firebaseApp;

    public ApiHostProvider(EmailAddressSupplier firebaseApp) {
        this.firebaseApp = firebaseApp;
    }

    @Override
    public final Object get() {
        return "firebaseinappmessaging.googleapis.com";
    }
}
