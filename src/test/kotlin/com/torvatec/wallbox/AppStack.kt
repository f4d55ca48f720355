/*
 * Builds the app's executors, Room database, DAO, remote service and DefaultWallboxRepository for
 * tests, in the same order as field initialisation. The init block then starts the repository's
 * message listener, blocks until UDP port 7090 is actually bound, and fires Wi-Fi availability on
 * the shadowed ConnectivityManager. Tests run Room calls through onDisk so they leave the main
 * thread. They must call close, which stops the poller and listener before the database closes.
 * Callers then use awaitPort(free = true) so the next stack does not find the port still held.
 */
package com.torvatec.wallbox

import android.app.Application
import android.net.ConnectivityManager
import android.os.Handler
import android.os.Looper
import com.torvatec.wallbox.di.DatabaseModule
import com.torvatec.wallbox.di.RemoteModule
import com.torvatec.wallbox.io.ChargingHistoryExporter
import com.torvatec.wallbox.io.ImageFileProcessor
import com.torvatec.wallbox.repository.DefaultWallboxRepository
import com.torvatec.wallbox.utils.PicassoLoader
import com.torvatec.wallbox.utils.SupportEmailService
import com.torvatec.wallbox.utils.SupportLoggingTree
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork
import java.net.DatagramSocket
import java.net.SocketException
import java.util.concurrent.Executor
import java.util.concurrent.Executors

/**
 * The app's data and remote layers joined as AppModule joins them, listening on port 7090 with
 * Wi-Fi reported available (the broadcast goes to the loopback broadcast address).
 */
class AppStack(val app: Application) : AutoCloseable {
    /**
     * The third executor posts each task to a Handler on the main looper instead of running it
     * inline.
     */
    val executors = AppExecutors(Executors.newSingleThreadExecutor(), Executors.newFixedThreadPool(3),
            Executor { Handler(Looper.getMainLooper()).post(it) })
    val database = DatabaseModule().providesDatabase(app)
    val dao = DatabaseModule().providesDao(database)
    /**
     * providesMessenger takes the executors built above, so this initialiser must stay below them.
     */
    val remoteService = RemoteModule().let { it.providesRemoteService(it.providesMessenger(app, executors)) }
    val repo = DefaultWallboxRepository(dao, remoteService, PicassoLoader(), ImageFileProcessor(),
            SupportEmailService(SupportLoggingTree()), ChargingHistoryExporter())

    /**
     * Runs after every property initialiser. The wait for the bound port comes after
     * startListeningForMessages, so no test sends before the listener's socket exists.
     */
    init {
        repo.startListeningForMessages()
        awaitPort(free = false)
        reportWifi(app)
    }

    /** Runs [block] off the main thread, where Room allows queries. */
    fun <T> onDisk(block: () -> T): T = Single.fromCallable(block).subscribeOn(Schedulers.io()).blockingGet()

    /**
     * The poller and the listener are stopped before the database is closed, so their work does
     * not reach a closed database.
     */
    override fun close() {
        repo.stopPoller()
        repo.stopListeningForMessages()
        database.close()
    }

    companion object {
        fun reportWifi(app: Application) {
            val cm = app.getSystemService(ConnectivityManager::class.java)
            // Only callbacks already registered at this moment get onAvailable, with a shadow
            // network of id 1. A callback registered later is not notified.
            shadowOf(cm).networkCallbacks.forEach { it.onAvailable(ShadowNetwork.newInstance(1)) }
        }

        /** Waits until port 7090 is bound ([free] false) or released by every socket ([free] true). */
        fun awaitPort(free: Boolean) {
            // At most 100 checks 100 ms apart, so about 10 seconds in all.
            repeat(100) {
                val isFree = try {
                    // The probe binds only when no socket holds the port, and it closes right away
                    // so it does not hold the port itself. A bind failure surfaces as
                    // SocketException, read as "bound".
                    DatagramSocket(7090).close(); true
                } catch (e: SocketException) {
                    false
                }
                // Returns as soon as the observed state matches the one asked for. For example,
                // free = false returns on the first check after the listener has bound.
                if (isFree == free) return
                Thread.sleep(100)
            }
            // The message names the state the port is still stuck in, the opposite of the one
            // awaited.
            throw IllegalStateException("port 7090 still ${if (free) "bound" else "free"}")
        }
    }
}
