/*
 * Base for charging commands. execute builds the command stream from sendCommand and a
 * confirmation stream that watches reports for this ip. The two are combined with zip, so the
 * result emits only after both the command and the confirmation have emitted. A report rejected by
 * confirmSuccess raises CommunicationErrorException, and silence past getCommandSuccessTimeout
 * seconds raises a timeout error.
 */
package com.torvatec.wallbox.remote.tasks

import com.torvatec.wallbox.model.WallboxReport
import com.torvatec.wallbox.remote.WallboxRemoteService
import com.torvatec.wallbox.remote.exceptions.CommunicationErrorException
import com.torvatec.wallbox.remote.exceptions.NotPluggedInException
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

abstract class ChargingTask(
    val ip: String,
    remoteService: WallboxRemoteService
) : RemoteTask<Unit>(remoteService) {

    private val commandSuccessTimeout = 12

    protected open fun getCommandSuccessTimeout(): Int = commandSuccessTimeout

    abstract fun sendCommand(): Observable<Unit>

    abstract fun confirmSuccess(reportTwo: WallboxReport.ReportTwo): Boolean

    override fun execute(): Observable<Unit> {
        val sendCommand = sendCommand()
        val commandSuccess = remoteService.observeCommandSuccess(ip) { confirmSuccess(it).orException(CommunicationErrorException()) }
            .timeout(getCommandSuccessTimeout().toLong(), TimeUnit.SECONDS)

        return Observable.zip(sendCommand, commandSuccess, { _, _ -> Unit })
    }

    protected open fun preliminaryCheck(): Observable<WallboxReport.ReportTwo> = remoteService.getReportTwo(ip)
        .filter { it.wallboxPluggedIn() }

    private fun WallboxReport.ReportTwo.wallboxPluggedIn(): Boolean {
        // Plug values other than 5 or 7 throw NotPluggedInException, so the filter never drops a
        // report and fails the stream instead.
        return (plug == 5 || plug == 7).orException(NotPluggedInException())
    }

    /**
     * Returns true or throws, which turns a failing check inside a filter into a stream error.
     */
    protected fun Boolean.orException(exception: Exception) = if (this) true else throw exception
    /**
     * Both functions compile to the same JVM signature (boolean, Exception), so the rename is
     * needed to avoid a clash.
     */
    @JvmName("orExceptionOf") protected fun orException(condition: Boolean, exception: Exception) = condition.orException(exception)
}
