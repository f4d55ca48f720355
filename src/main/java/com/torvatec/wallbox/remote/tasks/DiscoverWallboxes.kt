package com.torvatec.wallbox.remote.tasks

import com.torvatec.wallbox.model.DiscoveredWallbox
import com.torvatec.wallbox.remote.WallboxRemoteService
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

/**
 * Broadcasts a discovery request and collects report-one replies for 3 seconds, then completes.
 * Replies are de-duplicated by serial, so each wallbox yields at most one DiscoveredWallbox.
 */
class DiscoverWallboxes(remoteService: WallboxRemoteService
) : RemoteTask<DiscoveredWallbox>(remoteService) {
    override fun execute(): Observable<DiscoveredWallbox> = remoteService
        .broadcastReportOne()
        .flatMap { remoteService.observeReportOne }
        .take(3, TimeUnit.SECONDS)
        .distinct { it.serial }
        .map { DiscoveredWallbox(it) }
}
