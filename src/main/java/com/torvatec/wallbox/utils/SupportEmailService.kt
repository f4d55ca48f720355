/*
 * Builds a support e-mail with the app version, one line per stored wallbox and the recent log
 * lines kept by SupportLoggingTree, and offers it through a chooser.
 */
package com.torvatec.wallbox.utils

import android.content.Context
import android.content.Intent
import com.torvatec.wallbox.BuildConfig
import com.torvatec.wallbox.R
import com.torvatec.wallbox.model.Wallbox

/**
 * Opens an e-mail to support carrying the stored wallboxes and the app's recent log lines.
 */
class SupportEmailService(private val supportLoggingTree: SupportLoggingTree) {

    fun sendSupportEmail(context: Context, wallboxes: List<Wallbox>) {
        val body = StringBuilder("App version: ${BuildConfig.VERSION_NAME}\n\n")
        // Each wallbox adds one line with its name, serial, product and log description.
        wallboxes.forEach { body.append("${it.name} (${it.serial}, ${it.product}) ${it.logDescription}\n") }
        body.append("\n").append(supportLoggingTree.getRecentLogs())

        // The message/rfc822 type narrows the chooser to apps that handle e-mail.
        val email = Intent(Intent.ACTION_SEND)
                .setType("message/rfc822")
                .putExtra(Intent.EXTRA_EMAIL, arrayOf(context.getString(R.string.support_email)))
                .putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.support_email_subject))
                .putExtra(Intent.EXTRA_TEXT, body.toString())
        // FLAG_ACTIVITY_NEW_TASK lets this start from a context that is not an activity.
        val chooser = Intent.createChooser(email, context.getString(R.string.support_email_subject))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(chooser)
    }
}
