/*
 * Builds two spring animations with a final scale of 0.9, one per axis, and hands both to
 * TouchScaleListener together with the view.
 */
package vpn.core.app

import android.view.View
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation
import app.animation.TouchScaleListener

object ViewEffects {
    /**
     * Shrinks the view a little while it is pressed.
     */
    fun emboss(view: View) {
        val scaleX = SpringAnimation(view, DynamicAnimation.SCALE_X, 0.9f)
        val scaleY = SpringAnimation(view, DynamicAnimation.SCALE_Y, 0.9f)
        view.setOnTouchListener(TouchScaleListener(scaleX, scaleY, view))
    }
}
