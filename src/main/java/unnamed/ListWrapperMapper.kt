package unnamed

import Ac.v_2
import java.util.Collections
import java.util.Objects

class ListWrapperMapper: se.d_2<Any?, Any?> {


    override fun apply(p0: Any?): Any? {

        val list = p0 as List<*>

        // Fails with "source is null" before the list is wrapped.
        v_2.c(list, "source is null")

        return Ae.l_2(list)
    }

    companion object {
        @JvmStatic
        fun checkedButtonAction(s: String?, s1: String): DialogButtonAction {
            // Throws with the given message when the label is null; otherwise the label is not
            // used further.
            Objects.requireNonNull(s, s1)
            return DialogButtonAction()
        }

        @JvmStatic
        fun unmodifiableCopy(map: HashMap<*, *>): Map<*, *> {
            // Copied before wrapping, so later changes to the source map do not show through.
            return  Collections.unmodifiableMap(HashMap(map))
        }
    }
}
