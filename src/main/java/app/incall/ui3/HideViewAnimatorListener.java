/*
 * Animator listener that leaves a text view invisible when its animation ends, keeping its layout
 * space without showing it.
 */
package app.incall.ui3;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.TextView;

public final class HideViewAnimatorListener extends AnimatorListenerAdapter {

    public final View view;
    public final int hiddenVisibility;

    public HideViewAnimatorListener(final TextView view) {
        this.view = view;
        this.hiddenVisibility = View.INVISIBLE;

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        this.view.setVisibility(this.hiddenVisibility);
    }


    @Override
    public void onAnimationCancel(Animator animation) {
        // A cancelled animation also sets alpha to 0, so the view ends invisible and fully
        // transparent.
        this.view.setVisibility(this.hiddenVisibility);
        this.view.setAlpha(0f);
    }

}
