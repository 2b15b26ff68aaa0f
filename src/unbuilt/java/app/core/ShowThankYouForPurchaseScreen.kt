/*
 * Paywall event that asks for the post-purchase thank-you screen, carrying the paywall context,
 * the selected topic, and an optional dialog id and start place.
 */
package app.core

import com.daldano.domain.analytics.AppEvent.EveryDay.TrainingTaskPlace
import com.daldano.presentation.ai_dialogs.paywall.AiDialogsPaywallContext

data class ShowThankYouForPurchaseScreen(
    val paywallContext: AiDialogsPaywallContext,
    val aiDialogId: String?,
    val selectedTopicId: Long,
    val placeStartedFrom: TrainingTaskPlace?,
) : AiDialogsPaywallEvent()
