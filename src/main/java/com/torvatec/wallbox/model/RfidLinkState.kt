/*
 * Three RFID link states: off, not linked and linked.
 */
package com.torvatec.wallbox.model

enum class RfidLinkState { OFF, NOT_LINKED, LINKED }
