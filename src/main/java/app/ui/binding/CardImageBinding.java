/*
 * Wraps a card layout whose root is a CardView and keeps its one required image child. bind looks
 * that child up by id. If the child is absent, bind throws a NullPointerException that names the
 * missing id; otherwise it returns the holder.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBinding;

public final class CardImageBinding implements ViewBinding {

    public final CardView rootView;

    public final ImageView imageIcon;

    public CardImageBinding(CardView rootView,
            ImageView imageIcon) {
        this.rootView = rootView;
        this.imageIcon = imageIcon;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    /** Binds layout/card_image. */
    public static CardImageBinding bind(View rootView) {
        ImageView imageIcon = androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.zenvovo.phoneapp.R.id.image_icon);
        if (imageIcon == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(com.zenvovo.phoneapp.R.id.image_icon)));
        }
        // The root is cast rather than looked up, so bind must be given the card's own CardView
        // root; any other view class fails here with a ClassCastException.
        return new CardImageBinding((CardView) rootView, imageIcon);
    }

}
