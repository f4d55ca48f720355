/*
 * Turns incoming wallbox messages into typed report streams and sends text commands to charge
 * points by IP. On construction it subscribes to the messenger's message stream, maps each message
 * to a report and pushes it to one of four subjects by report type, dropping invalid ones. Command
 * methods wrap messenger sends in observables that send only when subscribed. The get methods
 * chain a request with the matching report stream and keep the first report from the same IP.
 * Listening is started and stopped separately through the messenger.
 */
package com.torvatec.wallbox.remote

import android.support.annotation.IntRange
import com.torvatec.wallbox.model.WallboxReport
import com.torvatec.wallbox.model.WallboxReport.NotValidReport
import com.torvatec.wallbox.model.WallboxReport.ReportChargingHistory
import com.torvatec.wallbox.model.WallboxReport.ReportOne
import com.torvatec.wallbox.model.WallboxReport.ReportThree
import com.torvatec.wallbox.model.WallboxReport.ReportTwo
import com.torvatec.wallbox.remote.exceptions.CommunicationErrorException
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.util.Date

class WallboxRemoteService constructor(private val messenger: WallboxMessenger) {
    /**
     * PublishSubjects keep no history, so a subscriber sees only reports published after it
     * subscribes, and a report published with no subscriber is lost.
     */
    private val publishReportOne = PublishSubject.create<ReportOne>()
    private val publishReportTwo = PublishSubject.create<ReportTwo>()
    private val publishReportThree = PublishSubject.create<ReportThree>()
    private val publishReportHistory = PublishSubject.create<ReportChargingHistory>()

    /**
     * These are exposed as plain Observables so callers can read reports but cannot push into the
     * subjects.
     */
    val observeReportOne: Observable<ReportOne> = publishReportOne
    val observeReportTwo: Observable<ReportTwo> = publishReportTwo
    val observeReportThree: Observable<ReportThree> = publishReportThree
    val observeReportHistory: Observable<ReportChargingHistory> = publishReportHistory

    /**
     * Runs once per instance, so every report reaching the subjects passes through this single
     * subscription.
     */
    init {
        messagesToReports()
    }

    private fun messagesToReports() {
        messenger.observeMessages.subscribeOn(Schedulers.io()).subscribe { message ->
            message.mapToReport().apply {
                when (this) {
                    is ReportOne -> publish(publishReportOne, this)
                    is ReportTwo -> publish(publishReportTwo, this)
                    is ReportThree -> publish(publishReportThree, this)
                    is ReportChargingHistory -> publish(publishReportHistory, this)
                    // Invalid messages are dropped without being published or logged.
                    NotValidReport -> {}
                }
            }

        }
    }

    fun startListeningForMessages() = messenger.startListening()
    fun stopListeningForMessages() = messenger.stopListening()

    @Suppress("unused")
    fun broadcastReportOne() : Observable<Unit> = Observable.fromCallable { messenger.broadcastAsync("report 1") }

    /**
     * fromCallable defers the send until subscription and emits a single Unit afterwards; each new
     * subscription sends the message again.
     */
    private fun sendMessage(ip: String, message: String): Observable<Unit> = Observable.fromCallable { messenger.sendMessageAsync(ip, message) }
    /**
     * Sends to each IP in list order inside one callable and emits one Unit after all sends; an
     * empty list sends nothing but still emits.
     */
    private fun sendMessage(ipList: List<String>, message: String): Observable<Unit> = Observable.fromCallable {
        ipList.forEach { messenger.sendMessageAsync(it, message) }
    }

    /**
     * Unlike sendMessage, this sends at once when called and returns no observable.
     */
    private fun sendMessageAsync(ipList: List<String>, message: String) = ipList.forEach { ip -> messenger.sendMessageAsync(ip, message) }

    /**
     * Builds "currtime <amperage> <delay>", so amperage 16 with the default delay gives "currtime
     * 16 1". Stop is the same command with amperage 0, and cancel also sets the delay to 0.
     */
    fun sendStartCommand(ip: String, amperage: Int, delay: Int = 1) : Observable<Unit> = sendMessage(ip, "currtime $amperage $delay")
    fun sendStopCommand(ip: String, delay: Int = 1) : Observable<Unit> = sendMessage(ip, "currtime 0 $delay")
    fun sendCancelPendingCT(ip: String) : Observable<Unit> = sendMessage(ip, "currtime 0 0")

    @Suppress("unused")
    fun sendSetEnergyCommand(ip: String, energyTarget: Int) : Observable<Unit> = sendMessage(ip, "setenergy $energyTarget")
    @Suppress("unused")
    fun sendResetEnergyCommand(ip: String) : Observable<Unit> = sendMessage(ip, "setenergy 0")

    /**
     * Sends authentication message for given ip.
     *
     * @param ip charge point ip address
     * @param rfidTag rfid tag for authentication
     * @return observable
     */
    @Suppress("unused")
    fun sendAuthRfidCommand(ip: String, rfidTag: String) : Observable<Unit> = sendMessage(ip, "start $rfidTag")
    /**
     * The time is read once per call, in seconds: 5500 ms becomes 5. Every IP in the list gets the
     * same value.
     */
    fun sendSetTimeCommands(ipList: List<String>) = sendMessageAsync(ipList, "setdatetime ${Date().time / 1000}")

    fun requestReportOne(ip: String): Observable<Unit> = sendMessage(ip, "report 1")
    @Suppress("unused")
    fun requestReportOne(ipList: List<String>): Observable<Unit> = sendMessage(ipList, "report 1")

    fun requestReportTwo(ip: String): Observable<Unit> = sendMessage(ip, "report 2")
    @Suppress("unused")
    fun requestReportThree(ip: String): Observable<Unit> = sendMessage(ip, "report 3")
    /**
     * The 101 to 130 range is an annotation for static checks and is not enforced when the code
     * runs.
     */
    fun requestReportChargingHistory(ip: String, @IntRange(from = 101, to = 130) reportId: Int): Observable<Unit> =
            sendMessage(ip, WallboxCommand.getReportChargingHistory(reportId))

    /**
     * flatMap subscribes to the report stream only after the request's Unit is emitted, so only
     * replies published after the send returns are seen. take(1) completes on the first report
     * from this IP; without one the observable never completes.
     */
    fun getReportOne(ip: String): Observable<ReportOne> = requestReportOne(ip)
            .flatMap { observeReportOne }
            .filter { it.ip == ip }
            .take(1)

    fun getReportTwo(ip: String): Observable<ReportTwo> = requestReportTwo(ip)
            .flatMap { observeReportTwo }
            .filter { it.ip == ip }
            .take(1)

    fun getReportThree(ip: String): Observable<ReportThree> = requestReportThree(ip)
            .flatMap { observeReportThree }
            .filter { it.ip == ip }
            .take(1)

    fun getReportChargingHistory(ip: String, @IntRange(from = 101, to = 130) reportId: Int): Observable<ReportChargingHistory> =
            requestReportChargingHistory(ip, reportId)
                    .flatMap { observeReportHistory }
                    .filter { it.ip == ip }
                    .take(1)

    /**
     * Use this method to observe reports after sending command.
     * Observes reports 2, it uses those reports to confirm if command was executed successfully.
     *
     * @param ip WB ip address
     * @param confirmCommandSuccess Function that returns true only if received report confirms command success.
     * @return observable that returns nothing but retries if communication throws CommunicationErrorException.
     */
    fun observeCommandSuccess(ip: String, confirmCommandSuccess: (report: ReportTwo) -> Boolean): Observable<Unit> =
            observeReportTwo.filter { it.ip == ip }
                    .filter { confirmCommandSuccess(it) }
                    .map { }
                    .retryWhen { errors ->
                        errors.flatMap {
                            // A CommunicationErrorException becomes an emission, which
                            // resubscribes to the report stream. Any other error is passed on and
                            // ends the observable.
                            when (it) {
                                is CommunicationErrorException -> Observable.just(1) //retry
                                else -> Observable.error<Int>(it)
                            }
                        }
                    }

    /**
     * The report is logged before onNext, which calls subscribers on the thread that delivered the
     * message.
     */
    private fun <T : WallboxReport> publish(subject: PublishSubject<T>, report: T) {
        messenger.log("Received $report from IP(${report.ip})")
        subject.onNext(report)
    }
}
