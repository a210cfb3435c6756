package app.binding;

import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Keeps root, ratingBar, nameText and detailText. iconImage, ratingText and labelText are not
 * retained.
 */
public final class RatingBinding {

    public final ConstraintLayout root;

    public final RatingBar ratingBar;

    public final TextView nameText;
    public final TextView detailText;

    public RatingBinding(
            ConstraintLayout root,
            ImageView iconImage,
            RatingBar ratingBar,
            TextView ratingText,
            TextView labelText,
            TextView nameText,
            TextView detailText) {
        this.root = root;
        this.ratingBar = ratingBar;
        this.nameText = nameText;
        this.detailText = detailText;
    }
}
