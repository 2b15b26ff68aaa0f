/*
 * The two outcomes of the activation dialog's button; because the class is sealed, a when over
 * them needs no else branch.
 */
package app.core

/** What the activation dialog's button does (W2wActivationDialog.onNavigationEvent). */
sealed class W2wActivationAction {
    object CloseW2wActivation : W2wActivationAction()

    object ManageSubscriptions : W2wActivationAction()
}
