/*
 * Base for wallbox operations, each exposing its work as an Observable through execute.
 */
package com.torvatec.wallbox.remote.tasks

import com.torvatec.wallbox.remote.WallboxRemoteService

import io.reactivex.Observable

abstract class RemoteTask<T>(protected val remoteService: WallboxRemoteService) {

    abstract fun execute(): Observable<T>

}
