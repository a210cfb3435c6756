package app.binding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Stores every argument. labelText, valueText and subtitleText share a type, so swapped arguments
 * compile but show text in the wrong view.
 */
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
}
