/*
 * Loads a wallbox by serial, posts its name and RFID tag into LiveData, and marks its stored card
 * color in the shared color selector. On save it writes the tag and selected color back, and on
 * unlink it clears both. The serial is lateinit, so withSerial must run before either save path.
 * selectorViewModel must be assigned before the lookup emits. Writes go to the disk executor,
 * while rfidSaved fires on the calling thread without waiting for them.
 */
package com.torvatec.wallbox.viewmodel

import android.annotation.SuppressLint
import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Transformations
import android.arch.lifecycle.ViewModel
import com.torvatec.wallbox.ActionLiveData
import com.torvatec.wallbox.AppExecutors
import com.torvatec.wallbox.model.RFIDCardColor
import com.torvatec.wallbox.model.Wallbox
import com.torvatec.wallbox.repository.WallboxRepository
import com.torvatec.wallbox.utils.EntryValidator
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class EditRFIDViewModel @Inject constructor(
        private val wallboxRepo: WallboxRepository,
        private val executors: AppExecutors
) : ViewModel() {

    private lateinit var serial: String
    val wallboxName = MutableLiveData<String>()
    val rfidTag = MutableLiveData<String>()
    /**
     * Revalidated on every rfidTag change, including the value posted by withSerial as well as
     * user edits.
     */
    val rfidTagValid: LiveData<Boolean> = Transformations.map(rfidTag) { EntryValidator.validateRfidTag(it) }
    val rfidSaved = ActionLiveData<Unit>()
    val infoClicked = ActionLiveData<Unit>()

    lateinit var selectorViewModel: ColorSelectorViewModel


    @SuppressLint("CheckResult")
    fun withSerial(_serial: String) {
        serial = _serial
        wallboxRepo.getBySerial(_serial)
                .subscribeOn(Schedulers.io())
                .subscribe { wallbox: Wallbox ->
                    wallboxName.postValue(wallbox.name)
                    rfidTag.postValue(wallbox.rfidTag)
                    // The card color is stored as an Int, so it is mapped to RFIDCardColor before
                    // the selector marks it as chosen.
                    selectorViewModel.onColorClicked(RFIDCardColor.fromInt(wallbox.rfidCardColor))
                }
    }


    fun onSaveButtonClicked() {
        val tag = rfidTag.value
        val color = selectorViewModel.safeUnboxSelectedColor().colorId
        saveRfidCard(tag, color)
    }

    fun unlinkRfidCard() {
        // Unlinking stores a null tag together with the None color id.
        saveRfidCard(null, RFIDCardColor.None.colorId)
    }

    private fun saveRfidCard(tag: String?, cardColor: Int) {
        executors.diskIO.execute {
            wallboxRepo.updateRfidCard(serial, tag, cardColor)
        }
        // Fired right after the write is queued, so observers can react before the repository
        // update has run.
        rfidSaved.call()
    }

    fun onInfoButtonClicked() {
        infoClicked.call()
    }
}
