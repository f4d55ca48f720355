/*
 * Loads and saves the cost per kWh of one wallbox identified by serial. `withSerial` must run
 * before `saveCostEstimation`, because `serial` is lateinit. It subscribes to the repository on
 * the io scheduler and posts each price to `costPerKwh`. Saving runs on the disk executor, and
 * `onCleared` disposes of the subscription.
 */
package com.torvatec.wallbox.viewmodel

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import com.torvatec.wallbox.AppExecutors
import com.torvatec.wallbox.repository.WallboxRepository
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class CostEstimationViewModel @Inject constructor(
    private val wallboxRepo: WallboxRepository,
    private val executors: AppExecutors
) : ViewModel() {

    private lateinit var serial: String

    private val _costPerKwh = MutableLiveData<Float>()
    /**
     * Exposed read-only, so only this class changes the price.
     */
    val costPerKwh: LiveData<Float> = _costPerKwh
    private var costTask: Disposable? = null

    fun withSerial(_serial: String) {
        serial = _serial
        // Every emission from the repository updates costPerKwh; an earlier lookup is dropped.
        costTask?.dispose()
        costTask = wallboxRepo.getBySerial(_serial)
            .subscribeOn(Schedulers.io())
            .subscribe {
                // `postValue` is needed because emissions arrive on an io thread, not the main
                // thread.
                _costPerKwh.postValue(it.costPerKwh)
            }
    }

    fun saveCostEstimation(costPerKwh: Float) {
        // The repository write runs on the disk executor, off the caller's thread.
        executors.diskIO.execute {
            wallboxRepo.updateCostPerKwh(serial, costPerKwh)
        }
    }

    override fun onCleared() {
        costTask?.dispose()
        super.onCleared()
    }
}
