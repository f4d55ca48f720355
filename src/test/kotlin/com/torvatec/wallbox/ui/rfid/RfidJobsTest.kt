package com.torvatec.wallbox.ui.rfid

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.support.v7.app.ActionBar
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.torvatec.wallbox.AppHost
import com.torvatec.wallbox.R
import com.torvatec.wallbox.model.Wallbox
import com.torvatec.wallbox.ui.info.EditRFIDFragment
import com.torvatec.wallbox.ui.main.MainActivity
import com.torvatec.wallbox.ui.wifi.WifiIntroActivity
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import standin.StandInWallbox

@RunWith(RobolectricTestRunner::class)
class RfidJobsTest {
    private val host = AppHost()
    private val boxes = mutableListOf<StandInWallbox>()
    /**
     * Reassigned on each launch, so the helpers read the activity that is shown now.
     */
    private lateinit var main: MainActivity

    @After
    fun tearDown() = host.stop(*boxes.toTypedArray())

    /** Stores [wallbox], starts its stand-in and opens the main screen. */
    private fun open(box: StandInWallbox, wallbox: Wallbox, introsSeen: Boolean = true) {
        boxes.add(box)
        host.store(wallbox)
        // The flags go into a preferences file named after the serial, under RFID_ and WIFI_ plus
        // the serial. commit writes synchronously, so they are in place before launch and the app
        // starts neither intro.
        if (introsSeen) host.app.getSharedPreferences(wallbox.serial, Context.MODE_PRIVATE).edit()
                .putBoolean("RFID_${wallbox.serial}", true).putBoolean("WIFI_${wallbox.serial}", true).commit()
        main = host.launch() as MainActivity
    }

    /**
     * A copy of the default test wallbox with RFID on and named Garage. A null tag means the app
     * has no linked card, which the charge button then reports.
     */
    private fun rfidWallbox(tag: String? = null) = AppHost.wallbox().copy(isRfidOn = true).apply {
        name = "Garage"
        rfidTag = tag
    }

    private fun stored() = host.app.wallboxRepo.getBySerial("20000001").subscribeOn(Schedulers.io()).blockingGet()

    /**
     * Gives the text "null" while the button is not in the layout, because toString is then
     * applied to a null text.
     */
    private fun buttonText() = main.findViewById<Button>(R.id.charge_button)?.text.toString()

    /**
     * Polls up to 15000 ms for the charge button's label and uses the expected text as the failure
     * message.
     */
    private fun waitForButton(label: Int) =
            assertTrue(main.getString(label), host.waitUntil(15000) { buttonText() == main.getString(label) })

    /** Waits for the app to ask for an activity of [type] and starts it. */
    private fun <T : Activity> next(type: Class<T>, timeoutMs: Long = 10000): T {
        // Peeking leaves the request in Robolectric's queue, so it is still there when the host
        // starts it.
        assertTrue(host.waitUntil(timeoutMs) { shadowOf(host.app).peekNextStartedActivity() != null })
        assertEquals(type.name, shadowOf(host.app).peekNextStartedActivity().component!!.className)
        return type.cast(host.startNext())
    }

    /** Leaves the app and opens it again: no intro comes back. */
    private fun assertNoIntroOnRelaunch() {
        // Stops the activities and launches again, so no intro that the earlier launch left behind
        // can pass the check.
        host.stopActivities()
        main = host.launch() as MainActivity
        waitForButton(R.string.start_charging)
        // After the button is back, 1.5 s more gives any intro time to be requested before the
        // queue is checked for empty.
        host.idleFor(1500)
        assertNull(shadowOf(host.app).peekNextStartedActivity())
    }

    @Test
    fun linksACardFromTheIntro() {
        // Intros are not marked seen, so the RFID intro is requested first and its text names the
        // wallbox.
        open(StandInWallbox(rfidTag = "04A1B2C3"), rfidWallbox(), introsSeen = false)
        val intro = next(RFIDIntroActivity::class.java)
        assertTrue(host.waitUntil { intro.findViewById<TextView>(R.id.intro_body).text.contains("Garage") })
        intro.findViewById<View>(R.id.go_link_button).performClick()

        val security = next(RFIDSecurityActivity::class.java)
        // Reached from the intro, the security screen has no up arrow. Reached from the charge
        // button, it has one (see chargeButtonAsksToLinkAMissingCard).
        assertEquals(0, security.supportActionBar!!.displayOptions and ActionBar.DISPLAY_HOME_AS_UP)
        security.findViewById<View>(R.id.rfid_security_continue).performClick()

        val link = next(RFIDLinkCardActivity::class.java)
        val linkButton = link.findViewById<Button>(R.id.link_card_button)
        // A tag alone leaves linking off until a colour is picked. A malformed tag such as 04-A1
        // turns it off again even with blue chosen.
        link.findViewById<EditText>(R.id.rfid_tag_field).setText("04A1B2C3")
        host.idleFor(100)
        assertFalse(linkButton.isEnabled)
        link.findViewById<View>(R.id.blue_button).performClick()
        link.findViewById<EditText>(R.id.rfid_tag_field).setText("04-A1")
        host.idleFor(100)
        assertFalse(linkButton.isEnabled)
        link.findViewById<EditText>(R.id.rfid_tag_field).setText("04A1B2C3")
        // The check may land after setText returns, so it is polled rather than read at once.
        assertTrue(host.waitUntil { linkButton.isEnabled })

        // The info dialog must close on its close view before linking goes on.
        link.findViewById<View>(R.id.info_button).performClick()
        assertTrue(host.waitUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.close_dialog) != null })
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.close_dialog).performClick()
        assertFalse(ShadowDialog.getLatestDialog().isShowing)

        linkButton.performClick()
        assertTrue(host.waitUntil { link.isFinishing })
        // Linking stores both the tag and the chosen colour resource.
        assertEquals("04A1B2C3", stored().rfidTag)
        assertEquals(R.color.rfidBlue, stored().rfidCardColor)
    }

    @Test
    fun rfidIntroIsShownOnce() {
        open(StandInWallbox(rfidTag = "04A1B2C3"), rfidWallbox(), introsSeen = false)
        next(RFIDIntroActivity::class.java).findViewById<View>(R.id.skip_button).performClick()
        assertNoIntroOnRelaunch()
    }

    @Test
    fun wifiIntroIsShownOnceAndOpensTheWebPage() {
        val connect = AppHost.wallbox().copy(product = "WB-CONNECT-22")
        open(StandInWallbox(product = "WB-CONNECT-22"), connect, introsSeen = false)
        val wifi = next(WifiIntroActivity::class.java)
        host.idleFor(300)
        wifi.findViewById<View>(R.id.wifi_open_web_button).performClick()
        val web = shadowOf(host.app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, web.action)
        assertEquals("http://127.0.0.2", web.dataString)
        assertNoIntroOnRelaunch()
    }

    @Test
    fun chargeButtonAsksToLinkAMissingCard() {
        // The box knows a card but the app has none stored, so the button reads Start charging and
        // a tap asks to link a card.
        open(StandInWallbox(rfidTag = "04A1B2C3"), rfidWallbox())
        waitForButton(R.string.start_charging)
        main.findViewById<View>(R.id.charge_button).performClick()
        val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        assertEquals(main.getString(R.string.rfid_not_linked), dialog.titleView.text.toString())
        // Confirming sends the user to the security screen, this time with an up arrow.
        dialog.getActionButton(DialogAction.POSITIVE).performClick()
        val security = next(RFIDSecurityActivity::class.java)
        assertTrue(security.supportActionBar!!.displayOptions and ActionBar.DISPLAY_HOME_AS_UP != 0)
    }

    @Test
    fun authorizesWithTheLinkedCard() {
        val box = StandInWallbox(rfidTag = "04A1B2C3")
        open(box, rfidWallbox("04A1B2C3"))
        waitForButton(R.string.authorize_rfid)
        main.findViewById<View>(R.id.charge_button).performClick()
        assertTrue(host.waitUntil {
            AppHost.visibleTexts(main.window.decorView).contains(main.getString(R.string.rfid_authorizing))
        })
        waitForButton(R.string.start_charging)
        assertFalse(box.authRequired)
    }

    @Test
    fun unknownCardEndsInTheAuthorizationError() {
        val box = StandInWallbox(rfidTag = "04A1B2C3")
        open(box, rfidWallbox("0BADCAFE"))
        waitForButton(R.string.authorize_rfid)
        main.findViewById<View>(R.id.charge_button).performClick()
        val expected = main.getString(R.string.rfid_auth_error_body, "Garage")
        assertTrue(host.waitUntil(15000) {
            ShadowAlertDialog.getLatestAlertDialog()?.let { shadowOf(it).message.toString() } == expected
        })
        assertTrue(box.authRequired)
    }

    @Test
    fun rfidMenuShowsTheLinkedCardAndNothingWhenOff() {
        // Green is stored and the box still needs authorization. The popup therefore lists the ID,
        // the colour's name and the status not authorized.
        open(StandInWallbox(rfidTag = "04A1B2C3"), rfidWallbox("04A1B2C3").apply { rfidCardColor = R.color.rfidGreen })
        waitForButton(R.string.authorize_rfid)
        val menuButton = main.findViewById<TextView>(R.id.rfid_menu_button)
        assertEquals(main.getString(R.string.rfid), menuButton.text.toString())
        menuButton.performClick()
        host.idleFor(200)
        // The popup is read from Robolectric's latest popup window, not from the activity's views.
        val popup = shadowOf(host.app).latestPopupWindow.contentView
        val texts = AppHost.visibleTexts(popup)
        assertTrue(texts.toString(), texts.contains("${main.getString(R.string.rfid_tooltip_id)} 04A1B2C3"))
        assertTrue(texts.contains("${main.getString(R.string.rfid_tooltip_color)} ${main.getString(R.string.rfid_color_green)}"))
        assertTrue(texts.contains("${main.getString(R.string.rfid_tooltip_status)} ${main.getString(R.string.rfid_not_authorized)}"))
    }

    @Test
    fun rfidMenuIsEmptyWhenRfidIsOff() {
        // The default test wallbox has RFID off. The menu label is empty and a tap starts no
        // activity.
        open(StandInWallbox(), AppHost.wallbox("Garage"))
        waitForButton(R.string.start_charging)
        val menuButton = main.findViewById<TextView>(R.id.rfid_menu_button)
        assertEquals("", menuButton.text.toString())
        menuButton.performClick()
        host.idleFor(300)
        assertNull(shadowOf(host.app).peekNextStartedActivity())
    }

    @Test
    fun editsThenUnlinksTheCard() {
        open(StandInWallbox(rfidTag = "04A1B2C3"), rfidWallbox("04A1B2C3").apply { rfidCardColor = R.color.rfidBlue })
        waitForButton(R.string.authorize_rfid)
        // Calls the device info view directly instead of going through the drawer.
        main.showDeviceInfoView()
        assertTrue(host.waitUntil { main.findViewById<TextView>(R.id.device_rfid)?.text?.contains("04A1B2C3") == true })
        main.findViewById<View>(R.id.device_rfid).performClick()
        assertTrue(host.waitUntil {
            main.supportFragmentManager.findFragmentById(R.id.fragment_container) is EditRFIDFragment &&
                    main.findViewById<EditText>(R.id.rfid_code).text.toString() == "04A1B2C3"
        })

        // A new tag and green, then save, must update both fields in the repository.
        main.findViewById<EditText>(R.id.rfid_code).setText("04A1B2C4")
        main.findViewById<View>(R.id.green_button).performClick()
        host.idleFor(200)
        main.findViewById<View>(R.id.save_button).performClick()
        assertTrue(host.waitUntil { stored().rfidTag == "04A1B2C4" && stored().rfidCardColor == R.color.rfidGreen })

        // Tapping the RFID row again offers an unlink entry, found by its text. Confirming its
        // dialog clears the stored tag to null.
        main.findViewById<View>(R.id.device_rfid).performClick()
        val unlink = main.getString(R.string.rfid_unlink_card)
        assertTrue(host.waitUntil { AppHost.clickableWithText(main.window.decorView, unlink) != null })
        AppHost.clickableWithText(main.window.decorView, unlink)!!.performClick()
        (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(DialogAction.POSITIVE).performClick()
        assertTrue(host.waitUntil { stored().rfidTag == null })
    }
}
