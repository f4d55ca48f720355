/*
 * Drives an energy-target progress bar from MainViewModel's wallbox LiveData. start watches the
 * distinct charging session type. When it becomes BY_ENERGY, the four display LiveData subscribe
 * to the wallbox and the bar turns visible. When it later leaves BY_ENERGY, the bar hides and they
 * unsubscribe. Every displayed value uses consumed energy capped at the set energy, so with a
 * positive target progress tops out at 100 and bias at 1.
 */
package com.torvatec.wallbox.viewmodel

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MediatorLiveData
import android.arch.lifecycle.Transformations
import android.arch.lifecycle.ViewModel
import android.view.View
import com.torvatec.wallbox.model.ChargingSessionType
import com.torvatec.wallbox.model.Wallbox
import com.torvatec.wallbox.utils.addSafeSource
import com.torvatec.wallbox.utils.formatPowerConsumption
import com.torvatec.wallbox.utils.formatWithPattern
import com.torvatec.wallbox.utils.getDistinct
import javax.inject.Inject

class EnergyProgressViewModel @Inject constructor() : ViewModel() {
    val visibility = MediatorLiveData<Int>()

    val progress = MediatorLiveData<Int>()
    val progressText = MediatorLiveData<String>()

    //Value range from 0 to 1
    val progressHorizontalBias = MediatorLiveData<Float>()

    val limitText = MediatorLiveData<String>()


    fun start(mainVm: MainViewModel) {
        val distinctChargingSessionType = Transformations.map(mainVm.wallbox) { it.chargingSessionType }.getDistinct()

        visibility.value = View.GONE
        visibility.addSafeSource(distinctChargingSessionType) {
            if (it == ChargingSessionType.BY_ENERGY) {
                addAllSources(mainVm.wallbox)
                value = View.VISIBLE
            }
            else if (this.value == View.VISIBLE) {
                value = View.GONE
                removeAllSources(mainVm.wallbox)
            }
        }
    }

    private fun addAllSources(wallboxSource: LiveData<Wallbox>) {

        progress.addSafeSource(wallboxSource) {
            // Integer math truncates, so 1500 Wh used of a 4000 Wh target gives 150000 / 4000 =
            // 37.
            value = (100 * it.getCorrectedEnergy()) / it.setEnergy
        }

        progressText.addSafeSource(wallboxSource) {
            val energy = it.getCorrectedEnergy()

            // Zero energy is shown as a bare "0" rather than going through formatPowerConsumption.
            value = if (energy == 0) "0"
                    else "${formatPowerConsumption(energy)}"
        }

        progressHorizontalBias.addSafeSource(wallboxSource) {
            // Float division keeps the fraction, so 1500 of 4000 gives 0.375 for positioning the
            // label along the bar.
            value = it.getCorrectedEnergy().toFloat() / it.setEnergy
        }

        limitText.addSafeSource(wallboxSource) {
            value = formatPowerConsumption(it.setEnergy).formatWithPattern()
        }
    }

    private fun removeAllSources(wallboxSource: LiveData<Wallbox>) {
        listOf(progress, progressText, progressHorizontalBias, limitText)
                .forEach { it.removeSource(wallboxSource) }
    }

    /**
     * Caps used energy at the target, so 5000 Wh used against 4000 set returns 4000, which gives
     * progress 100 and bias 1.0.
     */
    private fun Wallbox.getCorrectedEnergy() : Int {
        return if (powerUseWh < setEnergy) powerUseWh
               else setEnergy
    }

}
