/*
 * Requests report one from the given addresses and collects replies for three seconds. Repeats of
 * a serial are dropped, as are replies from addresses outside the list, and each remaining reply
 * becomes a DiscoveredWallbox.
 */
package com.torvatec.wallbox.remote.tasks

import com.torvatec.wallbox.model.DiscoveredWallbox
import com.torvatec.wallbox.remote.WallboxRemoteService

import io.reactivex.Observable

import java.util.concurrent.TimeUnit

class ManualDiscoverWallboxes(private val ipList: List<String>, remoteService: WallboxRemoteService)
    : RemoteTask<DiscoveredWallbox>(remoteService) {

    override fun execute(): Observable<DiscoveredWallbox> = remoteService.requestReportOne(ipList)
                    .flatMap { remoteService.observeReportOne }
                    .take(3L, TimeUnit.SECONDS)
                    .distinct { it.serial }
                    .filter { ipList.contains(it.ip) }
                    .map { DiscoveredWallbox(it) }

}
