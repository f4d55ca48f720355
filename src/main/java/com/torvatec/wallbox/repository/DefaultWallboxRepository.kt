/*
 * Acts as the app's single data access point, routing each call to one of several collaborators:
 * stored wallbox records and charging sessions go to wallboxDao, network reads and commands go to
 * remoteService, and images, support email and history export go to their own helpers. Charging
 * commands and discovery each build a task object around remoteService and return the Observable
 * from its execute(). One WallboxPoller is created lazily by updatePolledWallbox and then reused,
 * and its results flow back into the DAO through updateFromReports or updateStateNotConnected.
 * resumePoller, changePollingFrequency and stopPoller do nothing until updatePolledWallbox has run
 * once. The image helpers keep a temporary camera file and a permanent file per serial, and keep
 * the file name stored in the DAO in step with the permanent file.
 */
package com.torvatec.wallbox.repository

import android.app.Activity
import android.arch.lifecycle.LiveData
import android.content.Context
import android.net.Uri
import android.support.annotation.MainThread
import android.support.annotation.WorkerThread
import android.widget.ImageView

import com.torvatec.wallbox.db.WallboxDao
import com.torvatec.wallbox.io.ChargingHistoryExporter
import com.torvatec.wallbox.io.ImageFileProcessor
import com.torvatec.wallbox.model.ChargingSession
import com.torvatec.wallbox.model.DiscoveredWallbox
import com.torvatec.wallbox.model.PolledReportsAttempt.Failure
import com.torvatec.wallbox.model.PolledReportsAttempt.Success
import com.torvatec.wallbox.model.TimeOfDay
import com.torvatec.wallbox.model.Wallbox
import com.torvatec.wallbox.model.WallboxReport.ReportChargingHistory
import com.torvatec.wallbox.model.WallboxReport.ReportOne
import com.torvatec.wallbox.model.WallboxReport.ReportThree
import com.torvatec.wallbox.model.WallboxReport.ReportTwo
import com.torvatec.wallbox.model.WallboxState
import com.torvatec.wallbox.remote.WallboxPoller
import com.torvatec.wallbox.remote.WallboxRemoteService
import com.torvatec.wallbox.remote.tasks.AuthorizeRfid
import com.torvatec.wallbox.remote.tasks.CancelPendingCT
import com.torvatec.wallbox.remote.tasks.ChargeForDuration
import com.torvatec.wallbox.remote.tasks.ChargeUntilEnergy
import com.torvatec.wallbox.remote.tasks.ChargeUntilFull
import com.torvatec.wallbox.remote.tasks.DeferChargeUntilFull
import com.torvatec.wallbox.remote.tasks.DiscoverWallboxes
import com.torvatec.wallbox.remote.tasks.FetchHistory
import com.torvatec.wallbox.remote.tasks.ManualDiscoverWallboxes
import com.torvatec.wallbox.remote.tasks.StopCharging
import com.torvatec.wallbox.utils.PicassoLoader
import com.torvatec.wallbox.utils.toImageFileName
import com.torvatec.wallbox.utils.toTmpImageFileName
import com.torvatec.wallbox.utils.SupportEmailService
import com.torvatec.wallbox.utils.millisToAmps

import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.util.Date
import java.util.concurrent.TimeUnit

class DefaultWallboxRepository(
    private val wallboxDao: WallboxDao,
    private val remoteService: WallboxRemoteService,
    private val picassoLoader: PicassoLoader,
    private val fileProcessor: ImageFileProcessor,
    private val emailService: SupportEmailService,
    private val historyExporter: ChargingHistoryExporter
) : WallboxRepository {

    /**
     * Stays null until the first updatePolledWallbox call and is never set back to null;
     * stopPoller only stops it, so later calls reuse the same instance.
     */
    private var poller: WallboxPoller? = null

    //Wallbox related functions -----------------------------------------------------------------------

    @WorkerThread
    override fun getCount(): Int {
        return wallboxDao.count()
    }

    @MainThread
    override fun getAll(): Single<List<Wallbox>> {
        return wallboxDao.getAll()
    }

    @MainThread
    override fun getAllLive(): LiveData<List<Wallbox>> {
        return wallboxDao.getAllLive()
    }

    @WorkerThread
    override fun getAllSerials(): Single<List<String>> {
        return wallboxDao.allSerials
    }

    @MainThread
    override fun getChargingSessions(serial: String): LiveData<List<ChargingSession>> {
        return wallboxDao.getLiveChargingSessions(serial)
    }

    @MainThread
    //Converts the displayed index to a session id (101..130), mirrored for RTL layouts.
    override fun getChargingSession(serial: String, index: Int, isRTL: Boolean): Single<ChargingSession> {
        // With index in 0..29 the id stays within 101..130: index 0 gives 130 normally and 101
        // when isRTL, and index 29 gives 101 normally and 130 when isRTL.
        val sessionId = if (isRTL) index + 101 else 130 - index
        return wallboxDao.getChargingSession(serial, sessionId)
    }

    @MainThread
    override fun getLastSerial(): Maybe<String> {
        return wallboxDao.lastAccessedSerial
    }

    @MainThread
    override fun getBySerial(serial: String): Maybe<Wallbox> {
        return wallboxDao.getBySerial(serial)
    }

    @MainThread
    override fun getLiveBySerial(serial: String): LiveData<Wallbox> {
        return wallboxDao.getLiveBySerial(serial)
    }

    @MainThread
    override fun getNameBySerial(serial: String): Maybe<String> {
        return wallboxDao.getNameBySerial(serial)
    }

    @WorkerThread
    override fun insert(wallbox: Wallbox) {
        wallboxDao.insert(wallbox)
    }

    @WorkerThread
    override fun update(wallbox: Wallbox) {
        wallboxDao.update(wallbox)
    }

    @WorkerThread
    override fun updateLastAccessed(serial: String) {
        // Stamps the record with the device clock's time at the moment of the call.
        wallboxDao.updateLastAccessed(serial, Date())
    }

    @WorkerThread
    override fun updateIp(serial: String, newIp: String) {
        wallboxDao.updateIp(serial, newIp)
    }

    @WorkerThread
    override fun updateName(serial: String, newName: String) {
        wallboxDao.updateName(serial, newName)
    }

    @WorkerThread
    override fun updateCostPerKwh(serial: String, costPerKwh: Float) {
        wallboxDao.updateCostPerKwh(serial, costPerKwh)
    }

    @WorkerThread
    override fun updateRfidCard(serial: String, rfidTag: String?, rfidCardColor: Int) {
        wallboxDao.updateRfidCard(serial, rfidTag, rfidCardColor)
    }

    @WorkerThread
    override fun updateStateNotConnected(serial: String) {
        wallboxDao.updateState(serial, WallboxState.NOT_CONNECTED)
    }

    //Make sure current amperage is not higher than max amperage
    @WorkerThread
    override fun updateFromReports(reportTwo: ReportTwo, reportThree: ReportThree) {
        // The clamp is applied to the raw report values before conversion: currentAmperage 20000
        // with maxAmperage 16000 gives 16000, and both values are then passed through
        // millisToAmps.
        val adjustedCurrentMaxA = if (reportTwo.currentAmperage > reportTwo.maxAmperage)
            reportTwo.maxAmperage
        else reportTwo.currentAmperage

        // Plug values 5 and 7 are stored as true and any other value as false; authON and authReq
        // count as true only when equal to 1.
        wallboxDao.updateFromReports(
            reportTwo.serial,
            reportTwo.state,
            millisToAmps(reportTwo.maxAmperage),
            millisToAmps(adjustedCurrentMaxA),
            reportTwo.plug == 5 || reportTwo.plug == 7,
            reportTwo.setEnergy,
            millisToAmps(reportTwo.nextCTAmperage),
            reportTwo.timeBeforeNextCT,
            reportTwo.authON == 1,
            reportTwo.authReq == 1,
            reportThree.totalPowerConsumption,
            reportThree.currentPowerConsumption
        )
    }


    @WorkerThread
    override fun updateChargingHistory(sessions: List<ChargingSession>) {
        //We first delete existing sessions to generate updated history
        val wallboxSerial = sessions[0].wallboxSerial
        // Deleting first makes the insert replace the stored history, so sessions absent from the
        // new list do not linger.
        wallboxDao.deleteChargingSessions(wallboxSerial)
        wallboxDao.insertChargingSessions(*sessions.toTypedArray())
    }

    @WorkerThread
    override fun deleteBySerial(serial: String) {
        wallboxDao.deleteBySerial(serial)
    }

    //Remote Service related functions -----------------------------------------------------------------------

    override fun startListeningForMessages() {
        remoteService.startListeningForMessages()
    }

    override fun stopListeningForMessages() {
        remoteService.stopListeningForMessages()
    }

    @MainThread
    override fun getReportOne(ip: String): Observable<ReportOne> {
        // A timeout raises an error, which retry(1) answers by resubscribing once, giving at most
        // two attempts and about six seconds in the worst case before the error reaches the
        // subscriber.
        return remoteService.getReportOne(ip)
            .timeout(3, TimeUnit.SECONDS)
            .retry(1)
    }

    @MainThread
    override fun getReportTwo(ip: String): Observable<ReportTwo> {
        // Same timeout and single retry as getReportOne.
        return remoteService.getReportTwo(ip)
            .timeout(3, TimeUnit.SECONDS)
            .retry(1)
    }

    override fun discoverWallboxes(): Observable<DiscoveredWallbox> {
        return DiscoverWallboxes(remoteService).execute()
    }

    override fun manualDiscoverWallboxes(ipList: List<String>): Observable<DiscoveredWallbox> {
        return ManualDiscoverWallboxes(ipList, remoteService).execute()
    }

    override fun syncIp(): Observable<Unit> {
        // Emits one Unit per discovered wallbox, after writing its new ip to the DAO on whatever
        // thread the discovery stream emits on.
        return discoverWallboxes()
            .map { updateIp(it.serial, it.ip) }
    }

    override fun syncTime() {
        // Reads every stored wallbox on the io scheduler and sends set-time commands to all their
        // ips in a single call. The returned Disposable is not kept, so this work cannot be
        // cancelled from here.
        getAll().subscribeOn(Schedulers.io())
            .subscribe { wallboxes ->
                remoteService.sendSetTimeCommands(wallboxes.map { it.ip })
            }
    }

    //Remote Service related functions -----------------------------------------------------------------------

    override fun fetchHistory(ip: String): Observable<List<ReportChargingHistory>> {
        return FetchHistory(ip, remoteService).execute()
    }

    override fun updatePolledWallbox(serial: String, ip: String) {
        // The first call creates the poller and subscribes to its reports once. Later calls only
        // retarget the existing poller, so that subscription is never duplicated.
        if (poller == null) {
            val newPoller = WallboxPoller(serial, ip, remoteService, this)
            newPoller.start(false)
                .observePolledReports
                .subscribeOn(Schedulers.io())
                .subscribe {
                    // Success writes both reports to the DAO; Failure marks the polled wallbox
                    // NOT_CONNECTED.
                    when (it) {
                        is Success -> updateFromReports(it.reportTwo, it.reportThree)
                        // The failure branch uses the serial the poller polls now.
                        Failure -> updateStateNotConnected(newPoller.serial)
                    }
                }
            // Assigned only after the subscription is set up, so later calls take the else branch.
            poller = newPoller
        } else {
            poller?.let {
                it.updatePolledWallbox(serial, ip)
                // A poller that is already running keeps its schedule and simply picks up the new
                // serial and ip.
                if (!it.isRunning()) it.start(false)
            }
        }
    }

    override fun resumePoller() {
        // Resuming always passes false, the same value changePollingFrequency passes when
        // fastPolling is false.
        poller?.start(false)
    }

    override fun changePollingFrequency(fastPolling: Boolean) {
        poller?.start(fastPolling)
    }

    override fun stopPoller() {
        // Besides stopping, this clears the poller's last time sync date.
        poller?.apply {
            stop()
            resetLastTimeSyncDate()
        }
    }

    //Charging Commands Related Functions -----------------------------------------------------------------------

    override fun chargeUntilFull(wallbox: Wallbox, amperage: Int): Observable<Unit> {
        // The wallbox's current setEnergy is passed through with the requested amperage and its
        // ip.
        return ChargeUntilFull(amperage, wallbox.setEnergy, wallbox.ip, remoteService).execute()
    }

    override fun deferCharge(wallbox: Wallbox, deferTime: TimeOfDay, amperage: Int): Observable<Unit> {
        return DeferChargeUntilFull(deferTime, amperage, wallbox.setEnergy, wallbox.ip, remoteService).execute()
    }

    override fun chargeUntilEnergy(wallbox: Wallbox, energyTarget: Int, amperage: Int): Observable<Unit> {
        // Unlike the other charge commands, this one passes the wallbox's powerUseWh alongside the
        // energy target instead of setEnergy.
        return ChargeUntilEnergy(energyTarget, wallbox.powerUseWh, amperage, wallbox.ip, remoteService).execute()
    }

    override fun chargeForDuration(wallbox: Wallbox, duration: Int, amperage: Int): Observable<Unit> {
        return ChargeForDuration(duration, amperage, wallbox.setEnergy, wallbox.ip, remoteService).execute()
    }

    override fun stopCharging(ip: String): Observable<Unit> {
        return StopCharging(ip, remoteService).execute()
    }

    override fun cancelPendingCT(ip: String): Observable<Unit> {
        return CancelPendingCT(ip, remoteService).execute()
    }

    override fun authorizeRfid(rfidTag: String, ip: String): Observable<Unit> {
        return AuthorizeRfid(rfidTag, ip, remoteService).execute()
    }

    //Image related functions -----------------------------------------------------------------------

    @MainThread
    override fun launchCameraCapture(serial: String, activity: Activity) {
        // The capture goes to the serial's temporary file name. saveCameraImage later copies it to
        // the permanent name, discardCameraTmpImage deletes it, and getCameraTempFile reads it.
        return fileProcessor.launchCameraCapture(activity, serial.toTmpImageFileName())
    }

    @MainThread
    override fun launchGallerySelection(activity: Activity) {
        return fileProcessor.launchGallerySelection(activity)
    }

    @MainThread
    override fun getWallboxImageFile(context: Context, serial: String): Maybe<File> {
        // The Maybe fails both when the stored name is empty and when the named file is missing,
        // and loadWallboxImage turns either failure into the default image.
        return wallboxDao.getImageFileNameBySerial(serial)
            .map { imageFileName ->
                if (imageFileName.isEmpty()) throw Exception("There is no image file, use default image.")
                try {
                    fileProcessor.getExistingImageFile(context, imageFileName)
                } catch (e: FileNotFoundException) {
                    //File does not exist but the name is still stored, so clear it
                    wallboxDao.updateImageFileName(serial, "")
                    throw Exception("There is no image file, use default image.")
                }
            }
    }

    @MainThread
    override fun loadWallboxImage(serial: String, imageView: ImageView, round: Boolean) {
        val context = imageView.context
        // The lookup runs on io and the result is delivered on the main thread, because Picasso
        // loads into the ImageView from there.
        getWallboxImageFile(context, serial)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { imageFile -> picassoLoader.loadCustomImage(imageFile, imageView, round) },
                { picassoLoader.loadDefaultImage(imageView, round) }
            )
    }

    @Throws(FileNotFoundException::class)
    override fun getCameraTempFile(context: Context, serial: String): File {
        // A FileNotFoundException propagates to the caller when no temporary file exists for this
        // serial.
        return fileProcessor.getExistingImageFile(context, serial.toTmpImageFileName())
    }

    @WorkerThread
    override fun deleteImageFile(serial: String, context: Context) {
        fileProcessor.deleteImageFile(context, serial.toImageFileName())
    }

    @WorkerThread
    override fun resetDefaultImage(serial: String, context: Context) {
        // The file is deleted before the stored name is cleared; if the deletion throws, the name
        // is left as it was.
        deleteImageFile(serial, context)
        wallboxDao.updateImageFileName(serial, "")
    }

    @WorkerThread
    override fun discardCameraTmpImage(serial: String, context: Context) {
        fileProcessor.deleteImageFile(context, serial.toTmpImageFileName())
    }

    @WorkerThread
    override fun saveCameraImage(serial: String, context: Context) {
        // Copies the temporary file to the permanent name. If this throws, the DAO update below is
        // skipped and the stored name is left unchanged.
        fileProcessor.saveImageToPermanent(
            context,
            serial.toTmpImageFileName(),
            serial.toImageFileName()
        )
        wallboxDao.updateImageFileName(serial, serial.toImageFileName())
    }

    @WorkerThread
    override fun saveGalleryImage(serial: String, galleryImageUri: Uri, context: Context) {
        // The gallery image is copied under the same permanent name a camera image would use,
        // replacing any earlier one.
        fileProcessor.copyGalleryImage(context, serial.toImageFileName(), galleryImageUri)
        wallboxDao.updateImageFileName(serial, serial.toImageFileName())
    }

    override fun sendSupportEmail(context: Context) {
        // The email is sent in either case; if reading the wallboxes fails, it is sent with an
        // empty list instead.
        getAll().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { wallboxes -> emailService.sendSupportEmail(context, wallboxes) },
                { emailService.sendSupportEmail(context, emptyList()) }
            )
    }

    @WorkerThread
    @Throws(IOException::class)
    override fun exportHistory(context: Context, sessions: List<ChargingSession>, costPerKwh: Float, wallboxName: String): Uri {
        // Any IOException from the exporter propagates to the caller; the returned Uri comes
        // straight from the exporter.
        return historyExporter.exportHistory(context, sessions, costPerKwh, wallboxName)
    }
}
