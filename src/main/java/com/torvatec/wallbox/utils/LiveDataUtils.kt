package com.torvatec.wallbox.utils

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MediatorLiveData
import com.torvatec.wallbox.ActionLiveData

/**
 * Adds a source whose non-null values run [onChanged] on this mediator; nulls are skipped.
 */
fun <T, S> MediatorLiveData<T>.addSafeSource(source: LiveData<S>, onChanged: MediatorLiveData<T>.(S) -> Unit) =
        addSource(source) { value -> if (value != null) onChanged(value) }

/**
 * This is the same null-skipping source as addSafeSource, for an ActionLiveData.
 */
fun <T, S> ActionLiveData<T>.addSafeActionSource(source: LiveData<S>, onChanged: ActionLiveData<T>.(S) -> Unit) =
        addSource(source) { value -> if (value != null) onChanged(value) }

/**
 * Emits a value only when it differs from the one emitted before.
 */
fun <T> LiveData<T>.getDistinct(): LiveData<T> {
    val distinct = MediatorLiveData<T>()
    // The flag lets the first value through even when it is null, which equals the mediator's
    // initial value.
    var emitted = false
    distinct.addSource(this) { value ->
        if (!emitted || value != distinct.value) {
            emitted = true
            distinct.value = value
        }
    }
    return distinct
}

/**
 * Runs [block] with both values when neither is null.
 */
fun <T1 : Any, T2 : Any, R : Any> safeLet(p1: T1?, p2: T2?, block: (T1, T2) -> R?): R? =
        if (p1 != null && p2 != null) block(p1, p2) else null
