package com.torvatec.wallbox.utils

import android.animation.ValueAnimator
import android.content.Context
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import com.torvatec.wallbox.R

/**
 * Transition animations for views transitioning between states
 */

/**
 * Fades a view out and hides it once the animation ends
 */
fun View.fadeOut() {
    val context = this.context
    // The animation is loaded per call, so each view gets its own listener.
    val fadeOut = AnimationUtils.loadAnimation(context, R.anim.fade_out)
    fadeOut.setAnimationListener(object : Animation.AnimationListener {
        override fun onAnimationRepeat(animation: Animation?) {}
        override fun onAnimationEnd(animation: Animation?) {
            // The view stays visible until the fade has finished.
            visibility = View.GONE
        }
        override fun onAnimationStart(animation: Animation?) {}
    })
    startAnimation(fadeOut)
}

/**
 * Animation sequence in which a view fades out, transforms, and fades back in
 * @param transform function containing logic describing transformation
 */
fun View.transformWithFade(
    context: Context,
    fadeDuration: Int = 300,
    transform: () -> Unit
) {
    // Set up animation sequence
    val animationOut = AnimationUtils.loadAnimation(context, R.anim.fade_out)
    // This replaces the duration defined in the animation resource; fade-in uses the same value.
    animationOut.duration = fadeDuration.toLong()
    animationOut.setAnimationListener(object : Animation.AnimationListener {
        override fun onAnimationRepeat(animation: Animation?) {}
        override fun onAnimationEnd(animation: Animation?) {
            // The transform runs while the view is fully faded out, so the change is never seen.
            transform()
            val animationIn = AnimationUtils.loadAnimation(context, R.anim.fade_in)
            animationIn.duration = fadeDuration.toLong()
            startAnimation(animationIn)
        }
        override fun onAnimationStart(animation: Animation?) {}
    })

    startAnimation(animationOut)
}

/**
 * Animates crossfade effect between two views
 */
@JvmOverloads
fun crossFade(viewEnter: View, viewExit: View, onAnimationEnd: () -> Unit = {}) {
    val context = viewExit.context

    // The entering view must be visible before its fade-in starts, or nothing is shown.
    viewEnter.visibility = View.VISIBLE
    val enterAnimation = AnimationUtils.loadAnimation(context, R.anim.fade_in)
    val exitAnimation = AnimationUtils.loadAnimation(context, R.anim.fade_out)

    // The callback is tied only to the exit animation.
    exitAnimation.setAnimationListener(object : Animation.AnimationListener {
        override fun onAnimationRepeat(animation: Animation?) {}
        override fun onAnimationEnd(animation: Animation?) {
            viewExit.visibility = View.GONE
            onAnimationEnd()
        }

        override fun onAnimationStart(animation: Animation?) {}
    })

    viewEnter.startAnimation(enterAnimation)
    viewExit.startAnimation(exitAnimation)
}

/**
 * Extension function that loops a ValueAnimator infinitely using the mode REVERSE
 */
fun ValueAnimator.loop(): ValueAnimator {
    // Plays forward then backward forever until cancelled; returns this so calls can be chained.
    repeatCount = ValueAnimator.INFINITE
    repeatMode = ValueAnimator.REVERSE
    return this
}
