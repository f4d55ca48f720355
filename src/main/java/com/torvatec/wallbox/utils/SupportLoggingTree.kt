/*
 * Receives every Timber log call and keeps a bounded list of timestamped lines. getRecentLogs
 * joins these for the support e-mail, and both sides lock the same list.
 */
package com.torvatec.wallbox.utils

import android.util.Log
import timber.log.Timber
import java.text.SimpleDateFormat
import java.util.Date
import java.util.LinkedList
import java.util.Locale

/**
 * Keeps the app's most recent log lines for the support e-mail.
 */
class SupportLoggingTree : Timber.Tree() {
    /**
     * The list holds at most 500 lines; the 501st add drops the oldest.
     */
    private val MAX_LINES = 500
    private val lines = LinkedList<String>()
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.ENGLISH)

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        // ERROR, ASSERT and any other priority are all written as E.
        val level = when (priority) {
            Log.VERBOSE -> "V"
            Log.DEBUG -> "D"
            Log.INFO -> "I"
            Log.WARN -> "W"
            else -> "E"
        }
        // The formatter is used only while the lock is held, as are the list's adds and reads.
        synchronized(lines) {
            lines.add("${dateFormat.format(Date())} $level ${tag ?: ""}: $message")
            if (lines.size > MAX_LINES) lines.removeFirst()
        }
    }

    /**
     * Returns the kept lines oldest first, joined by newlines; empty when nothing was logged.
     */
    fun getRecentLogs(): String = synchronized(lines) { lines.joinToString("\n") }
}
