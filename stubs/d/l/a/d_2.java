// Stand-in for the obfuscated androidx.dynamicanimation SpringAnimation (a final class, so wrapped).
package d.l.a;

import android.view.View;
import androidx.dynamicanimation.animation.FloatPropertyCompat;
import androidx.dynamicanimation.animation.SpringAnimation;

public final class d_2 {
    private final SpringAnimation anim;
    public final Spring s = new Spring();

    public d_2(View target, FloatPropertyCompat<View> property, float finalPosition) {
        anim = new SpringAnimation(target, property, finalPosition);
    }

    public void g() {
        anim.start();
    }

    public void b() {
        anim.cancel();
    }

    public final class Spring {
        public void b(float stiffness) {
            anim.getSpring().setStiffness(stiffness);
        }

        public void a(float dampingRatio) {
            anim.getSpring().setDampingRatio(dampingRatio);
        }
    }
}
