/*
 * Plain dialog base with the same presenter contract as the bottom-sheet variant: the presenter
 * attaches when the view is created and detaches before the view is destroyed.
 */
package com.daldano.presentation.base

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import app.core.BasePresenter
import app.core.DataSourceProvider
import app.core.LazyInitializer
import app.core.MvpView

abstract class BaseMvpDialogFragment<out V : MvpView, out P : BasePresenter<*>> : DialogFragment(),
    MvpView,
    DataSourceProvider {

    /**
     * Created on the first presenter read and reused for the fragment's lifetime, including across
     * view re-creations.
     */
    private val presenterLazy = lazy(LazyInitializer(12, this)::invoke)

    abstract fun createPresenter(): P

    override fun getSource(): MvpView = this

    @Suppress("UNCHECKED_CAST")
    val presenter: P
        get() = presenterLazy.value as P

    final override fun onDestroyView() {
        @Suppress("UNCHECKED_CAST")
        presenter.detach(this as V)
        super.onDestroyView()
    }

    /**
     * Each attach here is paired with the detach in onDestroyView, so a re-created view attaches
     * again.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        @Suppress("UNCHECKED_CAST")
        presenter.attach(this as V)
    }
}
