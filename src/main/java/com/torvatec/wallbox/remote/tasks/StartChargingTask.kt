/*
 * Shared start logic for charging tasks on one wallbox. startCharging runs preliminaryCheck, which
 * narrows the base check to boxes that are not charging and that have an amperage in range, and
 * only then sends the start command. At the same time it watches for a report two in state
 * CHARGING or STARTING. resetEnergyIfNecessary lets subclasses clear the energy counter first
 * whenever setEnergy is nonzero.
 */
package com.torvatec.wallbox.remote.tasks

import com.torvatec.wallbox.model.WallboxReport
import com.torvatec.wallbox.model.WallboxState
import com.torvatec.wallbox.remote.WallboxRemoteService
import com.torvatec.wallbox.remote.exceptions.AlreadyChargingException
import com.torvatec.wallbox.remote.exceptions.AmperageOutOfRangeException
import com.torvatec.wallbox.remote.exceptions.CommunicationErrorException

import io.reactivex.Observable
import io.reactivex.functions.BiFunction

abstract class StartChargingTask(
        val amperage: Int,
        private val setEnergy: Int,
        ip: String,
        remoteService: WallboxRemoteService) : ChargingTask(ip, remoteService) {

    protected fun startCharging(): Observable<Unit> {
        val startCommand = preliminaryCheck().flatMap { remoteService.sendStartCommand(ip, amperage) }
        val observeCharging = remoteService.observeCommandSuccess(ip) {
            orException(confirmStartSuccess(it), CommunicationErrorException())
        }

        // zip emits only after both the command and the confirmation have emitted, so a missing
        // confirmation means no result.
        return Observable.zip(startCommand, observeCharging, BiFunction { _, _ -> Unit })
    }

    override fun preliminaryCheck() = super.preliminaryCheck()
            .filter { notCharging(it) }
            .filter { amperageInRange(it) }

    private fun notCharging(reportTwo: WallboxReport.ReportTwo): Boolean =
            orException(reportTwo.state != WallboxState.CHARGING, AlreadyChargingException())

    /**
     * For example, 16000 passes when maxAmperage is at least 16000, but 5000 is handed to
     * orException because it is below 6000.
     */
    private fun amperageInRange(reportTwo: WallboxReport.ReportTwo): Boolean =
            orException(
                    amperage >= 6000 && reportTwo.maxAmperage >= amperage,
                    AmperageOutOfRangeException())


    private fun confirmStartSuccess(reportTwo: WallboxReport.ReportTwo) =
            reportTwo.state == WallboxState.CHARGING || reportTwo.state == WallboxState.STARTING

    protected fun resetEnergyIfNecessary() = when (setEnergy) {
            0 -> Observable.just(Unit)
            else -> ResetEnergy(ip, remoteService).execute()
        }

}
