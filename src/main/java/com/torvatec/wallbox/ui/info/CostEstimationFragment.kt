/*
 * Lets the user enter one wallbox's cost per kWh, shows the stored value and saves a new one
 * through the view model before going back.
 */
package com.torvatec.wallbox.ui.info

import android.arch.lifecycle.Observer
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText

import com.torvatec.wallbox.R
import com.torvatec.wallbox.ui.IHaveStaticTitle
import com.torvatec.wallbox.ui.InfoSubFragment
import com.torvatec.wallbox.utils.InputManager
import com.torvatec.wallbox.utils.formatCostAmount
import com.torvatec.wallbox.viewmodel.CostEstimationViewModel

/**
 * Sets the wallbox's cost per kWh, used to estimate the cost of charging.
 */
class CostEstimationFragment : InfoSubFragment<CostEstimationViewModel>(), IHaveStaticTitle {

    override fun getTitle() = getString(R.string.cost_estimation)

    override fun getLayoutRes() = R.layout.fragment_cost_estimation

    override val viewModelClass = CostEstimationViewModel::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The serial comes from the "costEstSerial" argument; without that argument the view model
        // is not given a serial.
        arguments?.getString("costEstSerial")?.let { viewModel.withSerial(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val costField = view.findViewById<EditText>(R.id.cost_field)
        // A null or zero cost leaves the field empty instead of showing 0.
        viewModel.costPerKwh.observe(this, Observer { cost ->
            if (cost != null && cost != 0f) costField.setText(formatCostAmount(cost))
        })
        view.findViewById<Button>(R.id.cost_save_button).setOnClickListener {
            // A comma is accepted as the decimal mark, so "0,25" parses as 0.25; text that is not
            // a number gives null.
            val cost = costField.text.toString().replace(',', '.').toFloatOrNull()
            if (cost == null) {
                // Invalid input stays on screen with an error, and nothing is saved.
                costField.error = getString(R.string.cost_invalid)
            } else {
                viewModel.saveCostEstimation(cost)
                InputManager.dismissKeyboard(activity)
                activity?.onBackPressed()
            }
        }
    }
}
