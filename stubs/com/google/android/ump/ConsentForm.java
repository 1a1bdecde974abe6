// Stand-in for Google's User Messaging Platform (com.google.android.ump:user-messaging-platform,
// ConsentForm), which no registry here serves.
package com.google.android.ump;

import android.app.Activity;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError error);
    }

    void show(Activity activity, OnConsentFormDismissedListener listener);
}
