package com.torvatec.wallbox.utils

/**
 * Rules for what the user types: device names, IPv4 addresses and RFID tags.
 */
object EntryValidator {
    /**
     * The limit counts characters after trimming, so leading and trailing spaces do not count.
     */
    private const val MAX_NAME_LENGTH = 30
    /**
     * matches() tests the whole string, so "12AB" passes and "12AB " or "GG12" fail.
     */
    private val RFID_TAG = Regex("[0-9A-Fa-f]{4,20}")

    @JvmStatic
    fun validateDeviceName(name: String): Boolean = name.isNotBlank() && name.trim().length <= MAX_NAME_LENGTH

    /**
     * Four dot-separated numbers from 0 to 255, e.g. 192.168.1.20.
     */
    @JvmStatic
    fun validateIpAddress(ip: String): Boolean {
        val parts = ip.split(".")
        // Limiting each part to 1 to 3 digits rejects empty parts (as in "1.2.3.") and keeps
        // toInt() within range.
        return parts.size == 4 && parts.all { it.length in 1..3 && it.all(Char::isDigit) && it.toInt() <= 255 }
    }

    /**
     * A card tag is 4 to 20 hexadecimal digits.
     */
    @JvmStatic
    fun validateRfidTag(tag: String?): Boolean = tag != null && RFID_TAG.matches(tag)
}
