/*
 * Drives DefaultWallboxRepository over real UDP on loopback against StandInWallbox objects, each
 * on its own 127.0.0.x address. Each task is checked by reading the box's own fields afterwards.
 * Every test gets a fresh AppStack in setUp and registers its boxes through box(). tearDown closes
 * the stack, then every box, then waits for port 7090 to be released. stored() gives the
 * repository a row and a fast polling target before a task runs.
 */
package com.torvatec.wallbox.repository

import com.torvatec.wallbox.AppStack
import com.torvatec.wallbox.model.TimeOfDay
import com.torvatec.wallbox.model.Wallbox
import com.torvatec.wallbox.model.WallboxState
import com.torvatec.wallbox.remote.exceptions.AlreadyChargingException
import com.torvatec.wallbox.remote.exceptions.AmperageOutOfRangeException
import com.torvatec.wallbox.remote.exceptions.NotPluggedInException
import com.torvatec.wallbox.remote.exceptions.SetEnergyOutOfRange
import com.torvatec.wallbox.utils.getCurrentTimeOfDay
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.StandInWallbox
import standin.StandInWallbox.Companion.CHARGING
import standin.StandInWallbox.Companion.NOT_READY
import standin.StandInWallbox.Companion.READY
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

/**
 * The repository's remote jobs against stand-in wallboxes on loopback, each confirmed by the
 * stand-in's state.
 */
@RunWith(RobolectricTestRunner::class)
class RemoteJobsTest {
    private lateinit var stack: AppStack
    /**
     * Tracks every box so that tearDown closes them even when a test fails midway.
     */
    private val boxes = mutableListOf<StandInWallbox>()
    /**
     * A getter, because setUp replaces stack before each test.
     */
    private val repo get() = stack.repo

    @Before
    fun setUp() {
        stack = AppStack(RuntimeEnvironment.getApplication())
    }

    @After
    fun tearDown() {
        stack.close()
        boxes.forEach { it.close() }
        // Without this wait, the next setUp's awaitPort(free = false) could return on a socket
        // left from this test instead of its own listener.
        AppStack.awaitPort(free = true)
    }

    private fun box(box: StandInWallbox) = box.also { boxes.add(it) }

    /** Stores the box from reports 1 and 2 and polls it fast, as the app does while a task runs. */
    private fun stored(box: StandInWallbox): Wallbox {
        // Reports one and two are read straight from the box's address, the pair the Wallbox
        // constructor needs.
        val wallbox = Wallbox(repo.getReportOne(box.address).blockingFirst(), repo.getReportTwo(box.address).blockingFirst())
        // The insert goes through onDisk because Room rejects main-thread writes.
        stack.onDisk { repo.insert(wallbox) }
        repo.updatePolledWallbox(wallbox.serial, wallbox.ip)
        repo.changePollingFrequency(true)
        return wallbox
    }

    private fun <T> Observable<T>.assertFails(error: Class<out Throwable>) {
        // awaitDone gives up after 20 s without failing. assertError then fails if no error of
        // that class has arrived.
        test().awaitDone(20, TimeUnit.SECONDS).assertError(error)
    }

    @Test
    fun discoversByBroadcastAndByIp() {
        // Two boxes on distinct addresses both answer the broadcast. Results are keyed by serial,
        // so their arrival order does not matter.
        box(StandInWallbox("127.0.0.2", serial = "20000001"))
        box(StandInWallbox("127.0.0.3", serial = "20000002", product = "WB-OTHER"))

        val found = repo.discoverWallboxes().toList().blockingGet().associate { it.serial to it.ip }
        assertEquals(mapOf("20000001" to "127.0.0.2", "20000002" to "127.0.0.3"), found)

        // Manual discovery asks only the listed address, so only the second product appears.
        val byIp = repo.manualDiscoverWallboxes(listOf("127.0.0.3")).toList().blockingGet()
        assertEquals(listOf("WB-OTHER"), byIp.map { it.product })
        assertEquals("20000001", repo.getReportOne("127.0.0.2").blockingFirst().serial)
    }

    @Test
    fun chargesUntilFullThenStops() {
        val box = box(StandInWallbox())
        val wallbox = stored(box)

        // The current is in mA and arrives unchanged as the box's user current.
        repo.chargeUntilFull(wallbox, 10000).blockingFirst()
        assertEquals(CHARGING, box.state)
        assertEquals(10000, box.currentUser)

        repo.stopCharging(wallbox.ip).blockingFirst()
        // After stopping, the box is NOT_READY rather than back to READY.
        assertEquals(NOT_READY, box.state)
    }

    @Test
    fun chargesByEnergy() {
        val box = box(StandInWallbox())
        repo.chargeUntilEnergy(stored(box), 50000, 16000).blockingFirst()
        assertEquals(CHARGING, box.state)
        assertEquals(50000, box.setEnergy)
    }

    @Test
    fun chargesForDuration() {
        val box = box(StandInWallbox())
        repo.chargeForDuration(stored(box), 3600, 16000).blockingFirst()
        assertEquals(CHARGING, box.state)
        // A duration charge starts at once and leaves a timer with current 0. The range allows
        // seconds passing between sending and reading.
        assertEquals(0, box.timerCurrentMa)
        assertTrue(box.timerSeconds in 3590..3600)
    }

    @Test
    fun defersChargingThenCancels() {
        val box = box(StandInWallbox())
        val wallbox = stored(box)
        val now = getCurrentTimeOfDay()

        // The target is two hours ahead, wrapped with % 24, so about 7200 s. The box stays READY
        // because charging waits for the timer.
        repo.deferCharge(wallbox, TimeOfDay((now.hours + 2) % 24, now.minutes), 16000).blockingFirst()
        assertEquals(READY, box.state)
        assertEquals(16000, box.timerCurrentMa)
        assertTrue(box.timerSeconds in 7190..7200)

        repo.cancelPendingCT(wallbox.ip).blockingFirst()
        // Cancelling clears both the timer current and the seconds.
        assertEquals(0, box.timerCurrentMa)
        assertEquals(0, box.timerSeconds)
    }

    @Test
    fun authorizesOnlyTheBoxsOwnRfidTag() {
        val box = box(StandInWallbox(rfidTag = "04A1B2C3"))
        val wallbox = stored(box)
        // A box made with a tag reports that authorisation is required, which the stored Wallbox
        // copies.
        assertTrue(wallbox.isRfidAuthReq)

        // A wrong tag is not confirmed, so the task ends in a timeout rather than a specific
        // error, and the box still requires authorisation.
        repo.authorizeRfid("0BADCAFE", wallbox.ip).assertFails(TimeoutException::class.java)
        assertTrue(box.authRequired)

        repo.authorizeRfid("04A1B2C3", wallbox.ip).blockingFirst()
        assertEquals(false, box.authRequired)
    }

    @Test
    fun fetchesHistoryReports101To130() {
        val box = box(StandInWallbox())
        // Two sessions are recorded. History numbers them newest first, with 2, 1 and then 0 for
        // the empty slot.
        box.recordSession(12345, 3600)
        box.recordSession(23456, 1800)

        // Every history report, 101 through 130, comes back in one list in ID order.
        val reports = repo.fetchHistory(box.address).blockingFirst()
        assertEquals((101..130).toList(), reports.map { it.id })
        assertEquals(listOf(2, 1, 0), reports.take(3).map { it.sessionID })
        val latest = reports[0].toChargingSession()
        // The newest session's 23456 becomes 2.35 after division by 10000 and rounding up.
        assertEquals(2.35f, latest.energyConsumed)
        assertEquals(1800, latest.duration)
    }

    @Test
    fun aSilentWallboxIsMarkedNotConnectedAfterThePollerMovedToIt() {
        // The silent box is stored last, so the poller's target ends on it. After the poller drops
        // to its slow rate, the box stops answering.
        stored(box(StandInWallbox("127.0.0.2", serial = "20000001")))
        val silent = box(StandInWallbox("127.0.0.3", serial = "20000002"))
        stored(silent)
        repo.changePollingFrequency(false)
        silent.answering = false

        fun state(serial: String) = repo.getBySerial(serial).subscribeOn(Schedulers.io()).blockingGet().state
        val end = System.currentTimeMillis() + 20000
        // The state is rechecked every 200 ms for up to 20 s. The other box staying READY shows
        // that only the silent one is marked.
        while (state("20000002") != WallboxState.NOT_CONNECTED && System.currentTimeMillis() < end) Thread.sleep(200)
        assertEquals(WallboxState.NOT_CONNECTED, state("20000002"))
        assertEquals(WallboxState.READY, state("20000001"))
    }

    @Test
    fun refusesWhatTheTasksCheck() {
        // maxCurrent 16000 mA makes the 32000 request out of range, and the box never leaves
        // READY.
        val box = box(StandInWallbox(maxCurrent = 16000))
        val wallbox = stored(box)

        repo.chargeUntilFull(wallbox, 32000).assertFails(AmperageOutOfRangeException::class.java)
        assertEquals(READY, box.state)

        repo.chargeUntilFull(wallbox, 16000).blockingFirst()
        // A second charge while the first runs is refused.
        repo.chargeUntilFull(wallbox, 16000).assertFails(AlreadyChargingException::class.java)

        box.plugged = false
        // Unplugging ends with the box NOT_READY as well as the error.
        repo.chargeUntilFull(wallbox, 16000).assertFails(NotPluggedInException::class.java)
        assertEquals(NOT_READY, box.state)

        box.plugged = true
        // Only the local Wallbox's powerUseWh changes. A 400 target below 500 is refused before
        // anything reaches the box, as setEnergy 0 and READY show.
        wallbox.powerUseWh = 500
        repo.chargeUntilEnergy(wallbox, 400, 16000).assertFails(SetEnergyOutOfRange::class.java)
        assertEquals(0, box.setEnergy)
        assertEquals(READY, box.state)
    }
}
