/*
 * Each test registers its StandInWallbox instances in boxes for teardown, stores wallbox records
 * through host.store, and calls launch, which waits for ChargingFragment. stored and count read
 * the repository on the io scheduler and block until done. Drawer tests click the account header
 * to swap in the wallbox list, then find rows by visible text or by a recursive walk for a row's
 * delete button. Alarm and notification checks read Robolectric's shadows of AlarmManager and
 * NotificationManager, and fire the receiver by hand.
 */
package com.torvatec.wallbox.ui.main

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.SystemClock
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Button
import com.torvatec.wallbox.AppHost
import com.torvatec.wallbox.R
import com.torvatec.wallbox.model.ChargingSessionType
import com.torvatec.wallbox.notification.TimerNotificationReceiver
import com.torvatec.wallbox.ui.charging.ChargingFragment
import com.torvatec.wallbox.ui.discovery.DiscoveryActivity
import com.torvatec.wallbox.ui.discovery.SupportActivity
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.StandInWallbox
import java.io.File
import java.util.Date

/**
 * The drawer's wallbox switching and deleting, the support e-mail, quick tips, the timed-charge
 * notification, and the IP and time sync on start.
 */
@RunWith(RobolectricTestRunner::class)
class AppLifeJobsTest {
    private val host = AppHost()
    private val boxes = mutableListOf<StandInWallbox>()
    private lateinit var main: MainActivity

    @After
    fun tearDown() = host.stop(*boxes.toTypedArray())

    private fun launch() {
        main = host.launch() as MainActivity
        assertTrue(host.waitUntil { main.supportFragmentManager.findFragmentById(R.id.fragment_container) is ChargingFragment })
    }

    private fun stored(serial: String = "20000001") =
            host.app.wallboxRepo.getBySerial(serial).subscribeOn(Schedulers.io()).blockingGet()

    private fun count() = host.app.wallboxRepo.getAll().subscribeOn(Schedulers.io()).blockingGet().size

    private fun showWallboxList() {
        (main.findViewById<View>(com.mikepenz.materialdrawer.R.id.material_drawer_account_header).parent as View).performClick()
        host.idleFor(300)
    }

    /** The delete button in the drawer row of the wallbox named [name]. */
    private fun deleteButtonOf(view: View, name: String): View? {
        val nameView = view.findViewById<TextView>(com.mikepenz.materialdrawer.R.id.material_drawer_name)
        // A row matches only when it is not the delete button itself, its name text equals name,
        // it contains a delete button, and its parent is a RecyclerView. That last test excludes
        // enclosing containers that also hold the button.
        if (view.id != R.id.delete_button && nameView?.text == name && view.findViewById<View>(R.id.delete_button) != null &&
                view.parent is RecyclerView) return view.findViewById(R.id.delete_button)
        // Depth-first search; the first matching row found wins.
        if (view is ViewGroup) (0 until view.childCount).forEach { i -> deleteButtonOf(view.getChildAt(i), name)?.let { return it } }
        return null
    }

    @Test
    fun switchesAndDeletesWallboxesFromTheDrawer() {
        boxes.add(StandInWallbox("127.0.0.2", serial = "20000001"))
        boxes.add(StandInWallbox("127.0.0.3", serial = "20000002"))
        // Carport gets lastAccessed Date(0) and Garage is stored after it, and the launch then
        // shows "Garage" first.
        host.store(AppHost.wallbox("Carport").copy(serial = "20000002", ip = "127.0.0.3").apply {
            name = "Carport"
            lastAccessed = Date(0)
        })
        host.store(AppHost.wallbox("Garage"))
        // An image file and an RFID preference flag are created for Carport so the test can check
        // that deleting the wallbox clears both.
        File(host.app.filesDir, "images").mkdirs()
        val carportImage = File(host.app.filesDir, "images/20000002-image.png").apply { writeBytes(byteArrayOf(1)) }
        host.app.getSharedPreferences("20000002", Context.MODE_PRIVATE).edit().putBoolean("RFID_20000002", true).commit()
        launch()
        assertTrue(host.waitUntil { main.title == "Garage" })

        showWallboxList()
        listOf("Garage", "Carport", main.getString(R.string.add_device)).forEach {
            assertTrue(it, AppHost.clickableWithText(main.window.decorView, it) != null)
        }
        AppHost.clickableWithText(main.window.decorView, "Carport")!!.performClick()
        assertTrue(host.waitUntil { main.title == "Carport" })

        showWallboxList()
        deleteButtonOf(main.window.decorView, "Carport")!!.performClick()
        (ShadowDialog.getLatestDialog() as android.support.v7.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(host.waitUntil { count() == 1 && main.title == "Garage" })
        assertTrue(!carportImage.exists())
        // The default is true, so this passes only if deletion wrote false under the key.
        assertEquals(false, host.app.getSharedPreferences("20000002", Context.MODE_PRIVATE).getBoolean("RFID_20000002", true))

        // Deleting the last wallbox finishes MainActivity and starts DiscoveryActivity.
        main.onWallboxDeleteClicked("20000001")
        assertTrue(host.waitUntil { main.isFinishing })
        assertEquals(DiscoveryActivity::class.java.name, shadowOf(host.app).nextStartedActivity.component!!.className)
    }

    @Test
    fun supportEmailCarriesTheWallboxesAndRecentLogs() {
        boxes.add(StandInWallbox())
        host.store(AppHost.wallbox("Garage"))
        launch()
        main.showQuickTipsView()
        assertTrue(host.waitUntil { AppHost.visibleTexts(main.window.decorView).any { it.contains("Plug the cable") } })
        main.showMoreView()
        assertTrue(host.waitUntil { main.findViewById<View>(R.id.support_email_button) != null })
        main.findViewById<View>(R.id.support_email_button).performClick()
        assertTrue(host.waitUntil { shadowOf(host.app).peekNextStartedActivity() != null })
        // The started activity is a chooser wrapping an ACTION_SEND intent. Its body must list the
        // wallbox's IP and firmware and a logged "report 2" command.
        val email = shadowOf(host.app).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, email.action)
        assertEquals(listOf(main.getString(R.string.support_email)), email.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())
        val body = email.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(body, body.contains("IP: 127.0.0.2, Firmware: 3.10.2"))
        assertTrue(body, body.contains("Sent \"report 2\" to IP(127.0.0.2)"))

        // SupportActivity's e-mail button must build the same wallbox details.
        val support = host.start(Intent(host.app, SupportActivity::class.java))
        support.findViewById<View>(R.id.support_email_button).performClick()
        assertTrue(host.waitUntil { shadowOf(host.app).peekNextStartedActivity() != null })
        val again = shadowOf(host.app).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(again.getStringExtra(Intent.EXTRA_TEXT)!!.contains("IP: 127.0.0.2, Firmware: 3.10.2"))
    }

    @Test
    fun timedChargeSchedulesTheNotificationWhenTheAppIsLeft() {
        boxes.add(StandInWallbox())
        host.store(AppHost.wallbox("Garage"))
        launch()
        // The start button text appears only once the box's state has been read, which may take up
        // to 15 s.
        assertTrue(host.waitUntil(15000) { main.findViewById<Button>(R.id.charge_button).text == main.getString(R.string.start_charging) })
        main.findViewById<View>(R.id.charge_button).performClick()
        assertTrue(host.waitUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.charge_by_time_button) != null })
        ShadowDialog.getLatestDialog().apply {
            findViewById<View>(R.id.charge_by_time_button).performClick()
            findViewById<View>(R.id.start_charging_button).performClick()
        }
        // The timed choice is confirmed by the stored session type, waited on for up to 20 s.
        assertTrue(host.waitUntil(20000) { stored().chargingSessionType == ChargingSessionType.TIMED })

        // Leaving the app with a timed charge schedules the alarm. Its remaining time, in seconds,
        // must lie between 3500 and 3600.
        host.home()
        val alarms = shadowOf(host.app.getSystemService(AlarmManager::class.java))
        assertTrue(host.waitUntil { alarms.peekNextScheduledAlarm() != null })
        val alarm = alarms.peekNextScheduledAlarm()!!
        val remaining = (alarm.triggerAtTime - SystemClock.elapsedRealtime()) / 1000
        assertTrue("$remaining s", remaining in 3500..3600)

        // The receiver is fired directly with the alarm's saved intent. It must post exactly one
        // notification, naming "Garage", whose tap opens MainActivity.
        TimerNotificationReceiver().onReceive(host.app, shadowOf(alarm.operation).savedIntent)
        val notification = shadowOf(host.app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals(main.getString(R.string.timer_notification_title), notification.extras.getString(Notification.EXTRA_TITLE))
        assertEquals(main.getString(R.string.timer_notification_body, "Garage"), notification.extras.getString(Notification.EXTRA_TEXT))
        assertEquals(MainActivity::class.java.name, shadowOf(notification.contentIntent).savedIntent.component!!.className)

        launch()
        // Returning to the app cancels the pending alarm.
        assertNull(alarms.peekNextScheduledAlarm())
    }

    @Test
    fun noNotificationWithoutATimedCharge() {
        boxes.add(StandInWallbox())
        host.store(AppHost.wallbox("Garage"))
        launch()
        // Waiting for READY ensures the state was polled. With no timed session, leaving and
        // idling 1 s must schedule nothing.
        assertTrue(host.waitUntil(15000) { stored().state.value == StandInWallbox.READY })
        host.home()
        host.idleFor(1000)
        assertNull(shadowOf(host.app.getSystemService(AlarmManager::class.java)).peekNextScheduledAlarm())
    }

    @Test
    fun startSyncsTheIpAndPollingSetsTheClock() {
        val box = StandInWallbox().also { boxes.add(it) }
        host.store(AppHost.wallbox("Garage").copy(ip = "127.0.0.9").apply { name = "Garage" })
        main = host.launch() as MainActivity
        assertTrue(host.waitUntil(10000) { stored().ip == "127.0.0.2" })

        // Polling starts again on return and sets the clock of the wallbox at its new address
        host.stopActivities()
        launch()
        assertTrue(host.waitUntil(10000) { box.clockSetTo != null })
        // The clock set on the box must be within 10 s of the test's current time.
        assertTrue(Math.abs(box.clockSetTo!! - System.currentTimeMillis()) < 10000)
    }
}
