/*
 * Function that unwraps a ValueWrapper to its value field; any other input type fails the cast.
 */
package app.analytics2;

import java.util.function.Function;

public final class ValueExtractor implements Function {
   @Override // java.util.function.Function
   public final Object apply(Object obj) {
      return ((ValueWrapper)obj).value;
   }
}
