/*
 * Robolectric tests exercise the device info screen for the stored wallbox "Garage" (serial
 * 20000001), with a StandInWallbox answering at its address. openDeviceInfo launches MainActivity,
 * waits for ChargingFragment, switches to DeviceInfoFragment, and waits until the name field is
 * filled from storage. type and save idle 100 ms after acting so the screen's state can update,
 * and stored() reads the saved record back through the repository. The tests cover renaming and
 * moving the IP, camera and gallery images through a temporary file, the unsaved-changes prompt,
 * live rows and web links, and the cost per kWh.
 */
package com.torvatec.wallbox.ui.info

import android.Manifest
import android.arch.lifecycle.ViewModelProviders
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.torvatec.wallbox.AppHost
import com.torvatec.wallbox.R
import com.torvatec.wallbox.ui.charging.ChargingFragment
import com.torvatec.wallbox.ui.main.MainActivity
import com.torvatec.wallbox.utils.PermissionValidator
import com.torvatec.wallbox.viewmodel.DeviceInfoViewModel
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import standin.StandInWallbox
import java.io.File

@RunWith(RobolectricTestRunner::class)
class DeviceInfoJobsTest {
    private val host = AppHost()
    /**
     * Starts with the default box; the rename test appends a second one so teardown stops both.
     */
    private val boxes = mutableListOf(StandInWallbox())
    private lateinit var main: MainActivity

    @Before
    fun openDeviceInfo() {
        host.store(AppHost.wallbox("Garage"))
        main = host.launch() as MainActivity
        assertTrue(host.waitUntil { shown() is ChargingFragment })
        main.showDeviceInfoView()
        assertTrue(host.waitUntil { shown() is DeviceInfoFragment && field(R.id.device_name).text.toString() == "Garage" })
    }

    @After
    fun tearDown() = host.stop(*boxes.toTypedArray())

    private fun shown() = main.supportFragmentManager.findFragmentById(R.id.fragment_container)

    private fun field(id: Int) = main.findViewById<EditText>(id)

    /**
     * Runs the lookup on the io scheduler and blocks the test thread until it returns.
     */
    private fun stored() = host.app.wallboxRepo.getBySerial("20000001").subscribeOn(Schedulers.io()).blockingGet()

    /** Save is active (drawn opaque) when the edits can be saved. */
    private fun saveActive() = main.findViewById<View>(R.id.device_info_save).alpha == 1f

    private fun type(id: Int, text: String) {
        field(id).setText(text)
        host.idleFor(100)
    }

    private fun save() {
        main.findViewById<View>(R.id.device_info_save).performClick()
        host.idleFor(100)
    }

    private fun imageFile(name: String) = File(host.app.filesDir, "images/$name.png")

    private fun chooseImageOption(index: Int) {
        main.findViewById<View>(R.id.device_info_image).performClick()
        assertTrue(host.waitUntil { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true })
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(index)
    }

    @Test
    fun renamesAndChangesTheIp() {
        // Save is active only for a valid change: unchanged data, a blank name, or a three-part IP
        // like "1.2.3" all leave it inactive.
        assertFalse(saveActive())
        type(R.id.device_name, " ")
        assertFalse(saveActive())
        type(R.id.device_name, "Garage 2")
        assertTrue(saveActive())
        type(R.id.device_name, "Garage")
        type(R.id.device_ip, "1.2.3")
        assertFalse(saveActive())

        // A box is placed at the new address so the app can reach the wallbox after the move.
        // Seeing "report 2" there within 12 s shows the app is polling the new IP.
        val moved = StandInWallbox("127.0.0.5").also { boxes.add(it) }
        type(R.id.device_name, "Garage 2")
        type(R.id.device_ip, "127.0.0.5")
        save()
        assertTrue(host.waitUntil { stored().name == "Garage 2" && stored().ip == "127.0.0.5" })
        assertTrue(host.waitUntil(12000) { moved.commands.contains("report 2") })

        main.showChargingView()
        // The charging view's title follows the saved name.
        assertTrue(host.waitUntil { main.title == "Garage 2" })
    }

    @Test
    fun savesACameraImageAndDiscardsACancelledOne() {
        // Without the camera feature, option 0 would not launch a capture.
        shadowOf(host.app.packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true)
        chooseImageOption(0)
        val capture = shadowOf(main).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.action)
        val output = capture.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        assertEquals("com.torvatec.wallbox.fileprovider", output.authority)

        // The camera writes the photo to the file behind the URI
        assertEquals("/images/20000001-image-tmp.png", output.path)
        imageFile("20000001-image-tmp").writeBytes(byteArrayOf(1, 2, 3))
        shadowOf(main).receiveResult(capture.intent, Activity.RESULT_OK, null)
        assertTrue(host.waitUntil { saveActive() })
        // Before saving, the view model points at the temporary file.
        val shownImage = ViewModelProviders.of(shown()!!).get(DeviceInfoViewModel::class.java).imageFile.value
        assertEquals(imageFile("20000001-image-tmp"), shownImage)
        save()
        // Saving moves the photo to 20000001-image.png, stores the name without extension, and
        // removes the temporary file.
        assertTrue(host.waitUntil { stored().imageFileName == "20000001-image" && imageFile("20000001-image").exists() })
        assertFalse(imageFile("20000001-image-tmp").exists())

        chooseImageOption(0)
        val cancelled = shadowOf(main).nextStartedActivityForResult
        // The temporary file already exists before any result arrives, so starting the capture
        // creates it. A cancel must delete it and leave nothing to save.
        assertTrue(imageFile("20000001-image-tmp").exists())
        shadowOf(main).receiveResult(cancelled.intent, Activity.RESULT_CANCELED, null)
        assertTrue(host.waitUntil { !imageFile("20000001-image-tmp").exists() })
        assertFalse(saveActive())

        // A new photo shown and then discarded gives way to the stored one again
        val viewModel = ViewModelProviders.of(shown()!!).get(DeviceInfoViewModel::class.java)
        assertTrue(host.waitUntil { viewModel.imageFile.value == imageFile("20000001-image") })
        chooseImageOption(0)
        val retake = shadowOf(main).nextStartedActivityForResult
        imageFile("20000001-image-tmp").writeBytes(byteArrayOf(7))
        shadowOf(main).receiveResult(retake.intent, Activity.RESULT_OK, null)
        assertTrue(host.waitUntil { viewModel.imageFile.value == imageFile("20000001-image-tmp") })
        (shown() as DeviceInfoFragment).discardChanges()
        // discardChanges restores the stored image at once, so no wait is needed here.
        assertEquals(imageFile("20000001-image"), viewModel.imageFile.value)
    }

    @Test
    fun picksAGalleryImageOnceThePermissionIsGranted() {
        chooseImageOption(1)
        // The gallery option first requests READ_EXTERNAL_STORAGE under READ_STORAGE_REQUEST_CODE.
        // The test grants it and calls the result callback itself, which then starts ACTION_PICK.
        assertEquals(PermissionValidator.READ_STORAGE_REQUEST_CODE, shadowOf(main).lastRequestedPermission.requestCode)
        shadowOf(host.app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        main.onRequestPermissionsResult(PermissionValidator.READ_STORAGE_REQUEST_CODE,
                arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), intArrayOf(PackageManager.PERMISSION_GRANTED))
        val pick = shadowOf(main).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, pick.intent.action)

        // The picked file lives in cacheDir; saving must copy its bytes into
        // images/20000001-image.png.
        val photo = File(host.app.cacheDir, "photo.png").apply { writeBytes(byteArrayOf(4, 5, 6)) }
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        assertTrue(host.waitUntil { saveActive() })
        save()
        assertTrue(host.waitUntil { stored().imageFileName == "20000001-image" })
        assertTrue(imageFile("20000001-image").readBytes().contentEquals(byteArrayOf(4, 5, 6)))
    }

    @Test
    fun leavingWithUnsavedEditsAsksToSaveOrDiscard() {
        type(R.id.device_name, "Carport")
        main.showUnsavedChangesDialogIfNeeded(Runnable { main.showChargingView() })
        val prompt = (ShadowDialog.getLatestDialog() as android.support.v7.app.AlertDialog)
        // Negative discards: the stored name stays "Garage" and navigation still goes ahead. The
        // repeat below takes positive, which saves "Carport".
        prompt.getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick()
        assertTrue(host.waitUntil { shown() is ChargingFragment })
        assertEquals("Garage", stored().name)

        main.showDeviceInfoView()
        assertTrue(host.waitUntil { shown() is DeviceInfoFragment && field(R.id.device_name).text.toString() == "Garage" })
        type(R.id.device_name, "Carport")
        main.showUnsavedChangesDialogIfNeeded(Runnable { main.showChargingView() })
        (ShadowDialog.getLatestDialog() as android.support.v7.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(host.waitUntil { stored().name == "Carport" })
    }

    @Test
    fun showsLiveRowsAndOpensTheWebPages() {
        val rows = listOf(R.id.max_amperage_layout, R.id.lifetime_energy_layout, R.id.serial_number_layout, R.id.firmware_version_layout)
        fun value(row: Int) = main.findViewById<View>(row).findViewById<TextView>(R.id.value).text.toString()
        // Live values arrive from the box with polling, so the first row gets up to 8 s, and the
        // serial and firmware rows are read after it.
        assertTrue(host.waitUntil(8000) { value(rows[0]) == "16 A" })
        assertEquals("20000001", value(rows[2]))
        assertEquals("3.10.2", value(rows[3]))

        AppHost.clickableWithText(main.window.decorView, main.getString(R.string.web_configuration))!!.performClick()
        // Web configuration opens the wallbox's own address over http.
        assertEquals("http://127.0.0.2", shadowOf(host.app).nextStartedActivity.dataString)
        main.findViewById<View>(R.id.support_text).performClick()
        assertEquals(main.getString(R.string.support_link), shadowOf(host.app).nextStartedActivity.dataString)
    }

    @Test
    fun savesTheCostPerKwh() {
        main.findViewById<View>(R.id.device_cost).performClick()
        assertTrue(host.waitUntil { shown() is CostEstimationFragment && main.title == main.getString(R.string.cost_estimation) })
        // A cost of 0.25 is saved and the screen returns to DeviceInfoFragment.
        type(R.id.cost_field, "0.25")
        main.findViewById<View>(R.id.cost_save_button).performClick()
        assertTrue(host.waitUntil { stored().costPerKwh == 0.25f && shown() is DeviceInfoFragment })
    }
}
