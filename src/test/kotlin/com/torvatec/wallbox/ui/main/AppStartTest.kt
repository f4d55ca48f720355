package com.torvatec.wallbox.ui.main

import android.support.v4.app.Fragment
import com.torvatec.wallbox.AppHost
import com.torvatec.wallbox.R
import com.torvatec.wallbox.ui.charging.ChargingFragment
import com.torvatec.wallbox.ui.discovery.DiscoveryActivity
import com.torvatec.wallbox.ui.history.ChargingHistoryFragment
import com.torvatec.wallbox.ui.info.DeviceInfoFragment
import com.torvatec.wallbox.ui.more.MoreFragment
import com.torvatec.wallbox.ui.quicktips.QuickTipsFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import standin.StandInWallbox

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    private val host = AppHost()
    private val boxes = mutableListOf<StandInWallbox>()

    @After
    fun tearDown() = host.stop(*boxes.toTypedArray())

    /** A stored wallbox, with its stand-in answering on 127.0.0.2. */
    private fun storeWallbox(name: String) {
        boxes.add(StandInWallbox())
        host.store(AppHost.wallbox(name))
    }

    /**
     * Gives whichever fragment now fills the container, or null before the first one is added.
     */
    private fun MainActivity.shown(): Fragment? = supportFragmentManager.findFragmentById(R.id.fragment_container)

    @Test
    fun freshInstallLandsOnDiscovery() {
        val main = host.launch()
        assertTrue(host.waitUntil { main.isFinishing })
        assertEquals(DiscoveryActivity::class.java.name, shadowOf(host.app).nextStartedActivity.component!!.className)
    }

    @Test
    fun storedWallboxShowsItsChargingScreenAndName() {
        storeWallbox("Garage")
        val main = host.launch() as MainActivity
        assertTrue(host.waitUntil { main.shown() is ChargingFragment && main.title == "Garage" })
    }

    @Test
    fun drawerOpensEveryTab() {
        storeWallbox("Garage")
        val main = host.launch() as MainActivity
        assertTrue(host.waitUntil { main.shown() is ChargingFragment })

        val tabs = listOf(
                R.string.device_info to DeviceInfoFragment::class.java,
                R.string.charging_history to ChargingHistoryFragment::class.java,
                R.string.help_quick_tips_title to QuickTipsFragment::class.java,
                R.string.more_view_title to MoreFragment::class.java,
                R.string.charging to ChargingFragment::class.java)
        // The drawer is opened through the home button before each tab. The idle time lets it show
        // its entries before one is looked up by its text and clicked.
        for ((label, fragment) in tabs) {
            main.onOptionsItemSelected(RoboMenuItem(android.R.id.home))
            host.idleFor(300)
            AppHost.clickableWithText(main.window.decorView, main.getString(label))!!.performClick()
            // The charging tab takes the wallbox's name as its title, for example Garage. Every
            // other tab takes its own label.
            val title = if (fragment == ChargingFragment::class.java) "Garage" else main.getString(label)
            assertTrue("tab ${main.getString(label)}", host.waitUntil { fragment.isInstance(main.shown()) && main.title == title })
        }
    }
}
