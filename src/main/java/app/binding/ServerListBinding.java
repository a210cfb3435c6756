package app.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Keeps only root, content and serverList. The titles, the badge and the three server-group
 * layouts are passed in but not kept.
 */
public final class ServerListBinding {
    public final LinearLayout content;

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
}
