/*
 * Injection entry point that FullscreenImageViewerBase calls on its generated component.
 */
package app.categories.callbacks;

import com.zenvovo.phoneapp.ui.activities.background.FullscreenImageViewer;

public interface  FullscreenImageInjector {

    void injectFullscreenImageViewer(FullscreenImageViewer fullscreenImageViewer);
}
