package app.di;

/**
 * Abstract; a subclass takes on only yd.b_2.c_2 and Bd.a_2.
 */
public abstract class AppEntryPointBase implements yd.b_2.c_2, Bd.a_2 {
}
