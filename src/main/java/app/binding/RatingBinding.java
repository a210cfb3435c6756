/*
 * Binds the dialog_rating layout to typed fields. inflate creates the tree with no parent, looks
 * up each child by id in constructor order, and the constructor keeps root, ratingBar, nameText
 * and detailText.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cyritia.app.R;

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

    public static RatingBinding inflate(LayoutInflater inflater) {
        // With a null parent the view comes back detached and its root layout_ attributes have no
        // parent to apply to, so the caller decides where it is placed.
        View root = inflater.inflate(R.layout.dialog_rating, null, false);
        return new RatingBinding(
                (ConstraintLayout) root,
                root.findViewById(R.id.iconImage),
                root.findViewById(R.id.ratingBar),
                root.findViewById(R.id.ratingText),
                root.findViewById(R.id.labelText),
                root.findViewById(R.id.nameText),
                root.findViewById(R.id.detailText));
    }
}
