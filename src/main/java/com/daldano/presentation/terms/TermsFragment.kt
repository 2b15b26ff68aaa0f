/*
 * Shows the terms or privacy HTML page from the app's assets in a WebView, chosen by the termsType
 * navigation argument. onCreate saves the application's primary locale. onViewCreated writes it
 * back into the activity and application resources before the base class's onViewCreated runs. The
 * close button runs an action, and a view lifecycle observer tells the presenter when the view is
 * destroyed because the fragment is being removed or the activity is finishing.
 */
package com.daldano.presentation.terms

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.View

import androidx.navigation.fragment.navArgs

import java.util.Locale

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import app.core.ActionInvoker2
import app.core.StatusBarStyle
import app.core.TermsPresenter
import app.core.UiSettings
import app.core.WebViewBinding
import app.core.setOnSafeClickListener

import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import javax.inject.Provider

@AndroidEntryPoint
class TermsFragment : Hilt_TermsFragment<WebViewBinding, TermsFragment, TermsPresenter>(WebViewBinding::inflate) {

    private val args: TermsFragmentArgs by navArgs()

    @Inject
    lateinit var termsPresenter: Provider<TermsPresenter>
    lateinit var localeToBackup: Locale

    override val statusBarConfig: UiSettings =
        UiSettings(StatusBarStyle.Dark, StatusBarStyle.Dark, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before onViewCreated reads the lateinit localeToBackup, and the fragment
        // lifecycle keeps that order.
        localeToBackup = requireActivity().applicationContext.resources.configuration.locales.get(0)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        restoreLocale(requireActivity())
        restoreLocale(requireActivity().applicationContext)
        super.onViewCreated(view, savedInstanceState)
        binding.closeImageView.setOnSafeClickListener { ActionInvoker2(12, this).invoke() }
        // Presenter is told of leaving when the screen is removed, covering both the close button and system back.
        viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY && (isRemoving || activity?.isFinishing == true)) presenter.onBackClicked()
        })
        val termsType = args.termsType
        // The when covers both TermsType values, so adding a value needs a new branch here.
        val loadUrl = when (termsType) {
            TermsType.TERMS -> "file:///android_asset/html/terms.html"
            TermsType.POLICY -> "file:///android_asset/html/privacy.html"
        }
        binding.webView.loadUrl(loadUrl)
    }

    // Puts the locale saved in onCreate back into the context's resources if it has changed.
    fun restoreLocale(context: Context) {
        val resources = context.resources
        val config = context.resources.configuration
        val locale = config.locales.get(0)
        if (locale != localeToBackup) {
            // This also changes the process-wide default locale.
            Locale.setDefault(localeToBackup)
            val newConfig = Configuration(config)
            // Only language and country are copied, so any script or variant in the saved locale
            // is dropped.
            newConfig.setLocale(Locale(localeToBackup.language, localeToBackup.country))
            resources.updateConfiguration(newConfig, null)
        }
    }

    override fun createPresenter() = termsPresenter.get()
}
