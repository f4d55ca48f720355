package kotlinx.android.synthetic.main.charging_options_layout.view

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.TextView
import com.torvatec.wallbox.R

/*
 * The views of charging_options_layout, looked up by id as the Kotlin Android Extensions plugin
 * would generate them.
 */

val View.preview_charging_text: TextView get() = findViewById(R.id.preview_charging_text)

/**
 * Each of these properties calls findViewById on every read; keep the result in a local when it is
 * used repeatedly.
 */
val View.options_radio_group: RadioGroup get() = findViewById(R.id.options_radio_group)

val View.start_charging_button: Button get() = findViewById(R.id.start_charging_button)

val View.close_button: ImageView get() = findViewById(R.id.close_button)

val View.info_button: ImageView get() = findViewById(R.id.info_button)
