/*
 * Groups static helpers with a MapFactory whose create returns a new empty HashMap on every call.
 * The helpers validate a parallelism level, build a ViewModelLazy, read a type-checked Bundle
 * value, and store a value under the key "value".
 */
package app.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import common.MarkerInterface
import java.util.HashMap
import kotlin.reflect.KClass

class ViewModelDelegates : MapFactory, MarkerInterface {

    override fun create(): HashMap<Any, Any> {
        return HashMap()
    }

    companion object {
        @JvmStatic
        fun checkParallelism(parallelism: Int) {
            // Any value below 1 throws, so 1 is the smallest level accepted.
            if (parallelism < 1) {
                throw IllegalArgumentException("Expected positive parallelism level, but got $parallelism")
            }
        }

        @JvmStatic
        fun <VM : ViewModel> createViewModel(
            fragment: Fragment,
            viewModelClass: KClass<VM>,
            storeProducer: () -> ViewModelStore,
            extrasProducer: () -> CreationExtras,
            factoryProducer: () -> ViewModelProvider.Factory
        ): ViewModelLazy<VM> {
            // ViewModelLazy takes the factory producer before the extras producer, which is the
            // reverse of this method's parameter order.
            return ViewModelLazy(viewModelClass, storeProducer, factoryProducer, extrasProducer)
        }

        @JvmStatic
        fun getBundleValue(bundle: Bundle, key: String, type: Class<*>, defaultValue: Any?): Any? {
            // A missing key or a null value returns defaultValue without any type check.
            val value = bundle.get(key) ?: return defaultValue
            // Subclasses pass this check. Values come back boxed, so a primitive class such as
            // Long.TYPE makes every present value throw.
            if (!type.isAssignableFrom(value.javaClass)) {
                throw IllegalStateException(
                    "Invalid conditional user property field type. '" + key + "' expected [" +
                        type.canonicalName + "] but was [" + value.javaClass.canonicalName + "]"
                )
            }
            return value
        }

        @JvmStatic
        fun putBundleValue(bundle: Bundle, value: Any) {
            // Double and Long keep their types, and everything else, Int included, is stored as
            // text, so 5 becomes "5". The key is always "value", which overwrites any earlier
            // entry.
            if (value is Double) {
                bundle.putDouble("value", value)
                return
            }
            if (value is Long) {
                bundle.putLong("value", value)
                return
            }
            bundle.putString("value", value.toString())
        }
    }
}
