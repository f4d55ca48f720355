/*
 * Screen for editing one RFID card: it binds EditRFIDViewModel to the fragment_edit_rfid layout
 * and reacts to the view model's LiveData events. onCreate attaches a ColorSelectorViewModel,
 * passes the serial from the arguments and subscribes to the save, info and color events. Saving
 * pops the screen, and the info event opens a full-screen label dialog. The unlink action in the
 * options menu asks for confirmation before calling unlinkRfidCard. The keyboard opens for the
 * code field once the view exists and is dismissed on pause.
 */
package com.torvatec.wallbox.ui.info

import android.app.Dialog
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView

import com.afollestad.materialdialogs.MaterialDialog
import com.torvatec.wallbox.R
import com.torvatec.wallbox.databinding.FragmentEditRfidBinding
import com.torvatec.wallbox.ui.IHaveStaticTitle
import com.torvatec.wallbox.ui.InfoSubFragment
import com.torvatec.wallbox.utils.InputManager
import com.torvatec.wallbox.viewmodel.ColorSelectorViewModel
import com.torvatec.wallbox.viewmodel.EditRFIDViewModel

class EditRFIDFragment : InfoSubFragment<EditRFIDViewModel>(), IHaveStaticTitle {

    override fun getTitle() = ""

    override fun getLayoutRes() = R.layout.fragment_edit_rfid

    override val viewModelClass = EditRFIDViewModel::class.java

    private lateinit var binding: FragmentEditRfidBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setHasOptionsMenu(true)

        // Scoped to this fragment through the same factory, so the selector lives as long as this
        // screen rather than the activity.
        val colorSelectorViewModel = ViewModelProviders
                .of(this, viewModelFactory)
                .get(ColorSelectorViewModel::class.java)

        // Must happen before observeNavigationChanges, which reads selectorViewModel.colorClicked.
        viewModel.selectorViewModel = colorSelectorViewModel

        // Without arguments or without the editRfidSerial key, withSerial is never called and the
        // view model keeps its starting state.
        arguments?.let {
            it.getString("editRfidSerial")?.let { serial ->
                viewModel.withSerial(serial)
            }
        }

        observeNavigationChanges()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // binding is assigned here and read in onViewCreated, which runs after this returns, so
        // the lateinit is set by then.
        binding = DataBindingUtil.inflate(inflater, getLayoutRes(), container, false)
        // The lifecycle owner lets LiveData used in the layout expressions update the views.
        binding.lifecycleOwner = this
        binding.viewModel = viewModel

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.rfidCode.requestFocus()
        // ADJUST_NOTHING keeps the window from resizing or panning when the keyboard opens; it is
        // set on the activity's window and this class never restores it.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        InputManager.showKeyboard(binding.rfidCode)
    }

    override fun onPause() {
        super.onPause()
        InputManager.dismissKeyboard(activity)
    }

    override fun onCreateOptionsMenu(menu: Menu?, inflater: MenuInflater?) {
        inflater?.inflate(R.menu.edit_rfid_menu, menu)

        // The listener goes on the action view, because a custom action view takes its own clicks
        // instead of reaching onOptionsItemSelected.
        menu?.findItem(R.id.rfid_unlink_button)?.actionView?.setOnClickListener {
            showRfidUnlinkDialog()
        }
    }

    private fun observeNavigationChanges() {
        // Each observer uses this fragment as lifecycle owner, so events are delivered only while
        // it is at least started.
        viewModel.rfidSaved.observe(this, Observer { activity?.onBackPressed() })
        viewModel.infoClicked.observe(this, Observer { showRfidLabelDialog() })

        viewModel.selectorViewModel.colorClicked.observe(this, Observer {
            InputManager.dismissKeyboard(activity)
        })
    }

    private fun showRfidUnlinkDialog() {
        activity?.let {
                    MaterialDialog.Builder(it)
                    .content(R.string.alert_title_rfid_deletion)
                    .negativeText(R.string.cancel)
                    .positiveText(R.string.rfid_unlink_card)
                    .positiveColorRes(R.color.primaryRed)
                    .onPositive { _, _ ->
                        // Unlink RFID card
                        viewModel.unlinkRfidCard()
                    }.show()
        }
    }

    private fun showRfidLabelDialog() {
        // Full-screen dialog themed with AppTheme; only the close-button handler below keeps a
        // reference to it.
        val dialog = Dialog(context, R.style.AppTheme)
        dialog.window.attributes.windowAnimations = R.style.ChargingOptionsDialogAnimation
        dialog.setContentView(R.layout.rfid_configuration_label)
        dialog.create()
        dialog.show()

        // Looked up after show, so the content view set above is already in place.
        dialog.findViewById<ImageView>(R.id.close_dialog).setOnClickListener { dialog.dismiss() }
    }
}
