/*
 * Serial, product and ip are copied from the first report at construction, while the mutable
 * attempt field tracks fetching the second report.
 */
package com.torvatec.wallbox.model

data class DiscoveredWallbox(val reportOne: WallboxReport.ReportOne,
                             var reportTwoAttempt: ReportTwoAttempt = ReportTwoAttempt.NotStarted) {
    val serial = reportOne.serial
    val product = reportOne.product
    val ip = reportOne.ip
}
