/*
 * Feedback screen where the user types a message and sends it through the presenter, with a close
 * button that also goes to the presenter. The editor asks the keyboard for sentence capitalisation
 * and a Done action.
 */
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
import app.core.setOnSafeClickListener
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class FeedBackFragment :
    Hilt_FeedBackFragment<FeedbackViewBinding, FeedBackFragment, FeedBackPresenter>() {
    @Inject
    lateinit var feedbackPresenter: Provider<FeedBackPresenter>

    private val systemBarStyle =
        UiSettings(StatusBarStyle.Dark, StatusBarStyle.Dark, false)

    override val statusBarConfig: UiSettings
        get() = systemBarStyle

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            closeImageView.setOnSafeClickListener { presenter.onBack() }
            with(feedbackEditText) {
                this.imeOptions = EditorInfo.IME_ACTION_DONE
                // setRawInputType changes only the input type integer and leaves the view's other
                // state as it was.
                setRawInputType(InputType.TYPE_TEXT_FLAG_CAP_SENTENCES)
            }
            actionTextView.setOnSafeClickListener {
                // this@with refers to the outer with, so the whole binding, edit text included, is
                // passed to the presenter.
                presenter.onSendFeedBackClick(this@with)
            }
        }
    }

    fun back() {
        // Leaves the screen by popping this destination off the back stack of the enclosing
        // NavController.
        findNavController().popBackStack()
    }

    override fun createPresenter() = feedbackPresenter.get()
}
