/*
 * Adapts a dialog's close callback to the loading screen's view model. invoke ignores whether the
 * dialog was confirmed and branches only on mode; any value other than 1 closes the screen.
 */
package app.core

import com.daldano.presentation.trainings.ai_dialogs.loading.AiDialogsLoadingFragment

/**
 * What closing one of the AI dialog loading screen's dialogs does (its onNavigationEvent): [mode]
 * 1, the no-connection dialog, asks for the dialog again; 2, the error, leaves the screen.
 */
class LoadingFragmentAction(val fragment: AiDialogsLoadingFragment, val mode: Int) : (Boolean) -> Unit {
    override fun invoke(confirmed: Boolean) {
        when (mode) {
            1 -> fragment.viewModel.load()
            else -> fragment.viewModel.close()
        }
    }
}
