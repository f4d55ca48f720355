/*
 * Shows a wallbox's Wi-Fi intro. Both buttons record it as seen before closing; the open button
 * also sends the browser to the wallbox's web page at its IP address.
 */
package com.torvatec.wallbox.ui.wifi

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Button

import com.torvatec.wallbox.R
import com.torvatec.wallbox.ui.StandaloneActivity
import com.torvatec.wallbox.ui.main.MainActivity
import com.torvatec.wallbox.viewmodel.WifiIntroViewModel

/**
 * Shown once for a "connect" wallbox: its Wi-Fi settings are on its own web page.
 */
class WifiIntroActivity : StandaloneActivity<WifiIntroViewModel>() {

    override fun getLayoutRes() = R.layout.activity_wifi_intro

    override val viewModelClass = WifiIntroViewModel::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.wifi_intro_title)
        // A missing serial extra throws here; the serial lets the view model find the wallbox's
        // IP.
        viewModel.withSerial(intent.getStringExtra(MainActivity.SERIAL)!!)

        findViewById<Button>(R.id.wifi_open_web_button).setOnClickListener {
            viewModel.setWifiIntroAsSeen(this)
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("http://${viewModel.ip}")))
            finish()
        }
        findViewById<Button>(R.id.wifi_skip_button).setOnClickListener {
            viewModel.setWifiIntroAsSeen(this)
            finish()
        }
    }
}
