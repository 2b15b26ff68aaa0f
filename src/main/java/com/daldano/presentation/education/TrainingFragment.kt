/*
 * Shows the training tab as a list, and can open a bottom sheet that says what the user must do
 * first, or the trial info paywall. Hilt fills the injected fields, and the base class gets the
 * presenter from createPresenter and inflates the binding used in onViewCreated. The list adapter
 * is built lazily and attached once the view exists. showRequirementDialog and openPaywall read
 * resources, the child fragment manager or the nav controller, so they need the fragment attached.
 */
package com.daldano.presentation.education

import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.SimpleItemAnimator
import app.core.ActionInvoker2
import app.core.ActionTrainingFragmentToTrialInfoFragment
import app.core.IconInfoArgs
import app.core.InfoDialogButton
import app.core.ModelHolder
import app.core.NavigationUtils
import app.core.StatusBarStyle
import app.core.TaskMapper
import app.core.TouchFeedbackBinder
import app.core.TrainingTabBinding
import app.core.TrainingUiMapper
import app.core.TypedHolder
import app.core.TrainingPresenter
import app.core.UiSettings
import app.core.ViewTypeAdapter
import com.daldano.common.dialog.info.IconInfoBottomSheet
import com.daldano.presentation.ai_dialogs.paywall.AiDialogsPaywallContext
import com.daldano.presentation.paywalls.paywall_challenge.PaywallContext
import com.engbright.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import javax.inject.Provider

@AndroidEntryPoint
class TrainingFragment :
    Hilt_TrainingFragment<TrainingTabBinding, TrainingFragment, TrainingPresenter>(TrainingTabBinding::inflate) {
    @JvmField
    @Inject
    var inputFeedbackManager: TouchFeedbackBinder? = null

    @Inject
    lateinit var trainingPresenter: Provider<TrainingPresenter>

    @JvmField
    @Inject
    var navigator: TypedHolder? = null

    @JvmField
    @Inject
    var uiMapper: TrainingUiMapper? = null
    /**
     * Built on first read, which happens in onViewCreated, where the value is cast to
     * ViewTypeAdapter.
     */
    @JvmField
    val adapter = lazy(ActionInvoker2(18, this)::invoke)

    override val statusBarConfig = UiSettings(StatusBarStyle.Dark, StatusBarStyle.Dark, true)


    override fun createPresenter(): TrainingPresenter {
        // Each call asks the provider, so whether a new presenter comes back depends on how its
        // binding is scoped.
        return trainingPresenter.get()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val recyclerView = binding.recyclerView
        // Change animations are switched off on the next line, so an updated item is rebound in
        // place instead of running the default animator's cross-fade.
        recyclerView.adapter = adapter.value as ViewTypeAdapter
        (recyclerView.itemAnimator!! as SimpleItemAnimator).supportsChangeAnimations = false
    }


    fun showRequirementDialog(holder: ModelHolder, isNewWords: Boolean) {
        val value = TaskMapper.mapToText(resources, holder)
        val message = if (isNewWords) R.string.you_need_to_learn_more_new_words
        else R.string.you_need_to_complete_the_corresponding_task
        // The chosen string must contain the #value placeholder. With a template 'Learn #value'
        // and value '5', the text becomes 'Learn 5', and the bold span below runs from index 6 to
        // 7 because indexOf finds the first occurrence.
        val messageText = SpannableString.valueOf(resources.getString(message).replace("#value", value))
        // Show the inserted value in bold
        messageText.setSpan(StyleSpan(Typeface.BOLD), messageText.indexOf(value), messageText.indexOf(value) + value.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // The dismiss callback is empty, so closing the sheet triggers nothing further. The tag
        // identifies the sheet inside the child fragment manager.
        IconInfoBottomSheet(IconInfoArgs(messageText,
            InfoDialogButton(
                resources.getString(R.string.got_it_main_screen))), {}
        ).show(childFragmentManager, "[IconInfoBottomSheet]")
    }


    fun openPaywall() {
        // The trial info screen receives PaywallContext.EDUCATION and
        // AiDialogsPaywallContext.None. The navigation itself goes through NavigationUtils with
        // this fragment's controller.
        NavigationUtils.navigate(
            findNavController(),
            ActionTrainingFragmentToTrialInfoFragment(AiDialogsPaywallContext.None,
                PaywallContext.EDUCATION
            )
        )
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
