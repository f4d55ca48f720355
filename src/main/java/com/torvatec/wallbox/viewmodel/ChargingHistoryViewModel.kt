/*
 * Loads a wallbox's charging history. withSerial points chargingSessions at the repository's
 * sessions for that serial and looks the wallbox up to cache its cost per kWh and total Wh. It
 * then fetches reports from the wallbox's IP, converts them to sessions and passes them to
 * updateChargingHistory. A failure in either step posts to errorFetching. All subscriptions share
 * one CompositeDisposable, which is disposed in onCleared.
 */
package com.torvatec.wallbox.viewmodel

import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import android.content.Context
import android.net.Uri

import com.torvatec.wallbox.model.ChargingSession
import com.torvatec.wallbox.repository.WallboxRepository

import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.text.DateFormat

import javax.inject.Inject

class ChargingHistoryViewModel @Inject constructor(private val wallboxRepo: WallboxRepository) :
    ViewModel() {

    /**
     * Null until withSerial runs, and exportChargingHistory returns an empty Maybe while this is
     * null or holds no value.
     */
    var chargingSessions: LiveData<List<ChargingSession>>? = null
    /**
     * getChargingSession and exportChargingHistory throw UninitializedPropertyAccessException if
     * called before withSerial.
     */
    lateinit var serial: String
    /**
     * Stays zero until the wallbox lookup succeeds, and is written from an io thread.
     */
    var costPerKwh = 0f
    var totalWh = 0L

    /**
     * Receives 1 on any lookup or fetch failure, using postValue because the callbacks run on an
     * io thread.
     */
    private val _errorFetching = MutableLiveData<Int>()
    val errorFetching: LiveData<Int> = _errorFetching
    private val tasks = CompositeDisposable()

    /**
     * Binds this view model to the wallbox with the given serial and refreshes its charging history.
     */
    fun withSerial(_serial: String, owner: LifecycleOwner) {
        serial = _serial
        // Detaches the owner from the previous serial's LiveData, so the caller must observe the
        // new chargingSessions afterwards.
        chargingSessions?.removeObservers(owner)
        chargingSessions = wallboxRepo.getChargingSessions(_serial)

        tasks.add(wallboxRepo.getBySerial(_serial)
            .subscribeOn(Schedulers.io())
            .subscribe({ wallbox ->
                costPerKwh = wallbox.costPerKwh
                totalWh = wallbox.totalWh
                // The history fetch can only start once the lookup supplies the IP.
                fetchHistory(wallbox.ip)
            }, { _errorFetching.postValue(1) }))
    }

    private fun fetchHistory(ip: String) {
        tasks.add(wallboxRepo.fetchHistory(ip)
            .map { reportList ->
                reportList.map { it.toChargingSession() }
            }
            .subscribeOn(Schedulers.io())
            .subscribe(
                { sessions ->
                    wallboxRepo.updateChargingHistory(sessions)
                },
                { error ->
                    _errorFetching.postValue(1)
                }))
    }


    fun getOldestDate(sessions: List<ChargingSession>): String? {
        // Treats the first element as the oldest, so it relies on the list's order, throws
        // NoSuchElementException on an empty list and returns null when startDate is null.
        return sessions.first().startDate?.let {
            DateFormat.getDateInstance(DateFormat.LONG).format(it.time)
        }
    }

    fun getNewestDate(sessions: List<ChargingSession>): String? {
        return sessions.last().startDate?.let {
            DateFormat.getDateInstance(DateFormat.LONG).format(it.time)
        }
    }

    fun getChargingSession(index:Int, isRtl: Boolean): Single<ChargingSession> {
        return wallboxRepo.getChargingSession(serial, index, isRtl)
    }

    fun exportChargingHistory(context: Context):Maybe<Uri>{
        val sessions = chargingSessions?.value ?: return Maybe.empty()
        return wallboxRepo.getNameBySerial(serial)
            .map { name ->
                wallboxRepo.exportHistory(context, sessions, costPerKwh, name)
            }
    }

    override fun onCleared() {
        // Cancels any pending lookups and fetches so their callbacks cannot post after the view
        // model is cleared.
        tasks.dispose()
        super.onCleared()
    }
}
