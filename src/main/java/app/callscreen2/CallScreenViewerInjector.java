/*
 * Declares the one entry point the app component calls to fill ShimmerSlideFragment's fields.
 */
package app.callscreen2;

import app.callscreen2.ShimmerSlideFragment;

/**
 * Implemented by the app component, which fills the fragment's injected fields.
 */
public interface CallScreenViewerInjector {
    void injectShimmerSlideFragment(ShimmerSlideFragment shimmerSlideFragment);
}
