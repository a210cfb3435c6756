/*
 * Binds the item_footer layout, whose root LinearLayout doubles as leftPanel, and finds rightPanel
 * inside it; inflate uses the same detached-inflate-then-add steps as the card binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.cyritia.app.R;

public final class PanelBinding {

    public final LinearLayout leftPanel;
    public final LinearLayout rightPanel;

    public PanelBinding(
            LinearLayout leftPanel,
            LinearLayout statusPanel,
            LinearLayout rightPanel) {
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
    }

    public static PanelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_footer, parent, false);
        if (attachToParent) parent.addView(root);
        return new PanelBinding(
                (LinearLayout) root,
                root.findViewById(R.id.statusPanel),
                root.findViewById(R.id.rightPanel));
    }

    /**
     * Returns leftPanel, since inflate passes the inflated root in that slot.
     */
    public LinearLayout getRoot() {
        return leftPanel;
    }
}
