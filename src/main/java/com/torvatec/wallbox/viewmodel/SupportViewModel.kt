/*
 * Passes calls straight to WallboxRepository, fetching the first report from a wallbox at the
 * given IP as an Observable and leaving support email sending to the repository.
 */
package com.torvatec.wallbox.viewmodel

import android.arch.lifecycle.ViewModel
import android.content.Context
import com.torvatec.wallbox.model.WallboxReport
import com.torvatec.wallbox.repository.WallboxRepository
import io.reactivex.Observable
import javax.inject.Inject

class SupportViewModel @Inject constructor(
        private val wallboxRepo: WallboxRepository
): ViewModel() {

    fun getReportOne(ip: String): Observable<WallboxReport.ReportOne> = wallboxRepo.getReportOne(ip)

    fun sendSupportEmail(context: Context) {
        wallboxRepo.sendSupportEmail(context)
    }

}
