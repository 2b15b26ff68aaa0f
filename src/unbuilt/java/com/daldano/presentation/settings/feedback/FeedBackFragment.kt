package com.daldano.presentation.settings.feedback

import android.os.Bundle
import android.text.InputType
import android.view.View
import android.view.inputmethod.EditorInfo
import app.core.FeedBackPresenter
import app.core.FeedbackViewBinding
import javax.inject.Provider
import app.core.StatusBarStyle
import app.core.UiSettings
import app.core.onClick
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class FeedBackFragment :
    BaseFragment<FeedbackViewBinding, FeedBackFragment, FeedBackPresenter>(FeedbackViewBinding::inflate) {
    @Inject
    lateinit var feedbackPresenter: Provider<FeedBackPresenter>

    /**
     * Dark system bars with dark navigation bar icons, unlike the debug screen.
     */
    private val systemBarStyle =
        UiSettings(
            statusBarColor = StatusBarStyle.Dark,
            navBarColor = StatusBarStyle.Dark,
            isLightNavBar = false,
        )

    override val customStatusBarConfig: UiSettings
        get() = systemBarStyle

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            btnSettings1.onClick { presenter.onBack() }
            with(editMessage) {
                // Done action with sentence capitalisation on a raw input type, keeping multi-line
                // entry.
                this.imeOptions = EditorInfo.IME_ACTION_DONE
                setRawInputType(InputType.TYPE_TEXT_FLAG_CAP_SENTENCES)
            }
            btnFeedback1.onClick {
                // Passes the whole binding so the presenter can read the message field.
                presenter.onSendFeedBackClick(this@with)
            }
        }
    }

    override fun createPresenter() = feedbackPresenter.get()
}
