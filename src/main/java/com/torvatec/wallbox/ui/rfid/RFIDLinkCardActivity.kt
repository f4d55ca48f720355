/*
 * Links an RFID card to a wallbox. It gets a colour selector view model from the same factory,
 * passes in the serial and binds the layout. It then reacts to two view model events: an info
 * request opens a full-screen label dialog, and a linked card closes the screen.
 */
package com.torvatec.wallbox.ui.rfid

import android.app.Dialog
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.view.View

import com.torvatec.wallbox.R
import com.torvatec.wallbox.databinding.ActivityRfidLinkCardBinding
import com.torvatec.wallbox.ui.StandaloneActivity
import com.torvatec.wallbox.ui.main.MainActivity
import com.torvatec.wallbox.viewmodel.ColorSelectorViewModel
import com.torvatec.wallbox.viewmodel.RFIDLinkCardViewModel

/**
 * Links a card to the wallbox: its tag and colour.
 */
class RFIDLinkCardActivity : StandaloneActivity<RFIDLinkCardViewModel>() {

    override fun getLayoutRes() = R.layout.activity_rfid_link_card

    override val viewModelClass = RFIDLinkCardViewModel::class.java

    override fun useDataBinding() = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The selector comes from this activity's ViewModelProviders scope, so it lives as long as
        // the link-card view model that holds it.
        viewModel.selectorViewModel = ViewModelProviders.of(this, viewModelFactory).get(ColorSelectorViewModel::class.java)
        // A missing serial extra throws here.
        viewModel.withSerial(intent.getStringExtra(MainActivity.SERIAL)!!)

        val binding = DataBindingUtil.setContentView<ActivityRfidLinkCardBinding>(this, getLayoutRes())
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        binding.backButton.setOnClickListener { finish() }

        // Each info event opens a new dialog; a linked card ends the flow by finishing.
        viewModel.infoClicked.observe(this, Observer { showInfoDialog() })
        viewModel.cardLinked.observe(this, Observer { finish() })
    }

    private fun showInfoDialog() {
        Dialog(this, R.style.AppTheme).apply {
            // A dialog created with a context already has a window, so the !! holds here; the
            // style supplies the open and close animation.
            window!!.attributes.windowAnimations = R.style.ChargingOptionsDialogAnimation
            setContentView(R.layout.rfid_configuration_label)
            show()
            // The close view is looked up after setContentView, which put it in the dialog.
            findViewById<View>(R.id.close_dialog).setOnClickListener { dismiss() }
        }
    }
}
