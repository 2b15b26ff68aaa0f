/*
 * ViewModel base that owns an RxJava composite and disposes of it when the ViewModel is cleared.
 */
package app.core

import androidx.lifecycle.ViewModel
import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * View model of an MVVM screen; its subscriptions are disposed when it is cleared.
 */
abstract class BaseViewModel : ViewModel() {

    @JvmField
    val disposables = CompositeDisposable()

    /** Called when the screen pauses. */
    open fun pause() {}

    override fun onCleared() {
        // Uses dispose, not clear, so anything added to the composite afterwards is disposed at
        // once.
        disposables.dispose()
        super.onCleared()
    }
}
