/*
 * Takes a wallbox IP address from the user and checks its format. The view model then asks that
 * address for report 1, and a reply finishes the screen with the report as an OK result under
 * REPORT_ONE. While the request runs, the progress shows and the add button is disabled; when no
 * reply comes, an error naming the address is shown.
 */
package com.torvatec.wallbox.ui.discovery

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import com.torvatec.wallbox.R
import com.torvatec.wallbox.ui.StandaloneActivity
import com.torvatec.wallbox.utils.EntryValidator
import com.torvatec.wallbox.viewmodel.SupportViewModel

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * Adds a wallbox by its IP address: asks that address for report 1 and hands the report back to
 * discovery. Also offers the support e-mail.
 */
class SupportActivity : StandaloneActivity<SupportViewModel>() {

    override fun getLayoutRes() = R.layout.activity_support

    override val viewModelClass = SupportViewModel::class.java

    /**
     * Held so onDestroy can cancel a request that is still running.
     */
    private var request: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.support_title)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        findViewById<Button>(R.id.ip_add_button).setOnClickListener { requestReportOne() }
        findViewById<Button>(R.id.support_email_button).setOnClickListener { viewModel.sendSupportEmail(this) }
    }

    private fun requestReportOne() {
        // Surrounding spaces are dropped before the format check.
        val ip = findViewById<EditText>(R.id.ip_field).text.toString().trim()
        // An invalid address shows an error and sends no request.
        if (!EntryValidator.validateIpAddress(ip)) {
            showError(getString(R.string.support_invalid_ip))
            return
        }
        showError(null)
        findViewById<View>(R.id.ip_progress).visibility = View.VISIBLE
        // Disabling the button keeps a second tap from starting a parallel request.
        findViewById<View>(R.id.ip_add_button).isEnabled = false
        request = viewModel.getReportOne(ip)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally {
                    // Runs after success, error or disposal, restoring the button and hiding the
                    // progress.
                    findViewById<View>(R.id.ip_progress).visibility = View.INVISIBLE
                    findViewById<View>(R.id.ip_add_button).isEnabled = true
                }
                .subscribe({ reportOne ->
                    setResult(Activity.RESULT_OK, Intent().putExtra(REPORT_ONE, reportOne))
                    finish()
                }, { showError(getString(R.string.support_no_answer, ip)) })
    }

    private fun showError(message: String?) {
        findViewById<TextView>(R.id.ip_error).apply {
            text = message
            visibility = if (message == null) View.GONE else View.VISIBLE
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    override fun onDestroy() {
        // Disposing keeps callbacks from touching the views of a destroyed screen.
        request?.dispose()
        super.onDestroy()
    }

    companion object {
        const val REPORT_ONE = "reportOne"
    }
}
