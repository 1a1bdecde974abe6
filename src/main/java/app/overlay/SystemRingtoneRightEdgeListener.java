/*
 * One-shot layout listener that, once the layout has been measured, stores in the service's
 * ringtoneMode the x of screenSize minus the layout's measured width, the offset that lines the
 * layout's right edge up with that x.
 */
package app.overlay;

import android.graphics.Point;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.zenvovo.phoneapp.modules.dialer.services.MyCallServiceSystemRingtone;

public final class SystemRingtoneRightEdgeListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final LinearLayout layout;
    public final MyCallServiceSystemRingtone service;
    public final Point screenSize;

    public SystemRingtoneRightEdgeListener(LinearLayout layout, MyCallServiceSystemRingtone service, Point screenSize) {
        this.layout = layout;
        this.service = service;
        this.screenSize = screenSize;
    }

    @Override
    public final void onGlobalLayout() {
        // Unregistering first makes this run on only one layout pass, so later layouts do not
        // overwrite ringtoneMode.
        this.layout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        int width = this.layout.getMeasuredWidth();
        // For example, x 720 and width 200 give 520.
        service.ringtoneMode = screenSize.x - width;
    }
}
