/*
 * Callback given to MobileAds.initialize. On completion it does not read the status; an exception
 * in its try block is printed and wrapped by createFailure, and that result is dropped.
 */
package app.di;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import kotlin.ResultKt;
import kotlin.Unit;

public final class AdInitializationListener implements OnInitializationCompleteListener {

    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
        try {
            Unit unit = Unit.INSTANCE;
        } catch (Exception e) {
            e.printStackTrace();
            ResultKt.createFailure(e);
        }
    }
}
