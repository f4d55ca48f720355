/*
 * Runs the charging screen. It gets seven view models from the fragment's factory, starts each
 * with the shared main view model, binds six of them to the layout and binds the RFID one to an
 * action view in the options menu. Events from the charge button, the RFID menu and the main view
 * model's error streams become dialogs, a popup, a charging-options panel or calls back into the
 * main view model. The fragment also acts as the options panel's delegate, which starts a session,
 * checks the plug and closes the panel. Binding, observing and menu creation all read lateinit
 * fields that initViewModels assigns, so reading them before it runs throws.
 */
package com.torvatec.wallbox.ui.charging

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.constraint.ConstraintSet
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView

import com.afollestad.materialdialogs.MaterialDialog
import com.torvatec.wallbox.R
import com.torvatec.wallbox.databinding.ActionRfidButtonBinding
import com.torvatec.wallbox.databinding.FragmentChargingBinding
import com.torvatec.wallbox.model.ChargingSpecification
import com.torvatec.wallbox.model.RFIDCardColor
import com.torvatec.wallbox.model.RfidLinkState
import com.torvatec.wallbox.model.Wallbox
import com.torvatec.wallbox.ui.MainSubFragment
import com.torvatec.wallbox.ui.rfid.RFIDSecurityActivity
import com.torvatec.wallbox.viewmodel.ChargeButtonViewModel
import com.torvatec.wallbox.viewmodel.ChargingRingViewModel
import com.torvatec.wallbox.viewmodel.ChargingStatusViewModel
import com.torvatec.wallbox.viewmodel.ChargingViewModel
import com.torvatec.wallbox.viewmodel.CountdownTimerViewModel
import com.torvatec.wallbox.viewmodel.EnergyProgressViewModel
import com.torvatec.wallbox.viewmodel.MainViewModel
import com.torvatec.wallbox.viewmodel.RfidMenuViewModel

class ChargingFragment : MainSubFragment<FragmentChargingBinding>(), ChargingOptionsDelegate {

    /**
     * Gets each view model through provideViewModel and starts it with the same main view model,
     * so they all work from one shared source.
     */
    override fun initViewModels(mainVm: MainViewModel) {

        chargingViewModel = provideViewModel(ChargingViewModel::class.java).apply {
            start(mainVm)
        }
        chargingRingViewModel = provideViewModel(ChargingRingViewModel::class.java).apply {
            start(mainVm)
        }
        chargeBtnViewModel = provideViewModel(ChargeButtonViewModel::class.java).apply {
            start(mainVm)
        }
        chargingStatusViewModel = provideViewModel(ChargingStatusViewModel::class.java).apply {
            start(mainVm)
        }
        energyProgressViewModel = provideViewModel(EnergyProgressViewModel::class.java).apply {
            start(mainVm)
        }
        countdownTimerViewModel = provideViewModel(CountdownTimerViewModel::class.java).apply {
            start(mainVm)
        }
        rfidMenuViewModel = provideViewModel(RfidMenuViewModel::class.java).apply {
            start(mainVm)
        }

    }

    /**
     * Scoping to this fragment returns the same instance for each class on later calls while the
     * fragment's view model store lives, so restarting the view keeps state.
     */
    private fun <VM : ViewModel> provideViewModel(vmClass: Class<VM>): VM = ViewModelProviders.of(this, viewModelFactory).get(vmClass)

    override val layoutRes: Int
        get() = R.layout.fragment_charging

    override fun showOptionsMenu() = true

    private lateinit var chargingViewModel : ChargingViewModel
    private lateinit var chargingRingViewModel : ChargingRingViewModel
    private lateinit var chargeBtnViewModel: ChargeButtonViewModel
    private lateinit var chargingStatusViewModel: ChargingStatusViewModel
    private lateinit var energyProgressViewModel: EnergyProgressViewModel
    private lateinit var countdownTimerViewModel: CountdownTimerViewModel
    private lateinit var rfidMenuViewModel: RfidMenuViewModel

    /**
     * rfidMenuViewModel is left out here because it is bound to the menu's action view in
     * onCreateOptionsMenu instead.
     */
    override fun onBindView(binding: FragmentChargingBinding) {
        binding.chargingViewModel = chargingViewModel
        binding.chargingRingViewModel = chargingRingViewModel
        binding.chargeButtonViewModel = chargeBtnViewModel
        binding.chargingStatusViewModel = chargingStatusViewModel
        binding.energyProgressViewModel = energyProgressViewModel
        binding.countdownTimerViewModel = countdownTimerViewModel
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The super call comes first, and setDeviceImageMaxSize runs after it, because that method
        // dereferences view with !!.
        super.onViewCreated(view, savedInstanceState)
        setDeviceImageMaxSize()
    }

    /**
     * With the fragment as lifecycle owner, each observer gets events only while the fragment is
     * active and is removed when it is destroyed. Every payload is ignored except the clicked View
     * from rfidClicked.
     */
    override fun observeNavigationChanges() {
        chargeBtnViewModel.chargeClicked.observe(this, Observer {
                showChargingOptionsDialog()
        })
        chargeBtnViewModel.stopClicked.observe(this, Observer {
            mainViewModel.stopCharging()
        })
        chargeBtnViewModel.cancelDeferClicked.observe(this, Observer {
            mainViewModel.cancelDeferCharging()
        })
        chargeBtnViewModel.authRfidClicked.observe(this, Observer {
            mainViewModel.authorizeRfid()
        })
        chargeBtnViewModel.rfidNotLinked.observe(this, Observer {
            showLinkRfidDialog()
        })

        // Inside run, this refers to mainViewModel, so the lifecycle owner has to be named as
        // this@ChargingFragment.
        mainViewModel.run {
            rfidAuthError.observe(this@ChargingFragment, Observer {
                showDialogForRfidAuthorizationError()
            })
            notPluggedInError.observe(this@ChargingFragment, Observer {
                showDialogForDeviceNotPluggedIn()
            })
            communicationError.observe(this@ChargingFragment, Observer {
                showDialogForConnectionIssues()
            })
        }

        rfidMenuViewModel.rfidClicked.observe(this, Observer {
            onRfidMenuActionClicked(it)
        })
    }

    private fun showChargingOptionsDialog() {
        // Does nothing when the fragment has no context.
        context?.let {

            // Reads the current amperage, maximum amperage and power from the wallbox once, so the
            // panel shows these values as they were when it opened.
            val wallbox = chargingViewModel.wallbox
            val currentAmperage = wallbox.amperage
            val maxAmperageForDevice = wallbox.maxAmperage
            val currentPower = wallbox.powerUseWh
            val chargingOptionsView = ChargingOptionsView(
                currentAmperage,
                maxAmperageForDevice,
                currentPower,
                it,
                this)

            // Keeps the dialog in a field so that the delegate call dismissChargingOptionsDialog
            // can close the same instance later.
            chargingOptionsDialog = Dialog(it, R.style.AppTheme)
            chargingOptionsDialog.window?.attributes?.windowAnimations = R.style.ChargingOptionsDialogAnimation
            chargingOptionsDialog.setContentView(chargingOptionsView)
            chargingOptionsDialog.create()
            chargingOptionsDialog.show()
        }
    }

    /**
     * Runs only after showChargingOptionsDialog has set the lateinit field; if it runs first, the
     * field access throws.
     */
    override fun dismissChargingOptionsDialog() {
        chargingOptionsDialog.dismiss()
    }

    override fun isWallboxPluggedIn() = chargingViewModel.wallbox.isPluggedIn

    /**
     * The positive button opens RFID linking only when safeGetSerial returns a serial; with null,
     * the dialog just closes.
     */
    private fun showLinkRfidDialog() {
        activity?.let { activity ->
            MaterialDialog.Builder(activity)
                .title(R.string.rfid_not_linked)
                .content(R.string.rfid_dialog_body)
                .negativeText(R.string.cancel)
                .positiveText(R.string.rfid_button_link)
                .onPositive { _, _ ->
                    chargingViewModel.safeGetSerial()?.let { serial ->
                        RFIDSecurityActivity.startStandaloneInstance(activity, serial)
                    }
                }
                .show()
        }
    }

    private fun showDialogForConnectionIssues() {
        AlertDialog.Builder(activity, R.style.InfoDialog)
                .setPositiveButton(R.string.ok) { d, _ -> d.dismiss() }
                .setMessage(R.string.dialog_for_connection_issues_message)
                .setTitle(R.string.dialog_for_connection_issues_title)
                .show()
    }

    override fun showDialogForDeviceNotPluggedIn() {
        AlertDialog.Builder(activity, R.style.InfoDialog)
                .setPositiveButton(R.string.ok) { d, _ -> d.dismiss() }
                .setMessage(R.string.alert_body_vehicle_unplugged)
                .setTitle(R.string.alert_title_vehicle_unplugged)
                .show()
    }

    /**
     * The message is formatted with the current wallbox's name.
     */
    private fun showDialogForRfidAuthorizationError() {
        AlertDialog.Builder(activity, R.style.InfoDialog)
                .setPositiveButton(R.string.ok) { d, _ -> d.dismiss() }
                .setMessage(getString(R.string.rfid_auth_error_body, chargingViewModel.wallbox.name))
                .setTitle(R.string.rfid_auth_error_title)
                .show()
    }

    /**
     * Delegate callback from the options panel; it hands the chosen specification to the main view
     * model unchanged.
     */
    override fun startChargingSession(chargingSpec: ChargingSpecification) {
        mainViewModel.startTask(chargingSpec)
    }

    /**
     * Caps the height of the device image at a fraction of the screen width. For example, a 1080
     * px wide display gives 1080 × 0.73 = 788.4, which toInt truncates to 788 px.
     */
    private fun setDeviceImageMaxSize() {
        with(DisplayMetrics()) {
            (context as Activity).windowManager.defaultDisplay.getMetrics(this)

            val maxHeight = (widthPixels * MAX_DEVICE_IMAGE_BOTTOM_OFFSET).toInt()

            with(ConstraintSet()) {
                // Copies the root's current constraints, changes only the max height of
                // deviceContainer and applies the result back, so the other constraints stay as
                // they are.
                clone(view!!.findViewById<ConstraintLayout>(R.id.charging_view_root))
                constrainMaxHeight(R.id.deviceContainer, maxHeight)
                applyTo(view!!.findViewById(R.id.charging_view_root))
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.rfid_menu, menu)
        // Sets the fragment as lifecycleOwner so the action view's LiveData bindings update while
        // the fragment is active.
        val binding = ActionRfidButtonBinding.inflate(layoutInflater).apply {
            lifecycleOwner = this@ChargingFragment
            viewModel = rfidMenuViewModel
        }
        // Replaces the menu item's default view with the bound layout, so clicks are handled there
        // and come back through rfidClicked.
        menu.findItem(R.id.action_rfid).actionView = binding.root
    }

    private fun onRfidMenuActionClicked(view: View?) {
        activity?.let { activity ->
            val wallbox = chargingViewModel.safeGetWallbox() ?: return
            when(wallbox.rfidLinkState) {
                // With RFID off, a click does nothing.
                RfidLinkState.OFF -> {}
                RfidLinkState.NOT_LINKED -> RFIDSecurityActivity.startStandaloneInstance(activity, wallbox.serial)
                // The popup needs an anchor, so a null view shows nothing.
                RfidLinkState.LINKED -> view?.let { showRfidPopup(wallbox, it) }
            }
        }
    }

    @SuppressLint("InflateParams", "SetTextI18n")
    private fun showRfidPopup(wallbox: Wallbox, anchor: View) {
        val inflater = activity?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // A null root is passed because the popup window, not a parent view group, holds this
        // layout.
        val popupLayout = inflater.inflate(R.layout.rfid_popup_layout, null)

        val tagIdTextView = popupLayout.findViewById<TextView>(R.id.rfid_popup_id)
        val colorTextView = popupLayout.findViewById<TextView>(R.id.rfid_popup_color)
        val statusTextView = popupLayout.findViewById<TextView>(R.id.rfid_popup_status)

        // isRfidAuthReq true means authorization is still required, so the status reads as not
        // authorized.
        val rfidAuthorized = if(wallbox.isRfidAuthReq) getString(R.string.rfid_not_authorized) else getString(R.string.rfid_authorized)
        // Maps the stored integer to a card colour; any result other than the four listed colours
        // shows the literal "NONE".
        val rfidColor = when(RFIDCardColor.fromInt(wallbox.rfidCardColor)) {
            RFIDCardColor.Blue -> getString(R.string.rfid_color_blue)
            RFIDCardColor.Green -> getString(R.string.rfid_color_green)
            RFIDCardColor.Red -> getString(R.string.rfid_color_red)
            RFIDCardColor.White -> getString(R.string.rfid_color_white)
            else -> "NONE"
        }
        
        tagIdTextView.text = getString(R.string.rfid_tooltip_id) + " " + wallbox.rfidTag
        colorTextView.text = getString(R.string.rfid_tooltip_color) + " " + rfidColor
        statusTextView.text = getString(R.string.rfid_tooltip_status) + " " + rfidAuthorized

        // Sized to wrap its content and created focusable.
        val popup = PopupWindow(popupLayout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        // Tapping anywhere on the popup's content closes it.
        popupLayout.setOnClickListener { popup.dismiss() }
        // Drops the popup below the anchor with no offset, aligned to the anchor's end edge.
        popup.showAsDropDown(anchor, 0,0, Gravity.END)
    }

    /**
     * Set by showChargingOptionsDialog and read by dismissChargingOptionsDialog.
     */
    private lateinit var chargingOptionsDialog : Dialog

    companion object {
        /**
         * Fraction of the screen width used as the device image's maximum height in
         * setDeviceImageMaxSize.
         */
        private const val MAX_DEVICE_IMAGE_BOTTOM_OFFSET = 0.73f
    }

}
