package app.di;

/**
 * Abstract; a subclass takes on all four listed interface contracts.
 */
public abstract class ComponentBase implements vd.a_2, dagger.hilt.android.internal.managers.a_2.a_3, dagger.hilt.android.internal.managers.c_2.c_3, Bd.a_2 {
}
