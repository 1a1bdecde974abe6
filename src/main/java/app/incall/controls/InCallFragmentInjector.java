package app.incall.controls;

/**
 * Component type that BaseCallFragment casts to in order to inject an InCallButtonsFragment.
 */
public interface InCallFragmentInjector {
    void inject(InCallButtonsFragment inCallButtonsFragment);
}
