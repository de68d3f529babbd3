/*
 * Replaces RecyclerView's default add animation with a background flash. Each new row starts in
 * the style's link colour and fades to transparent over 1.2 seconds. When the fade ends, the row
 * is reported as added.
 */
package me.dwnld.comments_discussions

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.graphics.Color
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.RecyclerView
import me.dwnld.core.network.objects.StyleInfo

class FadeInAlphaAnimator : DefaultItemAnimator() {

    override fun animateAdd(holder: RecyclerView.ViewHolder): Boolean {
        val color = StyleInfo.getLinkColor()
        // Alpha 155 out of 255 makes the flash about 61% opaque.
        val colorFrom = Color.argb(155, Color.red(color), Color.green(color), Color.blue(color))
        // The row's background ends fully transparent, replacing any background colour it had
        // before.
        val colorTo = Color.TRANSPARENT
        val COLOR_UPDATE_DURATION: Long = 1200
        val colorAnimation = ValueAnimator.ofObject(ArgbEvaluator(), colorFrom, colorTo)
        colorAnimation.duration = COLOR_UPDATE_DURATION
        colorAnimation.addUpdateListener { animator ->
            holder.itemView.setBackgroundColor(animator.animatedValue as Int)
        }
        // The row's add is done, and its holder free again, when the fade ends.
        colorAnimation.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                dispatchAddFinished(holder)
            }
        })
        colorAnimation.start()

        // Returning false tells RecyclerView that no runPendingAnimations call is needed, because
        // this animation has already started on its own.
        return false
    }
}
