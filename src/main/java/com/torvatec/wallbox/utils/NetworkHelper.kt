package com.torvatec.wallbox.utils

import java.net.Inet4Address
import java.net.Inet6Address
import java.net.InetAddress
import java.net.NetworkInterface

/**
 * Addresses of the Wi-Fi interface, which the system property wallbox.interface names (wlan0 by
 * default).
 */
object NetworkHelper {
    private val ALL_NODES_IP6 = byteArrayOf(0xff.toByte(), 2, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1)

    /**
     * Returns null when no interface has that name.
     */
    private fun getInterface(): NetworkInterface? =
            NetworkInterface.getByName(System.getProperty("wallbox.interface", "wlan0"))

    /**
     * The interface's IPv4 address, else its first address; null without the interface.
     */
    fun getIpAddress(): InetAddress? {
        val addresses = getInterface()?.interfaceAddresses?.map { it.address } ?: return null
        // An IPv4 address is preferred; otherwise the first address of any family is used.
        return addresses.firstOrNull { it is Inet4Address } ?: addresses.firstOrNull()
    }

    fun getIpv6AllNodeMulticast(): InetAddress? {
        val networkInterface = getInterface() ?: return null
        // The address is scoped to the Wi-Fi interface, so multicast goes out on it.
        return Inet6Address.getByAddress(null, ALL_NODES_IP6, networkInterface)
    }

    /**
     * Sets every host bit of the address, from the interface's prefix length: 192.168.1.20/24
     * gives 192.168.1.255.
     */
    fun getBroadcast(address: InetAddress): InetAddress? {
        // The prefix comes from the interface entry for this exact address; an address not on the
        // interface gives null.
        val prefix = getInterface()?.interfaceAddresses
                ?.find { it.address == address }?.networkPrefixLength?.toInt() ?: return null
        val bytes = address.address
        for (i in bytes.indices) {
            // With /20, byte 2 gets 24 - 20 = 4 host bits (mask 0x0F) and byte 3 gets 8 (mask
            // 0xFF); bytes 0 and 1 get 0.
            val hostBits = (8 * (i + 1) - prefix).coerceIn(0, 8)
            bytes[i] = (bytes[i].toInt() or ((1 shl hostBits) - 1)).toByte()
        }
        return InetAddress.getByAddress(bytes)
    }
}
