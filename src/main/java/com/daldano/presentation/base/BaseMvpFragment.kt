/*
 * Combines BaseFragment's binding and UI setup with a lazily built presenter. The presenter
 * attaches after the base view setup, pauses and resumes with the fragment, and detaches when the
 * view goes away.
 */
package com.daldano.presentation.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.core.BasePresenter
import app.core.DataSourceProvider
import app.core.LazyInitializer
import app.core.MvpView
import app.core.BindingRoot

abstract class BaseMvpFragment<VB : BindingRoot, out V : MvpView, out P : BasePresenter<*>>(
    bindingInflater: Function3<LayoutInflater, ViewGroup?, Boolean, VB>,
) : BaseFragment<VB>(bindingInflater),
    MvpView,
    DataSourceProvider {

    private val presenterLazy = lazy(LazyInitializer(13, this)::invoke)

    abstract fun createPresenter(): P

    override fun getSource(): MvpView = this

    @Suppress("UNCHECKED_CAST")
    val presenter: P
        get() = presenterLazy.value as P

    /**
     * Detach runs before super, so the binding is still set while the presenter releases the view;
     * after super it is null.
     */
    override fun onDestroyView() {
        @Suppress("UNCHECKED_CAST")
        presenter.detach(this as V)
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Forwarded after super, so the fragment is already resumed when the presenter is told.
        presenter.resume()
    }

    override fun onPause() {
        super.onPause()
        presenter.pause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Calls super first so the status bar and bottom navigation are set up before the
        // presenter can drive the view.
        super.onViewCreated(view, savedInstanceState)

        @Suppress("UNCHECKED_CAST")
        presenter.attach(this as V)
    }
}
