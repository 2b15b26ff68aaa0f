/*
 * Runs a bound function reference chosen by functionId. For id 14, it treats the argument as a
 * settings button type and runs debug actions on the receiving DebugPresenter through its
 * repository. The receiver must be a DebugPresenter and the argument a SettingsItems.ButtonType,
 * or the casts throw ClassCastException.
 */
package app

import app.core.BooleanPref
import app.core.CurrentEnvironment
import app.core.DebugPresenter
import app.core.DebugProgressHost
import app.core.ErrorReporter
import app.core.ServerEnvironment
import com.daldano.presentation.settings.adapter.SettingsItems
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound function reference shared by several screens; [functionId] selects the bound method.
 * Built here: 14, the debug screen's buttons (DebugPresenter.onButtonClick, bound by
 * LazyInitializer case 20).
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
        // Branches on the enum ordinal, so reordering the ButtonType constants changes which
        // action a button runs.
        when (button.ordinal) {
            9 -> {
                val preferences = repository.preferences
                val onboardingCompleted = BooleanPref(preferences.preferences, "isOnboardingCompleted", false)
                val prefs = preferences.preferences
                val surveyCompleted = BooleanPref(prefs, "isSurveyCompleted", false)
                // This flag defaults to true, yet it is written false below like the others, so
                // after a reset all four flags read false.
                val surveyEnabled = BooleanPref(prefs, "isSurveyEnabled", true)
                val surveyShown = BooleanPref(prefs, "isSurveyShown", false)
                // Entries 4 to 7 are passed as the property metadata for the four writes, in the
                // same order as the flags.
                val properties = DebugProgressHost.delegatedProperties
                onboardingCompleted.setValue(false, properties[4])
                surveyCompleted.setValue(false, properties[5])
                surveyEnabled.setValue(false, properties[6])
                surveyShown.setValue(false, properties[7])
            }

            10 -> {
                // Switches to the next server environment.
                val environments = ServerEnvironment.values()
                val environment = repository.environment
                // Wraps around at the end: with three environments, index 2 moves to index 0. A
                // null current value gives indexOf -1, so it moves to index 1.
                if (environments.indexOf(environment.get()) == environments.size - 1) {
                    environment.set(environments.first())
                } else {
                    environment.set(environments[environments.indexOf(environment.get()) + 1])
                }
                // Mirrors the new choice into CurrentEnvironment before refreshing. The !! throws
                // if the store returns null.
                CurrentEnvironment.value = environment.get()!!
                presenter.refresh()
            }

            14 -> {}
            else -> {
                // 11 and 12 (granting products) and 13 (the progress dialog) wait in
                // ScreenFunctionReference.screens.kt.
                ErrorReporter.unsupported("No support for $button button type")
                // Null marks an unhandled button, while handled ones, including the no-op 14,
                // return Unit.
                return null
            }
        }
        return Unit
    }

    override fun invoke(o: Any?): Any? {
        when (functionId) {
            14 -> return handleDebugButton(o)
            // The other functions wait in ScreenFunctionReference.screens.kt.
            else -> return null
        }
    }
}
