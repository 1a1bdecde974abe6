/*
 * Turns a list into an RxJava Observable that emits its elements in order. The companion holds
 * null-checked factories and a map-snapshot helper.
 */
package unnamed

import io.reactivex.functions.Function
import io.reactivex.internal.functions.ObjectHelper
import io.reactivex.internal.operators.observable.ObservableFromIterable
import java.util.Collections
import java.util.Objects

class ListWrapperMapper: Function<Any?, Any?> {


    override fun apply(p0: Any): Any {

        val list = p0 as List<*>

        ObjectHelper.requireNonNull(list, "source is null")

        return ObservableFromIterable(list)
    }

    companion object {
        @JvmStatic
        fun checkedButtonAction(s: String?, s1: String): DialogButtonAction {
            Objects.requireNonNull(s, s1)
            return DialogButtonAction()
        }

        @JvmStatic
        fun wrap(s: String?, s1: String): DialogButtonAction = checkedButtonAction(s, s1)

        @JvmStatic
        fun map(s: String?, s1: String): DialogButtonAction = checkedButtonAction(s, s1)

        @JvmStatic
        fun requireValue(s: String?, s1: String): DialogButtonAction = checkedButtonAction(s, s1)

        @JvmStatic
        fun unmodifiableCopy(map: HashMap<*, *>): Map<*, *> {
            // The map is copied first, so later changes to the passed map don't show through. The
            // returned view rejects writes.
            return  Collections.unmodifiableMap(HashMap(map))
        }
    }
}
