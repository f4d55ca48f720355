package com.torvatec.wallbox

import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.MediatorLiveData
import android.arch.lifecycle.Observer
import android.support.annotation.MainThread

import java.util.concurrent.atomic.AtomicBoolean

/**
 * Delivers each set or posted value at most once, to a single observer; values set while no
 * observer is active are dropped on delivery if another value already consumed the flag.
 */
class ActionLiveData<T> : MediatorLiveData<T>() {
    private val pending = AtomicBoolean(false)

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<T>) {
        // A second observe call throws even if the first owner is a different lifecycle, because
        // the single pending flag can only be consumed by one observer.
        if (hasObservers()) {
            throw Throwable("Only one observer at a time may subscribe to a ActionLiveData")
        }

        // Observe the internal MutableLiveData
        super.observe(owner, Observer { t ->
            // The compareAndSet will set pending to false if it's true, and returns true if the change was made successfully; thus
            // we check the result with an if; this will only succeed if a post() or call() occurred prior.
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(t)
            }
        })
    }

    @MainThread
    override fun setValue(data: T?) {
        // The flag must be raised before super.setValue, which dispatches synchronously to the
        // wrapped observer that checks it.
        pending.set(true)
        super.setValue(data)
    }

    override fun postValue(value: T?) {
        // Raised immediately on the calling thread; the value itself reaches observers later on
        // the main thread.
        pending.set(true)
        super.postValue(value)
    }

    /**
     * Emits a null value on the main thread.
     */
    @MainThread
    fun call() {
        value = null
    }

    /**
     * Safe to call from any thread, unlike call(), because it goes through postValue.
     */
    fun post() {
        postValue(null)
    }
}
