/*
 * Stand-in for a wallbox charger on the LAN (a device, so it is not rebuilt): it speaks the app's
 * UDP protocol on port 7090 and keeps real state that the commands change. Loopback only: it binds
 * its own 127.x address and the loopback broadcast address.
 */
package standin

import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.SocketException
import java.text.SimpleDateFormat
import java.util.LinkedList
import java.util.Locale
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

class StandInWallbox(
        val address: String = "127.0.0.2",
        val serial: String = "20000001",
        val product: String = "WB-PLUS-22",
        val firmware: String = "3.10.2",
        /** Highest current the box allows, in mA. */
        val maxCurrent: Int = 16000,
        plugged: Boolean = true,
        /** The tag of the box's own RFID card; RFID is on when it is set. */
        val rfidTag: String? = null,
        /** False for a box that broadcasts do not reach (one that is only found by its IP). */
        broadcasts: Boolean = true
) : AutoCloseable {

    class Session(val id: Int, val energy: Int, val startedS: Long, val endedS: Long,
                  val started: String, val ended: String, val timeQ: Int)

    @Volatile var answering = true
    var plugged = plugged
        @Synchronized get
        @Synchronized set(value) {
            field = value
            if (!value && state == CHARGING) applyCurrent(0)
            if (state != CHARGING) state = if (value) READY else NOT_READY
        }
    var state = if (plugged) READY else NOT_READY
        @Synchronized get
        private set
    /** The current the user allows (mA); a start command sets it. */
    var currentUser = maxCurrent
        @Synchronized get
        private set
    var setEnergy = 0
        @Synchronized get
        private set
    var authRequired = rfidTag != null
        @Synchronized get
        private set
    /** Energy of the present session and of all time, in 0.1 Wh. */
    var sessionEnergy = 0
        @Synchronized get
        private set
    var totalEnergy = 0L
        @Synchronized get
        private set
    /** The box's clock, as last set by setdatetime (epoch ms), or null. */
    var clockSetTo: Long? = null
        @Synchronized get
        private set
    val commands: MutableList<String> = java.util.Collections.synchronizedList(mutableListOf<String>())

    private var timerCurrent = 0
    private var timerDeadline = 0L
    private var energyRemainder = 0.0
    private var clockOffset = 0L
    private var sessionStartMs = 0L
    private var sessionSynced = false
    private var nextSessionId = 1
    private val bootMs = System.currentTimeMillis()
    private val history = LinkedList<Session>()

    private val own = socket(address)
    private val broadcast = if (broadcasts) socket(BROADCAST) else null
    private val threads = Executors.newFixedThreadPool(2)
    private val ticker = Executors.newSingleThreadScheduledExecutor()

    init {
        threads.execute { receive(own) }
        broadcast?.let { threads.execute { receive(it) } }
        ticker.scheduleAtFixedRate({ tick() }, TICK_MS, TICK_MS, TimeUnit.MILLISECONDS)
    }

    val timerSeconds: Int
        @Synchronized get() =
            if (timerDeadline == 0L) 0
            else Math.max(0L, (timerDeadline - System.currentTimeMillis() + 999) / 1000).toInt()

    val timerCurrentMa: Int @Synchronized get() = timerCurrent

    /** Adds a finished session of [energy] (0.1 Wh) lasting [seconds], ending now. */
    @Synchronized
    fun recordSession(energy: Int, seconds: Long) {
        val end = now()
        addHistory(energy, end - seconds * 1000, end, clockSetTo != null)
    }

    override fun close() {
        ticker.shutdownNow()
        own.close()
        broadcast?.close()
        threads.shutdownNow()
    }

    private fun socket(host: String) = DatagramSocket(null).apply {
        reuseAddress = true
        bind(InetSocketAddress(InetAddress.getByName(host), PORT))
    }

    private fun receive(socket: DatagramSocket) {
        val buffer = ByteArray(1024)
        while (!socket.isClosed) {
            val packet = DatagramPacket(buffer, buffer.size)
            try {
                socket.receive(packet)
            } catch (e: SocketException) {
                return
            }
            val command = String(packet.data, 0, packet.length, Charsets.UTF_8).trim()
            if (!answering) continue
            commands.add(command)
            val reply = handle(command) ?: continue
            // A box answers a broadcast after a short pause, as one on a busy LAN does; by then the
            // listener that the app starts together with its broadcast is bound
            if (socket === broadcast) try {
                Thread.sleep(BROADCAST_PAUSE_MS)
            } catch (e: InterruptedException) {
                return
            }
            val bytes = reply.toByteArray(Charsets.UTF_8)
            own.send(DatagramPacket(bytes, bytes.size, InetSocketAddress(packet.address, PORT)))
        }
    }

    @Synchronized
    fun handle(command: String): String? {
        val parts = command.split(" ").filter { it.isNotEmpty() }
        val number = { i: Int -> parts.getOrNull(i)?.toLongOrNull() }
        when (parts.firstOrNull()) {
            "report" -> return report(number(1)?.toInt() ?: return null)
            "currtime" -> {
                val current = number(1)?.toInt() ?: return null
                val delay = number(2) ?: return null
                if (current == 0 && delay == 0L) {
                    timerCurrent = 0
                    timerDeadline = 0L
                } else if (delay == 0L) {
                    applyCurrent(current)
                } else {
                    timerCurrent = current
                    timerDeadline = System.currentTimeMillis() + delay * 1000
                }
            }
            "setenergy" -> setEnergy = number(1)?.toInt() ?: return null
            "start" -> if (rfidTag != null && parts.getOrNull(1) == rfidTag) authRequired = false
            "setdatetime" -> {
                val seconds = number(1) ?: return null
                clockOffset = seconds * 1000 - System.currentTimeMillis()
                clockSetTo = seconds * 1000
            }
        }
        return null
    }

    private fun report(id: Int): String? = when (id) {
        1 -> """{"ID":"1","Product":"$product","Serial":"$serial","Firmware":"$firmware"}"""
        2 -> """{"ID":"2","State":$state,"Plug":${if (plugged) 7 else 0},"Curr HW":$maxCurrent,""" +
                """"Curr user":$currentUser,"AuthON":${if (rfidTag != null) 1 else 0},""" +
                """"Authreq":${if (authRequired) 1 else 0},"Setenergy":$setEnergy,""" +
                """"Curr timer":$timerCurrent,"Tmo CT":$timerSeconds,"Serial":"$serial"}"""
        3 -> """{"ID":"3","E pres":$sessionEnergy,"E total":$totalEnergy,"Serial":"$serial"}"""
        in 101..130 -> history.getOrNull(id - 101).let {
            if (it == null) """{"ID":"$id","Session ID":0,"E pres":0,"started[s]":0,"ended[s]":0,"Serial":"$serial"}"""
            else """{"ID":"$id","Session ID":${it.id},"E pres":${it.energy},"started[s]":${it.startedS},""" +
                    """"ended[s]":${it.endedS},"started":"${it.started}","ended":"${it.ended}",""" +
                    """"timeQ":${it.timeQ},"Serial":"$serial"}"""
        }
        else -> null
    }

    /** A current of at least 6 A starts charging a plugged box; 0 stops it. */
    private fun applyCurrent(current: Int) {
        timerCurrent = 0
        timerDeadline = 0L
        if (current == 0) {
            if (state == CHARGING) addHistory(sessionEnergy, sessionStartMs, now(), sessionSynced)
            state = NOT_READY
            if (rfidTag != null) authRequired = true
        } else if (current >= 6000 && plugged) {
            if (state != CHARGING) {
                sessionEnergy = 0
                energyRemainder = 0.0
                sessionStartMs = now()
                sessionSynced = clockSetTo != null
            }
            state = CHARGING
            currentUser = Math.min(current, maxCurrent)
        }
    }

    @Synchronized
    private fun tick() {
        if (timerDeadline != 0L && System.currentTimeMillis() >= timerDeadline) applyCurrent(timerCurrent)
        if (state != CHARGING) return
        // 230 V at the set current, counted in 0.1 Wh
        energyRemainder += VOLTS * currentUser / 1000.0 * TICK_MS / 1000.0 / 360.0
        val whole = energyRemainder.toInt()
        energyRemainder -= whole
        sessionEnergy += whole
        totalEnergy += whole
        if (setEnergy > 0 && sessionEnergy >= setEnergy) applyCurrent(0)
    }

    private fun addHistory(energy: Int, startMs: Long, endMs: Long, synced: Boolean) {
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.ENGLISH)
        val endedS = (endMs - clockOffset - bootMs) / 1000
        history.addFirst(Session(nextSessionId++, energy, endedS - (endMs - startMs) / 1000, endedS,
                format.format(startMs), format.format(endMs), if (synced) 3 else 1))
        if (history.size > 30) history.removeLast()
    }

    private fun now() = System.currentTimeMillis() + clockOffset

    companion object {
        const val PORT = 7090
        const val BROADCAST = "127.255.255.255"
        const val READY = 2
        const val NOT_READY = 1
        const val CHARGING = 3
        private const val TICK_MS = 100L
        private const val BROADCAST_PAUSE_MS = 300L
        private const val VOLTS = 230
    }
}
