/*
 * Drives a status label from the wallbox and an RFID authorization flag. While searching, the
 * label is shown with a searching text and its alpha pulses. While authorizing, it is shown with
 * an authorizing text. Both sources write the same visibility and text outputs, so whichever
 * updates last decides them. start wires all sources and must run before chargeUntilFullVisibility
 * is read.
 */
package com.torvatec.wallbox.viewmodel

import android.animation.ValueAnimator
import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MediatorLiveData
import android.arch.lifecycle.Transformations
import android.arch.lifecycle.ViewModel
import android.view.View
import com.torvatec.wallbox.R
import com.torvatec.wallbox.model.ChargingSessionType
import com.torvatec.wallbox.utils.addSafeSource
import com.torvatec.wallbox.utils.getDistinct
import com.torvatec.wallbox.utils.loop
import javax.inject.Inject

class ChargingStatusViewModel @Inject constructor() : ViewModel() {

    private val PULSE_DURATION = 800L
    /**
     * Assigned only in start; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var chargeUntilFullVisibility: LiveData<Int>

    private val pulseAnimation: ValueAnimator

    val statusLabelVisibility = MediatorLiveData<Int>()
    val statusLabelAlpha = MediatorLiveData<Float>()
    val statusLabelTextId = MediatorLiveData<Int>()

    init {
        // Each cycle fades the label's alpha from 1 down to 0.2.
        pulseAnimation = ValueAnimator.ofFloat(1f, 0.2f).loop().apply {
            addUpdateListener { statusLabelAlpha.value = it.animatedValue as Float }
            duration = PULSE_DURATION
        }
    }

    fun start(mainVm: MainViewModel) {
        // Visible only for UNTIL_FULL sessions, gone otherwise.
        chargeUntilFullVisibility = Transformations.map(mainVm.wallbox) { if (it.chargingSessionType == ChargingSessionType.UNTIL_FULL) View.VISIBLE else View.GONE }

        val isSearchingLiveData = Transformations.map(mainVm.wallbox) { it.isSearching }.getDistinct()
        statusLabelVisibility.addSafeSource(isSearchingLiveData) { value = if (it) View.VISIBLE else View.GONE }
        statusLabelVisibility.addSafeSource(mainVm.authRfid) { value = if (it) View.VISIBLE else View.GONE }

        statusLabelAlpha.addSafeSource(isSearchingLiveData) {
            if (it) {
                pulseAnimation.start()
            } else {
                // Cancelling could leave the label half faded, so alpha is reset to fully opaque.
                pulseAnimation.cancel()
                value = 1f
            }
        }

        // 0 stands for no text when not searching.
        statusLabelTextId.addSafeSource(isSearchingLiveData) { value = if (it) R.string.charge_button_searching else 0 }
        statusLabelTextId.addSafeSource(mainVm.authRfid) { value = if (it) R.string.rfid_authorizing else 0 }
    }

    /**
     * Stops the animator so it no longer writes statusLabelAlpha after the ViewModel is cleared.
     */
    override fun onCleared() {
        pulseAnimation.cancel()
        super.onCleared()
    }
}
