package app.core

import com.daldano.common.ui.segmented_progress_bar.TickSegmentedProgressBar
import com.daldano.data.server.TranslationPracticeValidateResponse
import com.daldano.domain.TranslationPracticeDirection
import com.daldano.domain.analytics.AppEvent.EveryDay.TranslationPracticeInvalidAttemptReason
import io.reactivex.rxjava3.functions.Consumer

/**
 * Shared callback object; [kind] selects the behaviour and [target] holds the object it works on.
 * Here are its progress-bar part (a TickSegmentedProgressBar's helper listener) and the translation
 * practice's verdict (kind 20); the merged class's other members wait in ActionDispatcher2.screens.kt.
 */
class ActionDispatcher2(
    @JvmField val kind: Int,
    @JvmField val target: Any,
) : ProgressListener, Consumer<Any> {

    override fun accept(value: Any) {
        when (kind) {
            20 -> {
                val response = value as TranslationPracticeValidateResponse
                val presenter = target as TranslationPracticePresenter
                when (response.isReal) {
                    true -> {
                        if (response.aiResponse != null) {
                            val aiResponse = response.aiResponse
                            presenter.addListItem(LabelledValue(aiResponse))
                            presenter.renderItems()
                        }
                        presenter.setLoadState(LoadState.Loaded)
                        val analytics = presenter.analytics
                        // The attempt number is one more than the tasks solved so far, so the
                        // first success is reported as attempt 1.
                        val attempt = presenter.solvedCount + 1
                        val directionName = when (presenter.config.translationPracticeDirection) {
                            TranslationPracticeDirection.FROM_ENG_TO_NATIVE -> "from_english_into_native"
                            TranslationPracticeDirection.FROM_NATIVE_TO_ENG -> "from_native_into_english"
                        }
                        analytics.log(TranslationPracticeEvent(AnalyticsEvent2.TranslationPracticeStageSolved, "direction" to directionName, "index" to attempt))
                        presenter.solvedCount++
                        presenter.nextSentence()
                    }

                    false -> {
                        // The counter is incremented before the comparison. The first
                        // wrong-language answer gives 1, so a retry is still allowed. The second
                        // gives 2, so the task is counted as skipped and the next one is shown.
                        val canRetry = ++presenter.attemptsOnSentence < 2
                        presenter.addListItem(BooleanOption(canRetry))
                        presenter.renderItems()
                        presenter.setLoadState(LoadState.Loaded)
                        // This reads the counter already incremented above. The delayed retry only
                        // runs while fewer than two invalid attempts were made.
                        if (presenter.attemptsOnSentence < 2) {
                            AppUtils.scheduleDelayedWithDisposable(presenter, 1000L) { TrainingPracticeAction(presenter, 5).invoke() }
                        } else {
                            presenter.logInvalidAttempt(TranslationPracticeInvalidAttemptReason.WrongLanguage, true)
                            presenter.skipCount++
                            presenter.nextSentence()
                        }
                    }
                }
            }
        }
    }

    override fun onProgressChanged(progress: Int, max: Int) {
        val segmentedProgressBar = target as TickSegmentedProgressBar
        // The multiplication happens before the integer division to keep precision. For example,
        // segment width 40, progress 3 and max 4 give 30. Max must be non-zero or the division
        // throws.
        segmentedProgressBar.extraWidth = segmentedProgressBar.getSegmentWidth() * progress / max
        // A full segment resets the partial width and advances to the next whole segment, so the
        // extra width never doubles up with the filled one.
        if (max == progress) {
            segmentedProgressBar.extraWidth = 0
            segmentedProgressBar.progress = segmentedProgressBar.progress + 1
        }
        segmentedProgressBar.invalidate()
    }
}
