/*
 * Binds the sheet_servers layout so the server list can be filled and shown. inflate creates the
 * tree without a parent and hands the root and eleven children found by id to the constructor,
 * which keeps root, content and serverList.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.cyritia.app.R;

public final class ServerListBinding {
    public final LinearLayout content;

    /**
     * Filled from the id recyclerView, not one named after this field.
     */
    public final RecyclerView serverList;

    public final ConstraintLayout root;

    public ServerListBinding(
            ConstraintLayout root,
            TextView boostSpeed,
            LinearLayout content,
            LinearLayout subscriptionServers,
            LinearLayout freeServers,
            LinearLayout premiumServers,
            TextView subscriptionTitle,
            RecyclerView serverList,
            TextView freeTitle,
            TextView title3,
            TextView premiumTitle,
            TextView freeBadge) {
        this.root = root;
        this.content = content;
        this.serverList = serverList;
    }

    public static ServerListBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.sheet_servers, null, false);
        // findViewById infers its type from the parameter it feeds, so a wrong or reordered id
        // compiles, then throws ClassCastException or, where types match, binds the wrong view.
        return new ServerListBinding(
                (ConstraintLayout) root,
                root.findViewById(R.id.boostSpeed),
                root.findViewById(R.id.content),
                root.findViewById(R.id.subscriptionServers),
                root.findViewById(R.id.freeServers),
                root.findViewById(R.id.premiumServers),
                root.findViewById(R.id.subscriptionTitle),
                root.findViewById(R.id.recyclerView),
                root.findViewById(R.id.freeTitle),
                root.findViewById(R.id.title3),
                root.findViewById(R.id.premiumTitle),
                root.findViewById(R.id.freeBadge));
    }
}
