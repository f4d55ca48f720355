/*
 * Runs the whole app under Robolectric through AppHost against one StandInWallbox. The tests press
 * the charging screen's button and options dialog and wait until both the button label and the
 * box's fields show each charge, deferral, refusal and connection loss. Replies and polling arrive
 * on other threads, hence the waiting. The last two tests build the view models directly with
 * inline executors. They check the charge button's state priorities, and that ring and status
 * animations end with their state or their ViewModelStore.
 */
package com.torvatec.wallbox.ui.charging

import android.app.Dialog
import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProvider
import android.arch.lifecycle.ViewModelStore
import android.os.Looper
import android.support.v4.content.ContextCompat
import android.text.Spanned
import android.view.View
import android.widget.Button
import android.widget.TextView
import android.widget.TimePicker
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.torvatec.wallbox.AppExecutors
import com.torvatec.wallbox.AppHost
import com.torvatec.wallbox.R
import com.torvatec.wallbox.model.WallboxState
import com.torvatec.wallbox.ui.main.MainActivity
import com.torvatec.wallbox.utils.ClickSpan
import com.torvatec.wallbox.utils.getCurrentTimeOfDay
import com.torvatec.wallbox.viewmodel.ChargeButtonViewModel
import com.torvatec.wallbox.viewmodel.ChargeButtonViewModel.State
import com.torvatec.wallbox.viewmodel.ChargingRingViewModel
import com.torvatec.wallbox.viewmodel.ChargingStatusViewModel
import com.torvatec.wallbox.viewmodel.MainViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import standin.StandInWallbox
import standin.StandInWallbox.Companion.CHARGING
import standin.StandInWallbox.Companion.NOT_READY
import java.time.Duration
import java.util.concurrent.Executor

@RunWith(RobolectricTestRunner::class)
class ChargingJobsTest {
    private val host = AppHost()
    /**
     * JUnit makes a new instance per test, so every test gets its own host and box. tearDown stops
     * them together.
     */
    private val box = StandInWallbox()
    private lateinit var main: MainActivity

    @After
    fun tearDown() = host.stop(box)

    /** The stored stand-in's charging screen, once polling has shown it ready to charge. */
    private fun openChargingScreen() {
        // The row is stored before launch so the activity finds it. Polling then has up to 15 s to
        // show the ready label.
        host.store(AppHost.wallbox("Garage"))
        main = host.launch() as MainActivity
        assertTrue(host.waitUntil(15000) { buttonText() == main.getString(R.string.start_charging) })
    }

    /**
     * Before the button exists, the null text becomes the string "null", which matches no label.
     */
    private fun buttonText() = main.findViewById<Button>(R.id.charge_button)?.text.toString()

    /**
     * The awaited label becomes the assertion message, so a failure names what never appeared.
     */
    private fun waitForButton(label: Int, timeoutMs: Long = 15000) =
            assertTrue(main.getString(label), host.waitUntil(timeoutMs) { buttonText() == main.getString(label) })

    /** Opens the charge options dialog with the charge button. */
    private fun openOptions(): Dialog {
        main.findViewById<Button>(R.id.charge_button).performClick()
        // Waits until the latest dialog is the one holding the start button, since another dialog
        // could still be the latest.
        assertTrue(host.waitUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.start_charging_button) != null })
        return ShadowDialog.getLatestDialog()
    }

    /** Taps the part of the preview text that reads [text]. */
    private fun Dialog.tapPreview(text: String) {
        val preview = findViewById<TextView>(R.id.preview_charging_text)
        // Waits for a ClickSpan whose text matches exactly. It then calls that span's onClick with
        // the TextView, as a tap on that text would.
        assertTrue(host.waitUntil { (preview.text as? Spanned)?.getSpans(0, preview.text.length, ClickSpan::class.java)?.any { it.text == text } == true })
        (preview.text as Spanned).getSpans(0, preview.text.length, ClickSpan::class.java).first { it.text == text }.onClick(preview)
    }

    private fun latestMaterialDialog() = ShadowDialog.getLatestDialog() as MaterialDialog

    /**
     * Null while no alert has been shown or when it has no message.
     */
    private fun alertMessage() = ShadowAlertDialog.getLatestAlertDialog()?.let { shadowOf(it).message?.toString() }

    @Test
    fun chargesUntilFullThenStops() {
        openChargingScreen()
        // Starting with the dialog's defaults charges until full at 16000 mA, as currentUser
        // confirms below.
        openOptions().findViewById<View>(R.id.start_charging_button).performClick()
        waitForButton(R.string.stop_charging)
        assertEquals(CHARGING, box.state)
        assertEquals(16000, box.currentUser)

        // The same button, now labelled stop, ends the charge.
        main.findViewById<Button>(R.id.charge_button).performClick()
        waitForButton(R.string.start_charging)
        assertEquals(NOT_READY, box.state)
    }

    @Test
    fun chargesByEnergyWithProgress() {
        openChargingScreen()
        val options = openOptions()
        options.findViewById<View>(R.id.charge_by_energy_button).performClick()
        options.findViewById<View>(R.id.start_charging_button).performClick()
        waitForButton(R.string.stop_charging)
        // 10000 is the energy target the options start with.
        assertEquals(10000, box.setEnergy)
        assertTrue(host.waitUntil { main.findViewById<View>(R.id.energy_progress_container).visibility == View.VISIBLE })
    }

    @Test
    fun chargesForADurationWithCountdown() {
        openChargingScreen()
        val options = openOptions()
        options.findViewById<View>(R.id.charge_by_time_button).performClick()
        options.findViewById<View>(R.id.start_charging_button).performClick()
        waitForButton(R.string.stop_charging)
        // The default duration is 3600 s, the same value the zero test formats.
        assertTrue(box.timerSeconds in 3590..3600)
        assertTrue(host.waitUntil { (main.findViewById<View>(R.id.timer_text).parent as View).visibility == View.VISIBLE })
    }

    @Test
    fun defersToATimeOfDayThenCancels() {
        openChargingScreen()
        val options = openOptions()
        // Tapping the "now" part of the preview opens the time picker dialog.
        options.tapPreview(main.getString(R.string.now))
        val now = getCurrentTimeOfDay()
        latestMaterialDialog().apply {
            // Two hours ahead, wrapped past midnight. The range is wider than in the repository
            // test to leave room for time spent in the UI.
            view.findViewById<TimePicker>(R.id.time_picker).currentHour = (now.hours + 2) % 24
            view.findViewById<TimePicker>(R.id.time_picker).currentMinute = now.minutes
            getActionButton(DialogAction.POSITIVE).performClick()
        }
        val start = options.findViewById<Button>(R.id.start_charging_button)
        // Once a later time is chosen, the start button turns into a schedule button.
        assertTrue(host.waitUntil { start.text.toString() == main.getString(R.string.schedule_charging_button) })
        start.performClick()

        waitForButton(R.string.cancel_scheduled_charging)
        assertEquals(16000, box.timerCurrentMa)
        assertTrue(box.timerSeconds in 7080..7200)
        // While a deferral is pending, the charge button cancels it.
        main.findViewById<Button>(R.id.charge_button).performClick()
        waitForButton(R.string.start_charging)
        assertEquals(0, box.timerSeconds)
    }

    @Test
    fun durationPickerRefusesZero() {
        openChargingScreen()
        val options = openOptions()
        options.findViewById<View>(R.id.charge_by_time_button).performClick()
        // The text to tap is the default duration formatted by the same helper the screen uses.
        options.tapPreview(com.torvatec.wallbox.utils.formatDuration(3600))
        val dialog = latestMaterialDialog()
        val hours = dialog.view.findViewById<CustomNumberPicker>(R.id.hour_picker)
        val minutes = dialog.view.findViewById<CustomNumberPicker>(R.id.minute_picker)
        hours.value = 0
        // NumberPicker.setValue does not notify its listener, so each change is reported by hand
        // with old and new values. From 1 h 0 min, dropping hours to 0 leaves zero and disables
        // OK, and 30 minutes enables it again.
        shadowOf(hours).onValueChangeListener.onValueChange(hours, 1, 0)
        assertFalse(dialog.getActionButton(DialogAction.POSITIVE).isEnabled)
        minutes.value = 30
        shadowOf(minutes).onValueChangeListener.onValueChange(minutes, 0, 30)
        assertTrue(dialog.getActionButton(DialogAction.POSITIVE).isEnabled)
    }

    @Test
    fun unpluggedVehicleShowsTheDialog() {
        openChargingScreen()
        // Unplugged after the last poll: the task's own check refuses
        box.plugged = false
        openOptions().findViewById<View>(R.id.start_charging_button).performClick()
        val unplugged = main.getString(R.string.alert_body_vehicle_unplugged)
        // A refusal from the task reaches the screen only after a round trip, hence the wait.
        assertTrue(host.waitUntil(15000) { alertMessage() == unplugged })
        ShadowAlertDialog.getLatestAlertDialog().dismiss()
        // Resetting forgets this alert, so the next alertMessage reads only a new one.
        ShadowAlertDialog.reset()

        // Once polling has seen it, the options view refuses before any task
        assertTrue(host.waitUntil(15000) { main.findViewById<View>(R.id.charge_button).isEnabled && !pluggedIn() })
        openOptions().findViewById<View>(R.id.start_charging_button).performClick()
        // Read without waiting, so the refusal must already be shown when the click returns.
        assertEquals(unplugged, alertMessage())
        assertEquals(NOT_READY, box.state)
    }

    /**
     * Reads the stored row through the app's repository, off the main thread for Room.
     */
    private fun pluggedIn() = host.app.wallboxRepo.getBySerial("20000001")
            .subscribeOn(io.reactivex.schedulers.Schedulers.io()).blockingGet().isPluggedIn

    @Test
    fun silentWallboxShowsConnectionErrorThenNotConnected() {
        openChargingScreen()
        box.answering = false
        openOptions().findViewById<View>(R.id.start_charging_button).performClick()
        // The connection error appears first, then the searching text anywhere in the window. The
        // button shows loading within a further second.
        assertTrue(host.waitUntil(20000) { alertMessage() == main.getString(R.string.dialog_for_connection_issues_message) })
        assertTrue(host.waitUntil(20000) {
            AppHost.visibleTexts(main.window.decorView).contains(main.getString(R.string.charge_button_searching))
        })
        waitForButton(R.string.charge_button_loading, 1000)

        box.answering = true
        // Answering again brings the screen back to ready.
        waitForButton(R.string.start_charging)
    }

    @Test
    fun chargeButtonStatesFollowTheirPriorities() {
        // An inline executor runs every task on the calling thread, so setting the wallbox updates
        // the button state before stateFor reads it.
        val direct = Executor { it.run() }
        val mainVm = MainViewModel(host.app.wallboxRepo, AppExecutors(direct, direct, direct), host.app)
        val button = ChargeButtonViewModel().apply { start(mainVm) }
        // The observer keeps distinctState active so that its value is computed.
        button.distinctState.observeForever { }
        val ready = AppHost.wallbox()
        fun stateFor(wallbox: com.torvatec.wallbox.model.Wallbox): State? {
            mainVm.wallbox.value = wallbox
            return button.distinctState.value
        }
        val deferred = ready.copy(nextCTAmperage = 16, timeBeforeNextCT = 600)
        // The tag is set again because copy does not carry it along.
        val rfidPending = deferred.copy(isRfidOn = true, isRfidAuthReq = true).apply { rfidTag = "04A1B2C3" }

        assertEquals(State.CHARGE, stateFor(ready))
        assertEquals(State.STOP, stateFor(ready.copy(state = WallboxState.CHARGING)))
        assertEquals(State.CANCEL_DEFER, stateFor(deferred))
        // The RFID wait outranks the deferral this wallbox still carries. NOT_CONNECTED below
        // outranks both and gives LOADING.
        assertEquals(State.AUTH_RFID, stateFor(rfidPending))
        assertEquals(State.LOADING, stateFor(rfidPending.copy(state = WallboxState.NOT_CONNECTED).apply { rfidTag = "04A1B2C3" }))

        // A running task forces LOADING even for a ready wallbox.
        mainVm.taskRunning.value = true
        assertEquals(State.LOADING, stateFor(ready))
        // The update that came during the task counts once it ends
        mainVm.taskRunning.value = false
        assertEquals(State.CHARGE, button.distinctState.value)
    }

    /** Holds [model] in [store], as a screen does, so that clearing the store clears it. */
    private fun <T : ViewModel> held(store: ViewModelStore, model: T): T = ViewModelProvider(store, object : ViewModelProvider.Factory {
        // The factory hands back the given instance, so the store holds exactly that object and
        // clearing the store clears it.
        override fun <V : ViewModel> create(type: Class<V>): V = type.cast(model)!!
    }).get(model.javaClass)

    @Test
    fun ringAndStatusPulsesEndWithTheirStateAndScreen() {
        val direct = Executor { it.run() }
        val mainVm = MainViewModel(host.app.wallboxRepo, AppExecutors(direct, direct, direct), host.app)
        val ringScreen = ViewModelStore()
        val statusScreen = ViewModelStore()
        val ring = held(ringScreen, ChargingRingViewModel(host.app)).apply { start(mainVm) }
        val status = held(statusScreen, ChargingStatusViewModel()).apply { start(mainVm) }
        ring.ringColor.observeForever { }
        ring.ringScale.observeForever { }
        status.statusLabelAlpha.observeForever { }
        // The main looper's shadow lets the test advance animations by time or one task at a time.
        val looper = shadowOf(Looper.getMainLooper())
        val ready = AppHost.wallbox()

        // Charging ends during the fade into it: the ring settles on the ready colour, unpulsed
        mainVm.wallbox.value = ready.copy(state = WallboxState.CHARGING)
        mainVm.wallbox.value = ready
        // Three seconds let the fade finish. Orange is the ready colour it must end on.
        looper.idleFor(Duration.ofSeconds(3))
        assertEquals(ContextCompat.getColor(host.app, R.color.orange), ring.ringColor.value)

        // A pulse stops where it is once its screen is gone
        fun assertPulseEndsWith(screen: ViewModelStore, state: WallboxState, pulsed: () -> Float?, below: Float) {
            mainVm.wallbox.value = ready.copy(state = state)
            // Runs main-looper tasks one at a time, at most 1000, until the pulse dips below the
            // threshold.
            repeat(1000) { if (pulsed()!! >= below) looper.runOneTask() }
            assertTrue(pulsed()!! < below)
            screen.clear()
            val atClear = pulsed()
            looper.idleFor(Duration.ofSeconds(3))
            // After the store is cleared, three seconds of idling must leave the value where it
            // was.
            assertEquals(atClear, pulsed())
        }
        // The ring scale pulses below 0.99 while charging. The status label's alpha dips below 0.5
        // while not connected.
        assertPulseEndsWith(ringScreen, WallboxState.CHARGING, { ring.ringScale.value }, 0.99f)
        assertPulseEndsWith(statusScreen, WallboxState.NOT_CONNECTED, { status.statusLabelAlpha.value }, 0.5f)
    }
}
