/*
 * Checks model rules that need no Android runtime. These cover the session type and RFID link
 * state Wallbox derives from its fields, a Wallbox built from reports one and two, clone,
 * TimeOfDay delay arithmetic and its range check, and the energy, current and number formatting
 * helpers.
 */
package com.torvatec.wallbox.model

import com.torvatec.wallbox.utils.formatPowerConsumption
import com.torvatec.wallbox.utils.formatWithPattern
import com.torvatec.wallbox.utils.millisToAmps
import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.Locale

class ModelRulesTest {
    /**
     * Only the parameters named here vary between cases; every other constructor argument is
     * fixed. The RFID tag is set after construction.
     */
    private fun wallbox(state: WallboxState = WallboxState.READY, setEnergy: Int = 0, nextAmps: Int = 0,
                        nextSeconds: Int = 0, rfidOn: Boolean = false, tag: String? = null) =
            Wallbox("20000001", "3.10.2", "127.0.0.2", "WB-PLUS-22", 16, 16, setEnergy, rfidOn, state,
                    true, nextAmps, nextSeconds, false).apply { rfidTag = tag }

    @Test
    fun chargingSessionTypeFollowsStateAndTimers() {
        assertEquals(ChargingSessionType.NOT_CONNECTED, wallbox(WallboxState.NOT_CONNECTED).chargingSessionType)
        // With no energy target and no timers, a charging box counts as charging until full.
        assertEquals(ChargingSessionType.UNTIL_FULL, wallbox(WallboxState.CHARGING).chargingSessionType)
        assertEquals(ChargingSessionType.BY_ENERGY, wallbox(WallboxState.CHARGING, setEnergy = 500).chargingSessionType)
        assertEquals(ChargingSessionType.TIMED, wallbox(WallboxState.CHARGING, nextSeconds = 60).chargingSessionType)
        // Both a timer current and a delay while charging is a combination the model does not
        // support.
        assertEquals(ChargingSessionType.NON_SUPPORTED,
                wallbox(WallboxState.CHARGING, nextAmps = 10, nextSeconds = 60).chargingSessionType)
        // The same pair of values on a READY box means a deferred charge. A delay alone on a READY
        // box stays IDLE.
        assertEquals(ChargingSessionType.DEFERRED, wallbox(nextAmps = 10, nextSeconds = 60).chargingSessionType)
        assertEquals(ChargingSessionType.IDLE, wallbox(nextSeconds = 60).chargingSessionType)
    }

    @Test
    fun rfidLinkStateNeedsRfidOnAndATag() {
        // A tag alone is still OFF while RFID is off. RFID on without a tag is NOT_LINKED.
        assertEquals(RfidLinkState.OFF, wallbox(tag = "04A1B2C3").rfidLinkState)
        assertEquals(RfidLinkState.NOT_LINKED, wallbox(rfidOn = true).rfidLinkState)
        assertEquals(RfidLinkState.LINKED, wallbox(rfidOn = true, tag = "04A1B2C3").rfidLinkState)
    }

    @Test
    fun reportsClampTheCurrentAndReadThePlug() {
        val one = WallboxReport.ReportOne("20000001", "3.10.2", "WB-PLUS-22").apply { ip = "127.0.0.2" }
        // Hardware current 16000 mA and user current 20000 mA give amperage 16, the lower of the
        // two in amps. Plug value 5 counts as plugged in and 1 does not.
        val two = WallboxReport.ReportTwo("20000001", WallboxState.READY, 5, 16000, 20000, 0, 0, 0, 0, 0)
        val wallbox = Wallbox(one, two)
        assertEquals(16, wallbox.amperage)
        assertEquals(true, wallbox.isPluggedIn)
        assertEquals(false, Wallbox(one, two.copy(plug = 1)).isPluggedIn)
    }

    @Test
    fun cloneKeepsTheStoredImage() {
        val original = wallbox().apply { imageFileName = "20000001-image" }
        assertEquals("20000001-image", original.clone().imageFileName)
    }

    @Test
    fun timeOfDayDelaysWrapPastMidnight() {
        // 23:00 to 01:00 wraps past midnight: 2 h, so 7200 s. 08:00 to 09:30 gives 5400 s, and
        // equal times give 0 rather than a full day.
        assertEquals(7200, TimeOfDay(1, 0).secondsDelayFrom(TimeOfDay(23, 0)))
        assertEquals(5400, TimeOfDay(9, 30).secondsDelayFrom(TimeOfDay(8, 0)))
        assertEquals(0, TimeOfDay(8, 0).secondsDelayFrom(TimeOfDay(8, 0)))
    }

    @Test(expected = IllegalArgumentException::class)
    fun timeOfDayRejectsOutOfRangeHours() {
        TimeOfDay(24, 0)
    }

    @Test
    fun unitsRoundEnergyUpAndConvertCurrents() {
        val energies: List<Int?> = listOf(123456, 123400, -5, null)
        // 123456 becomes 12.35 and 123400 becomes 12.34, so the value is divided by 10000 and
        // rounded up to two decimals. Negative and null inputs give 0.
        assertEquals(listOf(12.35f, 12.34f, 0f, 0f), energies.map { formatPowerConsumption(it) })
        // 16999 mA truncates to 16 A instead of rounding to 17.
        assertEquals(16, millisToAmps(16999))
        // The US locale fixes the grouping comma and decimal point. The expected text ends in a
        // space.
        Locale.setDefault(Locale.US)
        assertEquals("1,234.5 ", 1234.5f.formatWithPattern())
    }
}
