/*
 * Injection entry point for the video picker activity.
 */
package pexels;

import com.zenvovo.phoneapp.modules.pexels.ui.activities.PexelVideoPicker;

/**
 * Implemented by the app component, which fills the screen's injected fields.
 */
public interface PexelsActivityInjector {
    void injectPexelVideoPicker(PexelVideoPicker target);
}
