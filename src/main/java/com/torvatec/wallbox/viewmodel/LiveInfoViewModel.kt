/*
 * Turns a wallbox's live state into display values and turns user taps into one-off events. Every
 * display value is a mapping of the wallbox LiveData held by a MainViewModel. start must run
 * before any lateinit LiveData field is read, because it creates those fields. It also stores the
 * MainViewModel that the click handlers read the current wallbox from. Click handlers put the
 * wallbox's IP or serial into ActionLiveData events for observers to act on.
 */
package com.torvatec.wallbox.viewmodel

import android.app.Application
import android.arch.lifecycle.AndroidViewModel
import android.arch.lifecycle.LiveData
import android.arch.lifecycle.Transformations
import com.torvatec.wallbox.ActionLiveData
import com.torvatec.wallbox.R
import com.torvatec.wallbox.model.RFIDCardColor
import com.torvatec.wallbox.model.RfidLinkState
import com.torvatec.wallbox.utils.formatPowerConsumption
import com.torvatec.wallbox.utils.formatWithPattern
import javax.inject.Inject

class LiveInfoViewModel @Inject constructor(app: Application) : AndroidViewModel(app) {
    private var mainViewModel: MainViewModel? = null

    lateinit var cost: LiveData<Float>
    lateinit var rfidText: LiveData<String>
    lateinit var rfidEnabled: LiveData<Boolean>
    lateinit var maxAmperage: LiveData<Int>
    lateinit var lifetimeEnergy: LiveData<String>
    lateinit var serial: LiveData<String>
    lateinit var firmware: LiveData<String>

    val costEstimationClicked = ActionLiveData<Unit>()
    val webConfigClicked = ActionLiveData<String>()
    val editRfidClicked = ActionLiveData<String>()
    val linkRfidClicked = ActionLiveData<String>()
    val supportLinkClicked = ActionLiveData<Unit>()

    /**
     * Each mapping reruns whenever mainVm.wallbox emits, and only while it is observed. Calling
     * start again replaces the LiveData objects, so observers bound earlier keep the old ones.
     */
    fun start(mainVm: MainViewModel) {
        mainViewModel = mainVm

        cost = Transformations.map(mainVm.wallbox) { wallbox -> wallbox.costPerKwh }
        // A linked card shows the color enum's name and the tag joined by " - ". The other two
        // states show string resources.
        rfidText = Transformations.map(mainVm.wallbox) { wallbox ->
            with(getApplication<Application>()) {
                when (wallbox.rfidLinkState) {
                    RfidLinkState.NOT_LINKED -> getString(R.string.rfid_link_card)
                    RfidLinkState.LINKED -> {
                        val cardColor = RFIDCardColor.fromInt(wallbox.rfidCardColor)
                        "${cardColor.name} - ${wallbox.rfidTag}"
                    }
                    RfidLinkState.OFF -> getString(R.string.rfid_not_active)
                }
            }
        }
        rfidEnabled = Transformations.map(mainVm.wallbox) { wallbox -> wallbox.isRfidOn }
        maxAmperage = Transformations.map(mainVm.wallbox) { wallbox -> wallbox.maxAmperage }
        lifetimeEnergy = Transformations.map(mainVm.wallbox) { wallbox -> formatPowerConsumption(wallbox.totalWh).formatWithPattern() }
        serial = Transformations.map(mainVm.wallbox) { wallbox -> wallbox.serial }
        firmware = Transformations.map(mainVm.wallbox) { wallbox -> wallbox.firmware }
    }

    fun onCostEstimationClicked() {
        costEstimationClicked.call()
    }

    /**
     * Emits null if start has not run or the wallbox has no value yet.
     */
    fun onWebConfigClicked() {
        webConfigClicked.value = mainViewModel?.wallbox?.value?.ip
    }

    /**
     * Only NOT_LINKED and LINKED emit, each with the wallbox serial. OFF or a missing wallbox
     * emits nothing.
     */
    fun onRfidClicked() {
        mainViewModel?.wallbox?.value?.run {
            when (rfidLinkState) {
                RfidLinkState.NOT_LINKED -> {
                    // LINK
                    linkRfidClicked.value = serial
                }
                RfidLinkState.LINKED -> {
                    editRfidClicked.value = serial
                }
                else -> {}
            }
        }
    }

    fun onSupportLinkClicked() {
        supportLinkClicked.call()
    }
}
