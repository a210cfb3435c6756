// Stand-in for the mod menu hook called from MainActivity.onResume.
package Hub;

import android.content.Context;

public class ModMenu {
    public static void Mod(Context context) {}
}
