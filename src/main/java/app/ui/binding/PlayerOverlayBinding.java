/*
 * Puts the views of two layouts behind one set of fields, with bindingType telling which
 * constructor filled them. inflate builds the type-1 form: it checks twelve required children by
 * literal id, six images and six texts, and throws a NullPointerException naming the first id it
 * cannot find. The second constructor fills the same fields for a type-0 form that includes a
 * PlayerView, a ProgressBar, a MaterialButton and two nested bindings. getRoot reads bindingType
 * to pick the root field, and readers must check it before casting the broadly typed fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PlayerOverlayBinding implements ViewBinding {

    // Which of the two layouts this binding holds: 0 has a RelativeLayout root, 1 a LinearLayout root
    public final int bindingType;
    public final LinearLayout mainLayout;
    public final ImageView iconImage;
    /**
     * Fields typed View or Object hold different classes per form; for example, mediaView is a
     * plain ImageView in type 1 but a PlayerView in type 0, so player calls need a bindingType
     * check and a cast first.
     */
    public final View outerView;
    public final View innerView;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView detailText;
    public final View sectionView;
    public final View mediaView;
    public final View statusView;
    public final Object panelContent;
    /**
     * Typed TextView so it can hold both forms: a TextView in type 1 and a MaterialButton, itself
     * a TextView subclass, in type 0.
     */
    public final TextView actionText;
    public final Object barContent;

    /**
     * Used by inflate; sets bindingType to 1 so that getRoot returns mainLayout. Every other field
     * receives an ImageView or TextView, including panelContent and barContent, which are typed
     * Object.
     */
    public PlayerOverlayBinding(LinearLayout mainLayout,
            ImageView iconImage,
            ImageView outerView,
            ImageView innerView,
            TextView titleText,
            TextView subtitleText,
            TextView detailText,
            ImageView sectionView,
            ImageView mediaView,
            ImageView statusView,
            TextView panelContent,
            TextView actionText,
            TextView barContent) {
        this.bindingType = 1;
        this.mainLayout = mainLayout;
        this.iconImage = iconImage;
        this.outerView = outerView;
        this.innerView = innerView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
        this.sectionView = sectionView;
        this.mediaView = mediaView;
        this.statusView = statusView;
        this.panelContent = panelContent;
        this.actionText = actionText;
        this.barContent = barContent;
    }

    /**
     * Inflates with a null parent and attachToRoot false, then walks a nest of null checks. id is
     * reassigned before each lookup, so a failure leaves id holding the missing child's id.
     * Example: if the lookup for 2131428605 returns null, control drops to the throw with that id.
     */
    public static PlayerOverlayBinding inflate(LayoutInflater inflater) {

        View view = inflater.inflate(2131624465, null, false);

        int id = 2131428176;
        ImageView firstImage = (ImageView) ViewBindings.findChildViewById(view, id);

        if (firstImage != null) {
            id = 2131428177;
            ImageView secondImage = (ImageView) ViewBindings.findChildViewById(view, id);

            if (secondImage != null) {
                id = 2131428178;
                ImageView thirdImage = (ImageView) ViewBindings.findChildViewById(view, id);

                if (thirdImage != null) {
                    id = 2131428490;
                    TextView firstText = (TextView) ViewBindings.findChildViewById(view, id);

                    if (firstText != null) {
                        id = 2131428491;
                        TextView secondText = (TextView) ViewBindings.findChildViewById(view, id);

                        if (secondText != null) {
                            id = 2131428492;
                            TextView thirdText = (TextView) ViewBindings.findChildViewById(view, id);

                            if (thirdText != null) {
                                id = 2131428605;
                                ImageView fourthImage = (ImageView) ViewBindings.findChildViewById(view, id);

                                if (fourthImage != null) {
                                    id = 2131428606;
                                    ImageView fifthImage = (ImageView) ViewBindings.findChildViewById(view, id);

                                    if (fifthImage != null) {
                                        id = 2131428607;
                                        ImageView sixthImage = (ImageView) ViewBindings.findChildViewById(view, id);

                                        if (sixthImage != null) {
                                            id = 2131429100;
                                            TextView fourthText = (TextView) ViewBindings.findChildViewById(view, id);

                                            if (fourthText != null) {
                                                id = 2131429101;
                                                TextView fifthText = (TextView) ViewBindings.findChildViewById(view, id);

                                                if (fifthText != null) {
                                                    id = 2131429102;
                                                    TextView sixthText = (TextView) ViewBindings.findChildViewById(view, id);

                                                    if (sixthText != null) {
                                                        // Lookup order does not match field order:
                                                        // firstImage becomes iconImage, secondImage
                                                        // outerView and thirdImage innerView. The first
                                                        // three texts fill titleText, subtitleText and
                                                        // detailText, the next three images fill
                                                        // sectionView, mediaView and statusView, and the
                                                        // last three texts fill panelContent, actionText and
                                                        // barContent.
                                                        return new PlayerOverlayBinding((LinearLayout) view,
                                                                firstImage,
                                                                secondImage,
                                                                thirdImage,
                                                                firstText,
                                                                secondText,
                                                                thirdText,
                                                                fourthImage,
                                                                fifthImage,
                                                                sixthImage,
                                                                fourthText,
                                                                fifthText,
                                                                sixthText);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Every failed check in the nest falls through to this point, so one throw reports
        // whichever of the twelve ids was missing.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final View getRoot() {
        // bindingType is final and set only by the two constructors, to 0 or 1. The default branch
        // therefore covers type 1.
        switch (bindingType) {
            case 0:
                // The cast holds for type 0 because that constructor's first parameter is a
                // RelativeLayout stored in outerView; in type 1, outerView is an ImageView, which
                // is why this branch must not run for that form.
                return (RelativeLayout) outerView;
            default:
                return mainLayout;
        }
    }

    /**
     * Builds the type-0 form. outerView is the RelativeLayout root, while mainLayout and innerView
     * are children. panelContent and barContent hold nested binding objects rather than views. No
     * method in this class calls it, so its caller must supply every view already found.
     */
    public PlayerOverlayBinding(RelativeLayout outerView,
            LinearLayout mainLayout,
            RelativeLayout innerView,
            TextView titleText,
            ImageView iconImage,
            PlayerView mediaView,
            ProgressBar statusView,
            IncludedPanelBinding panelContent,
            LinearLayout sectionView,
            MaterialButton actionText,
            TextView subtitleText,
            TextView detailText,
            IncludedBarBinding barContent) {
        this.bindingType = 0;
        this.outerView = outerView;
        this.mainLayout = mainLayout;
        this.innerView = innerView;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.mediaView = mediaView;
        this.statusView = statusView;
        this.panelContent = panelContent;
        this.sectionView = sectionView;
        this.actionText = actionText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
        this.barContent = barContent;
    }

}
