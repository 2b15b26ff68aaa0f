/*
 * Bottom-sheet dialog base that ties an MVP presenter to the view lifecycle. The presenter is
 * attached in onViewCreated and detached in onDestroyView, and the sheet uses the
 * BottomSheetDialog style.
 */
package com.daldano.presentation.base

import android.os.Bundle
import android.view.View
import com.engbright.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.core.BasePresenter
import app.core.DataSourceProvider
import app.core.LazyInitializer
import app.core.MvpView

abstract class BaseMvpBottomDialogFragment<out V : MvpView, out P : BasePresenter<*>> :
    BottomSheetDialogFragment(),
    MvpView,
    DataSourceProvider {

    /**
     * Built on the first read of presenter; Kotlin lazy returns that same instance on every later
     * read.
     */
    private val presenterLazy = lazy(LazyInitializer(11, this)::invoke)

    abstract fun createPresenter(): P

    override fun getSource(): MvpView = this

    @Suppress("UNCHECKED_CAST")
    val presenter: P
        get() = presenterLazy.value as P

    /**
     * Final so subclasses cannot drop the detach; it runs before super so the presenter releases
     * the view first.
     */
    final override fun onDestroyView() {
        @Suppress("UNCHECKED_CAST")
        presenter.detach(this as V)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        @Suppress("UNCHECKED_CAST")
        presenter.attach(this as V)
    }

    override fun getTheme(): Int {
        return R.style.BottomSheetDialog
    }
}
