/*
 * Leaves the rate screen by popping the navigation back stack, both when the rating flow succeeds
 * and when the feedback dialog closes. The file also defines two analytics events that build their
 * parameter maps from their constructor values.
 */
package app.core

import androidx.navigation.fragment.findNavController
import com.daldano.presentation.trainings.progress.TrainingProgressType
import com.daldano.presentation.trainings.rate.RateFragment

/**
 * Presenter of the rate screen after a training (RateFragment): the review manager that keeps the
 * rating and the analytics; once the review flow or the feedback dialog is over, the screen is left
 * (onRateSuccess, onFeedbackDialogClosed).
 */
class RatePresenter(
    @JvmField val inAppReviewManager: InAppReviewManager,
    @JvmField val analytics: EventLogger,
) : BasePresenter<RateFragment>() {

    /**
     * lateinit means that reading this before it is set throws
     * UninitializedPropertyAccessException.
     */
    lateinit var trainingProgressType: TrainingProgressType

    // The fragment may already be gone, so a null fragment skips the pop instead of
    // throwing.
    fun onRateSuccess() {
        view?.findNavController()?.popBackStack()
    }

    fun onFeedbackDialogClosed() {
        view?.findNavController()?.popBackStack()
    }
}

/** A rating skipped: how, the skips so far and where (feedback_rate_us_skip). */
class FeedbackCloseSkipEvent(
    private val how: com.daldano.domain.analytics.AppEvent.FeedbackCloseSkipHowType,
    private val count: Int,
    private val screen: com.daldano.domain.analytics.AppEvent.FeedbackGiveAdviceScreen,
) : AnalyticsEvent(FeedbackEvent.FeedbackRateUsSkip) {
    /**
     * how is the enum constant's name in lower case, count is passed as given, and source is the
     * screen's type.
     */
    override fun getParams(): Map<*, *> = mapOf("how" to how.name.lowercase(), "count" to count, "source" to screen.type)
}

/** The feedback written after a low rating (feedback_give_advice). */
class FeedbackGiveAdviceEvent(
    private val rating: Int,
    private val screen: com.daldano.domain.analytics.AppEvent.FeedbackGiveAdviceScreen,
    private val text: String,
) : AnalyticsEvent(FeedbackEvent.FeedbackGiveAdvice) {
    /**
     * The feedback text goes into the map unchanged, next to the rating and the screen's type as
     * source.
     */
    override fun getParams(): Map<*, *> = mapOf("rating" to rating, "source" to screen.type, "text" to text)
}
