/*
 * Holds a RelativeLayout root, twelve child views and two nested binding objects,
 * IncludedPanelBinding and IncludedBarBinding, exactly as they are handed to its constructor.
 * Nothing in this class inflates a layout or looks up an id, so whoever constructs it decides
 * which view goes into each field. getRoot hands back the RelativeLayout passed first, which is
 * the view a caller places in the hierarchy.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import androidx.viewbinding.ViewBinding;

public final class DownloadProgressBinding implements ViewBinding {

    public final RelativeLayout rootView;

    public final ImageView imageIcon;
    public final LinearProgressIndicator progressIndicator;
    public final LinearLayout layoutAction;
    public final TextView textDuration;
    public final ImageView imagePreview;
    public final ProgressBar progressIcon;
    /**
     * Typed as a binding class rather than a view, so a caller reaches its views through that
     * object's own fields rather than through a cast.
     */
    public final IncludedPanelBinding includedPanel;
    public final LinearLayout layoutFooter;
    public final MaterialButton buttonAction;
    public final TextView textProgress;
    public final TextView textSize;
    public final TextView textSpeed;
    public final TextView textTitle;
    public final IncludedBarBinding headerBar;

    /**
     * Stores each argument as given with no null checks, so a null passed here shows up only
     * later, when the matching field is used.
     */
    public DownloadProgressBinding(RelativeLayout rootView,
            ImageView imageIcon,
            LinearProgressIndicator progressIndicator,
            LinearLayout layoutAction,
            TextView textDuration,
            ImageView imagePreview,
            ProgressBar progressIcon,
            IncludedPanelBinding includedPanel,
            LinearLayout layoutFooter,
            MaterialButton buttonAction,
            TextView textProgress,
            TextView textSize,
            TextView textSpeed,
            TextView textTitle,
            IncludedBarBinding headerBar) {
        this.rootView = rootView;
        this.imageIcon = imageIcon;
        this.progressIndicator = progressIndicator;
        this.layoutAction = layoutAction;
        this.textDuration = textDuration;
        this.imagePreview = imagePreview;
        this.progressIcon = progressIcon;
        this.includedPanel = includedPanel;
        this.layoutFooter = layoutFooter;
        this.buttonAction = buttonAction;
        this.textProgress = textProgress;
        this.textSize = textSize;
        this.textSpeed = textSpeed;
        this.textTitle = textTitle;
        this.headerBar = headerBar;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

}
