/*
 * Finds wallboxes on the network that are not yet stored, loads full reports for the supported
 * ones, and saves named wallboxes. getNewWallboxes creates the list and runs the first scan. Later
 * scans, manual additions and report fetches all republish that list on the main thread.
 */
package com.torvatec.wallbox.viewmodel

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import android.content.Context

import com.torvatec.wallbox.model.DiscoveredWallbox
import com.torvatec.wallbox.model.ReportTwoAttempt
import com.torvatec.wallbox.model.Wallbox
import com.torvatec.wallbox.model.WallboxReport
import com.torvatec.wallbox.repository.WallboxRepository
import com.torvatec.wallbox.utils.isSupportedWallbox

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

class DiscoveryViewModel @Inject constructor(private val wallboxRepo: WallboxRepository) : ViewModel() {

    /**
     * Stays null until getNewWallboxes runs, so scan and manual-add results arriving before then
     * are dropped by the safe calls.
     */
    private var _newWallboxes: MutableLiveData<List<DiscoveredWallbox>>? = null

    var hasWallboxes = false
    private val manualIpList = mutableListOf<String>()

    fun getNewWallboxes(): LiveData<List<DiscoveredWallbox>> {
        if (_newWallboxes == null) {
            _newWallboxes = MutableLiveData<List<DiscoveredWallbox>>()
            discoverNewWallboxes()
        }
        return _newWallboxes!!
    }

    fun discoverNewWallboxes() {
        // The zipper only stores the three results in these locals. zip calls it before the
        // success callback, so the locals are set when that callback reads them.
        lateinit var broadcastWallboxes: List<DiscoveredWallbox>
        lateinit var unicastWallboxes: List<DiscoveredWallbox>
        lateinit var existingSerials: List<String>

        Single.zip(
            wallboxRepo.discoverWallboxes().toList(),
            wallboxRepo.manualDiscoverWallboxes(manualIpList).toList(),
            wallboxRepo.getAllSerials(),
            { b, u, s ->
                broadcastWallboxes = b
                unicastWallboxes = u
                existingSerials = s
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ _ ->
                val newWallboxesList = broadcastWallboxes.union(unicastWallboxes)
                    .toList()
                    .distinctBy { it.reportOne.serial } //deletes duplicates
                    .filter { !existingSerials.contains(it.reportOne.serial) } // removes existing wallboxes
                // union keeps broadcast results first, so for a serial seen by both scans
                // distinctBy keeps the broadcast entry.
                _newWallboxes?.setValue(newWallboxesList)
            }, { })
    }

    /**
     * Adds wallboxes added by user after manual discovery
     */
    fun addManualWallbox(reportOne: WallboxReport.ReportOne) {
        wallboxRepo.getAllSerials().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { existingSerials ->
                if (!existingSerials.contains(reportOne.serial) && _newWallboxes?.value?.map { it.serial }?.contains(reportOne.serial) == false) {
                    val list = _newWallboxes?.value?.toMutableList()
                    list?.add(DiscoveredWallbox(reportOne))
                    // The IP is remembered so every later discoverNewWallboxes call also queries
                    // it directly.
                    manualIpList.add(reportOne.ip)
                    _newWallboxes?.setValue(list)
                }
            }

    }


    fun fetchNeededReportTwo(wallboxes: List<DiscoveredWallbox>, context: Context) {
        // copy of discovered wallboxes
        val wallboxesCopy = wallboxes.map { it.copy() }

        // Entries whose attempt is not NotStarted in the passed list are skipped, so a repeated
        // call does not re-request them.
        needReportTwo(supportedWallboxes(wallboxesCopy, context)).forEach { wallbox ->
            // update button to 'adding...' state
            wallbox.reportTwoAttempt = ReportTwoAttempt.InProgress
            wallboxRepo.getReportTwo(wallbox.ip)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate { _newWallboxes?.setValue(wallboxesCopy) }
                .subscribe(
                    { reportTwo -> wallbox.reportTwoAttempt = ReportTwoAttempt.Success(reportTwo) },
                    { wallbox.reportTwoAttempt = ReportTwoAttempt.Failure }
                )
        }
    }

    /**
     * filter out unknown wallboxes, which we don't add to our database
     */
    private fun supportedWallboxes(unfiltered: List<DiscoveredWallbox>, context: Context): List<DiscoveredWallbox> {
        return unfiltered.filter { isSupportedWallbox(context, it.product) }
    }

    /**
     * returns wallboxes that haven't yet been added (meaning they require a full 'report=2'
     * request)
     */
    private fun needReportTwo(unfiltered: List<DiscoveredWallbox>): List<DiscoveredWallbox> {
        return unfiltered.filter { it.reportTwoAttempt == ReportTwoAttempt.NotStarted }
    }

    fun saveWallboxWithName(wallbox: Wallbox, name: String) : Single<String> {
        // The work runs when the caller subscribes, on that subscription's thread. The name is set
        // on the passed object before insert, and the serial is emitted.
        return Single.fromCallable {
            wallbox.name = name
            wallboxRepo.insert(wallbox)
            wallbox.serial
        }
    }

}
