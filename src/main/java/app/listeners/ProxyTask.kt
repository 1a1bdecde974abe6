/*
 * Runs one of two jobs, chosen by kind. Kind 0 finishes a list of media period ids and gives it,
 * along with a single period id, to the queue's analytics collector. Any other kind queries
 * purchases through reflection. It builds a java.lang.reflect.Proxy that implements the wrapper's
 * listener class and forwards calls to a ListenerWrapper holding the product type and a Runnable.
 * It then invokes queryMethod with the billing client, the product type string and that proxy.
 */
package app.listeners

import androidx.media3.exoplayer.source.MediaSource
import com.google.common.collect.ImmutableList
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import app.iap.BillingClientWrapper
import app.iap.IapUtils
import java.lang.reflect.Proxy

class ProxyTask(
    val kind: Int,
    val owner: Any,
    val callback: Any,
    val extra: Any
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val helper = owner as MediaPeriodQueue
                val handler = callback as ImmutableList.Builder<MediaSource.MediaPeriodId>
                val listener = extra as MediaSource.MediaPeriodId

                // build() turns the builder's accumulated ids into an ImmutableList before it is
                // handed to the collector.
                val requirements = handler.build()
                helper.analyticsCollector.updateMediaPeriodQueueInfo(requirements, listener)
            }
            else -> {
                val manager = owner as BillingClientWrapper

                val callbackObj = callback as IapUtils.ProductType
                val latch = extra as Runnable
                // Skipped when BillingClientWrapper's class is flagged as crashing. Failures
                // anywhere in the reflective call go to handleThrowable instead of propagating.
                if (!CrashShieldHandler.isObjectCrashing(BillingClientWrapper::class.java)) {
                    try {
                        val clazz = manager.listenerClass
                        // Create the dynamic proxy
                        val dynamicProxy = Proxy.newProxyInstance(
                            clazz.classLoader,
                            arrayOf(clazz),
                            manager.ListenerWrapper(callbackObj, latch)
                        )

                        val clientClass = manager.clientClass
                        val method = manager.queryMethod

                        var managerObj: Any? = null
                        // This inner guard covers only reading billingClient. If the instance is
                        // flagged or the read throws, managerObj stays null and invokeMethod is
                        // still called with it.
                        if (!CrashShieldHandler.isObjectCrashing(manager)) {
                            try {
                                managerObj = manager.billingClient
                            } catch (t: Throwable) {
                                CrashShieldHandler.handleThrowable(t, manager)
                            }
                        }
                        val adType = callbackObj.type

                        IapUtils.invokeMethod(method, clientClass, managerObj, adType, dynamicProxy)
                    } catch (t: Throwable) {
                        CrashShieldHandler.handleThrowable(t, BillingClientWrapper::class.java)
                    }
                }
            }
        }
    }
}
