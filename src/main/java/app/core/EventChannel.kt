/*
 * A MutableLiveData that marks a value pending whenever send or post sets it. Every lifecycle
 * observer is wrapped in OnceObserver, which consumes that flag.
 */
package app.core

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * LiveData for one-shot events (commands to navigate): a value sent reaches an observer once
 * (OnceObserver clears [pending]), so a view observing again after a configuration change does not
 * act on it twice.
 */
class EventChannel<T> : MutableLiveData<T>() {
    @JvmField
    val pending = AtomicBoolean(false)

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner, OnceObserver(this, observer))
    }

    /** Sends [value] on the main thread. */
    fun send(value: T) {
        // The flag is set before setValue because setValue calls active observers synchronously,
        // and they must already see it as true.
        pending.set(true)
        setValue(value)
    }

    /** Sends [value] from any thread. */
    fun post(value: T) {
        pending.set(true)
        // postValue delivers later on the main thread. If several posts happen before delivery,
        // only the last value arrives.
        postValue(value)
    }
}
