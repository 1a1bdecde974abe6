package app.incall.controls;

/**
 * Component type that BaseCallFragment2 casts to in order to inject a DialpadFragment3.
 */
public interface InCallListInjector {
    void inject(DialpadFragment3 dialpadFragment3);
}
