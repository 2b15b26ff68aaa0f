/*
 * Shows a bottom-sheet-styled dialog where the user types feedback after a rating. The rating, the
 * screen tag and a dismiss callback come in through the constructor and are passed to the
 * presenter in onCreate. The view wires the send and close buttons and a text watcher to shared
 * app.core helpers, each given this fragment and a number. setInputError swaps the input's
 * background between an error state and a normal state. Every dismissal runs the callback before
 * the base class handles it.
 */
package com.daldano.presentation.trainings.rate.rate_feedback

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.WindowInsetsControllerCompat
import app.core.ActionTextWatcher
import app.core.FeedbackGiveAdviceViewModel
import app.core.FragmentFeedbackBinding
import javax.inject.Provider
import app.core.RateFeedbackClickListener
import app.core.setOnSafeClickListener
import com.daldano.domain.analytics.AppEvent
import com.engbright.R
import javax.inject.Inject

/**
 * Every parameter has a default, so the JVM class also gets the no-argument constructor that the
 * fragment framework needs for re-creation. A re-created dialog therefore has an empty callback,
 * rating 0 and MainScreen.
 */
class RateFeedbackDialogFragment(
    private val onDismissCallback: () -> Unit = {},
    private val rating: Int = 0,
    private val adviceScreen: AppEvent.FeedbackGiveAdviceScreen = AppEvent.FeedbackGiveAdviceScreen.MainScreen,
) : Hilt_RateFeedbackDialogFragment<RateFeedbackDialogFragment, FeedbackGiveAdviceViewModel>() {

    @Inject
    lateinit var rateFeedbackDialogPresenter: Provider<FeedbackGiveAdviceViewModel>
    private lateinit var binding: FragmentFeedbackBinding

    override fun createPresenter() = rateFeedbackDialogPresenter.get()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before the view exists, so the presenter has its rating and screen before any click
        // can reach it.
        presenter.rating = rating
        presenter.currentScreen = adviceScreen
        // A copy re-created from saved state has lost its rating and callback, so it closes at once.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(R.layout.dialog_rate_feedback, container, false)
        // binding is lateinit, so calling setInputError before onCreateView throws
        // UninitializedPropertyAccessException.
        binding = FragmentFeedbackBinding.bind(rootView)
        setupStatusBar()
        return binding.root
    }

    // Switches the dialog's window to light status bar appearance.
    private fun setupStatusBar() {
        // If no dialog or window is available yet, the status bar is left unchanged.
        val window = dialog?.window ?: return
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = true
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The callback runs before the base dismissal, so with the default empty lambda nothing
        // else happens.
        onDismissCallback.invoke()
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Send and close use the same RateFeedbackClickListener type, told apart by the second
        // argument, 1 for send and 0 for close.
        binding.sendTextView.setOnSafeClickListener { RateFeedbackClickListener(this, 1).invoke(it) }
        binding.closeImageView.setOnSafeClickListener { RateFeedbackClickListener(this, 0).invoke(it) }
        binding.feedbackEditText.addTextChangedListener(ActionTextWatcher(1, this))
    }

    fun setInputError(isEnable: Boolean) = with(binding.feedbackEditText) {
        setBackgroundResource(
            if (isEnable) {
                R.drawable.background_promocode_edit_error
            } else {
                R.drawable.selector_background_promocode_edit
            }
        )
        // The padding is set again after the background change, because a new background drawable
        // can replace the view's padding with its own.
        val padding = this@RateFeedbackDialogFragment.resources.getDimensionPixelSize(R.dimen.defaultMarginDouble)
        setPadding(padding, padding, padding, padding)
    }

    // Every dialog from this fragment uses the BottomSheetDialog style.
    override fun getTheme(): Int = R.style.BottomSheetDialog
}
