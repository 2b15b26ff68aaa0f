/*
 * Dispatches on an integer kind to one of several unrelated callbacks. apply builds Rx sources for
 * billing product details or a tracker task, or looks up one BillingOrder row. accept updates the
 * challenge paywall, the problem-words result screen, the topic list and the end of translation
 * practice. Each branch casts target and the incoming value to the types it expects, so the kind
 * given at construction must match the object stored in target, or the cast throws
 * ClassCastException.
 */
package app.core

import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import com.daldano.domain.TranslationPracticeDirection
import com.daldano.presentation.paywalls.paywall_challenge.PaywallChallengeFragment
import com.daldano.presentation.trainings.translation_practice.training.TranslationPracticeTrainingFragment
import com.daldano.presentation.trainings.intermediates.problem_result.ProblemWordsResultFragment
import com.engbright.R
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

/**
 * Shared implementation of several callbacks: [kind] selects the behaviour and
 * [target] holds the object that behaviour acts on; accept's kind 10 shows the challenge paywall's
 * close button, kind 17 orders the topics page's list, its last kind ends the translation practice. (The kinds of screens not built yet wait in EventHandler.screens.kt.)
 */
class EventHandler(
    val kind: Int,
    var target: Any?
) {

    /**
     * Returns a Single for kind 0, a Completable for kind 15 and, for any other kind, the
     * looked-up row's value or target when that value is null.
     */
    fun apply(value: Any?): Any? {
        return when (kind) {
            0 -> {
                val manager = target as BillingManager

                // Zip emits only after both the in-app and the subscription queries succeed, and
                // the mapper combines the two results into one. If either query fails, the zipped
                // Single fails too.
                Single.zip(
                    manager.queryProductDetails("inapp", ProductCatalog.entries
                        .filter { it.type == ProductType.IN_APP }
                        .map { it.productId }),
                    manager.queryProductDetails("subs", ProductCatalog.entries
                        .filter { it.type == ProductType.SUBSCRIPTION }
                        .map { it.productId }),
                    ProductDetailsMapper.INSTANCE
                )
            }

            15 -> {
                val tracking = value as Boolean
                val tracker = target as PurchaseTracker
                val source = TaskDispatcher2(tracking, 15, tracker)
                // fromRunnable defers the work, so nothing runs until the returned Completable is
                // subscribed.
                Completable.fromRunnable(source)
            }

            else -> {
                // kind 16
                val query = value as BillingOrderQuery
                val row = QueryCallback(25, query)
                // A query kind of 0 looks the order up by id; every other kind looks it up by
                // purchase token.
                val result = when (query.kind) {
                    0 -> {
                        val database = query.database.driver
                        val transform = QueryCallback(12, query)
                        val queryBuilder = StatementSupplier(
                            database,
                            "SELECT BillingOrder.id, BillingOrder.productId, BillingOrder.purchaseScreen, BillingOrder.price, BillingOrder.isTrial, BillingOrder.isManual, BillingOrder.purchaseToken FROM BillingOrder WHERE id = ?"
                        )

                        // The id lookup passes a fixed integer as the first argument, while the
                        // token lookup passes null there. Both wrap the same row callback in
                        // QueryCallback(9, row).
                        QueryResult(
                            database.runWithCache(
                                -1092399224,
                                queryBuilder,
                                transform,
                                QueryCallback(9, row)
                            )
                        )
                    }

                    else -> {
                        val database = query.database.driver
                        // In SQL, "= NULL" never matches, so a null sql switches the comparison to
                        // "IS" and lets rows with a null purchaseToken be found.
                        val suffix = if (query.sql == null) "IS" else "="
                        val values = "SELECT BillingOrder.id, BillingOrder.productId, BillingOrder.purchaseScreen, BillingOrder.price, BillingOrder.isTrial, BillingOrder.isManual, BillingOrder.purchaseToken FROM BillingOrder WHERE purchaseToken $suffix ?"
                        val transform = QueryCallback(13, query)
                        val queryBuilder = StatementSupplier(database, values)

                        QueryResult(
                            database.runWithCache(
                                null,
                                queryBuilder,
                                transform,
                                QueryCallback(9, row)
                            )
                        )
                    }
                }
                // When the lookup yields no value, the handler's own target is returned instead.
                result.value ?: target
            }
        }
    }

    fun accept(value: Any?) {
        when (kind) {
            10 -> {
                val isLoading = value as Boolean
                val presenter = target as PaywallChallengePresenter

                // The view is nullable, so when the screen is detached the close button is left
                // alone.
                val fragment = presenter.view as PaywallChallengeFragment?
                if (fragment != null) {
                    val binding = fragment.binding as PaywallScreenBinding
                    // The button is visible while the flag is true and removed from layout
                    // otherwise.
                    binding.closeImageView.visibility =
                        if (isLoading) View.VISIBLE else View.GONE
                }

                // This runs after the loading toggle, so for country code AE it overrides the
                // result: the button stays visible with the white circle icon and no tint. The
                // nullable equals returns false for a missing code.
                val country = presenter.userSettings.getCountryCode() as String?
                if (country.equals("AE", ignoreCase = true)) {
                    val challengeFragment = presenter.view as PaywallChallengeFragment?
                    if (challengeFragment != null) {
                        val binding = challengeFragment.binding as PaywallScreenBinding
                        binding.closeImageView.visibility = View.VISIBLE
                        binding.closeImageView.imageTintList = null
                        binding.closeImageView.setImageResource(R.drawable.ic_close_white_circle)
                    }
                }
            }

            11 -> {
                // Any non-zero integer counts as completed.
                val isCompleted = (value as Int) != 0
                val fragment = (target as ProblemWordsResultPresenter).view
                    as ProblemWordsResultFragment?

                if (fragment != null) {
                    // An additional training or a completed result simply returns to the previous
                    // screen; otherwise the flow moves on to the progress screen.
                    if (fragment.args.isAdditionalTraining || isCompleted) {
                        fragment.findNavController().popBackStack()
                    } else {
                        NavigationUtils.navigate(
                            R.id.action_problemWordsResultFragment_to_progressFragment,
                            fragment.findNavController()
                        )
                    }
                }
            }

            17 -> {
                @Suppress("UNCHECKED_CAST")
                val topics = value as List<TopicModel>
                val state = target as SelectTopicsViewModel

                val ordered = ArrayList(topics)
                // The selected ids keep the order the topics arrived in.
                val allowedTopicIds = topics.filter { it.isSelected }.map { it.id }
                val preferred = ArrayList<TopicModel>()

                ordered.forEach { topic ->
                    if (topic.id in allowedTopicIds) {
                        preferred.add(topic)
                    }
                }

                // Selected topics are moved to the positions given by the stored id order
                ordered.removeAll { it.id in allowedTopicIds }
                // Example: for [A, B*, C, D*] with B and D selected, removal leaves [A, C].
                // Inserting B at 0 and then D at 1 gives [B, D, A, C], so the selected topics lead
                // in their original relative order.
                allowedTopicIds.forEachIndexed { position, topicId ->
                    val match = preferred.firstOrNull { it.id == topicId }
                    if (match != null) {
                        // Position never exceeds the list size, because each earlier index has
                        // already received one insertion.
                        ordered.add(position, match)
                    }
                }

                state.topicsState.setValue(SelectTopicsState(ordered))
            }

            else -> {
                val result = value as Int
                val presenter = target as TranslationPracticePresenter

                // The finished count is sent as a user property before the analytics event is
                // logged.
                presenter.userProperties.sendUserProperties(
                    mapOf(
                        Pair("translation_finished_count", result)
                    )
                )

                // This when is an expression over the enum, so adding a direction fails
                // compilation until it gets its own label here.
                val direction = when (presenter.config.translationPracticeDirection) {
                    TranslationPracticeDirection.FROM_ENG_TO_NATIVE -> "from_english_into_native"
                    TranslationPracticeDirection.FROM_NATIVE_TO_ENG -> "from_native_into_english"
                }

                presenter.analytics.log(
                    TranslationPracticeEvent(
                        AnalyticsEvent2.TranslationPracticeFinished,
                        "place" to presenter.taskPlace.place,
                        "count" to presenter.solvedCount,
                        "direction" to direction
                    )
                )

                // Navigation is skipped when no fragment is attached, but the property and the
                // event have still been sent.
                val fragment = presenter.view as TranslationPracticeTrainingFragment?
                if (fragment != null) {
                    // The result takes the place of the intro and the practice.
                    fragment.findNavController().navigate(
                        TranslationPracticeToResult(
                            presenter.taskPlace,
                            presenter.sentenceId
                        ),
                        navOptions { popUpTo(R.id.translationPracticeIntroFragment) { inclusive = true } }
                    )
                }
            }
        }
    }
}
