/*
 * Three stateless singleton destinations; as objects they carry no data and compare by identity,
 * so a caller only branches on which one it got.
 */
package app.core

/**
 * Where the AI dialogs thank-you screen leads (AiDialogsPaywallPresenter.navigateByContext):
 * the day's progress (ShowTrainingProgress), training once the vocabulary test is done, the test
 * before that, or back.
 */
sealed class AiPaywallNavigation

object TestCompletedDestination : AiPaywallNavigation()

object TestNotCompletedDestination : AiPaywallNavigation()

object DefaultDestination : AiPaywallNavigation()
