/*
 * Drives a charging ring's color and scale from the wallbox state. start maps the MainViewModel's
 * wallbox to its state and feeds it into ringColor, so every emitted state runs changeState.
 * changeState stops any pulse or fade, fades from the current color to the new state's color and,
 * for CHARGING, starts a combined color-and-scale pulse once that fade ends. The state field keeps
 * the last applied state, which is read both for the fallback start color and by the fade's end
 * listener. Nothing animates until start is called.
 */
package com.torvatec.wallbox.viewmodel

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.app.Application
import android.arch.lifecycle.AndroidViewModel
import android.arch.lifecycle.MediatorLiveData
import android.arch.lifecycle.Transformations
import android.support.v4.content.ContextCompat
import com.torvatec.wallbox.R
import com.torvatec.wallbox.model.WallboxState
import com.torvatec.wallbox.utils.getDistinct
import com.torvatec.wallbox.utils.loop
import javax.inject.Inject

class ChargingRingViewModel @Inject constructor(app: Application) : AndroidViewModel(app) {

    /**
     * Factor the pulse scales the ring to, from full size 1.
     */
    private val PULSE_SCALE = 0.985f // 98.5%
    private val PULSE_DURATION = 1000L
    private val FADE_DURATION = 500L

    private val pulseColor: ValueAnimator
    private val pulseScale: ValueAnimator
    private val pulseAnimation: AnimatorSet
    private var colorAnimation: ValueAnimator? = null

    val ringColor = MediatorLiveData<Int>()
    val ringScale = MediatorLiveData<Float>()

    private var state = WallboxState.NOT_CONNECTED

    init {
        pulseColor = ValueAnimator.ofObject(
                ArgbEvaluator(),
                ContextCompat.getColor(getApplication(), R.color.primaryBlue),
                ContextCompat.getColor(getApplication(), R.color.highlightedPrimaryBlue)).loop()
        pulseColor.addUpdateListener { ringColor.value = it.animatedValue as Int }
        pulseScale = ValueAnimator.ofFloat(1f, PULSE_SCALE).loop()
        pulseScale.addUpdateListener { ringScale.value = it.animatedValue as Float }
        // The set's duration is applied to both pulse animators, so color and scale stay in step.
        pulseAnimation = AnimatorSet().apply {
            playTogether(pulseScale, pulseColor)
            duration = PULSE_DURATION
        }
    }

    fun start(mainViewModel: MainViewModel) {
        val stateLD = Transformations.map(mainViewModel.wallbox) { it.state }.getDistinct()
        ringColor.addSource(stateLD) { changeState(it) }
        // The ring starts at full size before any pulse runs.
        ringScale.value = 1f
    }

    /**
     * A null state is ignored and leaves the state field unchanged.
     */
    private fun changeState(newState: WallboxState?) {
        if (newState != null) {
            if (pulseAnimation.isRunning) {
                pulseAnimation.cancel()
                // Cancelling leaves the ring at its mid-pulse scale, so it is reset to full size.
                ringScale.value = 1f
            }

            if (colorAnimation?.isRunning == true) {
                // Cancelling also ends the fade, so its listener is removed first; it would still
                // see the old state and could start the pulse.
                colorAnimation?.removeAllListeners()
                colorAnimation?.cancel()
            }

            // The fade starts from the color now shown, which may be mid-pulse or mid-fade. If no
            // color has been emitted yet, it starts from the previous state's color, so a first
            // change away from NOT_CONNECTED starts at lightGray.
            val intermediateValue = ringColor.value?: getColor(state)
            val targetValue = getColor(newState)

            colorAnimation = ValueAnimator.ofObject(ArgbEvaluator(), intermediateValue, targetValue).apply {
                duration = FADE_DURATION
                addUpdateListener { ringColor.value = it.animatedValue as Int }
            }

            // start pulse after the fade to the target color has finished
            if (newState == WallboxState.CHARGING) {
                colorAnimation?.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator?) {
                        // the state may have changed during the fade, only pulse if still charging
                        if (state == WallboxState.CHARGING) {
                            pulseAnimation.start()
                        }
                    }
                })
            }
            colorAnimation?.start()
            // The state is set right after start, so the end listener reads the new state unless
            // another change arrives during the fade.
            state = newState
        }
    }

    override fun onCleared() {
        // The fade goes first, since its end could start the pulse again.
        colorAnimation?.cancel()
        pulseAnimation.cancel()
        super.onCleared()
    }

    /**
     * Because when is used as an expression here, it must cover every WallboxState, so a new state
     * needs a branch. Four states share lightGray.
     */
    private fun getColor(state: WallboxState) : Int {
        val colorId = when (state) {
            WallboxState.NOT_CONNECTED -> R.color.lightGray
            WallboxState.NOT_READY -> R.color.lightGray
            WallboxState.READY -> R.color.orange
            WallboxState.STARTING -> R.color.lightGray
            WallboxState.CHARGING -> R.color.primaryBlue
            WallboxState.AUTHORIZATION_REJECTED -> R.color.lightGray
            WallboxState.ERROR -> R.color.red
        }
        return ContextCompat.getColor(getApplication(), colorId)
    }
}
