// The app screens' and libraries' parts of the R8-merged class EventHandler (its callbacks for the
// survey, paywall, problem words, topics, training and translation screens, the AI-dialog player,
// Retrofit's await, kotlin-reflect and the toolbar menu): they go back into EventHandler when those
// screens come in. Its apply() kinds 0 (the catalogue's Play prices), 15 (the reinstall check's
// completion) and 16 (BillingOrder executeAsOneOrNull) and its accept() kind 11 (the problem words'
// result) and last kind (the translation practice's end) stand in EventHandler.kt.
// Out of the build.
package app.core

import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.findNavController
import com.daldano.data.server.BaseApi
import com.daldano.domain.TranslationPracticeDirection
import com.daldano.presentation.new_onboarding.survey_screens.OnboardingSurveyFragment
import com.daldano.presentation.paywalls.paywall_challenge.PaywallChallengeFragment
import com.daldano.presentation.trainings.intermediates.problem_result.ProblemWordsResultFragment
import com.daldano.presentation.trainings.translation_practice.training.TranslationPracticeTrainingFragment
import com.daldano.presentation.trainings.translation_practice.training.TranslationPracticeTrainingFragmentArgs
import com.engbright.R
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * Shared implementation of several callbacks: [kind] selects the behaviour and
 * [target] holds the object that behaviour acts on.
 */
class EventHandler(
    val kind: Int,
    var target: Any?
) : ValueConsumer, ResponseCallback, ValueMapper, AnswerClickListener, FlowListener,
    AnnotationArgumentVisitor, SpeedListener, MenuModelCallback, ComponentCallback {

    private companion object {
        /**
         * Reads the manifest meta-data of the app's own package. An app without meta-data gives
         * Bundle.EMPTY, so isSessionsEnabled always has a Bundle to inspect.
         */
        private fun readMetaData(context: Context): Bundle {
            return context.packageManager
                .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
                .metaData ?: Bundle.EMPTY
        }

        /**
         * Used only by the kind-21 constructor; the pool becomes that handler's target.
         */
        private fun newExecutor(threadFactory: WorkerThreadFactory): ThreadPoolExecutor {
            // Zero core threads, unbounded maximum and a SynchronousQueue: each task is handed
            // straight to an idle thread or a new one, and idle threads exit after 60 seconds.
            return ThreadPoolExecutor(
                0,
                Int.MAX_VALUE,
                60L,
                TimeUnit.SECONDS,
                SynchronousQueue(),
                threadFactory
            )
        }
    }

    /**
     * Each constructor fixes kind to the branch that casts target to the matching type; a
     * mismatched kind and target throws ClassCastException on use.
     */
    constructor(context: Context) : this(5, readMetaData(context))

    /**
     * target starts null here. It is a var, so it can be assigned before any branch that casts it
     * is used.
     */
    constructor() : this(19, null)

    /**
     * Only owner is stored as the target; the PlayerConfig argument is not kept.
     */
    constructor(owner: ControllerProvider, ignored: PlayerConfig) : this(20, owner)

    constructor(threadFactory: WorkerThreadFactory) : this(21, newExecutor(threadFactory))

    /**
     * Returns null when the key is absent, so "not configured" stays distinct from an explicit
     * false. Valid only for the Context constructor (kind 5), since target must be a Bundle.
     */
    fun isSessionsEnabled(): Boolean? {
        val metaData = target as Bundle
        // getBoolean alone would return false for a missing key, hiding the unset case.
        if (metaData.containsKey("firebase_sessions_enabled")) {
            return metaData.getBoolean("firebase_sessions_enabled")
        }
        return null
    }

    override fun accept(value: Any?) {
        // The local copy shadows the property, so every branch below works on one value even if
        // target is reassigned during the call.
        val target = target

        when (kind) {
            7 -> {
                // Kind 7 decides where the survey flow goes next. The value says whether the
                // screen is active, and the target carries the subscription, navigation,
                // repository and access state.
                val isActiveScreen = value as Boolean
                val state = target as KeyState

                val subscription = state.subscription
                val navigator = state.navigation
                val repository = state.repository

                // An active subscription always routes back and marks the survey as shown,
                // whatever the screen state.
                if (subscription.isActive()) {
                    // alreadyShown is set before navigating, so the survey is recorded as shown by
                    // the time the back navigation is observed.
                    repository.alreadyShown = true
                    navigator.setValue(SurveyBackNavigation)
                    return
                }

                // The balloon is offered only once, and only while the survey is neither completed
                // nor skipped.
                if (isActiveScreen || state.accessRepository.isUnlocked) {
                    if (!repository.completed && !repository.isSkipped()) {
                        repository.alreadyShown = true
                        navigator.setValue(SurveyBalloonNavigation)
                        return
                    }
                }

                // Reached when the survey was already finished or skipped, or when the screen is
                // inactive and access is locked.
                navigator.setValue(SurveyBackgroundNavigation)
            }

            // The presenter is notified of the failure before the stack trace is printed.
            8 -> {
                val throwable = value as Throwable
                (target as LocalNotificationUseCase).onLoadFailed()
                throwable.printStackTrace()
            }

            // 10: the challenge paywall's close button, in EventHandler.kt.
            // 11: the problem words' result continue (ProblemWordsResultPresenter), in EventHandler.kt.

            // 17 (the topics page's list) stands in EventHandler.kt.

            24 -> {
                val throwable = value as Throwable
                (target as TopicTrainingPresenter).onLoadFailed()
                throwable.printStackTrace()
            }

            // When the value is false, this branch does nothing; autoSetting is not reset to
            // false.
            26 -> {
                val isEnabled = value as Boolean
                val tracker = target as TrainingPresenter

                if (isEnabled) {
                    tracker.autoSetting.set(true)
                    // Missing setup or presets give an empty list, so the event logs zero totals.
                    val presets = tracker.setup?.presets?.map { it as ModelHolder } ?: emptyList()
                    // An unavailable preset gets its analytics name with "_disabled" added. For
                    // example, a preset named "x" whose model is unavailable is logged as
                    // "x_disabled".
                    val presetNames = presets.map { holder ->
                        if (holder.model.isAvailable()) {
                            PresetNames.analyticsName(holder)
                        } else {
                            "${PresetNames.analyticsName(holder)}_disabled"
                        }
                    }
                    // With three presets of which two are available, the event carries totals of 3
                    // and 2.
                    val totalPresets = presets.size
                    val availablePresets = presets.count {
                        it.model.isAvailable()
                    }
                    tracker.analytics.logEvent(TasksEvent("auto", presetNames, totalPresets, availablePresets))
                }
            }

            // The last kind (the translation practice's end) stands in EventHandler.kt.
        }
    }

    override fun apply(value: Any?): Any? {
        return when (kind) {
            4 -> {
                // Kind 4 returns whatever save returns for the progress model.
                val progress = value as LearningProgressModel
                val repository = target as WordTaskRepository
                repository.save(progress)
            }

            else -> {
                // Every kind other than 4 lands here. The list is handed to a kind-18
                // EventHandlerTask, which runs against the dao's database through
                // DataSourceProvider.execute, and that call's result is returned.
                val items = value as List<*>
                val dao = (target as ValueProvider).repository.dao

                DataSourceProvider.execute(
                    dao.database,
                    EventHandlerTask(dao, 18, items)
                )
            }
        }
    }

    /**
     * Finishing and index changes both go to the same onEvent callback on the target, as different
     * event values.
     */
    override fun onFinished() {
        (target as ActiveState).onEvent.invoke(FinishedEvent)
    }

    override fun onResponse(call: ApiCall, response: ResponseState) {
        val continuation = target as AwaitContinuation

        // Each path resumes the continuation exactly once, with either the body or an exception.
        if (response.raw.isSuccessful) {
            val body = response.body
            // A successful HTTP status with an absent body is reported as a failure, because
            // callers expect a non-null body.
            if (body == null) {
                val request = call.request()
                // The request must carry an ApiInvocation tag. Without one, the !! throws
                // NullPointerException and the continuation is not resumed.
                val invocation = ApiInvocation::class.java.cast(
                    request.tags[ApiInvocation::class]
                )!!
                val method = invocation.method

                // The message names BaseApi and the called method, so the null-body failure can be
                // traced to a single endpoint.
                val errorMessage = "Response from " +
                    BaseApi::class.java.name +
                    "." +
                    method.name +
                    " was null but response body type was declared as non-null"
                continuation.resumeWith(Result.failure(NullInputException(errorMessage)))
                return
            }

            continuation.resumeWith(Result.success(body))
            return
        }

        // Any non-2xx status resumes with HttpStatusException, which carries the whole response.
        continuation.resumeWith(Result.failure(HttpStatusException(response)))
    }

    override fun onAnswerClicked(action: Int, value: String) {
        val fragment = target as OnboardingSurveyFragment
        val state = fragment.viewModel()
        val selectedQuestion = state.question

        // Action 1 replaces the choice with one answer. Any other action adds the clicked answer
        // to the selected list.
        if (action == 1) {
            // first throws if no answer has this id, so value must be one of the current
            // question's answer ids.
            val answer = selectedQuestion.answers.first { it.id == value }
            state.selectAnswer(answer)
        } else {
            val answer = selectedQuestion.answers.first { it.id == value }
            // With no current pick state, the click leaves pickState null, even though the answer
            // was found.
            val current = state.pickState.getValue() as PickState?

            state.pickState.setValue(
                if (current != null) {
                    val selectedAnswers = (state.pickState.getValue() as PickState?)?.selectedAnswers
                    // Appending and then passing through a Set drops a repeat click on the same
                    // answer while keeping the first-selection order. With no prior list, the
                    // answer starts a new one.
                    val updated = selectedAnswers?.plus(answer)?.toSet()?.toList() ?: listOf(answer)
                    PickState.withSelectedAnswers(current, updated)
                } else {
                    null
                }
            )
        }
    }

    override fun onFailure(call: ApiCall, throwable: Throwable) {
        val continuation = target as AwaitContinuation
        // A transport failure resumes with the throwable unchanged, unlike the HTTP error path,
        // which wraps the response.
        continuation.resumeWith(Result.failure(throwable))
    }

    override fun onMenuModeChange(menu: MenuModel) {
        val toolbar = target as Toolbar
        val presenter = toolbar.mMenuView.mPresenter
        // Menu providers prepare the menu only while the overflow menu is not open. The builder
        // callback is notified in either case.
        if (presenter == null || !presenter.isOverflowMenuShowing()) {
            for (provider in toolbar.mMenuHostHelper.mMenuProviders) {
                (provider as HostMenuProvider).host.prepareMenu(menu)
            }
        }

        val menuCallback = toolbar.mMenuBuilderCallback
        if (menuCallback != null) {
            menuCallback.onMenuModeChange(menu)
        }
    }

    /**
     * Returns null when a nested class is not found in its outer class's scope, when a top-level
     * class has no class key, or when no package unit matches.
     */
    fun findClass(type: JavaClassWrapper): ResolvedClass? {
        val classKey = type.classKey()
        if (classKey != null) {
            // The result is discarded; this call has no effect on the lookup below.
            JavaClassKind.values()
        }

        // A nested class is resolved through its outer class's inner scope, recursing up to the
        // top-level class.
        val outerClass = type.klass.declaringClass?.let { JavaClassWrapper(it) }
        if (outerClass != null) {
            // The recursion stops at the first class whose declaringClass is null. If any outer
            // class fails to resolve, the scope is null and the lookup ends with null.
            val scope = findClass(outerClass)?.innerClassesScope()
            val classifier = scope?.findClassifier(type.simpleName(), LookupSource.FROM_JAVA_LOADER)
            if (classifier is ResolvedClass) {
                return classifier
            }
        } else if (classKey != null) {
            // Only top-level classes with a class key are resolved through their package's Java
            // resolver.
            val packageUnit = (target as PackageProvider).packagesOf(classKey.packageName())
                .firstOrNull() as PackageUnit?
            if (packageUnit != null) {
                val javaResolver = packageUnit.components.javaResolver
                return javaResolver.resolveClass(type.simpleName(), type)
            }
        }
        return null
    }

    /**
     * The annotation visitor methods do nothing, apart from visitArray. Plain values, class
     * literals, enums and nested annotations are all ignored.
     */
    override fun visitEnd() = Unit

    override fun visitClassLiteral(name: Identifier, value: ClassLiteral) = Unit

    override fun visit(name: Identifier, value: Any?) = Unit

    override fun onIndexChanged(position: Int) {
        (target as ActiveState).onEvent.invoke(IndexChangedEvent(position))
    }

    override fun visitArray(name: Identifier): ArrayArgumentVisitor? {
        // Only the array argument named "b" is collected; other arrays are ignored.
        if ("b" == name.asString()) {
            // The collector receives this handler and kind 2.
            return ArrayArgumentCollector(this, 2)
        }
        return null
    }

    override fun onSpeedDeselected(timestamp: Long, speed: PlaybackSpeed) {
        // Both speed callbacks fetch the controller from the target's provider on every call, so
        // they always act on the current controller.
        val controller = (target as ControllerProvider).get() as PlayerController
        // Deselecting sends an update with neither the normal nor the slow flag set.
        PlayerController.dispatch(SpeedUpdate(controller, false, false, 1))
    }

    override fun visitEnum(name: Identifier, enumClass: ClassReference, entryName: Identifier) = Unit

    override fun onMenuItemSelected(menu: MenuModel, menuItem: MenuItem?): Boolean {
        // Returning false reports the item as not handled by this callback.
        return false
    }

    override fun visitAnnotation(annotationClass: ClassReference, name: Identifier): AnnotationArgumentVisitor? {
        return null
    }

    override fun onSpeedSelected(timestamp: Long, speed: PlaybackSpeed) {
        val controller = (target as ControllerProvider).get() as PlayerController
        val isSlow = speed == PlaybackSpeed.SLOW
        val isNormal = speed == PlaybackSpeed.NORMAL
        // The normal and slow flags are derived from the chosen speed, and any other speed sets
        // neither flag.
        PlayerController.dispatch(SpeedUpdate(controller, isNormal, isSlow, 1))
    }
}
