/*
 * States of fetching the second report: not started, in progress, succeeded with the report, or
 * failed.
 */
package com.torvatec.wallbox.model

sealed class ReportTwoAttempt {
    object NotStarted : ReportTwoAttempt()
    object InProgress : ReportTwoAttempt()
    data class Success(val reportTwo: WallboxReport.ReportTwo) : ReportTwoAttempt()
    object Failure : ReportTwoAttempt()
}
