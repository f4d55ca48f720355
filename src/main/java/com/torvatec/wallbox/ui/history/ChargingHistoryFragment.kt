/*
 * Shows a wallbox's charging sessions as a bar chart of energy per session, with averages,
 * lifetime totals, start and end details for the selected bar, and a way to share the history as
 * an exported CSV file. The view model's session list flows through refreshChargingHistory, which
 * builds the bars, fills the date labels and refreshes the averages and lifetime totals.
 * Highlighting a bar calls onValueSelected, which looks up that session on an IO thread and fills
 * the detail fields. The history ViewStub also acts as a flag: it can be found only until the
 * first data arrives, and the error view is shown only while it exists. Two disposables track the
 * running selection and export tasks, and both are disposed in onDestroyView.
 */
package com.torvatec.wallbox.ui.history

import android.app.Dialog
import android.arch.lifecycle.Observer
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Vibrator
import android.support.constraint.ConstraintLayout
import android.support.v4.content.ContextCompat
import android.support.v4.view.ViewCompat
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import com.torvatec.wallbox.R
import com.torvatec.wallbox.model.ChargingSession
import com.torvatec.wallbox.ui.BaseFragment
import com.torvatec.wallbox.ui.IHaveStaticTitle
import com.torvatec.wallbox.utils.crossFade
import com.torvatec.wallbox.utils.fadeOut
import com.torvatec.wallbox.utils.formatCost
import com.torvatec.wallbox.utils.formatDurationRoundUp
import com.torvatec.wallbox.utils.formatPowerConsumption
import com.torvatec.wallbox.utils.formatWithKwh
import com.torvatec.wallbox.viewmodel.ChargingHistoryViewModel
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class ChargingHistoryFragment : BaseFragment<ChargingHistoryViewModel>(), OnChartValueSelectedListener, IHaveStaticTitle {
    /**
     * Both colors are read once and cached by lazy; if no context exists on the first read, they
     * stay null and populateChart never sets the chart data.
     */
    private val chartBarColor: Int? by lazy { context?.let{ ContextCompat.getColor(it, R.color.lightBarColor)} }
    private val chartBarColorSelection: Int? by lazy { context?.let { ContextCompat.getColor(it, R.color.darkBarcolor)} }
    private val noValue: String by lazy { getString(R.string.no_value) }
    /**
     * Computed on first read and then cached; that read happens in refreshChargingHistory, once
     * the view exists, otherwise it would stay false.
     */
    private val isRTL: Boolean by lazy { view?.run { (ViewCompat.getLayoutDirection(this) == ViewCompat.LAYOUT_DIRECTION_RTL) } ?: false }

    private lateinit var vibrator: Vibrator
    /**
     * Turned on only after the chart is first populated and off in onDestroyView, so the haptic
     * tick fires only while the chart view is alive.
     */
    private var vibOn: Boolean = false
    /**
     * Holds the latest session lookup; each new selection disposes the previous one, so only the
     * newest result reaches the UI.
     */
    private var selectionTask: Disposable? = null
    private var exportHistoryTask: Disposable? = null

    override fun getLayoutRes() = R.layout.fragment_charging_history

    override fun getTitle() = getString(R.string.charging_history)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // Registered with the fragment, not its view, as lifecycle owner, so it is set up once per
        // fragment instance.
        observeErrorFetching()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.error_view).visibility = View.GONE
        view.findViewById<ProgressBar>(R.id.progress_circular).visibility = View.VISIBLE
        // The serial comes from the "histSerial" argument; without it the view model is not given
        // a serial.
        arguments?.getString("histSerial")?.let { viewModel.withSerial(it, this) }
        observeChargingSessions()
        vibrator = activity?.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    }

    override val viewModelClass = ChargingHistoryViewModel::class.java

    private fun observeChargingSessions() {
        // If the LiveData is null nothing is observed; null or empty lists are ignored, so the
        // progress spinner stays visible.
        viewModel.chargingSessions?.observe(this, Observer { sessions ->
            if (!sessions.isNullOrEmpty()) {
                refreshChargingHistory(sessions)
            }
        })
    }

    private fun updateDates(sessions: List<ChargingSession>) {
        // Falls back to the generic labels when the view model returns no date.
        view!!.findViewById<TextView>(R.id.oldest_label).text = viewModel.getOldestDate(sessions) ?: getString(R.string.oldest)
        view!!.findViewById<TextView>(R.id.newest_label).text = viewModel.getNewestDate(sessions) ?: getString(R.string.newest)
    }

    private fun observeErrorFetching() {
        viewModel.errorFetching.observe(this, Observer {
            // we want to display the error view only if the history content stub is not inflated
            view!!.findViewById<ViewStub>(R.id.stub_history_content)?.apply {
                val errorView = view!!.findViewById<TextView>(R.id.error_view)
                val progress = view!!.findViewById<ProgressBar>(R.id.progress_circular)
                crossFade(errorView, progress)
            }
        })
    }

    private fun refreshChargingHistory(_sessions: List<ChargingSession>) {
        view!!.findViewById<TextView>(R.id.error_view).visibility = View.GONE
        // The chart plots the newest session at the highlighted end: in RTL the list is kept as
        // is, with the newest first; in LTR asReversed gives a reversed view, e.g. [S3, S2, S1]
        // becomes x=0:S1, x=1:S2, x=2:S3.
        val sessions = if (!isRTL) _sessions.asReversed() else _sessions
        val barEntries = ArrayList<BarEntry>(sessions.size).apply {
            for ((index, session) in sessions.withIndex()) {
                val (energyConsumed) = session
                // Each bar's x is its position index, which onValueSelected turns back into a
                // session index.
                this.add(BarEntry(index.toFloat(), energyConsumed))
            }
        }
        populateChart(barEntries)
        // Receives the reordered list; the average sums below do not depend on order.
        updateDates(sessions)

        refreshAverageValues(sessions)
        // Uses the view model's total rather than the shown list, so it covers more than the
        // plotted sessions.
        refreshLifetimeValues()
    }

    private fun populateChart(barEntries: List<BarEntry>) {
        // Only the first call finds the stub and inflates the chart; later calls reuse the
        // existing chart.
        view!!.findViewById<ViewStub>(R.id.stub_history_content)?.apply {
            initializeChart()
        }
        // Set the bars color
        chartBarColor?.let { defaultColor ->
            chartBarColorSelection?.let { selectedColor ->
                val dataSet = BarDataSet(barEntries, "CHARGING SESSIONS").apply {
                    setColor(defaultColor)
                    setHighLightColor(selectedColor)
                    // Full alpha draws the selected bar fully in the darker color instead of a
                    // tinted overlay.
                    highLightAlpha = 255
                    setDrawValues(false)
                }
                view!!.findViewById<BarChart>(R.id.history_chart).apply {
                    // Populate the chart with the bars data
                    data = BarData(dataSet)
                }
            }
        }
        view!!.findViewById<BarChart>(R.id.history_chart).invalidate()
        // Display by default the most recent entry after opening the history
        // if rtl then first entry (which represents the most recent session) should be selected and vice versa
        if (isRTL) {
            // Needs a non-empty list, which the observer guarantees. This two-argument highlight
            // also notifies the listener, so the default bar's details load through
            // onValueSelected.
            view!!.findViewById<BarChart>(R.id.history_chart).highlightValue(barEntries.first().x, 0)
        } else {
            view!!.findViewById<BarChart>(R.id.history_chart).highlightValue(barEntries.last().x, 0)
        }
        vibOn = true
    }

    private fun initializeChart() {
        view!!.findViewById<ProgressBar>(R.id.progress_circular).fadeOut()
        // Order matters: the chart exists only after inflation, so styling must follow it.
        view!!.findViewById<ViewStub>(R.id.stub_history_content).inflate()
        applyChartStyle()
    }

    private fun applyChartStyle() {
        view!!.findViewById<BarChart>(R.id.history_chart).apply {
            setScaleEnabled(false)
            legend.isEnabled = false
            xAxis.setDrawLabels(false)
            xAxis.setDrawGridLines(false)
            // Granularity 1 keeps axis steps at whole units, and axisMinimum 0 makes bars start
            // from zero.
            axisRight.granularity = 1f
            axisRight.setDrawLabels(false)
            axisRight.setDrawGridLines(false)
            axisLeft.granularity = 1f
            axisLeft.axisMinimum = 0f
            // We do not want to display a description
            description = Description().apply { text = "" }
            // Links chart selection to onValueSelected and onNothingSelected.
            setOnChartValueSelectedListener(this@ChargingHistoryFragment)
            // The bars rise over 700 ms.
            animateY(700)
        }
    }

    private fun refreshAverageValues(sessions: List<ChargingSession>) {
        var energyConsumedSum = 0.0F
        // Integer sum, so the average is truncated: durations 10 and 15 give 25 / 2 = 12 before
        // formatting; energies 7.5 and 12.0 give 9.75.
        var durationSum = 0
        sessions.forEach { session ->
            energyConsumedSum += session.energyConsumed
            durationSum += session.duration
        }
        if (sessions.isEmpty()) {
            // so no division by 0
            return
        }
        val averageEnergyConsumed = energyConsumedSum / sessions.size
        val averageDuration = durationSum / sessions.size

        view!!.findViewById<TextView>(R.id.avg_energy_value).text = context?.let { formatWithKwh(it, averageEnergyConsumed) }
        view!!.findViewById<TextView>(R.id.avg_duration_value).text = formatDurationRoundUp(averageDuration)
        // Average cost is the average energy times the view model's price per kWh.
        view!!.findViewById<TextView>(R.id.avg_cost_value).text = context?.let { formatCost(it, averageEnergyConsumed * viewModel.costPerKwh) }
    }

    private fun refreshLifetimeValues() {
        // The same converted total feeds both the energy text and the cost, so the two stay
        // consistent.
        view!!.findViewById<TextView>(R.id.lifetime_energy_value).text = context?.let { formatWithKwh(it, formatPowerConsumption(viewModel.totalWh)) }
        view!!.findViewById<TextView>(R.id.estimated_cost_value).text = context?.let { formatCost(it, formatPowerConsumption(viewModel.totalWh) * viewModel.costPerKwh) }
    }

    override fun onDestroyView() {
        // These steps run before super, so no pending callback or vibration runs against the
        // torn-down view.
        vibOn = false
        selectionTask?.dispose()
        exportHistoryTask?.dispose()
        super.onDestroyView()
    }

    override fun onNothingSelected() {
        // Runs when the highlight is cleared; it resets every detail field to the placeholder.
        view!!.findViewById<TextView>(R.id.energy_value).text = noValue
        view!!.findViewById<TextView>(R.id.duration_value).text = noValue
        view!!.findViewById<TextView>(R.id.cost_value).text = noValue
        view!!.findViewById<TextView>(R.id.start_date_value).text = noValue
        view!!.findViewById<TextView>(R.id.start_time_value).text = noValue
        view!!.findViewById<TextView>(R.id.end_time_value).text =  noValue
    }

    // This method will be called from the chartView after chart value selection
    // which we propagate triggering charging session selection on the UI side
    override fun onValueSelected(entry: Entry, highlight: Highlight) {
        // The x value was index.toFloat(), so toInt gives the index back; isRTL lets the view
        // model map it through the same ordering.
        val valueIndex = entry.x.toInt()
        // We dispose the task if was already dispatched but not delivered
        selectionTask?.dispose()
        // We run a task to find the session at this index
        selectionTask = viewModel.getChargingSession(valueIndex, isRTL).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                { session -> refreshSelection(session) },
                { /* no action required*/ } )
    }

    // Propagate data selection per chart value -> UI
    private fun refreshSelection(session: ChargingSession) {
        view!!.findViewById<TextView>(R.id.energy_value).text = context?.let { formatWithKwh(it, session.energyConsumed) }
        view!!.findViewById<TextView>(R.id.duration_value).text = formatDurationRoundUp(session.duration)
        view!!.findViewById<TextView>(R.id.cost_value).text = context?.let { formatCost(it, session.energyConsumed * viewModel.costPerKwh) }
        displayTimeStamps(session)
        //Perform "tick" when a new entry is selected
        if (vibOn) {
            // A 1 ms vibration acts as a short tick.
            vibrator.vibrate(1L)
        }
    }

    private fun displayTimeStamps(session: ChargingSession) {
        // Check if the session has synchronization status metadata
        if (session.syncConfidence == null) {
            // Sessions with no syncConfidence hide the whole timestamp section and its divider.
            view!!.findViewById<ConstraintLayout>(R.id.timestamp_layout).visibility = View.GONE
            view!!.findViewById<View>(R.id.horizontal_div).visibility = View.GONE
        } else {
            view!!.findViewById<ConstraintLayout>(R.id.timestamp_layout).visibility = View.VISIBLE
            view!!.findViewById<View>(R.id.horizontal_div).visibility = View.VISIBLE

            // Only values above 1 show real times: 2 shows the formatted dates, 1 shows
            // placeholders; a missing context also gives the placeholder.
            val hasMetadata = session.syncConfidence!! > 1
            view!!.findViewById<TextView>(R.id.start_date_value).text = if (hasMetadata) context?.let { session.getFormattedStartDate(it) } ?: noValue else noValue
            view!!.findViewById<TextView>(R.id.start_time_value).text = if (hasMetadata) context?.let { session.getFormattedStartTime(it) } ?: noValue else noValue
            view!!.findViewById<TextView>(R.id.end_time_value).text =  if (hasMetadata) context?.let { session.getFormattedEndTime(it) } ?: noValue else noValue
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.history_menu, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // Menu actions are started here, but the return value still comes from super.
        when (item?.itemId) {
            R.id.history_info -> showInfoDialog()
            R.id.share_history -> exportAndShareChargingHistory()
            else -> {}
        }
        return super.onOptionsItemSelected(item)
    }

    private fun showInfoDialog() {
        Dialog(activity, R.style.AppTheme).apply {
            // The window animation is set before show() so it applies when the dialog opens.
            this.window!!.attributes.windowAnimations = R.style.ChargingOptionsDialogAnimation
            setContentView(R.layout.charging_history_info)
            create()
            show()
            // The close button is looked up after setContentView, since it lives in the dialog
            // layout.
            findViewById<ImageView>(R.id.close_button).setOnClickListener {
                dismiss()
            }
        }
    }

    private fun exportAndShareChargingHistory() {
        // A repeated tap cancels the previous export; with no context the task becomes null and
        // nothing is exported.
        exportHistoryTask?.dispose()
        exportHistoryTask = context?.let {
            viewModel.exportChargingHistory(it).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                    { csvUri -> shareChargingHistory(csvUri) },
                    { /*no action required*/ })
        }
    }

    private fun shareChargingHistory(csvUri: Uri) {
        // The CSV is sent as a stream extra, and the chooser lets the user pick the receiving app.
        val shareIntent = Intent(Intent.ACTION_SEND).apply {
            type = "text/csv"
            putExtra(Intent.EXTRA_STREAM, csvUri)
        }

        startActivity(Intent.createChooser(shareIntent, getString(R.string.share_charging_history)))
    }
}
