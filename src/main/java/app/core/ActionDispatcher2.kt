/*
 * Turns each value it receives into a screen update, choosing the update by the numeric kind. As
 * an RxJava Consumer, accept casts both the value and the target to the types its kind expects,
 * then does one of three things: redraws the main screen's AI dialogs badge, fills the topic
 * training header, or handles a translation practice verdict. As a progress listener, it widens
 * the partial fill of the target segmented bar and moves to the next segment once a tick
 * completes. The target is fixed at construction, so a kind paired with the wrong target throws a
 * ClassCastException on first use.
 */
package app.core

import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import com.airbnb.lottie.LottieAnimationView
import com.daldano.common.ui.segmented_progress_bar.TickSegmentedProgressBar
import com.daldano.data.server.TranslationPracticeValidateResponse
import com.daldano.domain.TranslationPracticeDirection
import com.daldano.domain.analytics.AppEvent.EveryDay.TranslationPracticeInvalidAttemptReason
import com.daldano.presentation.education.topic.TopicTrainingFragment
import com.daldano.presentation.main.SingleActivity
import com.engbright.R
import io.reactivex.rxjava3.functions.Consumer

/**
 * Shared callback object; [kind] selects the behaviour and [target] holds the object it works on.
 * Here are its progress-bar part (a TickSegmentedProgressBar's helper listener), the main screen's
 * AI dialogs tab badge for the paywall mode (kind 10), the topic training's header (kind 16) and the
 * translation practice's verdict (kind 20); the merged class's other members wait in ActionDispatcher2.screens.kt.
 */
class ActionDispatcher2(
    @JvmField val kind: Int,
    @JvmField val target: Any,
) : ProgressListener, Consumer<Any> {

    /**
     * Kinds other than 10, 16 and 20 match no branch, so the value is ignored.
     */
    override fun accept(value: Any) {
        when (kind) {
            10 -> {
                // The badge is chosen by the enum's ordinal, not its constant: 0 removes the
                // badge, 1 adds a static lock icon and 2 adds a looping animation.
                val screenState = value as ScreenLockType
                // A null view means the activity is detached, and then nothing is drawn.
                val activity = (target as SingleActivityPresenter).view as SingleActivity?
                if (activity != null) {
                    when (screenState.ordinal) {
                        0 -> activity.removeAiDialogView()

                        1 -> {
                            val micIcon = ImageView(activity)
                            micIcon.setImageResource(R.drawable.ic_lock_2)
                            // The badge is a square whose sides are both defaultMarginDouble.
                            val params = FrameLayout.LayoutParams(
                                activity.resources.getDimensionPixelSize(R.dimen.defaultMarginDouble),
                                activity.resources.getDimensionPixelSize(R.dimen.defaultMarginDouble)
                            )
                            // START with marginEnd under RTL and END with marginStart under LTR
                            // resolve to the same physical edge and margin side, so the badge sits
                            // in the same place in both layout directions.
                            if (LocaleUtils.isRtl(activity)) {
                                params.marginEnd = activity.resources.getDimensionPixelSize(R.dimen.defaultMarginTripleAndHalf)
                                params.gravity = Gravity.START
                            } else {
                                params.marginStart = activity.resources.getDimensionPixelSize(R.dimen.defaultMarginTripleAndHalf)
                                params.gravity = Gravity.END
                            }
                            micIcon.layoutParams = params
                            // The lock icon is tinted with the danger colour.
                            micIcon.setImageColorRes(R.color.icon_danger)
                            activity.addAiDialogView(micIcon)
                        }

                        2 -> {
                            val lockViewAnimation = LottieAnimationView(activity)
                            // This uses the same square size and direction-aware placement as the
                            // static icon branch.
                            val params = FrameLayout.LayoutParams(
                                activity.resources.getDimensionPixelSize(R.dimen.defaultMarginDouble),
                                activity.resources.getDimensionPixelSize(R.dimen.defaultMarginDouble)
                            )
                            if (LocaleUtils.isRtl(activity)) {
                                params.marginEnd = activity.resources.getDimensionPixelSize(R.dimen.defaultMarginTripleAndHalf)
                                params.gravity = Gravity.START
                            } else {
                                params.marginStart = activity.resources.getDimensionPixelSize(R.dimen.defaultMarginTripleAndHalf)
                                params.gravity = Gravity.END
                            }
                            lockViewAnimation.layoutParams = params
                            lockViewAnimation.setAnimation("animations/badge_blink.json")
                            // A repeat count of -1 makes Lottie loop until the view is removed.
                            lockViewAnimation.repeatCount = -1
                            lockViewAnimation.playAnimation()
                            activity.addAiDialogView(lockViewAnimation)
                        }

                        else -> throw NoWhenBranchMatchedException()
                    }
                }
            }

            16 -> {
                val stats = value as TopicProgressStats
                // As with the badge, a detached fragment leaves the header untouched.
                val fragment = (target as TopicTrainingPresenter).view as TopicTrainingFragment?
                if (fragment != null) {
                    val binding = fragment.binding
                    val topicName = stats.topicName
                    val totalWords = stats.totalWords
                    val learnedWords = stats.learnedWords
                    binding.titleTextView.text = topicName
                    val iconImageView = binding.iconImageView
                    // uiMapper and navigator are force-unwrapped and must already be set on the
                    // fragment when stats arrive.
                    val uiMapper = fragment.uiMapper!!
                    val topicId = stats.topicId
                    val uiResources = uiMapper.resources
                    iconImageView.setImageDrawable(
                        uiResources.getDrawable(
                            uiResources.getIdentifier("ic_topic" + topicId, "drawable", "com.engbright")
                        )
                    )
                    val progressTextView = binding.progressTextView
                    val textDecorator = fragment.navigator!!
                    // The format string takes learned words and then total words; applySpans
                    // receives the success, disabled and primary colours in that order.
                    val progressText = fragment.getString(R.string.x_from_y_all_span, learnedWords, totalWords)
                    progressTextView.text = textDecorator.applySpans(
                        progressText,
                        IntValueHolder2(R.color.text_success),
                        IntValueHolder2(R.color.text_disabled),
                        IntValueHolder2(R.color.text_primary)
                    )
                    // The plural form follows learnedWords, and learned and total are passed as
                    // the format arguments.
                    binding.descriptionTextView.text = fragment.resources
                        .getQuantityString(R.plurals.you_learned_and_know_x_words_android, learnedWords, learnedWords, totalWords)
                    val progressBar = binding.progressBar
                    // max is set before progress so that the new progress is not clamped to the
                    // old max.
                    progressBar.max = totalWords
                    progressBar.progress = learnedWords
                    // A fill above 7% uses the scale drawable and anything else uses clip. For
                    // example, 3 of 50 gives 0.06 and uses clip, while 4 of 50 gives 0.08 and uses
                    // scale; 0 of 0 gives NaN, which also falls to clip.
                    progressBar.progressDrawable = if (progressBar.progress.toFloat() / progressBar.max > 0.07f) {
                        progressBar.context.getDrawable(R.drawable.progress_training_topic_scale)
                    } else {
                        progressBar.context.getDrawable(R.drawable.progress_training_topic_clip)
                    }

                    // The task rows: learning the topic's words not started yet and repeating its
                    // words due (the test, train and conversation tab rows wait in ActionDispatcher2.screens.kt).
                    fragment.showTasks(stats)
                }
            }

            20 -> {
                val response = value as TranslationPracticeValidateResponse
                val presenter = target as TranslationPracticePresenter
                // isReal true means the translation was accepted.
                when (response.isReal) {
                    true -> {
                        // AI feedback is added to the list only when the response carries it, but
                        // the load state becomes Loaded either way.
                        if (response.aiResponse != null) {
                            val aiResponse = response.aiResponse
                            presenter.addListItem(LabelledValue(aiResponse))
                            presenter.renderItems()
                        }
                        presenter.setLoadState(LoadState.Loaded)
                        val analytics = presenter.analytics
                        // The logged index is 1-based because it is read before solvedCount is
                        // incremented, so the first solved sentence logs index 1.
                        val attempt = presenter.solvedCount + 1
                        val directionName = when (presenter.config.translationPracticeDirection) {
                            TranslationPracticeDirection.FROM_ENG_TO_NATIVE -> "from_english_into_native"
                            TranslationPracticeDirection.FROM_NATIVE_TO_ENG -> "from_native_into_english"
                        }
                        analytics.log(TranslationPracticeEvent(AnalyticsEvent2.TranslationPracticeStageSolved, "direction" to directionName, "index" to attempt))
                        // The counter is incremented only after the event is logged, and then the
                        // next sentence is loaded.
                        presenter.solvedCount++
                        presenter.nextSentence()
                    }

                    false -> {
                        // Pre-increment: the first failed attempt sets the counter to 1 so
                        // canRetry is true, and the second sets it to 2 so canRetry is false; the
                        // BooleanOption row shows whether a retry remains.
                        val canRetry = ++presenter.attemptsOnSentence < 2
                        presenter.addListItem(BooleanOption(canRetry))
                        presenter.renderItems()
                        presenter.setLoadState(LoadState.Loaded)
                        if (presenter.attemptsOnSentence < 2) {
                            // While a retry remains, action kind 5 on the presenter runs after one
                            // second.
                            AppUtils.scheduleDelayedWithDisposable(presenter, 1000L) { TrainingPracticeAction(presenter, 5).invoke() }
                        } else {
                            // On the second failure the attempt is logged as WrongLanguage, the
                            // sentence counts as skipped and practice moves on.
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
        // The current segment's partial width is the segment width times progress over max,
        // multiplied first so integer division does not truncate early. For example, width 120,
        // progress 30 and max 90 give 40.
        segmentedProgressBar.extraWidth = segmentedProgressBar.getSegmentWidth() * progress / max
        // A finished tick clears the partial width and advances the bar by one whole segment.
        if (max == progress) {
            segmentedProgressBar.extraWidth = 0
            segmentedProgressBar.progress = segmentedProgressBar.progress + 1
        }
        // The bar is redrawn so that the new widths appear.
        segmentedProgressBar.invalidate()
    }
}
