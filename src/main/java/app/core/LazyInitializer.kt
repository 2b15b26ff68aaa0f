/*
 * Runs one of several small deferred actions chosen by an integer code, each working on a single
 * captured object. Callers build a LazyInitializer with a type code and a payload, then call
 * invoke, usually once, when the value or action is first needed. The payload must be the exact
 * class the chosen branch casts to, or invoke throws ClassCastException. Some branches build
 * objects: ViewModel creation extras, fragment arguments, a WorkManager configuration, an
 * Amplitude client, adapters and presenters. The others only cause side effects and return Unit.
 */
package app.core

import androidx.lifecycle.ViewModel
import androidx.work.Configuration
import androidx.work.DelegatingWorkerFactory
import app.ScreenFunctionReference
import com.daldano.App
import com.amplitude.android.Amplitude
import com.amplitude.android.Configuration as AmplitudeConfiguration
import com.daldano.presentation.base.BaseMvpBottomDialogFragment
import com.daldano.presentation.base.BaseMvpDialogFragment
import com.daldano.presentation.base.BaseMvpFragment
import com.daldano.presentation.choose_language.ChooseLanguageFragment
import com.daldano.presentation.settings.debug.DebugFragment
import com.engbright.R
import com.daldano.common.ui.ai_dialog_input.AiDialogInputView
import com.daldano.presentation.ai_dialogs.paywall.AiDialogsPaywallFragment
import com.daldano.presentation.ai_dialogs.paywall.AiDialogsPaywallFragmentArgs
import com.daldano.presentation.ai_dialogs.thank_you.AiDialogsThankYouFragment
import com.daldano.presentation.trainings.ai_dialogs.training.dialog_answer.AiDialogAnswerDialog
import com.daldano.presentation.trainings.ai_dialogs.training.dialog_tasks.AiDialogTasksDialog
import dagger.hilt.android.lifecycle.withCreationCallback
import kotlin.jvm.functions.Function0

/**
 * Several lambda bodies compiled into one class: [type] selects the body and
 * [payload] is the value it captured.
 */
class LazyInitializer(
    @JvmField val type: Int,
    @JvmField val payload: Any
) : Function0<Any?> {

    /**
     * Each branch casts the payload to the class it expects. Side-effect branches return Unit, and
     * codes 2, 10, 14, 15, 17 to 19, 21 and anything above 22 return null, so callers can tell
     * "ran, nothing to return" from "no such code".
     */
    override fun invoke(): Any? {
        return when (type) {
            // Returns the dialog's default creation extras with a Hilt creation callback attached,
            // so the ViewModel is built through AiDialogAnswerViewModel.Factory by the handler
            // instead of by the default factory.
            0 -> {
                val dialog = payload as AiDialogAnswerDialog
                val extras = dialog.defaultViewModelCreationExtras
                // withCreationCallback is generic in the factory type, so the handler has to be
                // cast to a function typed on AiDialogAnswerViewModel.Factory before the call
                // compiles.
                @Suppress("UNCHECKED_CAST")
                extras.withCreationCallback(AiDialogAnswerClickHandler(dialog, 1) as (AiDialogAnswerViewModel.Factory) -> ViewModel)
            }
            // Uses the standard Android visibility codes: it hides the keyboard controls and shows
            // the microphone controls in the same binding.
            1 -> {
                val binding = (payload as AiDialogInputView).binding
                binding.keyboardGroup.setVisibility(8)
                binding.microphoneGroup.setVisibility(0)
                Unit
            }
            // Reaches the paywall fragment through the binder's adapterHolder and sends a close
            // click to a freshly created view model.
            3 -> {
                val callback = (payload as DialogItemBinder).adapterHolder
                (callback as AiDialogsPaywallFragment).createViewModel().onCloseClick()
                Unit
            }
            // Does the same as code 0 for the tasks dialog, with no cast needed on the callback.
            4 -> {
                val dialog = payload as AiDialogTasksDialog
                val extras = dialog.defaultViewModelCreationExtras
                extras.withCreationCallback(TasksDialogLambda(dialog, 1))
            }
            // Rebuilds the paywall fragment arguments from the view model's SavedStateHandle, so
            // they can be read after the fragment is gone.
            5 -> {
                val viewModel = payload as AiDialogsPaywallViewModel
                AiDialogsPaywallFragmentArgs.fromSavedStateHandle(viewModel.savedStateHandle)
            }
            6 -> {
                (payload as AiDialogsThankYouFragment).viewModel.handleThankYouCloseButtonClicked()
                Unit
            }
            7 -> {
                val viewModel = payload as AiDialogsPaywallPresenter
                AiDialogsPaywallFragmentArgs.fromSavedStateHandle(viewModel.router)
            }
            // Builds the WorkManager configuration. DelegatingWorkerFactory asks its factories in
            // the order they were added and uses the first worker returned, so this order decides
            // which factory wins when two can create the same worker class.
            9 -> {
                val initializer = (payload as App).workerInitializer
                val registry = DelegatingWorkerFactory()
                registry.addFactory(initializer.firstFactory)
                registry.addFactory(initializer.secondFactory)
                registry.addFactory(initializer.thirdFactory)
                registry.addFactory(initializer.fourthFactory)
                registry.addFactory(initializer.fifthFactory)
                registry.addFactory(initializer.sixthFactory)
                registry.addFactory(initializer.seventhFactory)
                registry.addFactory(initializer.eighthFactory)
                registry.addFactory(initializer.ninthFactory)
                registry.addFactory(initializer.tenthFactory)
                registry.addFactory(initializer.eleventhFactory)
                registry.addFactory(initializer.twelfthFactory)
                registry.addFactory(initializer.thirteenthFactory)
                registry.addFactory(initializer.fourteenthFactory)
                registry.addFactory(initializer.fifteenthFactory)
                Configuration.Builder().setMinimumLoggingLevel(2).setWorkerFactory(registry).build()
            }
            8 -> {
                // The Amplitude API key comes from a string resource, read through the tracker's
                // context.
                val context = (payload as AnalyticsTrackerImpl).context
                val config = AmplitudeConfiguration(context.getString(R.string.amplitude_key), context)
                // The SDK's public constructor makes the client's state, its scope and its three
                // executors (one cached, two single-threaded), adds its shutdown hook and, for the
                // lifecycle autocapture options, registers the activity callbacks on the Application.
                Amplitude(config)
            }
            // Builds the debug settings adapter. Each callback is a reference bound to the
            // fragment's current presenter, so the fragment must already have a presenter before
            // this runs.
            20 -> {
                val fragment = payload as DebugFragment
                val buttonClick = ScreenFunctionReference(
                    1,
                    fragment.presenter,
                    DebugPresenter::class.java,
                    "onButtonClick",
                    "onButtonClick(Lcom/daldano/presentation/settings/adapter/SettingsItems\$ButtonType;)V",
                    0,
                    14
                )
                val switchChecked = ListenerDispatchFunction(
                    2,
                    fragment.presenter,
                    DebugPresenter::class.java,
                    "onSwitchChecked",
                    "onSwitchChecked(Lcom/daldano/presentation/settings/adapter/SettingsItems\$SwitchType;Z)V",
                    0,
                    1
                )
                val radioButtonSelected = ScreenFunctionReference(
                    1,
                    fragment.presenter,
                    DebugPresenter::class.java,
                    "onRadioButtonSelected",
                    "onRadioButtonSelected(Lcom/daldano/presentation/settings/adapter/SettingsItems\$RadioButtonType;)V",
                    0,
                    15
                )
                SettingsAdapter(
                    onButtonClick = buttonClick,
                    onSwitchChanged = switchChecked,
                    onRadioButtonSelected = radioButtonSelected
                )
            }
            // Codes 11 to 13 delegate to the MVP base class of each screen kind, returning that
            // screen's new presenter.
            11 -> (payload as BaseMvpBottomDialogFragment<*, *>).createPresenter()
            12 -> (payload as BaseMvpDialogFragment<*, *>).createPresenter()
            13 -> (payload as BaseMvpFragment<*, *, *>).createPresenter()
            // The language callback is bound to the presenter at this moment. If the presenter is
            // replaced later, the adapter still calls the old one.
            16 -> {
                val fragment = payload as ChooseLanguageFragment
                val languageSelected = fragment.presenter::onLanguageSelected
                LanguageAdapter(languageSelected, fragment.inputFeedbackManager)
            }
            // Runs a wrapped Function0 for its side effect only and drops its return value.
            22 -> {
                (payload as Function0<*>).invoke()
                Unit
            }
            // The other branches wait in LazyInitializer.screens.kt.
            else -> null
        }
    }
}
