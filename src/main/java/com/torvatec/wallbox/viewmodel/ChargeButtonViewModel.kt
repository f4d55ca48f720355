/*
 * Derives one button state from the main view model's wallbox and task-running LiveData, and turns
 * button clicks into one-shot action events. After start wires both sources into a mediator, the
 * state is exposed through a distinct-filtered stream, which also drives the progress bar's
 * visibility. onButtonClick reads the current state, so it emits nothing until start has produced
 * one.
 */
package com.torvatec.wallbox.viewmodel

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MediatorLiveData
import android.arch.lifecycle.Transformations
import android.arch.lifecycle.ViewModel
import android.view.View

import com.torvatec.wallbox.ActionLiveData
import com.torvatec.wallbox.model.Wallbox
import com.torvatec.wallbox.utils.addSafeSource
import com.torvatec.wallbox.utils.getDistinct

import javax.inject.Inject

class ChargeButtonViewModel @Inject constructor(

) : ViewModel() {


    /**
     * Written only by the two source callbacks set up in start, so it stays null until start is
     * called.
     */
    private val state: MediatorLiveData<State> = MediatorLiveData()
    val distinctState: LiveData<State> = state.getDistinct()


    /**
     * Progress bar is visible while loading
     */
    val progressVisibility = Transformations.map(distinctState) {
        if (it == State.LOADING) View.VISIBLE else View.INVISIBLE
    }


    val chargeClicked = ActionLiveData<Unit>()
    val stopClicked = ActionLiveData<Unit>()
    val cancelDeferClicked = ActionLiveData<Unit>()
    val authRfidClicked = ActionLiveData<Unit>()
    val rfidNotLinked = ActionLiveData<Unit>()

    private var mainViewModel : MainViewModel? = null
    fun start(mainViewModel: MainViewModel) {
        this.mainViewModel = mainViewModel
        state.addSource(mainViewModel.wallbox) { wallbox ->
            if (wallbox != null && mainViewModel.taskRunning.value != true) {
                state.value = getButtonState(wallbox)
            }
        }

        // When the task ends the button follows the latest wallbox again.
        state.addSafeSource(mainViewModel.taskRunning) {
            if (it) {
                state.value = State.LOADING
            } else {
                mainViewModel.wallbox.value?.let { wallbox -> state.value = getButtonState(wallbox) }
            }
        }
    }

    /**
     * The order of checks sets the priority, so a wallbox that is both charging and has a deferred
     * charge yields CANCEL_DEFER rather than STOP.
     */
    private fun getButtonState(wallbox: Wallbox) = when {
        wallbox.isSearching -> State.LOADING
        wallbox.shouldAuthRfid() -> State.AUTH_RFID
        wallbox.hasDeferCharge() -> State.CANCEL_DEFER
        wallbox.isCharging -> State.STOP
        else -> State.CHARGE
    }

    fun onButtonClick() {
        // An unlinked RFID overrides whatever state the button shows.
        if (mainViewModel?.wallbox?.value?.shouldLinkRfid() == true) {
            rfidNotLinked.call()
        } else {
            // A LOADING or still-null state emits no event.
            when (state.value) {
                State.CHARGE -> chargeClicked.call()
                State.STOP -> stopClicked.call()
                State.CANCEL_DEFER -> cancelDeferClicked.call()
                State.AUTH_RFID -> authRfidClicked.call()
                else -> {}
            }
        }
    }


    enum class State {
        LOADING, CHARGE, STOP, CANCEL_DEFER, AUTH_RFID
    }
}
