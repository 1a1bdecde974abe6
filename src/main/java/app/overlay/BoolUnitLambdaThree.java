/*
 * One-argument Kotlin function that unboxes a Boolean, drops it and returns Unit; a null or
 * non-Boolean argument throws.
 */
package app.overlay;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public final class BoolUnitLambdaThree implements Function1 {
    @Override
    public final Object invoke(Object p1) {
        ((Boolean) p1).booleanValue();
        return Unit.INSTANCE;
    }
}
