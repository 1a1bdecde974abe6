/*
 * Coroutine body that starts two ad SDKs in turn for one AppClass: MobileAds first, with
 * AdInitializationListener as callback, then Audience Network with an AudienceNetworkInitListener.
 * A MobileAds failure becomes a Result.Failure, and its exception is sent to Crashlytics. Audience
 * Network setup still runs after that failure. Exceptions are printed and do not leave the body,
 * which returns Unit without suspending. invoke() follows the SuspendLambda pattern: it builds a
 * fresh instance bound to the same AppClass and runs that one.
 */
package app.di;

import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;
import com.zenvovo.phoneapp.AppClass;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.zenvovo.phoneapp.AppClass$initAdPlatform$1", f = "AppClass.kt", l = {}, m = "invokeSuspend")
public final class InitAdPlatformCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    // Application instance given to both SDK initializers; create() copies it into each new
    // instance.
    public final AppClass appClass;

    public InitAdPlatformCoroutine(AppClass appClass, Continuation<? super InitAdPlatformCoroutine> continuation) {
        // Arity 2 matches Function2, whose arguments are the scope and the continuation.
        super(2, (Continuation) continuation);
        this.appClass = appClass;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new InitAdPlatformCoroutine(this.appClass, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // create() does not keep the scope, so only the continuation carries over to the new
        // instance.
        return ((InitAdPlatformCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resume value is a failure; on a normal start the value is Unit.
        ResultKt.throwOnFailure(obj);
        AppClass appClass = this.appClass;
        try {
            Object result;
            try {
                MobileAds.initialize(appClass, new AdInitializationListener());
                result = Unit.INSTANCE;
            } catch (Exception e) {
                e.printStackTrace();
                // Keeping the failure as a value lets the next step read its exception instead of
                // stopping here.
                result = ResultKt.createFailure(e);
            }
            // A failed MobileAds start is reported before the Audience Network is set up.
            Throwable exceptionOrNull = result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
            if (exceptionOrNull != null) {
                FirebaseCrashlytics.getInstance().recordException(exceptionOrNull);
            }
            try {
                AudienceNetworkAds.buildInitSettings(appClass).withInitListener(new AudienceNetworkInitListener()).initialize();
                Unit unit = Unit.INSTANCE;
            } catch (Exception e2) {
                e2.printStackTrace();
                // Audience Network failures are only printed; this createFailure result is
                // dropped, so they never reach Crashlytics.
                ResultKt.createFailure(e2);
            }
        } catch (Exception e3) {
            // Catches errors from the Crashlytics call and anything else outside the two inner try
            // blocks.
            e3.printStackTrace();
            ResultKt.createFailure(e3);
        }
        return Unit.INSTANCE;
    }
}
