/*
 * Holds the RFID card colour the user picked and exposes one boolean per colour for views to bind
 * selection states. `onColorClicked` posts the colour and fires a one-shot `colorClicked` action.
 */
package com.torvatec.wallbox.viewmodel

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Transformations
import android.arch.lifecycle.ViewModel
import com.torvatec.wallbox.ActionLiveData
import com.torvatec.wallbox.model.RFIDCardColor
import javax.inject.Inject

class ColorSelectorViewModel @Inject constructor() : ViewModel() {

    val selectedColor = MutableLiveData<RFIDCardColor>()
    /**
     * Each flag is true only for its own colour, so `None` leaves all four false.
     */
    val blueSelected: LiveData<Boolean> = Transformations.map(selectedColor) { it == RFIDCardColor.Blue }
    val greenSelected: LiveData<Boolean> = Transformations.map(selectedColor) { it == RFIDCardColor.Green }
    val redSelected: LiveData<Boolean> = Transformations.map(selectedColor) { it == RFIDCardColor.Red }
    val whiteSelected: LiveData<Boolean> = Transformations.map(selectedColor) { it == RFIDCardColor.White }
    val colorClicked = ActionLiveData<Unit>()

    fun safeUnboxSelectedColor(): RFIDCardColor {
        // Until a colour is clicked, `selectedColor` is empty and `None` is returned.
        return selectedColor.value ?: RFIDCardColor.None
    }

    fun onColorClicked(color: RFIDCardColor) {
        // `postValue` applies the colour later on the main thread, so reading `selectedColor`
        // right after this call may still give the old colour.
        selectedColor.postValue(color)
        colorClicked.post()
    }
}
