/*
 * Shows the wallbox's stored details and live status by binding two view models, both started from
 * the shared main view model, to the layout and to a save button in the toolbar. Click events from
 * those view models are observed and turned into navigation: sub-fragments shown through the host
 * delegate, browser intents, the RFID security activity, or an image options dialog. Camera and
 * gallery results return through onActivityResult and go back to the view model by request code.
 * The host must implement MainFragmentDelegate, and initViewModels must run before binding, resume
 * or the observers, since those use the lateinit fields.
 */
package com.torvatec.wallbox.ui.info

import android.app.Activity
import android.app.AlertDialog
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.text.InputType
import android.text.method.DigitsKeyListener
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.widget.EditText
import com.torvatec.wallbox.R
import com.torvatec.wallbox.databinding.ActionSaveButtonBinding
import com.torvatec.wallbox.databinding.FragmentDeviceInfoBinding
import com.torvatec.wallbox.ui.IHaveStaticTitle
import com.torvatec.wallbox.ui.MainFragmentDelegate
import com.torvatec.wallbox.ui.MainSubFragment
import com.torvatec.wallbox.ui.rfid.RFIDSecurityActivity
import com.torvatec.wallbox.utils.InputManager
import com.torvatec.wallbox.viewmodel.DeviceInfoViewModel
import com.torvatec.wallbox.viewmodel.LiveInfoViewModel
import com.torvatec.wallbox.viewmodel.MainViewModel

// Request codes of the image capture and image selection results.
private const val CAPTURE_IMAGE_REQUEST_CODE = 1
/**
 * The two codes must differ, because onActivityResult picks the camera or gallery path by this
 * value alone.
 */
private const val SELECT_IMAGE_REQUEST_CODE = 2

// Fragment that displays general information about the wallbox,
// as well as its current status.
class DeviceInfoFragment : MainSubFragment<FragmentDeviceInfoBinding>(), IHaveStaticTitle {

    override fun getTitle() = getString(R.string.device_info)

    override val layoutRes: Int
        get() = R.layout.fragment_device_info

    override fun showOptionsMenu() = true

    /**
     * Both are assigned in initViewModels; reading either one earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: DeviceInfoViewModel
    private lateinit var liveInfoViewModel: LiveInfoViewModel

    /**
     * Worked out once, on first use, and then cached; if the context is null at that moment, the
     * value stays null for good, and the dialog treats null the same as no camera.
     */
    private val cameraAvailable: Boolean? by lazy {
        context?.packageManager?.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)
    }

    private lateinit var delegate: MainFragmentDelegate

    override fun onAttach(activity: Activity?) {
        super.onAttach(activity)

        // Throws ClassCastException if the host activity does not implement MainFragmentDelegate,
        // which the navigation methods rely on.
        delegate = activity as MainFragmentDelegate
    }

    override fun initViewModels(mainVm: MainViewModel) {
        // Scoping to this fragment keeps the same view model instance across configuration
        // changes.
        viewModel = ViewModelProviders.of(this, viewModelFactory)
                .get(DeviceInfoViewModel::class.java)
                .apply { start(mainVm) }

        liveInfoViewModel = ViewModelProviders.of(this, viewModelFactory)
                .get(LiveInfoViewModel::class.java)
                .apply { start(mainVm) }
    }

    override fun onBindView(binding: FragmentDeviceInfoBinding) {
        binding.viewModel = viewModel
        binding.liveInfoVm = liveInfoViewModel
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Allow only numeric characters and "." on the text field
        // (for IP editing).
        requireView().findViewById<EditText>(R.id.device_ip).apply {
            // Only limits which characters are accepted, so a string such as "1..999" still gets
            // in; the shape of the address is not checked here.
            keyListener = DigitsKeyListener.getInstance("1234567890.")
        }

        // Show a numeric keyboard that also offers the "." character.
        requireView().findViewById<EditText>(R.id.device_ip).setRawInputType(
                InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_SIGNED or
                        // Setting the raw input type changes only the keyboard shown and keeps the key
                        // listener above, so both filters apply together.
                        InputType.TYPE_NUMBER_FLAG_DECIMAL)
    }

    override fun onResume() {
        super.onResume()
        // Runs each time the fragment comes back to the foreground, for example after returning
        // from the browser, camera or gallery.
        viewModel.initFields(mainViewModel)
    }

    override fun onPause() {
        super.onPause()
        // Hides any open soft keyboard so it does not stay on screen after the fragment leaves.
        InputManager.dismissKeyboard(activity)
    }

    override fun observeNavigationChanges() {
        // The fragment is the lifecycle owner, so events reach these observers only while it is
        // started. The value here is passed on as the resource id of the dialog's item list.
        viewModel.imageViewClicked.observe(this, Observer {
            showImageOptionsDialog(it)
        })

        viewModel.saveClicked.observe(this, Observer {
            clearFocus()
        })

        liveInfoViewModel.costEstimationClicked.observe(this, Observer {
            goToCostEstimation()
        })

        liveInfoViewModel.webConfigClicked.observe(this, Observer {
            goToWebConfig(it)
        })

        liveInfoViewModel.linkRfidClicked.observe(this, Observer {
            goToRfidSecurityActivity(it)
        })

        liveInfoViewModel.editRfidClicked.observe(this, Observer {
            goToEditRfidFragment(it)
        })

        liveInfoViewModel.supportLinkClicked.observe(this, Observer {
            goToSupportSite()
        })
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.device_info_menu, menu)

        // The layout gets this fragment as lifecycle owner so that LiveData in the save button
        // keeps updating; it then replaces the menu item's default view.
        val binding = ActionSaveButtonBinding.inflate(layoutInflater)
        binding.lifecycleOwner = this
        binding.viewModel = viewModel

        menu.findItem(R.id.device_info_save).actionView = binding.root
    }

    /**
     * Lets the host ask before leaving whether the view model still holds unsaved edits.
     */
    fun hasUnsavedChanges() = viewModel.hasUnsavedInput()

    /**
     * A null Uri is the camera path, and a Uri is the picked gallery image; when there is no
     * activity, nothing happens.
     */
    private fun refreshWallboxTmpImage(galleryImageUri: Uri? = null) {
        activity?.let {
            viewModel.refreshWallboxTmpImage(galleryImageUri, it)
        }
    }

    private fun goToCostEstimation() {
        val costEstimationFragment = CostEstimationFragment()
        costEstimationFragment.arguments = Bundle().apply {
            putString("costEstSerial", viewModel.serial)
        }

        delegate.showSubFragment(costEstimationFragment)
    }

    private fun goToWebConfig(ip: String?) {
        ip?.let {
            // The "http://" is required!
            val browserIntent = Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse("http://$it")
            }

            startActivity(browserIntent)
        }
    }

    private fun goToEditRfidFragment(serial: String?) {
        // A null serial leaves the screen as it is.
        serial?.let {
            val rfidFragment = EditRFIDFragment()
            rfidFragment.arguments = Bundle().apply {
                putString("editRfidSerial", it)
            }

            delegate.showSubFragment(rfidFragment)
        }
    }

    private fun goToRfidSecurityActivity(serial: String?) {
        serial?.let {
            // Both the serial and the activity must be present, or nothing is started.
            activity?.let { activity ->
                RFIDSecurityActivity.startStandaloneInstance(activity, it)
            }
        }
    }

    private fun goToSupportSite() {
        startActivity(
                Intent(Intent.ACTION_VIEW,
                        Uri.parse(getString(R.string.support_link)))
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, returnIntent: Intent?) {
        super.onActivityResult(requestCode, resultCode, returnIntent)

        // A cancelled capture ends up in the else branch and discards the temporary camera file. A
        // cancelled gallery pick, or an unknown request code, is ignored.
        when (resultCode) {
            Activity.RESULT_OK -> when (requestCode) {
                CAPTURE_IMAGE_REQUEST_CODE -> refreshWallboxTmpImage()
                SELECT_IMAGE_REQUEST_CODE ->
                    refreshWallboxTmpImage(returnIntent?.data)
            }

            // We have to clean up the temporary image file in this case.
            else -> when (requestCode) {
                CAPTURE_IMAGE_REQUEST_CODE ->
                    context?.let {
                        viewModel.discardCameraTmpImage(it)
                    }
            }
        }
    }

    // ------------------ Image patching methods ------------------

    private fun showImageOptionsDialog(options: Int?) {
        options?.let {
            // The item list comes from an array resource, and which is the index of the tapped
            // item. Index 0 does nothing when there is no camera, and index 2 or any other index
            // dismisses the dialog.
            AlertDialog.Builder(context).setItems(it) { dialogInterface, which ->
                activity?.let { activity ->
                    when (which) {
                        0 -> if (cameraAvailable == true) {
                            viewModel.launchCameraCapture(activity)
                        }
                        1 -> viewModel.launchGallerySelection(activity)
                        3 -> viewModel.resetWallboxTmpDefault(activity)
                        else -> dialogInterface.dismiss()
                    }
                }
            }.show()
        }
    }

    /**
     * Called by the host once storage permission is granted; it then opens gallery selection if
     * the fragment is still attached.
     */
    fun onStoragePermissionGranted() {
        activity?.let {
            viewModel.launchGallerySelection(it)
        }
    }

    // ----------- Save/Discard changes related methods -----------

    private fun clearFocus() {
        // Clearing focus from both fields, and hiding the keyboard, ends editing when save is
        // clicked.
        InputManager.dismissKeyboard(activity)
        requireView().findViewById<EditText>(R.id.device_name).clearFocus()
        requireView().findViewById<EditText>(R.id.device_ip).clearFocus()
    }

    /**
     * Does nothing while the fragment has no context; the same applies to discardChanges.
     */
    fun saveChanges() {
        context?.let {
            viewModel.saveChanges(it)
        }
    }

    fun discardChanges() {
        context?.let {
            viewModel.discardChanges(it)
        }
    }
}
