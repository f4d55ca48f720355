/*
 * Turns JSON text into a report through WallboxMessage.mapToReport, with a fixed sender IP. Each
 * test checks which WallboxReport subtype results and the values it carries, and how a history
 * report becomes a ChargingSession. Non-JSON text, an unknown ID and a report without its serial
 * all yield the NotValidReport singleton.
 */
package com.torvatec.wallbox.model

import com.torvatec.wallbox.model.WallboxReport.NotValidReport
import com.torvatec.wallbox.model.WallboxReport.ReportChargingHistory
import com.torvatec.wallbox.model.WallboxReport.ReportOne
import com.torvatec.wallbox.model.WallboxReport.ReportThree
import com.torvatec.wallbox.model.WallboxReport.ReportTwo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test

class ReportParsingTest {
    private fun parse(json: String) = WallboxMessage("127.0.0.2", json).mapToReport()

    @Test
    fun parsesEachReportKindAndKeepsTheSender() {
        // The unknown "Extra" key is ignored. Equality holds without ip, which comes from the
        // message's sender rather than the JSON.
        val one = parse("""{"ID":"1","Product":"WB-PLUS-22","Serial":"20000001","Firmware":"3.10.2","Extra":1}""") as ReportOne
        assertEquals(ReportOne("20000001", "3.10.2", "WB-PLUS-22"), one)
        assertEquals("127.0.0.2", one.ip)

        // State 3 maps to CHARGING. Report three below shows that a lowercase "serial" and "E
        // PRES" are also accepted.
        val two = parse("""{"ID":"2","Serial":"20000001","State":3,"Plug":7,"Curr HW":16000,"Curr user":10000,
            "AuthON":1,"Authreq":0,"Setenergy":500,"Curr timer":0,"Tmo CT":3600}""") as ReportTwo
        assertEquals(ReportTwo("20000001", WallboxState.CHARGING, 7, 16000, 10000, 1, 0, 500, 0, 3600), two)

        val three = parse("""{"ID":"3","serial":"20000001","E PRES":120,"E total":987654}""") as ReportThree
        assertEquals(ReportThree("20000001", 120, 987654L), three)

        // ID 105 falls in the history range. Duration is ended[s] minus started[s]: 2800 - 1000 =
        // 1800. timeQ becomes syncConfidence, and the end date's minute 30 comes from the "ended"
        // text.
        val history = parse("""{"ID":"105","Serial":"20000001","Session ID":7,"E pres":23456,"started[s]":1000,
            "ended[s]":2800,"started":"2026-12-01 08:00:00.000","ended":"2026-12-01 08:30:00.000","timeQ":3}""")
                as ReportChargingHistory
        assertEquals(105, history.id)
        val session = history.toChargingSession()
        assertEquals(1800, session.duration)
        assertEquals(3, session.syncConfidence)
        assertEquals(30, session.endDate!!.get(java.util.Calendar.MINUTE))
    }

    @Test
    fun historyWithoutDatesGivesASessionWithoutDates() {
        // Without the date strings and timeQ, the session's dates and syncConfidence are null
        // instead of defaulting.
        val history = parse("""{"ID":"130","Serial":"20000001","Session ID":0,"E pres":0,"started[s]":0,"ended[s]":0}""")
                as ReportChargingHistory
        val session = history.toChargingSession()
        assertNull(session.startDate)
        assertNull(session.syncConfidence)
    }

    @Test
    fun invalidTextIsNotAValidReport() {
        // Plain text, an unknown ID 99, and ID 1 without a Serial are each rejected.
        assertSame(NotValidReport, parse("report 1"))
        assertSame(NotValidReport, parse("""{"ID":"99","Serial":"20000001"}"""))
        assertSame(NotValidReport, parse("""{"ID":"1","Product":"WB-PLUS-22"}"""))
    }
}
