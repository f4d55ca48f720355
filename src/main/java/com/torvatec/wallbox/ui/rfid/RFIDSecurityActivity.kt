/*
 * Explains card linking before the link-card screen. The serial extra and a standalone flag come
 * from one of two starters. Whether the up arrow shows depends on that flag: it is shown from
 * startStandaloneInstance, and hidden when the screen is the intro's next step. Continue passes
 * the serial on and closes this screen.
 */
package com.torvatec.wallbox.ui.rfid

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Button

import com.torvatec.wallbox.R
import com.torvatec.wallbox.ui.StandaloneActivity
import com.torvatec.wallbox.ui.main.MainActivity
import com.torvatec.wallbox.viewmodel.RFIDSecurityViewModel

/**
 * Explains what linking a card to the app means before the link-card screen.
 */
class RFIDSecurityActivity : StandaloneActivity<RFIDSecurityViewModel>() {

    override fun getLayoutRes() = R.layout.activity_rfid_security

    override val viewModelClass = RFIDSecurityViewModel::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.rfid_link_card)
        viewModel.serial = intent.getStringExtra(MainActivity.SERIAL)!!
        // Without the extra this defaults to false, so the up arrow stays hidden.
        viewModel.showBackButton = intent.getBooleanExtra(STANDALONE, false)
        supportActionBar?.setDisplayHomeAsUpEnabled(viewModel.showBackButton)

        findViewById<Button>(R.id.rfid_security_continue).setOnClickListener {
            // Finishing here means back from the link-card screen skips this explanation.
            startActivity(Intent(this, RFIDLinkCardActivity::class.java).putExtra(MainActivity.SERIAL, viewModel.serial))
            finish()
        }
    }

    /**
     * The up arrow, when shown, simply closes this screen.
     */
    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    companion object {
        private const val STANDALONE = "standalone"

        /** Opened from a screen the user can go back to. */
        fun startStandaloneInstance(activity: Activity, serial: String) = start(activity, serial, true)

        /** Opened as the next step of the RFID intro. */
        internal fun startFromIntro(activity: Activity, serial: String) = start(activity, serial, false)

        /**
         * Both starters come through here; the flag is what onCreate reads back as showBackButton.
         */
        private fun start(activity: Activity, serial: String, standalone: Boolean) {
            activity.startActivity(Intent(activity, RFIDSecurityActivity::class.java)
                    .putExtra(MainActivity.SERIAL, serial)
                    .putExtra(STANDALONE, standalone))
        }
    }
}
