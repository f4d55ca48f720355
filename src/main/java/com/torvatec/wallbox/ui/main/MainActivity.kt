/*
 * Hosts the main screen: a drawer listing the stored wallboxes and tabs, and a fragment container
 * showing the selected tab. Observers on the view model's live data drive it. The wallbox list
 * fills the drawer or, when empty, hands over to discovery. Wallbox updates refresh the header,
 * the poller and the title. A selection change returns to the charging tab, and the two intro
 * signals open the RFID and Wi-Fi intro screens. The drawer and the fragment back stack share the
 * home button and the back key. The camera, gallery and permission results are forwarded to the
 * device info tab.
 */
package com.torvatec.wallbox.ui.main

import android.arch.lifecycle.Observer
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.app.AlertDialog
import android.view.MenuItem
import android.widget.ImageView

import com.torvatec.wallbox.R
import com.torvatec.wallbox.ui.BaseActivity
import com.torvatec.wallbox.ui.IHaveStaticTitle
import com.torvatec.wallbox.ui.MainFragmentDelegate
import com.torvatec.wallbox.ui.SubFragment
import com.torvatec.wallbox.ui.ToolbarDelegate
import com.torvatec.wallbox.ui.charging.ChargingFragment
import com.torvatec.wallbox.ui.discovery.DiscoveryActivity
import com.torvatec.wallbox.ui.info.DeviceInfoFragment
import com.torvatec.wallbox.ui.rfid.RFIDIntroActivity
import com.torvatec.wallbox.ui.wifi.WifiIntroActivity
import com.torvatec.wallbox.utils.PermissionValidator
import com.torvatec.wallbox.viewmodel.MainViewModel

/**
 * The main screen: the drawer with the stored wallboxes and the tabs, and the selected wallbox's
 * tab in the fragment container.
 */
class MainActivity : BaseActivity<MainViewModel>(), ImageLoader, MainFragmentDelegate, ToolbarDelegate {

    override fun getLayoutRes() = R.layout.activity_main

    override val viewModelClass = MainViewModel::class.java

    private lateinit var navigationController: NavigationController
    private lateinit var fragmentController: FragmentController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        navigationController = NavigationController(this)
        fragmentController = FragmentController(supportFragmentManager)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Shows the menu icon instead of the up arrow; this also sets the first title, since
        // fragmentController is assigned by now.
        changeHomeIndicator(false)

        // An empty or null list closes this screen and starts discovery; otherwise the drawer is
        // rebuilt with the current serial, so the selected entry stays marked.
        viewModel.wallboxes.observe(this, Observer { wallboxes ->
            if (wallboxes.isNullOrEmpty()) {
                // Nothing stored (first run, or the last wallbox was deleted): find one first
                DiscoveryActivity.startInstance(this, false)
                finish()
            } else {
                navigationController.loadWallboxList(this, wallboxes, viewModel.serial)
            }
        })
        // Null updates are ignored; each non-null wallbox refreshes the drawer header, the
        // poller's copy and the title, which shows the name on the charging tab.
        viewModel.wallbox.observe(this, Observer { wallbox ->
            wallbox?.let {
                navigationController.refreshHeader(it, this)
                viewModel.updatePolledWallbox(it)
                refreshTitle()
            }
        })
        // A new selection always returns to the charging tab, whatever tab was open for the
        // previous wallbox.
        viewModel.selectionChanged.observe(this, Observer {
            navigationController.refreshWallboxImage()
            navigationController.selectFragmentTab(NavigationController.CHARGING_TAB)
        })
        // A non-null serial opens that wallbox's intro; the serial travels under SERIAL, the key
        // every intro screen reads.
        viewModel.showRfidIntro.observe(this, Observer { serial ->
            serial?.let { startActivity(Intent(this, RFIDIntroActivity::class.java).putExtra(SERIAL, it)) }
        })
        viewModel.showWifiIntro.observe(this, Observer { serial ->
            serial?.let { startActivity(Intent(this, WifiIntroActivity::class.java).putExtra(SERIAL, it)) }
        })
        // A wallbox just stored by discovery arrives in the launch intent; onNewIntent covers the
        // case where this activity is already running.
        selectAddedWallbox(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        selectAddedWallbox(intent)
    }

    /** Discovery hands over the serial of the wallbox it just stored. */
    private fun selectAddedWallbox(intent: Intent?) {
        // Intents without the extra select nothing; fromDiscovery tells the view model the
        // selection came from a fresh discovery.
        intent?.getStringExtra(SERIAL)?.let { viewModel.selectWallbox(it, fromDiscovery = true) }
    }

    override fun onStart() {
        super.onStart()
        // Polling runs only while the screen is visible, from onStart until onStop.
        viewModel.resumePoller()
    }

    override fun onStop() {
        viewModel.stopPoller()
        super.onStop()
    }

    override fun onBackPressed() {
        // An open drawer takes the back key first; only a closed drawer lets back pop a sub screen
        // or leave.
        if (navigationController.isDrawerOpen()) navigationController.closeDrawer() else super.onBackPressed()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home button means back when a sub screen is stacked on the tab, and opens the drawer
        // otherwise.
        if (item.itemId != android.R.id.home) return super.onOptionsItemSelected(item)
        if (fragmentController.hasFragmentOnStack()) onBackPressed() else navigationController.openDrawer()
        return true
    }

    override fun loadWallboxImage(serial: String, imageView: ImageView, round: Boolean) =
            viewModel.loadWallboxImage(serial, imageView, round)

    override fun showSubFragment(fragment: SubFragment) {
        fragmentController.replaceSubFragmentWithStack(fragment)
        refreshTitle()
    }

    /**
     * A resource id of 0 makes the action bar fall back to the theme's up arrow; going back to the
     * menu icon means a tab is showing again, so its title is restored.
     */
    override fun changeHomeIndicator(toArrow: Boolean) {
        supportActionBar?.setHomeAsUpIndicator(if (toArrow) 0 else R.drawable.ic_menu)
        if (!toArrow) refreshTitle()
    }

    fun createTimedNotification() = viewModel.createTimedNotification()

    fun onWallboxItemClicked(serial: String) = viewModel.selectWallbox(serial)

    fun onWallboxDeleteClicked(serial: String) = viewModel.deleteWallbox(serial)

    fun showChargingView() = show(fragmentController.getChargingFragment())

    fun showDeviceInfoView() = show(fragmentController.getDeviceInfoFragment())

    fun showChargingHistoryView() = show(fragmentController.getChargingHistoryFragment().apply {
        arguments = Bundle().apply { putString("histSerial", this@MainActivity.viewModel.serial) }
    })

    fun showQuickTipsView() = show(fragmentController.getQuickTipsFragment())

    fun showMoreView() = show(fragmentController.getMoreFragment())

    private fun show(fragment: Fragment) {
        // A tab replaces whatever sub screen was open on top of the previous tab
        supportFragmentManager.popBackStackImmediate(null, android.support.v4.app.FragmentManager.POP_BACK_STACK_INCLUSIVE)
        fragmentController.replace(fragment)
        refreshTitle()
    }

    /** Static titles come from the screen; the charging screen shows the wallbox's name. */
    private fun refreshTitle() {
        // Returns null while fragmentController is still unassigned, so calls that arrive before
        // onCreate sets it leave the title unchanged.
        val current = if (::fragmentController.isInitialized) fragmentController.getCurrentFragment() else null
        // Any other screen keeps the current title; the charging screen with no wallbox loaded
        // shows an empty title.
        title = when (current) {
            is IHaveStaticTitle -> current.title
            is ChargingFragment -> viewModel.wallbox.value?.name ?: ""
            else -> title
        }
    }

    /**
     * Leaving device info with unsaved edits asks whether to save or discard them first.
     */
    fun showUnsavedChangesDialogIfNeeded(onContinue: Runnable) {
        val deviceInfo = fragmentController.getCurrentFragment() as? DeviceInfoFragment
        // With no device info tab open, or nothing edited on it, onContinue runs at once and no
        // dialog is shown.
        if (deviceInfo == null || !deviceInfo.hasUnsavedChanges()) {
            onContinue.run()
            return
        }
        // The dialog cannot be cancelled, so onContinue always runs, after either a save or a
        // discard.
        AlertDialog.Builder(this)
                .setMessage(R.string.unsaved_changes_message)
                .setPositiveButton(R.string.save) { _, _ -> deviceInfo.saveChanges(); onContinue.run() }
                .setNegativeButton(R.string.discard) { _, _ -> deviceInfo.discardChanges(); onContinue.run() }
                .setCancelable(false)
                .show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The camera and the gallery are started from this activity on the device info tab's behalf
        (fragmentController.getCurrentFragment() as? DeviceInfoFragment)?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the first grant is checked, because the storage request asks for a single
        // permission.
        if (requestCode == PermissionValidator.READ_STORAGE_REQUEST_CODE &&
                grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) {
            (fragmentController.getCurrentFragment() as? DeviceInfoFragment)?.onStoragePermissionGranted()
        }
    }

    companion object {
        const val SERIAL = "serial"
    }
}
