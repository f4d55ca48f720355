/*
 * Holds the currently selected wallbox and runs charging commands against it. Selection starts
 * from the repository's last-accessed serial and goes through selectWallbox, which swaps the
 * single LiveData source feeding the wallbox mediator and the two one-shot intro actions.
 * Charging, stop, cancel and RFID requests all pass through the private startTask, which toggles
 * taskRunning and polling frequency and maps errors to one of three action events. Intro-seen
 * flags are kept in a SharedPreferences file named after each serial. The intro, selection and
 * notification subscriptions are stored in fields so onCleared can dispose them.
 */
package com.torvatec.wallbox.viewmodel

import android.app.Application
import android.arch.lifecycle.AndroidViewModel
import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MediatorLiveData
import android.arch.lifecycle.MutableLiveData
import android.content.Context
import android.widget.ImageView

import com.torvatec.wallbox.ActionLiveData
import com.torvatec.wallbox.AppExecutors
import com.torvatec.wallbox.WallboxApplication
import com.torvatec.wallbox.model.ChargingSessionType
import com.torvatec.wallbox.model.ChargingSpecification
import com.torvatec.wallbox.model.RfidLinkState
import com.torvatec.wallbox.model.Wallbox
import com.torvatec.wallbox.notification.NotificationScheduler
import com.torvatec.wallbox.remote.exceptions.NotPluggedInException
import com.torvatec.wallbox.repository.WallboxRepository
import com.torvatec.wallbox.utils.addSafeActionSource
import com.torvatec.wallbox.utils.isWallboxConnect

import io.reactivex.Observable
import io.reactivex.Observable.just
import io.reactivex.android.schedulers.AndroidSchedulers.mainThread
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers.computation
import io.reactivex.schedulers.Schedulers.io

import java.util.concurrent.TimeUnit

import javax.inject.Inject

class MainViewModel @Inject constructor(private val wallboxRepo: WallboxRepository, private val executors: AppExecutors, app: Application) : AndroidViewModel(app) {
    private var showRfidIntroTask: Disposable? = null
    private var showWifiIntroTask: Disposable? = null
    private var selectLastWallboxTask: Disposable? = null
    private var createNotificationTask: Disposable? = null
    /**
     * Overwritten by each startTask call and disposed by stopPoller; onCleared does not dispose
     * it.
     */
    var chargingTask: Disposable? = null
    /**
     * Milliseconds to wait before posting an intro event.
     */
    private val DELAY: Long = 500
    /**
     * The repository source currently wired into wallbox and the intro actions; null before the
     * first selection and after the last wallbox is deleted.
     */
    private var wallboxSource: LiveData<Wallbox>? = null

    /**
     * Null while nothing is selected, in which case createTimedNotification does nothing.
     */
    val serial: String?
        get() = wallbox.value?.serial

    val wallboxes = wallboxRepo.getAllLive()
    val wallbox = MediatorLiveData<Wallbox>()
    val taskRunning = MutableLiveData<Boolean>()
    val authRfid = MutableLiveData<Boolean>()

    val selectionChanged = ActionLiveData<Unit>()
    val showRfidIntro = ActionLiveData<String>()
    val showWifiIntro = ActionLiveData<String>()
    val rfidAuthError = ActionLiveData<Unit>()

    val notPluggedInError = ActionLiveData<Unit>()
    val communicationError = ActionLiveData<Unit>()

    init {
        selectLastAccessedWallbox()
    }

    private fun selectLastAccessedWallbox() {
        // The serial is read on the io scheduler but delivered on the main thread, because
        // selectWallbox adds and removes LiveData sources. deleteWallbox also calls this from the
        // disk thread.
        selectLastWallboxTask = wallboxRepo.getLastSerial()
                .subscribeOn(io()).observeOn(mainThread())
                .subscribe({ last -> selectWallbox(last) })
    }

    fun selectWallbox(newSerial: String, fromDiscovery: Boolean = false) {
        // Both checks are needed: after the last wallbox is deleted wallboxSource is null, so
        // selecting a serial equal to the stale value still rewires the sources.
        if (newSerial == wallbox.value?.serial && wallboxSource != null)
            return // this wallbox was previously selected

        // This persistence runs on the disk executor and is not ordered against the source swap
        // below; discovery selections keep their connection state.
        executors.diskIO.execute {
            wallboxRepo.updateLastAccessed(newSerial)
            if (!fromDiscovery) {
                wallboxRepo.updateStateNotConnected(newSerial)
            }
        }

        // The old source must be detached first, otherwise updates from the previously selected
        // wallbox would keep overwriting wallbox.value.
        wallboxSource?.let {
            wallbox.removeSource(it)
            removeActionSources(it)
        }

        val newSource = wallboxRepo.getLiveBySerial(newSerial)
        // Null emissions are skipped, so wallbox keeps its last non-null value.
        wallbox.addSource(newSource, { newWallbox ->
            newWallbox?.let { wallbox.value = it }
        })
        addActionSources(newSource)
        wallboxSource = newSource

        // Fires only on a real change, because reselecting the same wired wallbox returned early
        // above.
        selectionChanged.call()
    }

    private fun addActionSources(wallboxSource: LiveData<Wallbox>) {
        // The first update where RFID is not linked and no search runs detaches the source, so the
        // RFID intro is considered at most once per selection, whether or not it was already seen.
        showRfidIntro.addSafeActionSource(wallboxSource) { wb: Wallbox ->
            if (wb.rfidLinkState == RfidLinkState.NOT_LINKED && !wb.isSearching) {
                if (!isRfidIntroSeen(wb.serial)) {
                    startRfidIntroTask(wb.serial)
                }
                removeSource(wallboxSource)
            }
        }

        // The Wi-Fi intro waits until the RFID intro is not needed (RFID off or its intro seen),
        // so the two never queue together for one selection.
        showWifiIntro.addSafeActionSource(wallboxSource) { wb: Wallbox ->
            if (isWallboxConnect(getApplication(), wb.product) && !wb.isSearching
                    && shouldNotShowRfidIntro(wb)) {
                if (!isWifiIntroSeen(wb.serial)) {
                    startWifiIntroTask(wb.serial)
                }

                removeSource(wallboxSource)
            }
        }
    }

    private fun removeActionSources(wallboxSource: LiveData<Wallbox>) {
        showRfidIntro.removeSource(wallboxSource)
        showWifiIntro.removeSource(wallboxSource)
    }

    private fun startRfidIntroTask(serial: String) {
        // The delayed emission arrives on a computation thread, hence postValue instead of setting
        // the value.
        showRfidIntroTask = just(Unit)
                .subscribeOn(computation())
                .delay(DELAY, TimeUnit.MILLISECONDS)
                .subscribe { showRfidIntro.postValue(serial) }
    }

    /**
     * Same 500 ms delayed post as the RFID intro, for the Wi-Fi intro event.
     */
    private fun startWifiIntroTask(serial: String) {
        showWifiIntroTask = just(Unit)
                .subscribeOn(computation())
                .delay(DELAY, TimeUnit.MILLISECONDS)
                .subscribe { showWifiIntro.postValue(serial) }
    }

    fun loadWallboxImage(serial: String, imageView: ImageView, round: Boolean) = wallboxRepo.loadWallboxImage(serial, imageView, round)

    /**
     * All steps run on the disk executor; source removal is sent back to the main thread, because
     * MediatorLiveData sources must be changed there.
     */
    fun deleteWallbox(serial: String) {
        executors.diskIO.execute {
            wallboxRepo.deleteBySerial(serial)
            // Clearing the flags lets both intros show again if the same serial is added later.
            resetRFIDIntroSeen(serial)
            resetWifiIntroSeen(serial)
            wallboxRepo.deleteImageFile(serial, getApplication())

            // When wallboxes remain, the last accessed one is selected again; otherwise the
            // mediator is detached.
            if (wallboxRepo.getCount() > 0) {
                selectLastAccessedWallbox()
            } else {
                executors.mainThread.execute {
                    wallboxSource?.let { wallbox.removeSource(it) }
                    wallboxSource = null
                }
            }
        }
    }

    fun getWallboxName(serial: String) = wallboxRepo.getNameBySerial(serial)

    fun stopPoller() {
        wallboxRepo.stopPoller()
        // Disposing an unfinished charging task triggers its doOnDispose, which clears taskRunning
        // and authRfid.
        chargingTask?.dispose()
    }

    fun resumePoller() = wallboxRepo.resumePoller()

    fun updatePolledWallbox(wallbox: Wallbox) = wallboxRepo.updatePolledWallbox(wallbox.serial, wallbox.ip)

    private fun isWifiIntroSeen(serial: String): Boolean {
        val sharedPref = getApplication<WallboxApplication>().getSharedPreferences(serial, Context.MODE_PRIVATE)
        // Keys are prefixed per serial within that serial's file; an unset key counts as not seen.
        return sharedPref.getBoolean("WIFI_" + serial, false)
    }

    private fun isRfidIntroSeen(serial: String): Boolean {
        val sharedPref = getApplication<WallboxApplication>().getSharedPreferences(serial, Context.MODE_PRIVATE)
        return sharedPref.getBoolean("RFID_" + serial, false)
    }

    private fun shouldNotShowRfidIntro(wallbox: Wallbox): Boolean {
        // True when RFID is off or its intro was already seen.
        return !wallbox.isRfidOn || isRfidIntroSeen(wallbox.serial)
    }

    internal fun resetRFIDIntroSeen(serial: String) {
        getApplication<WallboxApplication>()
                .getSharedPreferences(serial, Context.MODE_PRIVATE).edit().putBoolean("RFID_$serial", false).apply()
    }

    internal fun resetWifiIntroSeen(serial: String) {
        getApplication<WallboxApplication>()
                .getSharedPreferences(serial, Context.MODE_PRIVATE).edit().putBoolean("WIFI_$serial", false).apply()
    }

    fun createTimedNotification() {
        // The wallbox is read fresh from the repository on io; an alarm is scheduled only for
        // TIMED sessions, using timeBeforeNextCT and the wallbox name.
        serial?.let { ser ->
            createNotificationTask = wallboxRepo.getBySerial(ser)
                    .subscribeOn(io())
                    .subscribe { wallbox ->
                        if (wallbox.chargingSessionType == ChargingSessionType.TIMED) {
                            val time = wallbox.timeBeforeNextCT
                            NotificationScheduler.createNotificationAlarm(getApplication(), time, wallbox.name)
                        }
                    }
        }
    }

    fun startTask(chargingSpec: ChargingSpecification) {
        wallbox.value?.let { wb ->
            val task = when (chargingSpec.sessionType) {
                ChargingSessionType.TIMED -> wallboxRepo.chargeForDuration(wb, chargingSpec.duration, chargingSpec.amperage)
                ChargingSessionType.BY_ENERGY -> wallboxRepo.chargeUntilEnergy(wb, chargingSpec.energyTarget, chargingSpec.amperage)
                ChargingSessionType.UNTIL_FULL -> wallboxRepo.chargeUntilFull(wb, chargingSpec.amperage)
                // A DEFERRED spec must carry a non-null deferTime, or the !! throws.
                ChargingSessionType.DEFERRED -> wallboxRepo.deferCharge(wb, chargingSpec.deferTime!!, chargingSpec.amperage)
                else -> null
            }
            // Other session types map to null, so no task starts.
            task?.let { startTask(it) }
        }
    }

    /**
     * doOnTerminate runs on the main thread after completion or error; doOnDispose covers a task
     * disposed before it ends. Both clear authRfid for RFID tasks.
     */
    private fun startTask(task: Observable<Unit>, isAuthRfid: Boolean = false) {
        setTaskRunning(true)
        if (isAuthRfid) {
            authRfid.value = true
        }
        chargingTask = task.subscribeOn(io())
                .observeOn(mainThread())
                .doOnTerminate {
                    setTaskRunning(false)
                    if (isAuthRfid) {
                        authRfid.value = false
                    }
                }
                .doOnDispose {
                    taskRunning.value = false
                    if (isAuthRfid) {
                        authRfid.value = false
                    }
                }
                .subscribe({
                }, { error ->
                    when {
                        // An RFID task reports rfidAuthError for any error type; other tasks
                        // separate NotPluggedInException from all other failures.
                        isAuthRfid -> rfidAuthError.call()
                        error is NotPluggedInException -> notPluggedInError.call()
                        else -> communicationError.call()
                    }
                })
    }

    fun stopCharging() {
        wallbox.value?.let {
            val task = wallboxRepo.stopCharging(it.ip)
            startTask(task)
        }
    }

    fun cancelDeferCharging() {
        wallbox.value?.let {
            val task = wallboxRepo.cancelPendingCT(it.ip)
            startTask(task)
        }
    }

    fun authorizeRfid() {
        wallbox.value?.let {
            // Nothing starts when the wallbox has no RFID tag.
            it.rfidTag?.let { tag ->
                val task = wallboxRepo.authorizeRfid(tag, it.ip)
                startTask(task, isAuthRfid = true)
            }
        }
    }

    // Polling runs faster while a task is in progress
    private fun setTaskRunning(isRunning: Boolean) {
        taskRunning.value = isRunning
        // true raises and false lowers the repository's polling frequency, so a task from
        // startTask (true) is followed by its termination (false).
        wallboxRepo.changePollingFrequency(isRunning)
    }

    override fun onCleared() {
        // Null entries are tasks that never started.
        listOf(showRfidIntroTask, showWifiIntroTask, selectLastWallboxTask, createNotificationTask).forEach {
            if (it != null) it.dispose()
        }
        super.onCleared()
    }

}
