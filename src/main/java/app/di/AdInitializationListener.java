package app.di;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class AdInitializationListener implements OnInitializationCompleteListener {

    /**
     * The status is ignored, and an exception is printed and wrapped, never rethrown.
     */
    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
        try {
            Oe.v_2 unit = Oe.v_2.a;
        } catch (Exception e) {
            e.printStackTrace();
            Oe.j_2.a(e);
        }
    }
}
