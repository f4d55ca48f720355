/*
 * Searches the network for wallboxes that are not stored yet and adds one. The view model's list
 * of DiscoveredWallbox is observed and shown through DiscoveredAdapter. Tapping add moves through
 * the wallbox's report 2 attempt: a missing report is fetched first, pendingSerial remembers the
 * request, and each new list re-checks it, so the name dialog opens once the report is there.
 * After saving, the main screen opens for the saved serial and this screen closes. A wallbox
 * entered by IP comes back from SupportActivity as report 1 and is passed to the view model.
 */
package com.torvatec.wallbox.ui.discovery

import android.app.Activity
import android.arch.lifecycle.Observer
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Button
import android.widget.ListView
import android.widget.TextView

import com.torvatec.wallbox.R
import com.torvatec.wallbox.model.DiscoveredWallbox
import com.torvatec.wallbox.model.ReportTwoAttempt
import com.torvatec.wallbox.model.Wallbox
import com.torvatec.wallbox.model.WallboxReport
import com.torvatec.wallbox.ui.StandaloneActivity
import com.torvatec.wallbox.ui.main.MainActivity
import com.torvatec.wallbox.utils.getWallboxNameFromProduct
import com.torvatec.wallbox.utils.isSupportedWallbox
import com.torvatec.wallbox.viewmodel.DiscoveryViewModel

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Lists the wallboxes on the network that are not stored yet, and adds one under a name.
 */
class DiscoveryActivity : StandaloneActivity<DiscoveryViewModel>() {

    override fun getLayoutRes() = R.layout.activity_discovery

    override val viewModelClass = DiscoveryViewModel::class.java

    private val adapter = DiscoveredAdapter()
    /** The wallbox the user asked to add, named once its report 2 has arrived. */
    private var pendingSerial: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.discovery_title)
        // Up navigation is offered only when the caller said there are stored wallboxes to return
        // to.
        viewModel.hasWallboxes = intent.getBooleanExtra(HAS_WALLBOXES, false)
        supportActionBar?.setDisplayHomeAsUpEnabled(viewModel.hasWallboxes)

        findViewById<ListView>(R.id.discovered_list).adapter = adapter
        // The progress shows until the observer below receives a list.
        findViewById<Button>(R.id.rescan_button).setOnClickListener {
            showSearching(true)
            viewModel.discoverNewWallboxes()
        }
        findViewById<Button>(R.id.add_by_ip_button).setOnClickListener {
            startActivityForResult(Intent(this, SupportActivity::class.java), ADD_BY_IP_REQUEST_CODE)
        }

        showSearching(true)
        viewModel.getNewWallboxes().observe(this, Observer { wallboxes ->
            showSearching(false)
            adapter.wallboxes = wallboxes ?: emptyList()
            findViewById<TextView>(R.id.discovery_status).setText(
                    if (adapter.wallboxes.isEmpty()) R.string.discovery_none else R.string.discovery_found)
            // Resumes a pending add: if the requested wallbox is in the new list, onAddClicked
            // runs again with its newer attempt state, so for example Success now opens the name
            // dialog.
            adapter.wallboxes.find { it.serial == pendingSerial }?.let { onAddClicked(it) }
        })
    }

    private fun showSearching(searching: Boolean) {
        findViewById<View>(R.id.discovery_progress).visibility = if (searching) View.VISIBLE else View.INVISIBLE
        if (searching) findViewById<TextView>(R.id.discovery_status).setText(R.string.discovery_searching)
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    /**
     * Success clears pendingSerial before opening the dialog, so later lists don't open it again;
     * Failure drops the request.
     */
    private fun onAddClicked(wallbox: DiscoveredWallbox) {
        val attempt = wallbox.reportTwoAttempt
        when (attempt) {
            is ReportTwoAttempt.Success -> {
                pendingSerial = null
                askName(Wallbox(wallbox.reportOne, attempt.reportTwo))
            }
            ReportTwoAttempt.Failure -> pendingSerial = null
            // The row is redrawn at once so it reads as adding before the view model publishes the
            // attempt.
            ReportTwoAttempt.NotStarted -> {
                pendingSerial = wallbox.serial
                adapter.notifyDataSetChanged()
                viewModel.fetchNeededReportTwo(adapter.wallboxes, this)
            }
            // An attempt that is already running only needs to be remembered; the observer
            // re-checks it on each list.
            ReportTwoAttempt.InProgress -> pendingSerial = wallbox.serial
        }
    }

    private fun askName(wallbox: Wallbox) {
        // The save runs on the IO scheduler, and the main screen opens on the main thread with the
        // serial the save returns.
        NameWallboxDialog(this, layoutInflater).apply {
            setOnDoneClicked { name ->
                viewModel.saveWallboxWithName(wallbox, name)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe { serial -> openMainScreen(serial) }
            }
            show()
        }
    }

    private fun openMainScreen(serial: String) {
        // CLEAR_TOP together with SINGLE_TOP reuses a MainActivity already in the task and removes
        // the screens above it, instead of stacking a new one.
        startActivity(Intent(this, MainActivity::class.java)
                .putExtra(MainActivity.SERIAL, serial)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP))
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a confirmed result that carries a report 1 is used; a cancelled screen or a missing
        // extra changes nothing.
        if (requestCode == ADD_BY_IP_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            data?.getParcelableExtra<WallboxReport.ReportOne>(SupportActivity.REPORT_ONE)?.let {
                viewModel.addManualWallbox(it)
            }
        }
    }

    private inner class DiscoveredAdapter : BaseAdapter() {
        /**
         * Each new list redraws every row.
         */
        var wallboxes: List<DiscoveredWallbox> = emptyList()
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        override fun getCount() = wallboxes.size
        override fun getItem(position: Int) = wallboxes[position]
        /**
         * Ids are positions, so they don't stay stable from one list to the next.
         */
        override fun getItemId(position: Int) = position.toLong()

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            // Recycled rows are rebound in full below, including the click listener.
            val view = convertView ?: LayoutInflater.from(parent.context)
                    .inflate(R.layout.discovered_wallbox_item, parent, false)
            val wallbox = wallboxes[position]
            val supported = isSupportedWallbox(this@DiscoveryActivity, wallbox.product)
            view.findViewById<TextView>(R.id.discovered_name)
                    .setText(getWallboxNameFromProduct(this@DiscoveryActivity, wallbox.product))
            view.findViewById<TextView>(R.id.discovered_details).text =
                    getString(R.string.discovery_details, wallbox.serial, wallbox.ip)
            // The view model publishes the attempts when they end, so the one asked for shows as
            // being added until then
            val adding = wallbox.reportTwoAttempt == ReportTwoAttempt.InProgress ||
                    (wallbox.serial == pendingSerial && wallbox.reportTwoAttempt == ReportTwoAttempt.NotStarted)
            view.findViewById<Button>(R.id.discovered_add_button).apply {
                // Unsupported products can't be added, and a row that is being added can't be
                // tapped again.
                isEnabled = supported && !adding
                // The adding text takes precedence over the failed text.
                setText(when {
                    adding -> R.string.discovery_adding
                    wallbox.reportTwoAttempt == ReportTwoAttempt.Failure -> R.string.discovery_failed
                    else -> R.string.discovery_add
                })
                setOnClickListener { onAddClicked(wallbox) }
            }
            return view
        }
    }

    companion object {
        private const val HAS_WALLBOXES = "hasWallboxes"
        private const val ADD_BY_IP_REQUEST_CODE = 10

        /**
         * [hasWallboxes] is true when the main screen is there to go back to.
         */
        fun startInstance(activity: Activity, hasWallboxes: Boolean) {
            activity.startActivity(Intent(activity, DiscoveryActivity::class.java)
                    .putExtra(HAS_WALLBOXES, hasWallboxes))
        }
    }
}
