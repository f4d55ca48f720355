/*
 * Robolectric tests check the charging history screen against one StandInWallbox holding two
 * sessions. Of those, one is recorded before the app sets the box's clock and one after. openApp
 * stores "Garage" at a cost of 0.5 per kWh, launches MainActivity, waits for the clock to be set
 * and only then records the second session. openHistory waits up to 10 s for the latest session's
 * energy to appear. The tests then cover chart selection and the info dialog, the CSV export and
 * its share intent, and the error view when the box stops answering.
 */
package com.torvatec.wallbox.ui.history

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.Window
import android.widget.TextView
import com.github.mikephil.charting.charts.BarChart
import com.torvatec.wallbox.AppHost
import com.torvatec.wallbox.R
import com.torvatec.wallbox.ui.charging.ChargingFragment
import com.torvatec.wallbox.ui.main.MainActivity
import com.torvatec.wallbox.utils.formatCost
import com.torvatec.wallbox.utils.formatDurationRoundUp
import com.torvatec.wallbox.utils.formatWithKwh
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import standin.StandInWallbox
import java.io.File

@RunWith(RobolectricTestRunner::class)
class HistoryJobsTest {
    private val host = AppHost()
    private val box = StandInWallbox()
    private lateinit var main: MainActivity

    @Before
    fun openApp() {
        // Recorded before the app set the wallbox's clock, so its times are not reliable
        box.recordSession(12345, 3600)
        // costPerKwh feeds the cost check: 2.35 kWh × 0.5 = 1.175, passed through formatCost.
        host.store(AppHost.wallbox("Garage").apply { costPerKwh = 0.5f })
        main = host.launch() as MainActivity
        assertTrue(host.waitUntil { main.supportFragmentManager.findFragmentById(R.id.fragment_container) is ChargingFragment })
        // Waiting for clockSetTo orders the second recording after the clock sync, so that session
        // keeps real dates while the first shows the no-value placeholder.
        assertTrue(host.waitUntil { box.clockSetTo != null })
        box.recordSession(23456, 1800)
    }

    @After
    fun tearDown() = host.stop(box)

    /**
     * When the view is absent the safe call yields null, which toString turns into "null", so
     * waitUntil keeps polling instead of throwing.
     */
    private fun text(id: Int) = main.findViewById<TextView>(id)?.text.toString()

    private fun menu(id: Int) = main.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, RoboMenuItem(id))

    private fun openHistory() {
        main.showChargingHistoryView()
        // The energy of the latest session appears without any selection, so it is selected by
        // default.
        assertTrue(host.waitUntil(10000) { text(R.id.energy_value) == formatWithKwh(main, 2.35f) })
    }

    @Test
    fun showsTheSessionsWithTheLatestSelected() {
        openHistory()
        val chart = main.findViewById<BarChart>(R.id.history_chart)
        assertEquals(30, chart.data.dataSet.entries.size)
        assertEquals(formatDurationRoundUp(1800), text(R.id.duration_value))
        // Cost is derived from the selected session's energy and the stored rate.
        assertEquals(formatCost(main, 2.35f * 0.5f), text(R.id.cost_value))
        assertNotEquals(main.getString(R.string.no_value), text(R.id.start_date_value))

        // x = 28 in dataset 0 is the older session, recognised by its 1.24 kWh energy.
        chart.highlightValue(28f, 0)
        assertTrue(host.waitUntil { text(R.id.energy_value) == formatWithKwh(main, 1.24f) })
        assertEquals(main.getString(R.string.no_value), text(R.id.start_date_value))
        assertEquals(main.getString(R.string.no_value), text(R.id.end_time_value))

        // The id is routed through the activity's options-menu handling as if the item had been
        // chosen.
        menu(R.id.history_info)
        val info = ShadowDialog.getLatestDialog()
        assertTrue(info.isShowing)
        info.findViewById<View>(R.id.close_button).performClick()
        assertTrue(!info.isShowing)
    }

    @Test
    fun exportsTheCsvAndOffersToShareIt() {
        openHistory()
        menu(R.id.share_history)
        assertTrue(host.waitUntil { shadowOf(host.app).peekNextStartedActivity() != null })
        val chooser = shadowOf(host.app).nextStartedActivity
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("text/csv", share.type)
        val uri = share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("com.torvatec.wallbox.fileprovider", uri.authority)

        val rows = File(host.app.filesDir, "history/Charging_history.csv").readLines()
        // One header row plus one row per chart entry: 1 + 30 = 31.
        assertEquals(31, rows.size)
        assertTrue(rows[0].startsWith("\"Device name\",\"Start date\""))
        // Energy cells are written as a quoted number with a trailing space, so rows are found by
        // that exact cell text.
        val latest = rows.first { it.contains("\"2.35 \"") }
        val older = rows.first { it.contains("\"1.24 \"") }
        assertTrue(latest, latest.startsWith("\"Garage\"") && !latest.contains("\"--\""))
        // The four columns after the name hold "--" for the session recorded before the clock was
        // set.
        assertTrue(older, older.contains("\"Garage\",\"--\",\"--\",\"--\",\"--\""))
    }

    @Test
    fun silentWallboxShowsTheErrorView() {
        // With answering off, the history request gets no reply, and the error view must become
        // visible within 15 s.
        box.answering = false
        main.showChargingHistoryView()
        assertTrue(host.waitUntil(15000) { main.findViewById<View>(R.id.error_view)?.visibility == View.VISIBLE })
    }
}
