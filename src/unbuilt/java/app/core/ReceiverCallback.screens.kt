// The cases of the R8-merged ReceiverCallback whose bound members belong to screens not in the build yet;
// they go back into ReceiverCallback's when (caseId) when those classes come in. Out of the build.
package app.core

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.text.format.DateFormat
import android.view.View
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import com.daldano.domain.analytics.AppEvent
import com.daldano.presentation.new_onboarding.select_topics.SelectTopicsFragment
import com.daldano.presentation.new_onboarding.split.split5.OnboardingSplit5Fragment
import com.daldano.presentation.new_onboarding.survey_screens.OnboardingSurveyFragment
import com.daldano.presentation.new_onboarding.time.OnboardingTimeFragment
import com.daldano.presentation.new_onboarding.trial_info.TrialInfoFragment
import com.daldano.presentation.progress.ProgressFragment
import com.daldano.presentation.progress.word_list.ProgressWordListFragment
import com.daldano.presentation.progress.word_list.WordListType
import com.daldano.presentation.progress.word_list.dialog_word_error.WordErrorDialog
import com.daldano.presentation.progress.word_list.word_pager_dialog.WordDetailsPagerDialogFragment
import com.daldano.presentation.settings.SettingsFragment
import com.daldano.presentation.settings.words_in_day.WordsInDayFragment
import com.daldano.presentation.terms.TermsType
import com.daldano.presentation.trainings.rate.rate_feedback.RateFeedbackDialogFragment
import com.daldano.presentation.w2w.dialog_activation.W2wActivationDialog
import com.daldano.presentation.w2w.dialog_activation.W2wActivationType
import com.engbright.R
import java.text.SimpleDateFormat
import java.util.LinkedList

/**
 * Adapts one bound member reference to a single-argument function; caseId picks which branch of
 * invoke runs, and receiver is cast to the type that branch expects.
 */
class ReceiverCallback(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val caseId: Int
) : BoundFunctionReference(
    arity,
    receiver,
    owner,
    name,
    signature,
    flags
), (Any?) -> Any? {
    /**
     * Each branch casts o to its own type, so a caseId paired with the wrong receiver or argument
     * fails with ClassCastException. Any caseId not listed, including a negative one, falls into
     * the final else branch.
     */
    override fun invoke(o: Any?): Any? {
        return when (caseId) {
            0 -> {
                (receiver as OnboardingSplit5Fragment).pagerAdapter.value.submitItems(
                    (o as Split5State).cards.map { blocks ->
                        CardItem(
                            CardContent(
                                blocks.title,
                                blocks.text,
                                blocks.image
                            )
                        )
                    },
                    AdapterUpdateCallback(6)
                )
                Unit
            }
            // 1: the survey page's observer calls OnboardingSurveyFragment.updateState itself.
            2 -> {
                // The time text and the clock hands are in OnboardingTimeFragment.updateState;
                // the buttons' refresh and the confirmed/exact-alarm steps wait here: no class
                // holds the time page's refreshButtons, openNextScreen or a state with
                // isConfirmed/needsExactAlarmPermission.
                val state = o as TimeState
                val fragment = this.receiver as OnboardingTimeFragment
                // Buttons are refreshed before any navigation or settings screen is opened.
                fragment.refreshButtons()
                // A confirmed state wins: the exact-alarm settings screen opens only when the time
                // is not yet confirmed.
                if (state.isConfirmed) {
                    fragment.onboardingViewModel.value.openNextScreen()
                } else if (state.needsExactAlarmPermission) {
                    // The package URI points the system screen at this app's own entry.
                    val intent = Intent("android.settings.REQUEST_SCHEDULE_EXACT_ALARM")
                    intent.setData(
                        Uri.fromParts(
                            "package",
                            fragment.requireContext().packageName,
                            null as String?
                        )
                    )
                    fragment.startActivity(intent)
                }
                Unit
            }
            7 -> {
                val j = (o as Number).toLong()
                val storage = receiver as EventDatabase
                // Removal is serialized on the storage instance, so it does not interleave with
                // other code that locks the same object.
                synchronized(storage) {
                    storage.removeEvents(
                        j,
                        "events"
                    )
                }
                Unit
            }
            8 -> {
                val j = (o as Number).toLong()
                val storage = receiver as EventDatabase
                synchronized(storage) {
                    storage.removeEvents(
                        j,
                        "identifys"
                    )
                }
                Unit
            }
            9 -> {
                val j = (o as Number).toLong()
                val storage = receiver as EventDatabase
                synchronized(storage) {
                    // The identify_interceptor table is touched only at schema version 4 or
                    // higher. On older schemas this branch does nothing.
                    if (storage.schemaVersion >= 4) {
                        storage.removeEvents(
                            j,
                            "identify_interceptor"
                        )
                    }
                }
                Unit
            }
            // 10 is SelectTopicsFragment.updateState.
            13 -> {
                val distractor = o as SpeechSpeed
                val analytics = this.receiver as ListenCardController
                analytics.speaker.speak(
                    analytics.currentCard().word.text,
                    ListenSpeechCallback(20, analytics),
                    distractor
                )
                Unit
            }
            14 -> {
                val event = o as InputEvent
                val textGenerator = this.receiver as WriteTestScreen
                if (textGenerator.isInputActive.get()) {
                    val state = textGenerator.controller()
                    if (state.isEditable) {
                        val inputController = state.inputController
                        // Character events are appended to the end of the list. Any other event
                        // removes the last entry, and does nothing when the list is already empty.
                        val inputEvents = inputController.inputEvents as LinkedList<InputEvent>
                        if (event is CharInputEvent) {
                            inputEvents.addLast(event)
                        } else {
                            if (inputEvents.isNotEmpty()) {
                                (inputController.pressedKeys as ArrayList<InputEvent>).remove(event)
                                inputEvents.removeAt(inputEvents.size - 1)
                            }
                        }
                        (inputController.textSubject as TextSubject).onNext(inputController.currentText())
                        // Completion fires each time the entry count equals the answer length. For
                        // a 5-letter answer this happens on the fifth character.
                        if (inputEvents.size == (inputController.answerChars as CharArray).size) {
                            (inputController.completionSubject as CompletionSubject).onComplete()
                        }
                        inputController.refresh()
                    }
                }
                Unit
            }
            15 -> {
                val distractor = o as SpeechSpeed
                val analytics = this.receiver as WriteCardController
                analytics.speaker.speak(
                    analytics.currentCard().word.text,
                    WriteSpeechCallback(15, analytics),
                    distractor
                )
                Unit
            }
            16 -> {
                (this.receiver as OnboardingOfferViewModel).onOfferEvent(o as OfferEvent)
                Unit
            }
            17 -> {
                val state = o as OfferProductsState
                val viewModel = this.receiver as OnboardingOfferViewModel
                // Manual selection is turned off in three places here: the selection mode, the
                // static flag and the offer state. Case 18 sets all three to true.
                viewModel.selectionMode.setManualSelection(false)
                val products = state.options.map { payment ->
                    payment.product.item
                }
                val names = products.map { item ->
                    if (item.state.isEnabled()) analyticsName(item) else analyticsName(item) + "_disabled"
                }
                viewModel.analytics.log(
                    ProductsShownEvent(
                        names,
                        products.size,
                        products.count { item -> item.state.isEnabled() }
                    )
                )
                OnboardingOfferViewModel.isManualSelection = false
                // When offerState is null it stays null, because copy is only called on a non-null
                // value.
                viewModel.offerState = viewModel.offerState?.copy(
                    manualSelection = false
                )
                // The follow-up action runs 650 ms later. Case 18 passes 1 to it where this case
                // passes 0.
                runDelayed(viewModel, 650L, OfferDelayedAction(viewModel, 0))
                Unit
            }
            18 -> {
                val state = o as OfferProductsState
                val viewModel = this.receiver as OnboardingOfferViewModel
                viewModel.selectionMode.setManualSelection(true)
                val products = state.options.map { payment ->
                    payment.product.item
                }
                val names = products.map { item ->
                    if (item.state.isEnabled()) analyticsName(item) else analyticsName(item) + "_disabled"
                }
                viewModel.analytics.log(
                    ProductsSourceEvent(
                        "manual",
                        names,
                        products.size,
                        products.count { item -> item.state.isEnabled() }
                    )
                )
                OnboardingOfferViewModel.isManualSelection = true
                viewModel.offerState = viewModel.offerState?.copy(
                    manualSelection = true
                )
                runDelayed(viewModel, 650L, OfferDelayedAction(viewModel, 1))
                Unit
            }
            19 -> {
                (this.receiver as OnboardingOfferViewModel).onOfferEvent(o as OfferEvent)
                Unit
            }
            20 -> {
                // The referenced handler has no effect
                Unit
            }
            // 21, 22 are TrialInfoFragment.updateState and onNavigationEvent, 23, 24
            // W2wActivationDialog.updateState and onNavigationEvent.
            // 25, 26 (a word card's report and delete) are WordDetailsPagerDialogFragment.onErrorClick and
            // onDeleteClick, 27 (a words-a-day choice) WordsInDayPresenter.onRadioButtonSelected.
            28 -> {
                val distractor = o as SpeechSpeed
                val analytics = this.receiver as TranslateCardController
                analytics.speaker.speakText(
                    (analytics.state() as TranslateCardState).text,
                    TranslateSpeechCallback(13, analytics),
                    distractor
                )
                Unit
            }
            else -> {
                val distractor = o as SpeechSpeed
                val analytics = this.receiver as ChooseCardController
                analytics.speaker.speakText(
                    (analytics.state() as ChooseCardState).text,
                    ChooseSpeechCallback(9, analytics),
                    distractor
                )
                Unit
            }
        }
    }

    // Case 11's share button (no settings row offers it; it needs the share data source) and case
    // 12's branch for a build for another store than Google Play; cases 11 and 12 stand in
    // ReceiverCallback.kt without them.
    private fun waitingSettingsBranches(o: Any?) {
        when (o) {
                    SettingsButton.SHARE_BUTTON -> {
                        // The network check comes before logging, so ShareAppEvent is recorded
                        // only when a share is attempted.
                        if (isNetworkAvailable(presenter.contextHolder.context)) {
                            analytics.log(ShareAppEvent)
                            val single = presenter.shareRepository.loadShareData().subscribeOn(RxSchedulers.IO)
                            val scheduler = MainScheduler.get()
                            val disposable = SchedulingSingle(single, scheduler, 0)
                                .subscribe(ShareSuccessHandler, ShareErrorHandler)
                            // The subscription is kept in presenter.disposables so it can be
                            // cleared together with the presenter's other work.
                            presenter.disposables.add(disposable)
                        } else {
                            val fragment = presenter.view as SettingsFragment?
                            if (fragment != null) {
                                DialogUtils.showNoInternetDialog(fragment.requireContext())
                            }
                        }
                    }
        }
        if (false) {
                } else if (StoreChecker.isOtherStore()) {
                    if (rateStars >= 4) {
                        // In this store, high ratings use the repository's review flow in place of
                        // a store link.
                        settingsRepository.launchReview(activity, RateCallback(14))
                    } else {
                        val fragment = presenter.view as SettingsFragment?
                        if (fragment != null) {
                            RateFeedbackDialogFragment(
                                rateFeedbackSource = RateCallback(13),
                                rateStars = rateStars,
                                screenType = screen
                            ).y(fragment.childFragmentManager, "[RateFeedbackDialogFragment]")
                        }
                    }
                }
        }
    }
}
