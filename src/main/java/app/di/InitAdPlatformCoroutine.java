package app.di;

import app.analytics.AudienceNetworkInitListener;

import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;
import com.zenvovo.phoneapp.AppClass;

import select.internal.H_2;

@Ue.e_2(c = "com.zenvovo.phoneapp.AppClass$initAdPlatform$1", f = "AppClass.kt", l = {}, m = "invokeSuspend")
public final class InitAdPlatformCoroutine extends Ue.i_2 implements bf.p_2 {

    public final AppClass appClass;

    public InitAdPlatformCoroutine(AppClass appClass, Se.f_2<? super InitAdPlatformCoroutine> continuation) {
        super(2, (Se.f_2) continuation);
        this.appClass = appClass;
    }

    @Override
    public final Se.f_2<Oe.v_2> create(Object obj, Se.f_2<?> continuation) {
        return (Se.f_2<Oe.v_2>) (Se.f_2) new InitAdPlatformCoroutine(this.appClass, (Se.f_2) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument is cast to H_2, so any other type throws ClassCastException.
        return ((InitAdPlatformCoroutine) (Object) create((H_2) obj, (Se.f_2) obj2)).invokeSuspend(Oe.v_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Te.a_2 coroutineSingletons = Te.a_2.COROUTINE_SUSPENDED;
        // This runs first, on the value passed in.
        Oe.j_2.b(obj);
        AppClass appClass = this.appClass;
        try {
            Object result;
            try {
                // Failures here are kept in result and not thrown, so the Audience Network setup
                // still runs.
                MobileAds.initialize(appClass, new AdInitializationListener());
                result = Oe.v_2.a;
            } catch (Exception e) {
                e.printStackTrace();
                result = Oe.j_2.a(e);
            }
            // A failed MobileAds start is reported before the Audience Network is set up.
            Throwable exceptionOrNull = Oe.i_2.a(result);
            if (exceptionOrNull != null) {
                N8.d_2.a().b(exceptionOrNull);
            }
            try {
                // Failures here are only printed and wrapped, not reported like the MobileAds
                // error.
                AudienceNetworkAds.buildInitSettings(appClass).withInitListener(new AudienceNetworkInitListener()).initialize();
                Oe.v_2 unit = Oe.v_2.a;
            } catch (Exception e2) {
                e2.printStackTrace();
                Oe.j_2.a(e2);
            }
        } catch (Exception e3) {
            e3.printStackTrace();
            Oe.j_2.a(e3);
        }
        return Oe.v_2.a;
    }
}
