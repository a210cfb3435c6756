/*
 * Binds the activity_menu layout to typed fields: the killSwitch toggle, statusIcon and seven
 * RelativeLayout rows. inflate creates the tree with no parent and hands each child found by id to
 * the constructor in parameter order.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cyritia.app.R;

public final class SettingsBinding {
    public final ConstraintLayout root;
    /**
     * This is the platform android.widget.Switch, so its checked-change callback is a
     * CompoundButton.OnCheckedChangeListener, the interface KillSwitchListener implements.
     */
    public final Switch killSwitch;

    public final ImageView statusIcon;
    public final RelativeLayout rowFirst;
    public final RelativeLayout rowSecond;
    public final RelativeLayout rowThird;
    public final RelativeLayout rowFourth;
    public final RelativeLayout rowFifth;
    /**
     * The seven rows come from ids rowFirst to rowSeventh, one each; all share RelativeLayout, so
     * swapping two lookups in inflate compiles and binds rows to the wrong fields.
     */
    public final RelativeLayout rowSixth;
    public final RelativeLayout rowSeventh;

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

    public static SettingsBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_menu, null, false);
        // The cast needs the layout's top view to be a ConstraintLayout, else it throws
        // ClassCastException.
        return new SettingsBinding(
                (ConstraintLayout) root,
                root.findViewById(R.id.killSwitch),
                root.findViewById(R.id.statusIcon),
                root.findViewById(R.id.rowFirst),
                root.findViewById(R.id.rowSecond),
                root.findViewById(R.id.rowThird),
                root.findViewById(R.id.rowFourth),
                root.findViewById(R.id.rowFifth),
                root.findViewById(R.id.rowSixth),
                root.findViewById(R.id.rowSeventh),
                root.findViewById(R.id.askForOtherFeatures),
                root.findViewById(R.id.textView8));
    }
}
