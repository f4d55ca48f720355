/*
 * Shows a countdown only while the main view model's selected wallbox is in a timed or deferred
 * charging session, and otherwise keeps it hidden. Visibility reacts only to changes in session
 * type. Its observer attaches or detaches the per-update sources that fill the timer text and
 * amperage caption. Nothing updates until start is called.
 */
package com.torvatec.wallbox.viewmodel

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MediatorLiveData
import android.arch.lifecycle.Transformations
import android.arch.lifecycle.ViewModel
import android.view.View

import com.torvatec.wallbox.model.ChargingSessionType
import com.torvatec.wallbox.model.Wallbox
import com.torvatec.wallbox.utils.addSafeSource
import com.torvatec.wallbox.utils.formatDurationRoundUp
import com.torvatec.wallbox.utils.getDistinct

import javax.inject.Inject

class CountdownTimerViewModel @Inject constructor() : ViewModel() {
    val visibility = MediatorLiveData<Int>()
    val timerText = MediatorLiveData<String>()
    val captionAmperage = MediatorLiveData<Int>()

    fun start(mainVm: MainViewModel) {

        //This is used in order to emit an event from main selected wallbox only when charging session type changes
        val wallboxType = Transformations.map(mainVm.wallbox) { wallbox -> wallbox.chargingSessionType }
         .getDistinct()

        //hide view
        visibility.value = View.GONE

        //Wallbox change
        visibility.addSafeSource(wallboxType) { sessionType ->
            when (sessionType) {
                // Entering either of these session types attaches both wallbox sources, so the
                // timer text and amperage follow every later wallbox update, not only session-type
                // changes.
                ChargingSessionType.TIMED, ChargingSessionType.DEFERRED -> {
                    //hook up other serial sources
                    addAllSources(mainVm.wallbox)
                    visibility.value = View.VISIBLE
                }
                else -> {
                    // The VISIBLE state marks that sources were attached, so at the initial GONE
                    // state removal is skipped.
                    if (visibility.value == View.VISIBLE) {
                        visibility.value = View.GONE
                        //clear out other serial sources
                        removeAllSources(mainVm.wallbox)
                    }
                }
            }
        }
    }

    private fun addAllSources(wallboxSource: LiveData<Wallbox>) {

        //Update time text
        timerText.addSafeSource(wallboxSource) { wallbox ->
            timerText.value = formatDurationRoundUp(wallbox.timeBeforeNextCT)
        }

        captionAmperage.addSafeSource(wallboxSource) { wallbox ->
            captionAmperage.value = wallbox.nextCTAmperage
        }
    }

    /**
     * Only the subscriptions are dropped; both mediators keep their last values until the sources
     * are attached again.
     */
    private fun removeAllSources(wallboxSource: LiveData<Wallbox>) {
        listOf(timerText, captionAmperage).forEach {
            it.removeSource(wallboxSource)
        }
    }
}
