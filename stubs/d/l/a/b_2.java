// Stand-in for the obfuscated androidx.dynamicanimation view properties.
package d.l.a;

import androidx.dynamicanimation.animation.DynamicAnimation;

public final class b_2 {
    public static final DynamicAnimation.ViewProperty c = DynamicAnimation.SCALE_X, d_4 = DynamicAnimation.SCALE_Y;
}
