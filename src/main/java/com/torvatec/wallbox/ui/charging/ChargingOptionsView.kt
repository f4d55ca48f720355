/*
 * Shows a view where the user picks a charging mode (until full, by energy, by time) from a radio
 * group, and shows a preview sentence whose highlighted values can be tapped to edit them. The
 * state fields (amperage, plusEnergy, hours, minutes, deferTime) are shared by all three mode
 * handlers. Each handler reads them, rewrites the preview and the button label, and replaces
 * chargingSpec. Each picker dialog writes a field when the user taps Set and then re-runs a
 * handler, so the preview and the spec are rebuilt together. The start button passes chargingSpec
 * to the delegate only when the delegate reports the wallbox as plugged in.
 */
package com.torvatec.wallbox.ui.charging

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.support.constraint.ConstraintLayout
import android.support.v4.content.ContextCompat
import android.text.SpannableString
import android.text.format.DateFormat
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.NumberPicker
import android.widget.TextView
import android.widget.TimePicker
import android.view.animation.AnimationUtils

import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.torvatec.wallbox.R
import com.torvatec.wallbox.model.ChargingSessionType
import com.torvatec.wallbox.model.ChargingSpecification
import com.torvatec.wallbox.model.TimeOfDay
import com.torvatec.wallbox.utils.ClickSpan
import com.torvatec.wallbox.utils.AMP_TO_MILLIAMP_FACTOR
import com.torvatec.wallbox.utils.KWH_FACTOR
import com.torvatec.wallbox.utils.addClickSpans
import com.torvatec.wallbox.utils.formatDuration
import com.torvatec.wallbox.utils.format
import com.torvatec.wallbox.utils.getCurrentTimeOfDay
import com.torvatec.wallbox.utils.transformWithFade
import kotlinx.android.synthetic.main.charging_options_layout.view.*

import java.util.Calendar

/**
 * The class has no (Context, AttributeSet) constructor, so it can only be built in code, not
 * inflated from XML.
 */
@SuppressLint("ViewConstructor")
class ChargingOptionsView(
    private var amperage: Int,
    private val maxAmperage: Int,
    private val powerUseWh: Int,
    context: Context,
    private val delegate: ChargingOptionsDelegate
) : ConstraintLayout(context) {

    /**
     * Colour used for every tappable span in the preview text.
     */
    private val highlightColor = ContextCompat.getColor(context, R.color.primaryBlue)
    /**
     * Assigned only by the three on...Selected handlers. Reading it earlier throws, which is why
     * init checks a radio button before the start button can be pressed.
     */
    private lateinit var chargingSpec: ChargingSpecification

    /**
     * Kilowatt-hours to add on top of powerUseWh. The energy picker limits it to 1..40.
     */
    private var plusEnergy = 1
    /**
     * Defaults give a timed session of 1 h 0 min.
     */
    private var hours = 1
    private var minutes = 0

    /**
     * Null means charge now. A value means a deferred start at that time of day.
     */
    private var deferTime: TimeOfDay? = null

    /**
     * The spec receives amperage scaled by AMP_TO_MILLIAMP_FACTOR, not the raw amp count shown in
     * the preview.
     */
    private val amperageMilli: Int
        get() = amperage * AMP_TO_MILLIAMP_FACTOR

    private val amperageFormatted
        get() = context.getString(R.string.current_in_amps, amperage)

    private val plusEnergyFormatted
        get() = "${plusEnergy} ${context.getString(R.string.kWh)}"

    /**
     * Seconds. For example, 2 h 30 min gives 2*3600 + 30*60 = 9000.
     */
    private val duration
        get() = hours * 3600 + minutes * 60

    private val durationFormatted
        get() = formatDuration(duration)

    /**
     * Read once at construction. A later change to the system clock format is not picked up by
     * this view.
     */
    private val is24Hour = DateFormat.is24HourFormat(context)

    init {
        LayoutInflater.from(context).inflate(R.layout.charging_options_layout, this, true)

        preview_charging_text.movementMethod = LinkMovementMethod.getInstance()

        // The listener is attached before the check below, so that check fires it and sets up
        // chargingSpec and the first preview. An unknown ID falls back to until-full.
        options_radio_group.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.charge_by_energy_button -> onChargeByEnergySelected()
                R.id.charge_by_time_button -> onChargeByTimeSelected()
                R.id.charge_until_full_button -> onChargeUntilFullSelected()
                // default to charge_until_full option if none ID is recognized
                else -> onChargeUntilFullSelected()
            }
        }

        // Triggers onChargeUntilFullSelected through the listener above.
        options_radio_group.check(R.id.charge_until_full_button)

        // When the wallbox is unplugged, nothing is sent and the options dialog stays open.
        start_charging_button.setOnClickListener {
            if (delegate.isWallboxPluggedIn()) {
                delegate.startChargingSession(chargingSpec)
                delegate.dismissChargingOptionsDialog()
            } else {
                delegate.showDialogForDeviceNotPluggedIn()
            }
        }

        close_button.setOnClickListener {
            delegate.dismissChargingOptionsDialog()
        }

        info_button.setOnClickListener { showInfoDialog() }

        animateViews()
    }

    private fun showInfoDialog() {
        Dialog(context, R.style.AppTheme).apply {
            // Sets the animation played when the info window appears and disappears.
            window!!.attributes.windowAnimations = R.style.ChargingOptionsDialogAnimation
            setContentView(R.layout.charging_options_info)
            create()
            show()

            // Looked up after setContentView, so this close_button belongs to the info layout, not
            // to this view's own close button.
            findViewById<ImageView>(R.id.close_button).setOnClickListener { dismiss() }
        }
    }

    /**
     * Staggered start offsets (100, 200, 320 ms) make the radio group, preview and start button
     * slide in one after another.
     */
    private fun animateViews() {
        val startChargingAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_fade_in).also {
            it.startOffset = 320L
        }

        val previewTextAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_fade_in).also {
            it.startOffset = 200L
        }

        val optionsRadioGroupAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_fade_in).also {
            it.startOffset = 100L
        }

        start_charging_button.startAnimation(startChargingAnimation)
        preview_charging_text.startAnimation(previewTextAnimation)
        options_radio_group.startAnimation(optionsRadioGroupAnimation)
    }


    internal fun onChargeUntilFullSelected() {
        // Both branches assign these locals before use. The else branch assigns them inside let,
        // which runs because deferTime was just checked as non-null.
        lateinit var untilFullString: String
        lateinit var deferClickSpan: ClickSpan

        if (deferTime == null) {
            untilFullString = context.getString(R.string.charging_string_until_full, amperageFormatted)
            deferClickSpan = ClickSpan(context.getString(R.string.now), highlightColor) { showDeferDialog() }
        } else {
            // If the chosen time is at or after the current time it is labelled today, otherwise
            // tomorrow. For example, at 22:00 a time of 23:00 shows today and 06:30 shows
            // tomorrow.
            deferTime?.let {
                // if deferTime is now or later, it's today, otherwise, it's tomorrow
                val dayAbbrev = if (getCurrentTimeOfDay() <= it) context.getString(R.string.today)
                else context.getString(R.string.tomorrow)

                val deferTimeFormatted = it.format(is24Hour)
                untilFullString = context.getString(
                    R.string.charging_string_until_full_at_time,
                    amperageFormatted,
                    dayAbbrev,
                    deferTimeFormatted
                )
                deferClickSpan = ClickSpan(deferTimeFormatted, highlightColor) { showDeferDialog() }
            }
        }

        // Tapping the amperage span opens the picker and, on Set, re-runs this handler, so the
        // preview stays in until-full mode. The second span opens the defer dialog.
        changePreviewText(
            untilFullString.addClickSpans(
                ClickSpan(amperageFormatted, highlightColor) {
                    showAmperageDialog { onChargeUntilFullSelected() }
                }, deferClickSpan
            )
        )

        // The button reads as scheduling only when a deferred time is set.
        changeStartChargingButton(deferTime != null)

        // Without a defer time the session type is UNTIL_FULL. With one it is DEFERRED and carries
        // that time.
        chargingSpec = if (deferTime == null) {
            ChargingSpecification(sessionType = ChargingSessionType.UNTIL_FULL, amperage = amperageMilli)
        } else {
            ChargingSpecification(ChargingSessionType.DEFERRED, amperageMilli, deferTime = deferTime!!)
        }
    }

    internal fun onChargeByEnergySelected() {
        val preview = context.getString(R.string.charging_string_by_energy, plusEnergyFormatted, amperageFormatted)
        changePreviewText(
            preview.addClickSpans(
                ClickSpan(plusEnergyFormatted, highlightColor) { showEnergyDialog() },
                ClickSpan(amperageFormatted, highlightColor) { showAmperageDialog { onChargeByEnergySelected() } }
            )
        )
        // By-energy never defers, so the button always shows the start label.
        changeStartChargingButton(false)

        // The target is the current powerUseWh plus plusEnergy scaled by KWH_FACTOR, passed
        // through toInt().
        chargingSpec = ChargingSpecification(
            sessionType = ChargingSessionType.BY_ENERGY,
            amperage = amperageMilli,
            energyTarget = (powerUseWh + plusEnergy * KWH_FACTOR).toInt()
        )
    }

    internal fun onChargeByTimeSelected() {
        val preview = context.getString(R.string.charging_string_by_time, durationFormatted, amperageFormatted)
        changePreviewText(
            preview.addClickSpans(
                ClickSpan(durationFormatted, highlightColor) { showDurationDialog() },
                ClickSpan(amperageFormatted, highlightColor) { showAmperageDialog { onChargeByTimeSelected() } }
            )
        )
        changeStartChargingButton(false)

        // The duration is passed in seconds, together with the amperage scaled by
        // AMP_TO_MILLIAMP_FACTOR.
        chargingSpec =
            ChargingSpecification(sessionType = ChargingSessionType.TIMED, duration = duration, amperage = amperageMilli)
    }

    private fun changePreviewText(previewText: SpannableString) {
        // The first preview, set during init, appears at once. Later changes fade from the old
        // text to the new.
        if (preview_charging_text.text.isEmpty()) {
            preview_charging_text.text = previewText
        } else {
            preview_charging_text.transformWithFade(preview_charging_text.context) { preview_charging_text.text = previewText }
        }
    }

    private fun changeStartChargingButton(schedule: Boolean) {
        val text = if (schedule) {
            context.getString(R.string.schedule_charging_button)
        } else {
            context.getString(R.string.start_charging)
        }

        // Fades only when the label actually changes, so switching between two non-deferred modes
        // leaves the button still.
        if (start_charging_button.text.toString() != text) {
            start_charging_button.transformWithFade(start_charging_button.context) { start_charging_button.text = text }
        }
    }

    /**
     * onPositive lets the caller rebuild its own mode's preview after amperage changes.
     */
    internal fun showAmperageDialog(onPositive: () -> Unit) {
        val dialog = MaterialDialog.Builder(context)
            .title(R.string.current_rate)
            .customView(R.layout.single_value_picker, false)
            .positiveText(R.string.set)
            .negativeText(R.string.cancel)
            .onPositive { dialog, _ ->
                amperage = dialog.view.findViewById<CustomNumberPicker>(R.id.number_picker).value
                onPositive()
            }
            .show()

        // Sets the picker's range and current value once the dialog has been built and shown.
        configAmperagePicker(dialog)
    }

    private fun configAmperagePicker(dialog: MaterialDialog) {
        dialog.view.findViewById<CustomNumberPicker>(R.id.number_picker).apply {
            // The lower bound is fixed at 6. The upper bound comes from the constructor's
            // maxAmperage.
            minValue = 6
            maxValue = maxAmperage
            value = amperage
        }

        dialog.view.findViewById<TextView>(R.id.unit_text).let { it.text = context.getString(R.string.amps_abbreviation) }
    }

    private fun showEnergyDialog() {
        val dialog = MaterialDialog.Builder(context)
            .title(context.getString(R.string.energy))
            .customView(R.layout.single_value_picker, false)
            .positiveText(R.string.set)
            .negativeText(R.string.cancel)
            .onPositive { dialog, _ ->
                plusEnergy = dialog.view.findViewById<CustomNumberPicker>(R.id.number_picker).value
                onChargeByEnergySelected()
            }
            .show()

        // The picker starts at the current plusEnergy.
        configEnergyPicker(dialog)
    }

    private fun configEnergyPicker(dialog: MaterialDialog) {
        dialog.view.findViewById<CustomNumberPicker>(R.id.number_picker).apply {
            minValue = 1
            // Energy can be chosen from 1 to 40 kWh.
            maxValue = 40
            value = plusEnergy
        }

        dialog.view.findViewById<TextView>(R.id.unit_text).let { it.text = context.getString(R.string.kWh) }
    }

    private fun showDurationDialog() {
        val dialog = MaterialDialog.Builder(context)
            .title(R.string.time)
            .customView(R.layout.set_timer_dialog, false)
            .positiveText(R.string.set)
            .negativeText(R.string.cancel)
            .onPositive { dialog, _ ->
                hours = dialog.view.findViewById<CustomNumberPicker>(R.id.hour_picker).value
                minutes = dialog.view.findViewById<CustomNumberPicker>(R.id.minute_picker).value
                onChargeByTimeSelected()
            }
            .show()

        configDurationPicker(dialog)
    }

    private fun configDurationPicker(dialog: MaterialDialog) {
        // Only the values are set here. The hour and minute ranges come from the layout or
        // CustomNumberPicker.
        dialog.view.findViewById<CustomNumberPicker>(R.id.minute_picker).value = minutes
        dialog.view.findViewById<CustomNumberPicker>(R.id.hour_picker).value = hours

        // Disables Set whenever both pickers read zero, so a zero-length session cannot be chosen.
        // For example, 0 h 0 min disables it and 0 h 15 min enables it. The check runs only when a
        // value changes.
        val listener = NumberPicker.OnValueChangeListener { _, _, _ ->
            dialog.getActionButton(DialogAction.POSITIVE).isEnabled = dialog.view.findViewById<CustomNumberPicker>(R.id.hour_picker).value +
                    dialog.view.findViewById<CustomNumberPicker>(R.id.minute_picker).value != 0
        }

        dialog.view.findViewById<CustomNumberPicker>(R.id.hour_picker).setOnValueChangedListener(listener)
        dialog.view.findViewById<CustomNumberPicker>(R.id.minute_picker).setOnValueChangedListener(listener)
    }


    private fun showDeferDialog() {
        val dialog = MaterialDialog.Builder(context)
            .title(R.string.defer_until)
            .customView(R.layout.time_picker, false)
            .positiveText(R.string.set)
            .negativeText(R.string.button_reset_now)
            .onPositive { dialog, _ ->
                deferTime = TimeOfDay(
                    dialog.view.findViewById<TimePicker>(R.id.time_picker).currentHour,
                    dialog.view.findViewById<TimePicker>(R.id.time_picker).currentMinute
                )
                // The picker's hour and minute become the defer time, and the until-full preview
                // is rebuilt with the today/tomorrow label.
                onChargeUntilFullSelected()
            }
            .onNegative { _, _ ->
                deferTime = null
                // The negative button clears the defer time, so the session goes back to starting
                // now.
                onChargeUntilFullSelected()
            }
            .show()

        configDeferPicker(dialog)
    }

    private fun configDeferPicker(dialog: MaterialDialog) {
        // Matches the clock format used for the formatted defer time in the preview.
        dialog.view.findViewById<TimePicker>(R.id.time_picker).setIs24HourView(is24Hour)

        if (deferTime == null) {
            // With no defer time yet, the picker starts at the current hour and minute. Otherwise
            // it shows the saved time.
            val currentTime = Calendar.getInstance()
            dialog.view.findViewById<TimePicker>(R.id.time_picker).currentHour = currentTime.get(Calendar.HOUR_OF_DAY)
            dialog.view.findViewById<TimePicker>(R.id.time_picker).currentMinute = currentTime.get(Calendar.MINUTE)
        } else {
            deferTime?.let {
                dialog.view.findViewById<TimePicker>(R.id.time_picker).currentHour = it.hours
                dialog.view.findViewById<TimePicker>(R.id.time_picker).currentMinute = it.minutes
            }
        }
    }

}
