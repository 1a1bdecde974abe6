/*
 * Inflates a layout with a LinearLayout root and binds three required images and a title text,
 * checking them in that order. The id variable of the first lookup is reused to carry whichever id
 * failed, so the single throw at the end reports the right view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemMediaBinding implements ViewBinding {

    public final LinearLayout rootView;

    public final ImageView imageFirst;
    public final ImageView imageSecond;
    public final ImageView imageThird;
    public final LinearLayout layoutContent;
    public final TextView textTitle;

    public ItemMediaBinding(LinearLayout rootView,
            ImageView imageFirst,
            ImageView imageSecond,
            ImageView imageThird,
            LinearLayout layoutContent,
            TextView textTitle) {
        this.rootView = rootView;
        this.imageFirst = imageFirst;
        this.imageSecond = imageSecond;
        this.imageThird = imageThird;
        this.layoutContent = layoutContent;
        this.textTitle = textTitle;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static ItemMediaBinding inflate(LayoutInflater inflater) {
        View view = inflater.inflate(2131624282, null, false);

        int imageFirstId = 2131427628;
        ImageView imageFirst = (ImageView) ViewBindings.findChildViewById(view, imageFirstId);

        if (imageFirst != null) {
            int imageSecondId = 2131427922;
            ImageView imageSecond = (ImageView) ViewBindings.findChildViewById(view, imageSecondId);

            if (imageSecond != null) {
                int imageThirdId = 2131428196;
                ImageView imageThird = (ImageView) ViewBindings.findChildViewById(view, imageThirdId);

                if (imageThird != null) {
                    // layoutContent is the root itself rather than a child lookup, so it cannot be
                    // missing and is the same object as rootView.
                    LinearLayout layoutContent = (LinearLayout) view;
                    int textTitleId = 2131428490;
                    TextView textTitle = (TextView) ViewBindings.findChildViewById(view, textTitleId);

                    if (textTitle != null) {
                        return new ItemMediaBinding((LinearLayout) view, imageFirst, imageSecond, imageThird, layoutContent, textTitle);
                    }

                    // Each failure branch copies the failing lookup's id into imageFirstId. If
                    // imageFirst itself is null, no branch runs and its own id, 2131427628, is
                    // reported. Example: a missing third image sets imageFirstId to 2131428196
                    // before the throw.
                    imageFirstId = textTitleId;
                } else {
                    imageFirstId = imageThirdId;
                }
            } else {
                imageFirstId = imageSecondId;
            }
        }

        // getResourceName resolves the id carried in imageFirstId into the readable name placed in
        // the exception message.
        String message = view.getResources().getResourceName(imageFirstId);
        throw new NullPointerException(
                "Missing required view with ID: ".concat(message)
        );
    }

}
