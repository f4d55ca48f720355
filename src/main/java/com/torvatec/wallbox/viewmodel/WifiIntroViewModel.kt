/*
 * Loads a wallbox by serial to keep its IP, and marks the Wi-Fi intro as seen in preferences named
 * after the serial.
 */
package com.torvatec.wallbox.viewmodel

import android.arch.lifecycle.ViewModel
import android.content.Context
import com.torvatec.wallbox.repository.WallboxRepository
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class WifiIntroViewModel @Inject constructor(
        private val wallboxRepo: WallboxRepository
): ViewModel() {

    lateinit var ip: String
    lateinit var serial: String

    fun withSerial(_serial: String) {
        serial = _serial
        // ip is set only when this lookup emits on the io scheduler, and because it is lateinit,
        // reading it before then throws.
        wallboxRepo.getBySerial(serial)
                .subscribeOn(Schedulers.io())
                .subscribe { wallbox ->
                    ip = wallbox.ip
                }
    }

    fun setWifiIntroAsSeen(context: Context) {
        context.getSharedPreferences(serial, Context.MODE_PRIVATE)
                .edit()
                .putBoolean("WIFI_$serial", true)
                .apply()
    }

}
