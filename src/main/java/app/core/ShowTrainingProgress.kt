/*
 * AiPaywallNavigation case carrying the selected topic id and an optional place the training
 * started from.
 */
package app.core

import com.daldano.domain.analytics.AppEvent.EveryDay.TrainingTaskPlace

data class ShowTrainingProgress(
        val placeStartedFrom: TrainingTaskPlace?,
        val selectedTopicId: Long): AiPaywallNavigation()
