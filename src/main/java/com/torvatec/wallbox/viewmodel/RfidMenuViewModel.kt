/*
 * Maps the RFID link state of the wallbox in a MainViewModel to string and drawable resource ids
 * for a menu entry, and relays taps. start must run before iconId or textId is read, because both
 * are lateinit.
 */
package com.torvatec.wallbox.viewmodel

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.Transformations
import android.arch.lifecycle.ViewModel
import android.view.View
import com.torvatec.wallbox.ActionLiveData
import com.torvatec.wallbox.R
import com.torvatec.wallbox.model.RfidLinkState
import javax.inject.Inject

class RfidMenuViewModel @Inject constructor(): ViewModel() {

    lateinit var iconId: LiveData<Int>
    lateinit var textId: LiveData<Int>

    fun start(mainVm: MainViewModel) {
        textId = Transformations.map(mainVm.wallbox) {
            when(it.rfidLinkState) {
                // OFF yields 0 instead of a resource id.
                RfidLinkState.OFF -> 0
                RfidLinkState.NOT_LINKED -> R.string.rfid_link
                RfidLinkState.LINKED -> R.string.rfid
            }
        }

        iconId = Transformations.map(mainVm.wallbox) {
            // An icon appears only when the state is LINKED, chosen as locked or unlocked by
            // isRfidAuthReq; every other state gives 0.
            if (it.rfidLinkState == RfidLinkState.LINKED) {
                if (it.isRfidAuthReq) R.drawable.ic_lock
                else R.drawable.ic_unlocked
            } else 0
        }
    }

    val rfidClicked = ActionLiveData<View>()

    fun onRfidActionClicked(view: View) {
        rfidClicked.value = view
    }
}
