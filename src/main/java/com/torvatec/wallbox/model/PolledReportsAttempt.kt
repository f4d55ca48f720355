/*
 * A poll result: both second and third reports together, or a data-less Failure.
 */
package com.torvatec.wallbox.model

sealed class PolledReportsAttempt {
    class Success(val reportTwo: WallboxReport.ReportTwo, val reportThree: WallboxReport.ReportThree) : PolledReportsAttempt()
    object Failure : PolledReportsAttempt()
}
