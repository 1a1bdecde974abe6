package app.incall.ui3;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.TextView;

/**
 * Counterpart to HideViewAnimatorListener. The view must be VISIBLE when the fade starts, or the
 * fade would not show.
 */
public final class ShowViewAnimatorListener extends AnimatorListenerAdapter {

    public final View view;

    public ShowViewAnimatorListener(final TextView view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // Prepare view:
        this.view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // NO-OP
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // Reset alpha to visible if animation was cancelled, regardless of the reason.
        this.view.setAlpha(1f);
    }
}
