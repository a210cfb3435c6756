package app.binding;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * askForOtherFeatures and textView8 are accepted but not stored. Only the root, the switch, the
 * icon and the seven rows remain reachable.
 */
public final class SettingsBinding {
    public final ConstraintLayout root;
    public final Switch killSwitch;

    public final ImageView statusIcon;
    public final RelativeLayout rowFirst;
    public final RelativeLayout rowSecond;
    public final RelativeLayout rowThird;
    public final RelativeLayout rowFourth;
    public final RelativeLayout rowFifth;
    public final RelativeLayout rowSixth;
    public final RelativeLayout rowSeventh;

    /**
     * The seven rows are all RelativeLayout, so a mixed-up argument order still compiles.
     */
    public SettingsBinding(
            ConstraintLayout root,
            Switch killSwitch,
            ImageView statusIcon,
            RelativeLayout rowFirst,
            RelativeLayout rowSecond,
            RelativeLayout rowThird,
            RelativeLayout rowFourth,
            RelativeLayout rowFifth,
            RelativeLayout rowSixth,
            RelativeLayout rowSeventh,
            TextView askForOtherFeatures,
            TextView textView8) {
        this.root = root;
        this.killSwitch = killSwitch;
        this.statusIcon = statusIcon;
        this.rowFirst = rowFirst;
        this.rowSecond = rowSecond;
        this.rowThird = rowThird;
        this.rowFourth = rowFourth;
        this.rowFifth = rowFifth;
        this.rowSixth = rowSixth;
        this.rowSeventh = rowSeventh;
    }
}
