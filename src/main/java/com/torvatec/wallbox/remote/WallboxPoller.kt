/*
 * Polls one wallbox at ip through remoteService on an RxJava interval, publishes slow-mode results
 * on observePolledReports, and asks the repository to sync time at most once every five minutes.
 * start cancels any previous interval. Slow mode then polls at once and every 5 s, fetching report
 * two and then report three. Fast mode fires requestReportTwo every 1 s and publishes nothing.
 * Only the interval is kept in disposableBag, so isRunning and stop concern just that
 * subscription.
 */
package com.torvatec.wallbox.remote

import com.torvatec.wallbox.model.PolledReportsAttempt
import com.torvatec.wallbox.model.WallboxReport
import com.torvatec.wallbox.repository.WallboxRepository

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Poller of reports.
 */
class WallboxPoller(
        var serial: String,
        private var ip: String,
        private val remoteService: WallboxRemoteService,
        private val wallboxRepo: WallboxRepository
) {

    private val FIVE_MIN_IN_MILLIS = 300000L

    private val POLLING_INTERVAL_NORMAL = 5L
    private val POLLING_INTERVAL_SHORT = 1L
    private val FAILED_CYCLE_THRESHOLD = 2

    private var lastTimeSyncDate: Date? = null
    private var failedCycleCount = 0
    private val disposableBag = CompositeDisposable()
    private val _publishPolledReports = PublishSubject.create<PolledReportsAttempt>()
    val observePolledReports: Observable<PolledReportsAttempt> = _publishPolledReports

    fun isRunning() = disposableBag.size() > 0

    fun start(fastPolling: Boolean): WallboxPoller {
        stop()
        if (!fastPolling) slowPoll()
        // interval first ticks after one period, so in fast mode the first request goes out after
        // 1 s.
        disposableBag.add(Observable.interval(getPollingInterval(fastPolling), TimeUnit.SECONDS, Schedulers.io())
                .subscribe { poll(fastPolling) })
        syncTime()
        return this
    }

    fun stop() {
        if (isRunning()) disposableBag.clear()
    }

    private fun poll(fast: Boolean) {
        if (fast) fastPoll() else slowPoll()
        syncTime()
    }

    private fun slowPoll() {
        // Holds report two until report three arrives, because flatMap replaces the stream item
        // with report three.
        lateinit var reportTwoTmp: WallboxReport.ReportTwo
        remoteService.getReportTwo(ip)
                .doOnNext { reportTwo -> reportTwoTmp = reportTwo }
                .flatMap { remoteService.getReportThree(ip) }
                .map { reportThree -> PolledReportsAttempt.Success(reportTwoTmp, reportThree) }
                .timeout(getPollingInterval(false), TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .subscribe({ polledReports ->
                    failedCycleCount = 0
                    _publishPolledReports.onNext(polledReports)
                }, {
                    failedCycleCount++
                    if (failedCycleCount == FAILED_CYCLE_THRESHOLD)
                        _publishPolledReports.onNext(PolledReportsAttempt.Failure)
                })
    }

    private fun fastPoll() {
        remoteService.requestReportTwo(ip)
                .subscribeOn(Schedulers.io())
                .subscribe()
    }

    fun updatePolledWallbox(newSerial: String, newIp: String) {
        // The count survives an IP change for the same serial, and the next poll reads the new ip.
        if (newSerial != serial) failedCycleCount = 0
        serial = newSerial
        ip = newIp
    }

    private fun getPollingInterval(fast: Boolean) = if (fast) {
        POLLING_INTERVAL_SHORT
    } else {
        POLLING_INTERVAL_NORMAL
    }

    fun resetLastTimeSyncDate() {
        lastTimeSyncDate = null
    }

    private fun syncTime() {
        if (shouldSyncTime()) {
            lastTimeSyncDate = Date()
            wallboxRepo.syncTime()
        }
    }

    private fun shouldSyncTime(): Boolean {
        // Returns true if time was never synced or was last synced more than 300000 ms ago. For
        // example, 301000 ms gives true, and exactly 300000 ms gives false.
        return lastTimeSyncDate?.let { lastDate ->
            Date().time - lastDate.time > FIVE_MIN_IN_MILLIS
        } ?: true
    }
}
