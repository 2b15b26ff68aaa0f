/*
 * Shows a scrollable list of languages. The presenter comes from an injected provider and receives
 * back-button taps. onViewCreated wires the back button with tap feedback, sets up the list with a
 * lazily built adapter and a linear layout manager, and turns off change animations. A
 * ScrollAlphaListener that shares that layout manager is registered on the list's view tree
 * observer only while the list is attached to a window.
 */
package com.daldano.presentation.choose_language

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import app.core.ChooseLanguagePresenter
import app.core.TouchFeedbackStyle
import app.core.FragmentChooseLanguageBinding
import app.core.LanguageAdapter
import app.core.LazyInitializer
import app.core.ScrollAlphaListener
import app.core.StatusBarStyle
import app.core.TouchFeedbackBinder
import app.core.UiSettings
import app.core.setOnSafeClickListener
import javax.inject.Inject
import javax.inject.Provider

class ChooseLanguageFragment :
    Hilt_ChooseLanguageFragment<FragmentChooseLanguageBinding, ChooseLanguageFragment, ChooseLanguagePresenter>(
    ) {

    override fun createPresenter(): ChooseLanguagePresenter = chooseLanguagePresenter.get()

    /**
     * Created once per fragment, so statusBarConfig returns the same instance on every read.
     */
    @JvmField
    val systemBarStyle = UiSettings(StatusBarStyle.Dark, StatusBarStyle.Light)

    override val statusBarConfig: UiSettings get() = systemBarStyle

    @Inject lateinit var chooseLanguagePresenter: Provider<ChooseLanguagePresenter>
    @Inject lateinit var inputFeedbackManager: TouchFeedbackBinder

    /**
     * Replaced by a new listener each time the view is created.
     */
    var scrollListener: ScrollAlphaListener? = null
    var injected2 = false
    /**
     * Lazy and held by the fragment, so the same adapter is reused when the view is recreated. The
     * cast throws ClassCastException if the initializer returns any other type.
     */
    val adapter by lazy { LazyInitializer(16, this).invoke() as LanguageAdapter }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.btnBack.setOnSafeClickListener { presenter.onBackClicked() }

        inputFeedbackManager.attach(binding!!.btnBack, TouchFeedbackStyle.TAP)

        // The same layout manager is given to both the list and the listener, so the listener
        // reads positions from the manager that actually lays out the list.
        val layoutManager = LinearLayoutManager(requireContext())
        val listener = ScrollAlphaListener(this, layoutManager)
        scrollListener = listener
        binding!!.rvLanguage.adapter = adapter
        binding!!.rvLanguage.layoutManager = layoutManager
        // The listener is added on attach and removed on detach, which ties it to the observer of
        // the window the list is currently in and stops a detached list from keeping it
        // registered.
        binding!!.rvLanguage.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                v.viewTreeObserver.addOnScrollChangedListener(listener)
            }

            override fun onViewDetachedFromWindow(v: View) {
                v.viewTreeObserver.removeOnScrollChangedListener(listener)
            }
        })

        (binding!!.rvLanguage.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
    }
}
