/*
 * Robolectric tests drive the discovery flow from the activity a fresh launch opens through to
 * adding a wallbox, with StandInWallbox instances answering on loopback addresses. Every box a
 * test creates goes through box(), so tearDown hands each one to host.stop. The list, dialogs and
 * activity changes settle asynchronously, so each check polls with host.waitUntil. host.startNext
 * is called only once the previous activity is finishing or has asked for a new one. The tests
 * cover adding a discovered box under a trimmed name, adding one by IP through SupportActivity
 * with the result fed back, the no-answer error, and the drawer's "Add device" path, which leaves
 * out boxes already stored.
 */
package com.torvatec.wallbox.ui.discovery

import android.app.Activity
import android.app.AlertDialog
import android.support.v7.app.ActionBar
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import com.torvatec.wallbox.AppHost
import com.torvatec.wallbox.R
import com.torvatec.wallbox.ui.charging.ChargingFragment
import com.torvatec.wallbox.ui.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import standin.StandInWallbox

@RunWith(RobolectricTestRunner::class)
class DiscoveryJobsTest {
    private val host = AppHost()
    /**
     * Registry of every box a test created; tearDown stops them all, and an empty list makes it
     * stop none.
     */
    private val boxes = mutableListOf<StandInWallbox>()

    @After
    fun tearDown() = host.stop(*boxes.toTypedArray())

    /**
     * Returns the same box so a test can keep a handle on it, as the drawer test does to switch
     * off answering later.
     */
    private fun box(box: StandInWallbox) = box.also { boxes.add(it) }

    /** A fresh install: the launcher hands over to discovery. */
    private fun openDiscovery(): DiscoveryActivity {
        val main = host.launch()
        // With nothing stored, MainActivity finishes itself. startNext is only meaningful after
        // that, and the cast throws if something other than DiscoveryActivity was started.
        assertTrue(host.waitUntil { main.isFinishing })
        return host.startNext() as DiscoveryActivity
    }

    /** The list item of the wallbox with [serial], or null while it is not listed. */
    private fun item(discovery: Activity, serial: String): View? {
        val list = discovery.findViewById<ListView>(R.id.discovered_list)
        // Only children the ListView currently holds are searched, so an item not laid out counts
        // as unlisted. Matching uses contains, so a serial appearing inside another item's details
        // would also match.
        return (0 until list.childCount).map { list.getChildAt(it) }.find {
            it.findViewById<TextView>(R.id.discovered_details).text.contains(serial)
        }
    }

    private fun View.addButton() = findViewById<Button>(R.id.discovered_add_button)

    private fun status(discovery: Activity) = discovery.findViewById<TextView>(R.id.discovery_status).text.toString()

    @Test
    fun addsADiscoveredWallboxUnderATypedName() {
        box(StandInWallbox("127.0.0.2", serial = "20000001"))
        // The second box reports product "WB-OTHER", which the list is expected to name
        // "Unsupported device" with its add button disabled.
        box(StandInWallbox("127.0.0.3", serial = "20000002", product = "WB-OTHER"))
        val discovery = openDiscovery()
        // Both boxes answer independently, so the test waits until each has appeared before
        // inspecting either.
        assertTrue(host.waitUntil { item(discovery, "20000001") != null && item(discovery, "20000002") != null })

        val unsupported = item(discovery, "20000002")!!
        assertEquals("Unsupported device", unsupported.findViewById<TextView>(R.id.discovered_name).text.toString())
        assertFalse(unsupported.addButton().isEnabled)

        item(discovery, "20000001")!!.addButton().performClick()
        assertTrue(host.waitUntil { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true })
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        val done = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
        // Done follows the name field: it starts disabled, stays disabled for whitespace only, and
        // is enabled for "  Garage  ". The later title check for "Garage" shows the stored name is
        // trimmed.
        assertFalse(done.isEnabled)
        dialog.findViewById<EditText>(R.id.device_name).setText("   ")
        assertFalse(done.isEnabled)
        dialog.findViewById<EditText>(R.id.device_name).setText("  Garage  ")
        assertTrue(done.isEnabled)
        done.performClick()

        // Confirming the name finishes discovery, and MainActivity then opens on ChargingFragment
        // for the new box.
        assertTrue(host.waitUntil { discovery.isFinishing })
        val main = host.startNext() as MainActivity
        assertTrue(host.waitUntil {
            main.title == "Garage" && main.supportFragmentManager.findFragmentById(R.id.fragment_container) is ChargingFragment
        })
    }

    @Test
    fun addsAWallboxByIpAndKeepsScanningIt() {
        // broadcasts = false keeps this box out of the scan, so discovery settles on
        // discovery_none and the box can only be added by IP.
        box(StandInWallbox("127.0.0.4", serial = "20000004", broadcasts = false))
        val discovery = openDiscovery()
        assertTrue(host.waitUntil { status(discovery) == discovery.getString(R.string.discovery_none) })

        discovery.findViewById<View>(R.id.add_by_ip_button).performClick()
        // The request is peeked before startNext consumes it, because its intent is needed later
        // to deliver SupportActivity's result back to discovery by hand.
        val request = shadowOf(host.app).peekNextStartedActivityForResult()
        val support = host.startNext() as SupportActivity
        val ipField = support.findViewById<EditText>(R.id.ip_field)
        val error = support.findViewById<TextView>(R.id.ip_error)

        // 300 exceeds the 0–255 range of an IPv4 octet, so this input must produce
        // support_invalid_ip in the error view.
        ipField.setText("300.1.1.1")
        support.findViewById<View>(R.id.ip_add_button).performClick()
        assertEquals(View.VISIBLE, error.visibility)
        assertEquals(support.getString(R.string.support_invalid_ip), error.text.toString())

        ipField.setText("127.0.0.4")
        support.findViewById<View>(R.id.ip_add_button).performClick()
        assertTrue(host.waitUntil { support.isFinishing })
        // Robolectric does not pass a finished activity's result to its caller, so the code,
        // result and data are handed to discovery explicitly.
        shadowOf(discovery).receiveResult(request.intent, shadowOf(support).resultCode, shadowOf(support).resultIntent)
        assertTrue(host.waitUntil { item(discovery, "20000004") != null })

        discovery.findViewById<View>(R.id.rescan_button).performClick()
        // A rescan must finish searching and still list the manually added box, even though that
        // box never broadcasts.
        assertTrue(host.waitUntil { status(discovery) != discovery.getString(R.string.discovery_searching) })
        assertTrue(item(discovery, "20000004") != null)
    }

    @Test
    fun supportScreenShowsWhenNoWallboxAnswersItsIp() {
        // No box is registered here, so nothing answers at 127.0.0.9. The error, formatted with
        // that IP, may take up to 15 s, and the screen stays open for another try.
        val discovery = openDiscovery()
        discovery.findViewById<View>(R.id.add_by_ip_button).performClick()
        val support = host.startNext() as SupportActivity
        support.findViewById<EditText>(R.id.ip_field).setText("127.0.0.9")
        support.findViewById<View>(R.id.ip_add_button).performClick()

        val error = support.findViewById<TextView>(R.id.ip_error)
        assertTrue(host.waitUntil(15000) { error.visibility == View.VISIBLE })
        assertEquals(support.getString(R.string.support_no_answer, "127.0.0.9"), error.text.toString())
        assertFalse(support.isFinishing)
    }

    @Test
    fun drawerAddDeviceListsOnlyNewWallboxesAndShowsASilentOne() {
        box(StandInWallbox("127.0.0.2", serial = "20000001"))
        val other = box(StandInWallbox("127.0.0.3", serial = "20000002", product = "WB-PLUS-11"))
        // AppHost.wallbox() stores serial 20000001, so discovery must list only the unstored
        // 20000002.
        host.store(AppHost.wallbox())
        val main = host.launch() as MainActivity
        assertTrue(host.waitUntil { main.supportFragmentManager.findFragmentById(R.id.fragment_container) != null })

        // The header toggles between the tabs and the wallboxes with "Add device"
        (main.findViewById<View>(com.mikepenz.materialdrawer.R.id.material_drawer_account_header).parent as View).performClick()
        host.idleFor(300)
        AppHost.clickableWithText(main.window.decorView, main.getString(R.string.add_device))!!.performClick()
        val discovery = host.startNext() as DiscoveryActivity
        // Opened from the drawer, discovery shows an up arrow, unlike on a fresh install.
        assertTrue(discovery.supportActionBar!!.displayOptions and ActionBar.DISPLAY_HOME_AS_UP != 0)
        assertTrue(host.waitUntil { item(discovery, "20000002") != null })
        assertEquals(null, item(discovery, "20000001"))

        // Switching off answering before the click makes the add attempt go unanswered, so the
        // button shows discovery_adding and then, within 15 s, discovery_failed.
        other.answering = false
        item(discovery, "20000002")!!.addButton().performClick()
        assertTrue(host.waitUntil {
            item(discovery, "20000002")?.addButton()?.text.toString() == discovery.getString(R.string.discovery_adding)
        })
        assertTrue(host.waitUntil(15000) {
            item(discovery, "20000002")?.addButton()?.text.toString() == discovery.getString(R.string.discovery_failed)
        })
    }
}
