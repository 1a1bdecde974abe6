/*
 * One-shot layout listener that, once the layout has been measured, stores in the service's
 * lastState the x of screenSize minus the layout's measured width, which lines the layout's right
 * edge up with that x.
 */
package app.overlay;

import android.graphics.Point;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.zenvovo.phoneapp.modules.dialer.services.MyCallService;

public final class MyCallServiceRightEdgeListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final LinearLayout layout;
    public final MyCallService service;
    public final Point screenSize;

    public MyCallServiceRightEdgeListener(LinearLayout layout, MyCallService service, Point screenSize) {
        this.layout = layout;
        this.service = service;
        this.screenSize = screenSize;
    }

    @Override
    public final void onGlobalLayout() {
        // Unregistering first makes this run on only one layout pass, so later layout changes do
        // not overwrite lastState.
        this.layout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        int width = this.layout.getMeasuredWidth();
        // For example, x 1080 and width 300 give 780.
        service.lastState = screenSize.x - width;
    }
}
