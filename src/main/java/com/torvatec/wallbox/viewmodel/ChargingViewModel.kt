/*
 * Derives display values for one wallbox (amperage, formatted energy, cost, status text colour and
 * an image file) from the wallbox LiveData of a MainViewModel. `start` must run first: it stores
 * that view model and builds the mapped LiveData, so reading the lateinit fields or `wallbox`
 * before it throws. Each wallbox emission triggers an image lookup in the repository on the io
 * scheduler, delivered to `imageFile` on the main thread. `onCleared` disposes of any pending
 * lookup.
 */
package com.torvatec.wallbox.viewmodel

import android.app.Application
import android.arch.lifecycle.AndroidViewModel
import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MediatorLiveData
import android.arch.lifecycle.Transformations
import com.torvatec.wallbox.R
import com.torvatec.wallbox.model.Wallbox
import com.torvatec.wallbox.repository.WallboxRepository
import com.torvatec.wallbox.utils.formatWithPattern
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import javax.inject.Inject

class ChargingViewModel @Inject constructor(
    private val wallboxRepo: WallboxRepository,
    app: Application
) : AndroidViewModel(app) {

    private var mainViewModel: MainViewModel? = null
    private var refreshImageTask: Disposable? = null

    lateinit var amperage: LiveData<Int>
    lateinit var energy: LiveData<String>
    lateinit var cost: LiveData<Float>
    lateinit var statusTextColorId: LiveData<Int>
    val imageFile = MediatorLiveData<File>()

    /**
     * Throws if `start` has not run or the wallbox LiveData holds no value; `safeGetWallbox`
     * returns null in those cases instead.
     */
    val wallbox: Wallbox
        get() = mainViewModel!!.wallbox.value!!

    fun start(mainVm: MainViewModel) {
        mainViewModel = mainVm

        amperage = Transformations.map(mainVm.wallbox) { it.amperage }
        energy = Transformations.map(mainVm.wallbox) { it.powerUseKwh.formatWithPattern() }
        // Cost is price per kWh times kWh used, e.g. 0.30 × 10.0 = 3.0.
        cost = Transformations.map(mainVm.wallbox) { it.costPerKwh * it.powerUseKwh }
        statusTextColorId = Transformations.map(mainVm.wallbox) {
            if (it.isSearching) R.color.captionGray else R.color.displayBlack
        }
        // Sources of a MediatorLiveData are only observed while it has an active observer, so
        // images refresh only while something watches `imageFile`.
        imageFile.addSource(mainVm.wallbox) {
            if (it != null) refreshWallboxImage(it.serial)
        }
    }

    fun safeGetWallbox(): Wallbox? {
        return mainViewModel?.wallbox?.value
    }

    fun safeGetSerial(): String? {
        return safeGetWallbox()?.serial
    }

    private fun refreshWallboxImage(serial: String) {
        // Disposing the previous lookup stops a slower, older result from overwriting the image
        // for a newer serial.
        refreshImageTask?.dispose()
        refreshImageTask = wallboxRepo.getWallboxImageFile(getApplication(), serial)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ imgFile ->
                imageFile.value = imgFile
            }, {
                // A failed lookup clears the image rather than leaving the previous file shown.
                imageFile.value = null
            })
    }

    override fun onCleared() {
        refreshImageTask?.dispose()
        super.onCleared()
    }
}
