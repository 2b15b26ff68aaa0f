/*
 * Keeps a nullable view reference and a composite of subscriptions. The activity calls attach,
 * resume, pause and detach in that order.
 */
package app.core

import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * Presenter of an MVP screen: holds the attached view between attach and detach, and the
 * subscriptions it started, which are cleared when the view goes.
 */
abstract class BasePresenter<V : MvpView> {

    @JvmField
    var view: V? = null

    @JvmField
    val disposables = CompositeDisposable()

    fun getView(): V? = view

    /** Attaches [view], which must be this presenter's view type. */
    @Suppress("UNCHECKED_CAST")
    fun attach(view: MvpView) = attachView(view as V)

    /**
     * As with attach, the cast is unchecked, so a view of another type is not rejected here.
     */
    @Suppress("UNCHECKED_CAST")
    fun detach(view: MvpView) = detachView(view as V)

    open fun attachView(view: V) {
        this.view = view
    }

    open fun detachView(view: V) {
        // Subscriptions are cleared before the view is dropped. clear, rather than dispose, keeps
        // the composite usable for a later attach.
        disposables.clear()
        this.view = null
    }

    open fun resume() {}

    open fun pause() {}
}
