/*
 * Declares the contract for all wallbox data and device access: stored wallbox records, polling
 * and message listening, network discovery, charge commands, charging history and wallbox images.
 * It declares no code of its own. Its @MainThread queries return Single, Maybe, Observable or
 * LiveData instead of plain values. Its @WorkerThread writes return Unit and are meant to run off
 * the main thread.
 */
package com.torvatec.wallbox.repository

import android.app.Activity
import android.arch.lifecycle.LiveData
import android.content.Context
import android.net.Uri
import android.support.annotation.MainThread
import android.support.annotation.WorkerThread
import android.widget.ImageView

import com.torvatec.wallbox.model.ChargingSession
import com.torvatec.wallbox.model.DiscoveredWallbox
import com.torvatec.wallbox.model.TimeOfDay
import com.torvatec.wallbox.model.Wallbox
import com.torvatec.wallbox.model.WallboxReport

import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single

import java.io.File
import java.io.IOException

/**
 * Handles retrieval and storage of Wallbox data. Provides new data
 * via LiveData instances while keeping access to them abstract.
 */
interface WallboxRepository {

    /* --- General --- */
    @WorkerThread
    fun getCount(): Int
    /**
     * Takes a live ImageView, and Android views may only be touched on the main thread.
     */
    @MainThread
    fun loadWallboxImage(serial: String, imageView: ImageView, round: Boolean)
    @MainThread
    fun launchGallerySelection(activity: Activity)
    /**
     * Takes the same serial that getCameraTempFile, saveCameraImage and discardCameraTmpImage
     * take.
     */
    @MainThread
    fun launchCameraCapture(serial: String, activity: Activity)
    fun updatePolledWallbox(serial: String, ip: String)
    fun startListeningForMessages()
    fun stopListeningForMessages()
    /**
     * An Observable, so DiscoveredWallbox items can arrive one at a time rather than as one
     * finished list.
     */
    fun discoverWallboxes(): Observable<DiscoveredWallbox>
    /**
     * Same result type as discoverWallboxes, but scans only the given addresses.
     */
    fun manualDiscoverWallboxes(ipList: List<String>): Observable<DiscoveredWallbox>
    fun getCameraTempFile(context: Context, serial: String): File
    /**
     * Only a choice between two rates is passed, not an interval value.
     */
    fun changePollingFrequency(fastPolling: Boolean)
    fun stopPoller()
    fun resumePoller()
    /**
     * Emits Unit, so subscribers learn only that the sync finished or failed.
     */
    fun syncIp(): Observable<Unit>
    fun syncTime()

    /* --- Get Wallbox --- */
    @MainThread
    fun getAll(): Single<List<Wallbox>>
    /**
     * Unlike the one-shot Maybe from getBySerial, this keeps delivering later changes to the same
     * wallbox.
     */
    @MainThread
    fun getLiveBySerial(serial: String): LiveData<Wallbox>
    /**
     * Maybe can complete with no value, so callers must handle the empty case.
     */
    @MainThread
    fun getBySerial(serial: String): Maybe<Wallbox>
    @MainThread
    fun getNameBySerial(serial: String): Maybe<String>
    @WorkerThread
    fun getAllSerials(): Single<List<String>>
    @MainThread
    fun getAllLive(): LiveData<List<Wallbox>>
    @MainThread
    fun getLastSerial(): Maybe<String>
    /**
     * Keyed by ip rather than serial, so it can be called before a record exists.
     */
    @MainThread
    fun getReportOne(ip: String): Observable<WallboxReport.ReportOne>
    @MainThread
    fun getReportTwo(ip: String): Observable<WallboxReport.ReportTwo>

    /* --- Update Wallboxes --- */
    @WorkerThread
    fun update(wallbox: Wallbox)
    @WorkerThread
    fun insert(wallbox: Wallbox)
    /**
     * Single-field updates are keyed by serial and run on a worker thread like update and insert.
     */
    @WorkerThread fun updateName(serial: String, newName: String)
    @WorkerThread fun updateCostPerKwh(serial: String, costPerKwh: Float)
    @WorkerThread fun updateIp(serial: String, newIp: String)
    @WorkerThread fun updateLastAccessed(serial: String)
    /**
     * rfidTag is the only nullable parameter in this interface.
     */
    @WorkerThread fun updateRfidCard(serial: String, rfidTag: String?, rfidCardColor: Int)
    /**
     * Takes two report types together and no serial.
     */
    @WorkerThread fun updateFromReports(reportTwo: WallboxReport.ReportTwo, reportThree: WallboxReport.ReportThree)
    @WorkerThread fun updateStateNotConnected(serial: String)

    /* --- Delete Wallboxes --- */
    @WorkerThread
    fun deleteBySerial(serial: String)

    /* --- Charging Session --- */
    @MainThread
    fun getChargingSession(serial: String, index: Int, isRTL: Boolean): Single<ChargingSession>
    /**
     * LiveData, so the list refreshes for observers while updateChargingHistory writes new
     * sessions.
     */
    @MainThread
    fun getChargingSessions(serial: String): LiveData<List<ChargingSession>>

    /* --- Charging History --- */
    @WorkerThread
    fun updateChargingHistory(sessions: List<ChargingSession>)
    @MainThread
    @Throws(IOException::class)
    fun exportHistory(context: Context, sessions: List<ChargingSession>, costPerKwh: Float, wallboxName: String): Uri
    fun sendSupportEmail(context: Context)

    /* --- Picture Methods --- */
    @WorkerThread
    fun saveGalleryImage(serial: String, galleryImageUri: Uri, context: Context)
    @WorkerThread
    fun saveCameraImage(serial: String, context: Context)
    @WorkerThread
    fun discardCameraTmpImage(serial: String, context: Context)
    @WorkerThread
    fun deleteImageFile(serial: String, context: Context)
    /**
     * Like the other image writes, it runs on a worker thread and takes a Context.
     */
    @WorkerThread
    fun resetDefaultImage(serial: String, context: Context)
    /**
     * Returns a Maybe, so there may be no image file.
     */
    @MainThread
    fun getWallboxImageFile(context: Context, serial: String): Maybe<File>

    /* --- Actions --- */
    fun stopCharging(ip: String): Observable<Unit>
    fun chargeForDuration(wallbox: Wallbox, duration: Int, amperage: Int): Observable<Unit>
    fun chargeUntilEnergy(wallbox: Wallbox, energyTarget: Int, amperage: Int): Observable<Unit>
    fun chargeUntilFull(wallbox: Wallbox, amperage: Int): Observable<Unit>
    fun deferCharge(wallbox: Wallbox, deferTime: TimeOfDay, amperage: Int): Observable<Unit>
    fun authorizeRfid(rfidTag: String, ip: String): Observable<Unit>
    fun cancelPendingCT(ip: String): Observable<Unit>
    /**
     * Returns raw ReportChargingHistory items, while updateChargingHistory takes ChargingSession,
     * so a conversion is needed between them.
     */
    fun fetchHistory(ip: String): Observable<List<WallboxReport.ReportChargingHistory>>

}
