package app.util

import B1.K_2
import B1.j_2
import android.content.Context
import android.os.Bundle
import com.google.android.gms.tasks.OnFailureListener
import com.google.firebase.FirebaseCommonRegistrar
import r8.f0_2

class ServiceInitializer() :
    X0.r_2, y6.m_2.a_2<Any?>, se.c_2<Any?>, com.facebook.internal.n_2.a_2,
    com.google.android.exoplayer2.f_2.a_2<com.google.android.exoplayer2.f_2>, fa.f_2.a_2<Context>,
    OnFailureListener {

    /**
     * The arguments are accepted but discarded; this builds the same object as the no-argument
     * constructor.
     */
    constructor(
        priority: Int,
        defaultLabel: C5.b_2.a_2,
        renameAllowed: Boolean
    ) : this()

    /**
     * Assumes the value is a Throwable; anything else throws ClassCastException instead of being
     * logged.
     */
    override fun accept(p0: Any?) {
        S.o_2.j("Service fetch error: ${(p0 as Throwable).message}")
    }

    /**
     * Only a true value sets the flag. Errors while setting it are passed to h4.a_2.a instead of
     * being thrown.
     */
    override fun j(p0: Boolean) {
        if (p0) {
            // Skips the work when h4.a_2.b returns true for this class.
            if (!h4.a_2.b(U3.a_2::class.java)) {
                try {
                    U3.a_2.a_5.set(true)
                } catch (e: Throwable) {
                    h4.a_2.a(U3.a_2::class.java, e)
                }
            }
        }
    }

    override fun invoke(p0: Any?) {
        // Only checks that the listener is not null.
        (p0 as C5.b_2).javaClass
    }

    override fun a(context: Context): String {
        val installerPackageName = context.packageManager.getInstallerPackageName(context.packageName)
        // An empty string is returned when the installer is unknown, so callers never receive
        // null.
        return if (installerPackageName != null) FirebaseCommonRegistrar.a(installerPackageName) else ""
    }

    override fun b(): Array<X0.n_2> {
        return arrayOf(K_2(1, 1, s1.g.a_2.a, G0.I_2(0L), j_2(f0_2.e), 112800))
    }

    override fun h(bundle: Bundle): com.google.android.exoplayer2.f_2 {
        val builder = v6.h_2.c_2.a_2(bundle)
        return v6.h_2.c_2(builder)
    }


    companion object {
        @JvmStatic
        fun logError(exception: Exception, s: String) {
            exception.printStackTrace()
            pc.g.e(pc.a_2(s))
        }
    }

    override fun onFailure(e: Exception) {
        // Failures are ignored.
    }
}
