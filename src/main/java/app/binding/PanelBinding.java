package app.binding;

import android.widget.LinearLayout;

/**
 * statusPanel is accepted but not kept; only the two side panels are stored.
 */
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
}
