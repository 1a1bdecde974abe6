/*
 * Keeps the application context of the Context it is given, after requiring both that context and
 * its application context to be non-null.
 */
package app.analytics2;

import android.content.Context;

import com.google.android.gms.common.internal.Preconditions;

public final class ContextHolder {

    public final Context context;

    public ContextHolder(Context context) {
        Preconditions.checkNotNull(context);
        Context applicationContext = context.getApplicationContext();
        Preconditions.checkNotNull(applicationContext);
        this.context = applicationContext;
    }
}
