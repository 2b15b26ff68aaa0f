package com.daldano.presentation.trainings.rate.rate_feedback

import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.doAfterTextChanged
import app.core.Api30InsetsController
import app.core.Api35InsetsController
import app.core.BottomSheetDialogFragment2
import app.core.FragmentFeedbackBinding
import javax.inject.Provider
import app.core.KeyboardController
import app.core.LegacyInsetsController
import app.core.RateFeedbackPresenter
import app.core.onClick
import com.daldano.domain.analytics.AppEvent
import com.engbright.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class RateFeedbackDialogFragment(
    private val onDismissCallback: () -> Unit,
    private val rating: Int,
    private val adviceScreen: AppEvent.FeedbackGiveAdviceScreen,
) : BottomSheetDialogFragment2<RateFeedbackDialogFragment, RateFeedbackPresenter>() {

    @Inject
    lateinit var rateFeedbackDialogPresenter: Provider<RateFeedbackPresenter>
    private lateinit var binding: FragmentFeedbackBinding

    override fun createPresenter() = rateFeedbackDialogPresenter.get()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter.rating = rating
        presenter.adviceScreen = adviceScreen
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(R.layout.dialog_rate_feedback, container, false)
        binding = FragmentFeedbackBinding.bind(rootView)
        setupStatusBar()
        return binding.root
    }

    // Picks the insets controller for the running API level and switches to light status bar appearance.
    private fun setupStatusBar() {
        // With no dialog window yet, no status bar setup is done.
        val window = dialog?.window ?: return
        val keyboardController = KeyboardController(window.decorView)
        val sdkInt = Build.VERSION.SDK_INT
        // API 35 and above, API 30 to 34, and older versions each use their own insets controller.
        val insetsController = if (sdkInt >= 35) {
            Api35InsetsController(window, keyboardController)
        } else if (sdkInt >= 30) {
            Api30InsetsController(window, keyboardController)
        } else {
            LegacyInsetsController(window, keyboardController)
        }
        insetsController.setLightStatusBars(true)
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The callback runs before the base dismiss on every dismissal, whether from a button or
        // from the user closing the sheet.
        onDismissCallback.invoke()
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnSendFeedback.onClick(presenter::onSubmitFeedbackClicked)
        binding.btnIAlreadyRate.onClick(presenter::onRateAlreadyClicked)
        // A null editable is passed as an empty string, so the presenter always receives non-null
        // text.
        binding.etFeedbackBody.doAfterTextChanged { presenter.onFeedbackChanged(it?.toString().orEmpty()) }
    }

    fun setInputError(isEnable: Boolean) = with(binding.etFeedbackBody) {
        setBackgroundResource(
            if (isEnable) {
                R.drawable.background_promocode_edit_error
            } else {
                R.drawable.selector_background_promocode_edit
            }
        )
        // Changing the background resource can reset padding, so the double margin is applied
        // again on every side.
        val padding = this@RateFeedbackDialogFragment.resources.getDimensionPixelSize(R.dimen.defaultMarginDouble)
        setPadding(padding, padding, padding, padding)
    }

    override fun getTheme(): Int = R.style.BottomSheetDialog
}
