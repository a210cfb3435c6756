/*
 * Holds the views of the item_server layout as fields so callers skip repeated lookups. inflate
 * builds the tree, adds it to parent when asked, finds each child by id and passes them to the
 * constructor in parameter order; getRoot returns the top FrameLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyritia.app.R;

public final class CardBinding {
    public final FrameLayout frame;
    public final TextView labelText;

    public final ImageView imageView;
    public final FrameLayout bottomFrame;
    public final TextView valueText;

    public final TextView subtitleText;

    public CardBinding(
            FrameLayout frame,
            TextView labelText,
            ImageView imageView,
            FrameLayout bottomFrame,
            TextView valueText,
            TextView subtitleText) {
        this.frame = frame;
        this.labelText = labelText;
        this.imageView = imageView;
        this.bottomFrame = bottomFrame;
        this.valueText = valueText;
        this.subtitleText = subtitleText;
    }

    public static CardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating detached and adding by hand still lets a non-null parent supply layout params;
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.item_server, parent, false);
        if (attachToParent) parent.addView(root);
        // The root cast throws if the layout's top view isn't a FrameLayout; an id absent from the
        // layout leaves its field null.
        return new CardBinding(
                (FrameLayout) root,
                root.findViewById(R.id.labelText),
                root.findViewById(R.id.imageView),
                root.findViewById(R.id.bottomFrame),
                root.findViewById(R.id.valueText),
                root.findViewById(R.id.subtitleText));
    }

    public FrameLayout getRoot() {
        return frame;
    }
}
