package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for a CardView root holding one icon image, built only through the constructor.
 */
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

    /** Binds a card_image layout: the CardView root and its image_icon. */
    public static CardImageBinding bind(View rootView) {
        return new CardImageBinding((CardView) rootView, rootView.findViewById(com.zenvovo.phoneapp.R.id.image_icon));
    }

}
