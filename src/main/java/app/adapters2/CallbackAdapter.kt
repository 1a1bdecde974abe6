/*
 * Adapts one object to several callback interfaces by forwarding each callback to the untyped
 * delegate given at construction. Every method first casts the delegate to the type it needs, so a
 * given instance works only for the callbacks that match the delegate's runtime type; any other
 * callback fails with a ClassCastException. The methods share no state apart from the delegate,
 * and none of them depends on another having run first.
 */
package app.adapters2

import tasks.InstanceIdClient
import tasks.ProductListRunnable
import callbacks.ProductDetailsCallback
import T2.l_2
import T2.o_2
import T2.p_2
import components.SharedInstance
import utils.ViewUtils
import providers.DeferredValue
import providers.ValueProvider
import utils.ActivityUtils
import app.backup.DailyWorkerHelper
import android.os.Bundle
import android.util.Log
import androidx.preference.Preference
import com.android.billingclient.api.a_2
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.zenvovo.phoneapp.modules.dialer.fragments.settings.AutoRedialSetting
import com.zenvovo.phoneapp.ui.activities.JoltProPackages
import java.io.IOException
import java.io.Serializable

/**
 * The delegate's runtime type decides which overrides are usable: an AutoRedialSetting, a
 * one-argument function, an InstanceIdClient, a JoltProPackages or a CallbackHolder.
 */
class CallbackAdapter(val delegate: Any) :
    DeferredValue.ValueCallback,

    Continuation<Bundle, String?>,

    Preference.OnPreferenceChangeListener,

    OnSuccessListener<Any?>,

    l_2 {


    /**
     * The value returned by onDialAfterChanged decides whether the preference stores the new
     * value. A null newValue fails the non-null cast to Serializable before that call is made.
     */
    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        val tmp = delegate
        val rpc = tmp as AutoRedialSetting
        val obj = newValue as Serializable
        return AutoRedialSetting.onDialAfterChanged(rpc, preference, obj)
    }

/**
 * The result goes to the function unchanged, and whatever the function returns is dropped.
 */
override fun onSuccess(result: Any?) {
        val listener = delegate as (Any?) -> Any?
        listener.invoke(result)
    }

    /**
     * Turns a token-request reply into an id by checking keys in order: registration_id, then
     * unregistered, then error. A failed task rethrows its IOException through getResult, and a
     * null bundle counts as SERVICE_NOT_AVAILABLE.
     */
    override fun then(task: Task<Bundle>): String {
    val tmp = delegate
    val client = tmp as InstanceIdClient
    val bundle = task.getResult(IOException::class.java) ?: throw IOException("SERVICE_NOT_AVAILABLE")
    var id = bundle.getString("registration_id")
    if (id == null) {
        id = bundle.getString("unregistered")
        if (id == null) {
            val error = bundle.getString("error")
            // For example, a reply holding only error="RST" becomes INSTANCE_ID_RESET, and
            // error="X" becomes IOException("X").
            if ("RST" == error) {
                throw IOException("INSTANCE_ID_RESET")
            }
            if (error != null) {
                throw IOException(error)
            }
            // No id and no error: the whole bundle is logged with a stack trace before failing.
            Log.w("FirebaseMessaging", "Unexpected response: $bundle", Throwable())
            throw IOException("SERVICE_NOT_AVAILABLE")
        }
    }
    return id
}


    /**
     * Runs when purchases arrive. The list is shown only while the screen is active, but
     * refreshPurchases and the product-details query run in every case.
     */
    override fun b(billingResult: a_2, purchasesResult: p_2) {
        val binding = delegate as JoltProPackages
        
        if (!ActivityUtils.isInactive(binding)) {
            val purchases = purchasesResult.a
            ViewUtils.log("Total Subscription Pack : " + purchases?.size)
            // View.post puts the runnable on the UI thread. purchases may be null, and it is
            // passed on as null.
            binding.binding.packageList.post(ProductListRunnable(1, binding, purchases))
        }
        binding.refreshPurchases()
        
        val paramsBuilder = o_2.a_2()
        // Fails early when the remote config has not been initialized yet.
        binding.joltRemoteConfig
        paramsBuilder.b(DailyWorkerHelper.getProductList())
        val queryProductDetailsParams = paramsBuilder.a()
        // The details arrive later in ProductDetailsCallback, which receives the same activity.
        binding.billingClient.d(queryProductDetailsParams, ProductDetailsCallback(binding))
    }

    /**
     * Holding the holder's lock makes the store and bind() one step for other code that locks the
     * same holder. A null value clears the instance and skips bind().
     */
    override fun onValueAvailable(instance: ValueProvider<*>) {
        val holder = delegate as CallbackHolder
        synchronized(holder) {
            val shared = instance.get() as SharedInstance<*>?
            holder.instance = shared
            shared?.bind()
        }
    }
}
