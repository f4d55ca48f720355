/*
 * Offers a wallbox's RFID intro. Both buttons record the intro as seen before closing. The link
 * button then continues to the security explanation, opened without a back button.
 */
package com.torvatec.wallbox.ui.rfid

import android.databinding.DataBindingUtil
import android.os.Bundle

import com.torvatec.wallbox.R
import com.torvatec.wallbox.databinding.ActivityRfidIntroBinding
import com.torvatec.wallbox.ui.StandaloneActivity
import com.torvatec.wallbox.ui.main.MainActivity
import com.torvatec.wallbox.viewmodel.RFIDIntroViewModel

/**
 * Shown once for a wallbox that wants an RFID card and has none linked: link one now, or skip.
 */
class RFIDIntroActivity : StandaloneActivity<RFIDIntroViewModel>() {

    override fun getLayoutRes() = R.layout.activity_rfid_intro

    override val viewModelClass = RFIDIntroViewModel::class.java

    override fun useDataBinding() = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is inflated through data binding, which useDataBinding announces to the base
        // class.
        val binding = DataBindingUtil.setContentView<ActivityRfidIntroBinding>(this, getLayoutRes())
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        // The serial extra is required; a missing one throws here.
        viewModel.withSerial(intent.getStringExtra(MainActivity.SERIAL)!!)

        binding.skipButton.setOnClickListener {
            viewModel.setRFIDIntroAsSeen(this)
            finish()
        }
        binding.goLinkButton.setOnClickListener {
            viewModel.setRFIDIntroAsSeen(this)
            // The security screen is started as part of the intro; this one finishes so back does
            // not return to it.
            RFIDSecurityActivity.startFromIntro(this, viewModel.serial)
            finish()
        }
    }
}
