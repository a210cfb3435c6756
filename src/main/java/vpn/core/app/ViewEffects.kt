package vpn.core.app

import android.view.View
import app.animation.TouchScaleListener
import d.l.a.b_2
import d.l.a.d_2

object ViewEffects {
    /**
     * Shrinks the view a little while it is pressed.
     */
    fun emboss(view: View) {
        view.setOnTouchListener(TouchScaleListener(d_2(view, b_2.c, 0.9f), d_2(view, b_2.d_4, 0.9f), view))
    }
}
