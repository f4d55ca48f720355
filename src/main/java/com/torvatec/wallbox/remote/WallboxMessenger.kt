/*
 * Exchanges UTF-8 text datagrams with wallboxes over UDP using Netty, and streams each received
 * datagram to subscribers of observeMessages. Construction registers a Wi-Fi callback that binds
 * the process to Wi-Fi and works out the broadcast target, so broadcastAsync sends nothing until
 * Wi-Fi has been reported available. Each listen, broadcast or send opens its own channel on a
 * fresh one-thread event loop group and shuts that group down afterwards. All channels share the
 * same inbound handler and subject.
 */
package com.torvatec.wallbox.remote

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import android.support.annotation.WorkerThread

import com.torvatec.wallbox.AppExecutors
import com.torvatec.wallbox.model.WallboxMessage
import com.torvatec.wallbox.utils.NetworkHelper

import io.netty.bootstrap.Bootstrap
import io.netty.buffer.ByteBuf
import io.netty.buffer.Unpooled
import io.netty.channel.ChannelHandlerContext
import io.netty.channel.ChannelOption
import io.netty.channel.SimpleChannelInboundHandler
import io.netty.channel.nio.NioEventLoopGroup
import io.netty.channel.socket.DatagramPacket
import io.netty.channel.socket.nio.NioDatagramChannel
import io.netty.util.CharsetUtil
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

import java.net.Inet6Address
import java.net.InetSocketAddress

import timber.log.Timber

class WallboxMessenger(
        private val app: Application,
        private val executors: AppExecutors) {

    /**
     * Wallboxes are addressed on 7090, and broadcasts also go to 7095; the listener binds only
     * 7090.
     */
    private val PORT = 7090
    private val PORT_PLUS = 7095
    private var broadcastIp: String? = null
    private var receiveMessagesTask: Thread? = null
    private val CONNECT_TIMEOUT = 2000L

    private val DEFAULT_BROADCAST_IP4 = "255.255.255.255"
    private val ALL_NODES_MULTICAST_IP6 = "ff02::1"

    /**
     * Fed by the handler of every channel, so replies heard by the listener or by a broadcast
     * channel all arrive here.
     */
    private val publishMessages: PublishSubject<WallboxMessage> = PublishSubject.create()
    val observeMessages: Observable<WallboxMessage> = publishMessages

    init {
        bindToWifiOnly()
    }

    private fun getChannelHandler(): SimpleChannelInboundHandler<DatagramPacket> {
        return object : SimpleChannelInboundHandler<DatagramPacket>() {
            override fun channelRead0(chc: ChannelHandlerContext, packet: DatagramPacket) {
                val message = packet.content().toString(CharsetUtil.UTF_8)
                val hostAddress = packet.sender().address.hostAddress //IPv4 or IPv6
                publishMessages.onNext(WallboxMessage(hostAddress, message))
            }

            override fun channelReadComplete(ctx: ChannelHandlerContext) {
                ctx.flush()
            }

            override fun exceptionCaught(ctx: ChannelHandlerContext, cause: Throwable) {
                log("Error caught while reading messages:\n$cause")
                // onError terminates the subject, so after one read error no later datagram
                // reaches subscribers.
                publishMessages.onError(cause)
            }
        }
    }

    private fun initBroadcastIp() {
        broadcastIp = when (val localAddress = NetworkHelper.getIpAddress()) {
            is Inet6Address -> {
                NetworkHelper.getIpv6AllNodeMulticast()?.hostAddress
                        ?: ALL_NODES_MULTICAST_IP6
            }
            else -> {
                localAddress?.let { address ->
                    NetworkHelper.getBroadcast(address)?.hostAddress
                    ?: DEFAULT_BROADCAST_IP4
                } ?: DEFAULT_BROADCAST_IP4
            }
        }
    }

    private fun getDatagramBuf(command: String): ByteBuf {
        return Unpooled.copiedBuffer(command, CharsetUtil.UTF_8)
    }

    private fun getDatagramPacket(command: String, ipAddr: String): DatagramPacket {
        return DatagramPacket(getDatagramBuf(command), InetSocketAddress(ipAddr, PORT))
    }

    private fun getPlusDatagramPacket(command: String, ipAddr: String): DatagramPacket {
        return DatagramPacket(getDatagramBuf(command), InetSocketAddress(ipAddr, PORT_PLUS))
    }

    private fun createBootstrap(group: NioEventLoopGroup): Bootstrap {
        return Bootstrap()
                .group(group)
                .channel(NioDatagramChannel::class.java)
                .handler(getChannelHandler())
    }

    @WorkerThread
    private fun receiveMessages(){
        val group = NioEventLoopGroup(1)
        try {
            // SO_REUSEADDR lets a new listener bind 7090 again after a stop-start cycle.
            val b = createBootstrap(group)
                    .option(ChannelOption.SO_REUSEADDR, true)

            val channel = b.bind(PORT).sync().channel()
            // Blocks the listener thread. An interrupt makes await throw, which is caught and
            // logged, and the group is then shut down in finally.
            channel.closeFuture().await()
        } catch (ex: Exception) {
            log("Receive messages interrupted: $ex")
        } finally {
            group.shutdownGracefully()
        }
    }

    fun startListening() {
        // The earlier listener is only interrupted; the new thread starts without waiting for it
        // to finish.
        stopListening()
        val task = Thread { receiveMessages() }
        task.start()
        receiveMessagesTask = task
    }

    fun stopListening() {
        receiveMessagesTask?.interrupt()
    }

    @WorkerThread
    private fun broadcast(message: String) {
        // Does nothing while broadcastIp is null, that is, before the Wi-Fi callback first reports
        // a network.
        broadcastIp?.let { ip ->
            val group = NioEventLoopGroup(1)
            try {
                // Binds an ephemeral port (0) with SO_BROADCAST, which the socket needs in order
                // to send to a broadcast address.
                val channel = createBootstrap(group)
                        .option(ChannelOption.SO_BROADCAST, true)
                        .bind(0).sync()
                        .channel()
                // Both writes are queued before either is awaited, so both ports get the same
                // message back to back.
                val f = channel.writeAndFlush(getDatagramPacket(message, ip))
                val f2 = channel.writeAndFlush(getPlusDatagramPacket(message, ip))
                f.sync()
                f2.sync()
                // Nothing closes the channel here, so this waits the full 2000 ms. Replies to the
                // ephemeral port can reach the shared handler before the group shutdown closes the
                // channel.
                channel.closeFuture().await(CONNECT_TIMEOUT)
                log("Broadcast \"$message\" on IP($ip)")
            } catch (ex: Exception) {
                log("Broadcast failed, network unreachable:\n$ex")
            } finally {
                group.shutdownGracefully()
            }
        }
    }

    fun broadcastAsync(message: String) {
        executors.networkIO.execute { broadcast(message) }
    }

    @WorkerThread
    private fun sendMessage(ip: String, message: String) {
        val group = NioEventLoopGroup(1)
        try {
            val b = createBootstrap(group)
            val channel = b.bind(0).sync().channel()
            channel.writeAndFlush(getDatagramPacket(message, ip)).sync()
            // Closed as soon as the write completes, so unlike broadcast this channel does not
            // wait for replies; only port 7090 is targeted.
            channel.close()
            log("Sent \"$message\" to IP($ip)")
        } catch (ex: Exception) {
            log("Send message failed, network unreachable:\n$ex")
        } finally {
            group.shutdownGracefully()
        }
    }

    fun sendMessageAsync(ip: String, message: String) {
        executors.networkIO.execute { sendMessage(ip, message) }
    }

    private fun bindToWifiOnly() {
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val request = NetworkRequest.Builder()
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI).build()

        // onAvailable recomputes broadcastIp each time a Wi-Fi network appears. onLost only
        // unbinds the process and leaves the last broadcastIp in place.
        cm.registerNetworkCallback(request, object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                safeBindToNetwork(cm, network)
                initBroadcastIp()
            }

            override fun onLost(network: Network) {
                safeBindToNetwork(cm,null)
            }
        })
    }

    private fun safeBindToNetwork(cm: ConnectivityManager, network: Network?) {
        // bindProcessToNetwork exists from API 23, and older versions use the static
        // setProcessDefaultNetwork. Passing null clears the binding.
        if (Build.VERSION.SDK_INT >= 23) {
            cm.bindProcessToNetwork(network)
        } else {
            ConnectivityManager.setProcessDefaultNetwork(network)
        }
    }

    fun log(message: String) = Timber.d(message)
}
