/*
 * Looks up a wallbox's name by serial and records, in preferences named after that serial, that
 * the RFID intro was seen. withSerial must run before setRFIDIntroAsSeen, since both read the
 * lateinit serial.
 */
package com.torvatec.wallbox.viewmodel

import android.annotation.SuppressLint
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import android.content.Context
import com.torvatec.wallbox.repository.WallboxRepository
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class RFIDIntroViewModel @Inject constructor(
    private val wallboxRepo: WallboxRepository
): ViewModel() {

    val wallboxName = MutableLiveData<String>()

    lateinit var serial: String

    @SuppressLint("CheckResult")
    fun withSerial(_serial: String) {
        serial = _serial
        // The lookup runs on the io scheduler, so the name reaches the LiveData through postValue.
        wallboxRepo.getNameBySerial(serial)
                .subscribeOn(Schedulers.io())
                .subscribe{ name ->
                    wallboxName.postValue(name)
                }
    }

    fun setRFIDIntroAsSeen(context: Context) {
        context.getSharedPreferences(serial, Context.MODE_PRIVATE)
                .edit()
                .putBoolean("RFID_$serial", true)
                .apply()
    }
}
