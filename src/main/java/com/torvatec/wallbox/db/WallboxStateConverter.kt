/*
 * Stores a WallboxState as its int value and rebuilds it through WallboxState.fromInt when read.
 */
package com.torvatec.wallbox.db

import android.arch.persistence.room.TypeConverter

import com.torvatec.wallbox.model.WallboxState

class WallboxStateConverter {
    @TypeConverter
    fun fromInt(value: Int): WallboxState {
        return WallboxState.fromInt(value)
    }

    @TypeConverter
    fun toInt(state: WallboxState): Int {
        return state.value
    }
}
