/*
 * Backs linking an RFID card to a wallbox, using the typed tag and the colour from a separate
 * selector view model. Assigning selectorViewModel wires inputValid to both inputs. Linking writes
 * the tag and colour to the repository off the main thread, then fires cardLinked.
 */
package com.torvatec.wallbox.viewmodel

import android.annotation.SuppressLint
import android.arch.lifecycle.MediatorLiveData
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import com.torvatec.wallbox.ActionLiveData
import com.torvatec.wallbox.AppExecutors
import com.torvatec.wallbox.model.RFIDCardColor
import com.torvatec.wallbox.repository.WallboxRepository
import com.torvatec.wallbox.utils.EntryValidator
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class RFIDLinkCardViewModel @Inject constructor(
        private val wallboxRepo: WallboxRepository,
        private val executors: AppExecutors
): ViewModel() {

    val wallboxName = MutableLiveData<String>()

    lateinit var serial: String

    var rfidTag: MutableLiveData<String> = MutableLiveData()
    val inputValid: MediatorLiveData<Boolean> = MediatorLiveData()
    /**
     * A null assignment is ignored, so the previous selector and its sources stay in place.
     */
    var selectorViewModel: ColorSelectorViewModel? = null
        set(selectorVm) {
            if (selectorVm != null) {
                field = selectorVm
                // Each source recomputes validity from its own new value plus the other's current
                // value, so a change to either the tag or the colour updates inputValid.
                inputValid.addSource(rfidTag) {
                    inputValid.value = isInputValid(it, selectorVm.safeUnboxSelectedColor())
                }
                inputValid.addSource(selectorVm.selectedColor) {
                    inputValid.value = isInputValid(rfidTag.value, it)
                }
            }
        }

    val infoClicked = ActionLiveData<Unit>()
    val cardLinked = ActionLiveData<Unit>()

    @SuppressLint("CheckResult")
    fun withSerial(_serial: String) {
        serial = _serial
        wallboxRepo.getNameBySerial(serial)
                .subscribeOn(Schedulers.io())
                .subscribe{ name ->
                    wallboxName.postValue(name)
                }
    }

    private fun isInputValid(rfidTag: String?, rfidCardColor: RFIDCardColor?): Boolean {
        // Valid only when the tag passes EntryValidator and a real colour is chosen;
        // RFIDCardColor.None counts as no choice.
        return EntryValidator.validateRfidTag(rfidTag) && rfidCardColor != null && rfidCardColor != RFIDCardColor.None
    }

    fun onInfoButtonClicked() {
        infoClicked.call()
    }

    fun onLinkCardClicked() {
        executors.diskIO.execute{
            // With no selector, the colour falls back to None, and its colorId is what
            // updateRfidCard receives.
            val rfidCardColor = selectorViewModel?.safeUnboxSelectedColor() ?: RFIDCardColor.None
            wallboxRepo.updateRfidCard(serial, rfidTag.value, rfidCardColor.colorId)
            cardLinked.post()
        }
    }
}
