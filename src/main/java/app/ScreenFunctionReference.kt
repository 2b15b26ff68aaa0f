package app

import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.postDelayed
import androidx.navigation.fragment.findNavController
import app.core.ActionAiDialogsFragmentToAiDialogsLoadingFragment
import app.core.ActionAiDialogsFragmentToTrialInfoFragment
import app.core.ActionAiDialogsToNewPaywall
import app.core.AiDialogUserInputState
import app.core.AiDialogsToPaywallAction
import app.core.BooleanPref
import app.core.CurrentEnvironment
import app.core.DebugPresenter
import app.core.DebugProgressHost
import app.core.DialogUtils
import app.core.ErrorReporter
import app.core.LazyInitializer
import app.core.ListeningModel
import app.core.LoadingAction
import app.core.LoadingFragmentAction
import app.core.LoadingToTrainingDirections
import app.core.NavigationUtils
import app.core.PaywallAction
import app.core.ServerEnvironment
import app.core.TaskDecorator
import app.core.TasksState
import app.core.TextViewModel
import app.core.TitleItem
import com.daldano.presentation.ai_dialogs.AiDialogsFragment
import com.daldano.presentation.paywalls.paywall_challenge.PaywallContext
import com.daldano.presentation.settings.adapter.SettingsItems
import com.daldano.presentation.trainings.ai_dialogs.loading.AiDialogsLoadingFragment
import com.daldano.presentation.trainings.ai_dialogs.training.AiDialogTrainingFragment
import com.daldano.presentation.trainings.ai_dialogs.training.dialog_tasks.AiDialogTasksDialog
import com.engbright.R
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound function reference shared by several screens; [functionId] selects the bound method:
 * 3 the AI dialog tasks dialog's rows, 5 the AI dialog's input, 8 where a dialog of the AI dialogs tab leads, 9 the AI dialog loading screen's actions, 14 the
 * debug screen's buttons.
 */
class ScreenFunctionReference(
    arity: Int,
    receiver: Any?,
    owner: Class<*>?,
    name: String?,
    signature: String?,
    flags: Int,
    val functionId: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (Any?) -> Any? {

    private fun handleDebugButton(o: Any?): Any? {
        val button = o as SettingsItems.ButtonType
        val presenter = receiver as DebugPresenter
        val disposables = presenter.disposables
        val repository = presenter.repository
        // Branches on the button's enum ordinal, so reordering ScreenButton changes which action
        // runs. An unsupported ordinal reports the error and returns null instead of Unit.
        when (button.ordinal) {
            9 -> {
                val preferences = repository.preferences
                val onboardingCompleted = BooleanPref(preferences.preferences, "isOnboardingCompleted", false)
                val prefs = preferences.preferences
                val surveyCompleted = BooleanPref(prefs, "isSurveyCompleted", false)
                val surveyEnabled = BooleanPref(prefs, "isSurveyEnabled", true)
                val surveyShown = BooleanPref(prefs, "isSurveyShown", false)
                val properties = DebugProgressHost.delegatedProperties
                // Resets the onboarding and survey flags so those flows can run again.
                // surveyEnabled is set to false even though its default is true.
                onboardingCompleted.setValue(false, properties[4])
                surveyCompleted.setValue(false, properties[5])
                surveyEnabled.setValue(false, properties[6])
                surveyShown.setValue(false, properties[7])
            }

            10 -> {
                // Switches to the next server environment.
                val environments = ServerEnvironment.values()
                val environment = repository.environment
                // Cycles through the environments and wraps from the last back to the first. If
                // the stored value is not in the list, indexOf is -1, so the first environment is
                // chosen.
                if (environments.indexOf(environment.get()) == environments.size - 1) {
                    environment.set(environments.first())
                } else {
                    environment.set(environments[environments.indexOf(environment.get()) + 1])
                }
                // Keeps the global environment in step with the stored preference before refresh()
                // re-reads it; the !! requires that a value was just stored.
                CurrentEnvironment.value = environment.get()!!
                presenter.refresh()
            }

            14 -> {}
            else -> {
                // 11 and 12 (granting products) and 13 (the progress dialog) wait in
                // ScreenFunctionReference.screens.kt.
                ErrorReporter.unsupported("No support for $button button type")
                return null
            }
        }
        return Unit
    }

    override fun invoke(o: Any?): Any? {
        when (functionId) {
            3 -> {
                val tasksState = o as TasksState
                val dialog = receiver as AiDialogTasksDialog
                val adapter = dialog.adapter.value
                val context = dialog.requireContext()
                val decorator = dialog.textDecorator
                val items = ArrayList<ListeningModel>()
                val main = tasksState.main
                val additional = tasksState.additional
                val string = context.resources.getString(R.string.main_task)
                val color = context.getColor(R.color.text_primary)
                items.add(TitleItem("main_task_id", TextViewModel(string, 0, R.style.Medium_Title_6, color)))
                // The main task is required in this state; only the additional block is optional.
                items.add(TitleItem(main.id.toString(), TaskDecorator.decorate(context, decorator, main)))
                if (additional.isNotEmpty()) {
                    val string1 = context.resources.getString(R.string.additional_tasks)
                    val color1 = context.getColor(R.color.text_primary)
                    items.add(
                        TitleItem("additional_tasks", TextViewModel(string1, 0, R.style.Medium_Title_6, color1))
                    )
                    items.addAll(additional.map { TitleItem(it.id.toString(), TaskDecorator.decorate(context, decorator, it)) })
                }
                adapter.submitList(items)
                return Unit
            }

            5 -> {
                val inputState = o as AiDialogUserInputState
                val input = (receiver as AiDialogTrainingFragment).viewBinding!!.input
                input.setInputEnabled(inputState.isUserInputEnabled)
                input.setRecordState(inputState.voiceRecordState)
                if (inputState.isKeyboardInputMode) {
                    val inputBinding = input.binding
                    inputBinding.keyboardGroup.visibility = View.VISIBLE
                    inputBinding.microphoneGroup.visibility = View.GONE
                } else {
                    val inputMethodManager = input.context.getSystemService("input_method") as InputMethodManager
                    inputMethodManager.hideSoftInputFromWindow(input.windowToken, 0)
                    val imeVisible = WindowInsetsCompat.toWindowInsetsCompat(input.rootWindowInsets)
                        .isVisible(WindowInsetsCompat.Type.ime())
                    // When the keyboard is showing, the switch waits 150 ms so the keyboard can
                    // close first; otherwise it runs at once.
                    input.postDelayed(if (imeVisible) 150L else 0L) { LazyInitializer(1, input).invoke() }
                }
                return Unit
            }

            8 -> {
                val action = o as PaywallAction
                val fragment = receiver as AiDialogsFragment
                when (action) {
                    is PaywallAction.OpenTrialPaywall -> NavigationUtils.navigateSafely(
                        fragment.findNavController(),
                        ActionAiDialogsFragmentToTrialInfoFragment(action.paywallContext, PaywallContext.AI_DIALOGS, action.id)
                    )

                    is PaywallAction.OpenPaywall -> NavigationUtils.navigateSafely(
                        fragment.findNavController(),
                        ActionAiDialogsToNewPaywall(PaywallContext.AI_DIALOGS, action.paywallContext, action.id)
                    )

                    is PaywallAction.OpenDialog -> NavigationUtils.navigateSafely(
                        fragment.findNavController(),
                        ActionAiDialogsFragmentToAiDialogsLoadingFragment(action.id)
                    )

                    is PaywallAction.OpenUpsale -> NavigationUtils.navigateSafely(
                        fragment.findNavController(),
                        AiDialogsToPaywallAction(action.paywallContext, action.id)
                    )

                    else -> throw NoWhenBranchMatchedException()
                }
                return Unit
            }

            9 -> {
                val action = o as LoadingAction
                val fragment = receiver as AiDialogsLoadingFragment
                val dialogs = DialogUtils.variantFour
                if (action is LoadingAction.Open) {
                    NavigationUtils.navigateSafely(fragment.findNavController(), LoadingToTrainingDirections(action.id))
                } else if (action == LoadingAction.Retry) {
                    val context = fragment.requireContext()
                    dialogs.showConnectionErrorDialog(context, LoadingFragmentAction(fragment, 1))
                } else if (action == LoadingAction.Error) {
                    val context = fragment.requireContext()
                    val close = LoadingFragmentAction(fragment, 2)
                    DialogUtils.showAlertDialog(
                        dialogs, context, null, context.getString(R.string.general_error_message),
                        context.getString(R.string.ok), null, null, null, close, 1522
                    )
                } else {
                    // Close is the only value that is still allowed here; anything else throws.
                    if (action != LoadingAction.Close) {
                        throw NoWhenBranchMatchedException()
                    }
                    fragment.findNavController().popBackStack()
                }
                return Unit
            }

            14 -> return handleDebugButton(o)
            // The other functions wait in ScreenFunctionReference.screens.kt.
            else -> return null
        }
    }
}
