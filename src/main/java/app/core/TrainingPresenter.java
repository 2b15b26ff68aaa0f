/*
 * Drives the training screen: on attach it loads a TrainingState off the main thread and follows
 * the access state, storing each result in uiState and isPaid on the main thread. handleEvent
 * sorts every UI event by its type and turns task taps into a paywall, a requirement dialog or
 * navigation plus start analytics, and also handles topic, section, banner and rating events. Task
 * taps do nothing until isPaid holds a value, and state edits reach the screen only through
 * bindState, which draws nothing before the first load. Any event type it does not recognise
 * throws NoWhenBranchMatchedException.
 */
package app.core;

import androidx.navigation.fragment.FragmentKt;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;

import com.daldano.domain.analytics.AppEvent;
import com.daldano.presentation.ai_dialogs.paywall.AiDialogsPaywallContext;
import com.daldano.presentation.education.TrainingFragment;
import com.daldano.presentation.level_topics.LevelTopicsPagerAdapter;
import com.daldano.presentation.paywalls.paywall_challenge.PaywallContext;
import com.daldano.presentation.progress.word_list.WordListType;
import com.daldano.presentation.trainings.intermediates.repetition_intermediate.RepetitionIntermediateType;
import com.daldano.presentation.trainings.rate.rate_feedback.RateFeedbackDialogFragment;

public final class TrainingPresenter extends BasePresenter<TrainingFragment> {
    public static boolean wasDebugShown;
    public final TrainingSession dependencies;
    public final AppAccessRepository dispatcher;
    public final EventLogger analytics;
    public final AnalyticsTrackerImpl navigator;
    public final WordRepository wordsRepository;
    public final TopicSelection trainingSession;
    public final VisitTracker settings;
    public final UserLanguageRepository taskRepository;
    /**
     * Holds the rating data: handleEvent writes the star count and reads the skip count through
     * its delegated properties, and attachView asks it whether the rating banner should show.
     */
    public final InAppReviewManager preferences;
    public final AbGroupStore bannerStore;
    public final AppComponent2 ratingStore;
    /**
     * Null until observeLimits delivers its first access state; handleEvent drops both kinds of
     * task tap while it is null, and true sends them to a paywall.
     */
    public Boolean isPaid;
    /**
     * Latest loaded state, null until the first load arrives; every handler checks for null before
     * editing it, so edits made before then are lost and bindState draws nothing.
     */
    public TrainingState uiState;

    public TrainingPresenter(TrainingSession dependencies,
                             AppAccessRepository dispatcher,
                             EventLogger analytics,
                             AnalyticsTrackerImpl navigator,
                             WordRepository wordsRepository,
                             TopicSelection trainingSession,
                             VisitTracker settings,
                             UserLanguageRepository taskRepository,
                             InAppReviewManager preferences,
                             AbGroupStore bannerStore,
                             AppComponent2 ratingStore) {
        this.dependencies = dependencies;
        this.dispatcher = dispatcher;
        this.analytics = analytics;
        this.navigator = navigator;
        this.wordsRepository = wordsRepository;
        this.trainingSession = trainingSession;
        this.settings = settings;
        this.taskRepository = taskRepository;
        this.preferences = preferences;
        this.bannerStore = bannerStore;
        this.ratingStore = ratingStore;
    }

    /**
     * Loads the day's tasks and topics in the background (TrainingSession.load) and delivers the
     * state on the main thread; the subscription goes into disposables so that detaching stops it.
     */
    @Override
    public final void attachView(TrainingFragment view) {
        super.attachView(view);
        // The selected language levels are read once, when the view attaches.
        disposables.add(TrainingState.load(dependencies, dispatcher, trainingSession.languageLevelPrefs.getSelectedLanguageLevels())
                // The rating banner shows while the rating is offered (no rating stored, online,
                // from the day after the training progress was first seen, not put off today).
                .map(state -> state.withRatingShown(preferences.shouldShowRatingDialog()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(state -> {
                    // A reload keeps the expanded sections of the state shown before.
                    uiState = uiState == null ? state : state.withExtraTasksExpanded(uiState.extraTasksExpanded);
                    bindState();
                }, Throwable::printStackTrace));
        // The load and the access stream run independently, so isPaid and uiState can arrive in
        // either order; each handler checks the one it needs.
        observeLimits();
    }

    /**
     * Follows the access state: isPaid is true while the training is closed (no trial, no
     * subscription), so a task tap opens the paywall instead.
     */
    public final void observeLimits() {
        disposables.add(dispatcher.observeAccessStates()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(hasAccess -> isPaid = !hasAccess, Throwable::printStackTrace));
    }

    /**
     * Dispatches one UI event: type checks run first, then equality against the three
     * ConstantSentinels values, so a null event passes every instanceof test and fails at the
     * first equals call with a NullPointerException.
     */
    public final void handleEvent(Object event) {
        if (event instanceof SessionTaskEvent) {
            ModelHolder item = ((SessionTaskEvent) event).task;
            TaskView2 state = item.model;
            // Disabled tasks are ignored, and so is any tap before the first access state arrives.
            if (!state.isDisabled() && isPaid != null) {
                if (isPaid) {
                    // Without access, a daysLeft of -1 navigates through openPaywall to the
                    // education paywall; any other value, or no loaded state, lets the fragment
                    // open its own paywall instead.
                    if (uiState != null && uiState.access.daysLeft == -1) {
                        openPaywall();
                    } else {
                        TrainingFragment view = this.view;
                        if (view != null) {
                            view.openPaywall();
                        }
                    }
                    return;
                }
                // A task that depends on the main task is not opened; value ends up true when the
                // matching main-task progress is reached, and stays false if no state has loaded.
                if (state.requiresMainTask) {
                    boolean value = false;
                    TrainingState snapshot = uiState;
                    if (snapshot != null) {
                        // learn
                        if ((item instanceof FallbackSource)) {
                            ProgressState progress = snapshot.learnProgress;
                            value = progress != null && progress.isReached();
                        }
                        // repeat
                        else if ((item instanceof TaskItemA)) {
                            ProgressState progress = snapshot.repeatProgress;
                            // Repeat is the exception: a missing repeatProgress counts as reached,
                            // so the tap is reported as not_enough_words rather than
                            // main_task_unfinished.
                            value = progress == null || progress.isReached();
                        }
                        // training
                        else if ((item instanceof TaskItemD)) {
                            ProgressState progress = snapshot.trainProgress;
                            value = progress != null && progress.isReached();
                        }
                        // translation
                        else if ((item instanceof ProxyWrapper)) {
                            // Translation has no progress to check and always counts as reached.
                            value = true;
                        }
                        // words in sentences
                        else if ((item instanceof WrapperAdapter)) {
                            ProgressState progress = snapshot.sentencesProgress;
                            value = progress != null && progress.isReached();
                        }
                        // problem solving
                        else if ((item instanceof TaskItemB)) {
                            ProgressState progress = snapshot.problemProgress;
                            value = progress != null && progress.isReached();
                        } else {
                            // Reached only with a loaded state and an item of none of the six task
                            // types.
                            throw new NoWhenBranchMatchedException();
                        }
                    }

                    // For example, an unreached learnProgress gives main_task_unfinished, while a
                    // reached one gives not_enough_words.
                    String type, status = !value ? "main_task_unfinished" : "not_enough_words";
                    // This type check runs even without a loaded state, so an unknown item type
                    // throws here in that case too.
                    if ((item instanceof FallbackSource)) {
                        type = "learn";
                    } else if ((item instanceof TaskItemA)) {
                        type = "repeat";
                    } else if ((item instanceof TaskItemD)) {
                        type = "train";
                    } else if ((item instanceof TaskItemB)) {
                        type = "problem";
                    } else if ((item instanceof ProxyWrapper)) {
                        type = "translation";
                    } else if ((item instanceof WrapperAdapter)) {
                        type = "sentences";
                    } else {
                        throw new NoWhenBranchMatchedException();
                    }
                    analytics.log(new TaskFinishedEvent("additional", type, status));
                    TrainingFragment view2 = this.view;
                    if (view2 != null) {
                        // The dialog gets the same flag that chose the analytics status.
                        view2.showRequirementDialog(item, value);
                    }
                    return;
                }
                // Navigation happens first and openTask logs the start afterwards; openTask still
                // logs when no view is attached.
                TrainingFragment view2 = this.view;
                if (view2 != null) {
                    if ((item instanceof FallbackSource)) {
                        // Learn from this list passes true as the last argument, where the main
                        // task list passes false.
                        NavigationUtils.navigate(FragmentKt.findNavController(view2), new TrainingToTaskDirections(AdditionalTaskPlace.INSTANCE, -1L, true));
                    } else if ((item instanceof TaskItemA)) {
                        NavigationUtils.navigate(FragmentKt.findNavController(view2), new TrainingToRepetitionDirections(AdditionalTaskPlace.INSTANCE, RepetitionIntermediateType.REPETITION_START, WordListType.KNOWN));
                    } else if ((item instanceof TaskItemB)) {
                        NavigationUtils.navigate(FragmentKt.findNavController(view2), new ActionTrainingToAdditionalProblem(AdditionalTaskPlace.INSTANCE));
                    } else if ((item instanceof TaskItemD)) {
                        NavigationUtils.navigate(FragmentKt.findNavController(view2), new ActionTrainingToAdditionalTrain(AdditionalTaskPlace.INSTANCE));
                    } else if ((item instanceof ProxyWrapper)) {
                        NavigationUtils.navigate(FragmentKt.findNavController(view2), new TrainingToTranslationDirections(AdditionalTaskPlace.INSTANCE));
                    } else if ((item instanceof WrapperAdapter)) {
                        NavigationUtils.navigate(FragmentKt.findNavController(view2), new ActionTrainingToWordsInSentencesIntro(AdditionalTaskPlace.INSTANCE));
                    } else {
                        throw new NoWhenBranchMatchedException();
                    }
                }
                openTask(item, AdditionalTaskPlace.INSTANCE);
            }
            return;
        }

        // Opens the topics tab of the level and topics screen; the tap is logged even without a
        // view.
        if (event.equals(ConstantSentinels.first)) {
            TrainingFragment view = this.view;
            if (view != null) {
                NavigationUtils.navigate(
                        FragmentKt.findNavController(view),
                        new TrainingToLevelTopics(AppEvent.LevelAndTopicsChangeSourceScreen.MAIN, LevelTopicsPagerAdapter.LevelTopicsItem.TOPICS)
                );
            }
            analytics.log(TopicEvents.INSTANCE);
            return;
        }

        if (event instanceof ItemEvent) {
            boolean isExpanded = ((ItemEvent) event).expanded;
            // A null uiState stays null, so bindState then draws nothing; only expanding is
            // logged.
            if (isExpanded) {
                // Only the expanded flag differs between these two branches.
                uiState = uiState != null ? uiState.withExtraTasksExpanded(true) : null;
                bindState();
                analytics.log(TrainingEvents.INSTANCE);
                return;
            }
            uiState = uiState != null ? uiState.withExtraTasksExpanded(false) : null;
            bindState();
            return;
        }

        if (event instanceof TaskStartEvent) {
            ModelHolder item = ((TaskStartEvent) event).task;
            // Main tasks skip the disabled check of the additional path; a tap before the first
            // access state is dropped.
            if (isPaid == null) {
                return;
            }
            if (isPaid) {
                // Same paywall choice as for additional tasks: -1 days left goes to openPaywall,
                // anything else to the fragment.
                boolean shouldOpenPaywall =
                        uiState != null &&
                        uiState.access.daysLeft == -1;
                if (shouldOpenPaywall) {
                    openPaywall();
                } else {
                    TrainingFragment view2 = this.view;
                    if (view2 != null) {
                        view2.openPaywall();
                    }
                }
                return;
            }
            // An unavailable main task is always reported as not_enough_words and always passes
            // true to the requirement dialog.
            if (!item.model.isAvailable()) {
                String type;
                if ((item instanceof FallbackSource)) {
                    type = "learn";
                } else if ((item instanceof TaskItemA)) {
                    type = "repeat";
                } else if ((item instanceof TaskItemD)) {
                    type = "train";
                } else if ((item instanceof TaskItemB)) {
                    type = "problem";
                } else if ((item instanceof ProxyWrapper)) {
                    type = "translation";
                } else if ((item instanceof WrapperAdapter)) {
                    type = "sentences";
                } else {
                    throw new NoWhenBranchMatchedException();
                }
                analytics.log(new TaskFinishedEvent("main", type, "not_enough_words"));
                TrainingFragment view2 = this.view;
                if (view2 != null) {
                    view2.showRequirementDialog(item, true);
                }
                return;
            }
            // Unlike the additional path, the start is logged before the view check and before
            // navigation, so it is logged even with no view attached.
            openTask(item, MainTaskPlace.INSTANCE);
            // A learn task with at least one chosen word opens the learning training; with
            // chosenWords at 0 or no loaded state it opens the task screen.
            boolean hasSelectedWords = (item instanceof FallbackSource) &&
                    uiState != null && uiState.chosenWords > 0;
            TrainingFragment view2 = this.view;
            if (view2 == null) {
                return;
            }
            if (hasSelectedWords) {
                NavigationUtils.navigate(FragmentKt.findNavController(view2), new ActionTrainingToLearningTraining(MainTaskPlace.INSTANCE));
            } else if ((item instanceof FallbackSource)) {
                NavigationUtils.navigate(FragmentKt.findNavController(view2), new TrainingToTaskDirections(MainTaskPlace.INSTANCE, -1L, false));
            } else if ((item instanceof TaskItemA)) {
                NavigationUtils.navigate(FragmentKt.findNavController(view2), new TrainingToRepetitionDirections(MainTaskPlace.INSTANCE, RepetitionIntermediateType.REPETITION_START, WordListType.KNOWN));
            } else if ((item instanceof TaskItemB)) {
                NavigationUtils.navigate(FragmentKt.findNavController(view2), new TrainingToProblemDirections(MainTaskPlace.INSTANCE));
            } else if ((item instanceof TaskItemD)) {
                NavigationUtils.navigate(FragmentKt.findNavController(view2), new TrainingToTrainDirections2(MainTaskPlace.INSTANCE));
            } else if ((item instanceof WrapperAdapter)) {
                NavigationUtils.navigate(FragmentKt.findNavController(view2), new ActionTrainingToWordsInSentencesIntro(MainTaskPlace.INSTANCE));
            } else if ((item instanceof ProxyWrapper)) {
                NavigationUtils.navigate(FragmentKt.findNavController(view2), new TrainingToTranslationDirections(MainTaskPlace.INSTANCE));
            } else {
                throw new NoWhenBranchMatchedException();
            }
            return;
        }

        if (event instanceof DirectionItemEvent) {
            long directionId = ((DirectionItemEvent) event).id;
            TrainingFragment view2 = this.view;
            if (view2 != null) {
                NavigationUtils.navigate(FragmentKt.findNavController(view2), new TrainingToTopicDirections(directionId));
            }
            // The topic tap is logged even when no view is attached to navigate.
            analytics.log(new MainTopicTapEvent(directionId));
            return;
        }

        if (event instanceof DefaultInstance2) {
            TrainingState snapshot = uiState;
            // The banner logs the days left, with -1 or a missing state logged as 0; for example
            // daysLeft 5 logs 5.
            int trialDays = 0;
            if (snapshot != null && snapshot.access.daysLeft != -1) {
                trialDays = snapshot.access.daysLeft;
            }
            analytics.log(new MultiPlaceEvent(AppEvent.Sales.BannersPlace.MAIN, trialDays));
            TrainingFragment view3 = this.view;
            if (view3 != null) {
                // This banner always uses the fragment's own paywall, whatever the days left.
                view3.openPaywall();
            }
            return;
        }

        if (event.equals(ConstantSentinels.third)) {
            // TRIAL_EXPIRED is the banner reason.
            AppEvent.Sales.BannersReason type = AppEvent.Sales.BannersReason.TRIAL_EXPIRED;
            analytics.log(new BannersEvent(AppEvent.Sales.BannersPlace.MAIN, type));
            // This banner goes straight to the education paywall through openPaywall, without
            // checking daysLeft.
            openPaywall();
            return;
        }

        if (event instanceof RatingEvent) {
            int stars = ((RatingEvent) event).stars;
            // Stars are stored through the delegated property at index 1; the skip count read
            // below uses index 0.
            preferences.rating.setValue(stars, InAppReviewManager.$$delegatedProperties[1]);
            analytics.log(new MultiPlaceEvent(stars, AppEvent.FeedbackGiveAdviceScreen.MainScreen));
            // The banner is hidden and redrawn before the follow-up, so it closes whatever the
            // star count.
            if (uiState != null) {
                uiState = uiState.withRatingShown(false);
            }
            bindState();

            TrainingFragment view = this.view;
            // For example 1 to 3 stars open the feedback dialog and 4 or more request a review
            // through the presenter held by the view; with no view neither runs but the stars stay
            // stored.
            if (stars < 4) {
                if (view != null) {
                    RateFeedbackDialogFragment dialog = new RateFeedbackDialogFragment(
                            () -> Unit.INSTANCE, stars, AppEvent.FeedbackGiveAdviceScreen.MainScreen
                    );
                    dialog.show(view.getChildFragmentManager(), "[RateFeedbackDialogFragment]");
                }
            } else if (view != null) {
                ((TrainingPresenter) view.getPresenter()).preferences.requestReview(view.requireActivity(), () -> Unit.INSTANCE);
            }
            return;
        }

        if (event.equals(ConstantSentinels.second)) {
            // Skipping stores no stars but hides the banner the same way a rating does.
            preferences.recordRateLater(true);

            int count = ((Number) preferences.rateSkipCount.getValue(InAppReviewManager.$$delegatedProperties[0])).intValue();
            analytics.log(new FeedbackCloseSkipEvent(AppEvent.FeedbackCloseSkipHowType.Skip, count, AppEvent.FeedbackGiveAdviceScreen.MainScreen));

            if (uiState != null) {
                uiState = uiState.withRatingShown(false);
            }
            bindState();
            return;
        }

        // Any other event type ends here with an exception.
        throw new NoWhenBranchMatchedException();
    }

    /**
     * Navigates to the paywall with the None AI-dialogs context and the education context; without
     * a view nothing happens.
     */
    public final void openPaywall() {
        TrainingFragment view = this.view;
        if (view != null) {
            NavigationUtils.navigate(
                    FragmentKt.findNavController(view),
                    new ActionTrainingToPaywallDirections(AiDialogsPaywallContext.None, PaywallContext.EDUCATION)
            );
        }
    }

    /**
     * Logs the start of a task at the given place, using a fixed code per task type; a
     * WrapperAdapter item instead loads the words for -1L in the background and logs their count.
     */
    public final void openTask(ModelHolder item, AppEvent.EveryDay.TrainingTaskPlace place) {
        if ((item instanceof FallbackSource)) {
            analytics.log(new TrainingTaskStartEvent(place, 0));
        } else if ((item instanceof TaskItemA)) {
            analytics.log(new TrainingTaskStartEvent(place, 2));
        } else if ((item instanceof TaskItemD)) {
            analytics.log(new TrainingTaskStartEvent(place, 3));
        } else if ((item instanceof TaskItemB)) {
            analytics.log(new TrainingTaskStartEvent(place, 1));
        } else if ((item instanceof ProxyWrapper)) {
            analytics.log(new TrainingTaskStartEvent(place, 4));
        } else if ((item instanceof WrapperAdapter)) {
            // The count is logged only after a successful load; a failure is printed and nothing
            // is logged.
            disposables.add(((io.reactivex.rxjava3.core.Single<List>) taskRepository.loadWords(-1L))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(words -> analytics.log(new MultiPlaceEvent(place, words.size())), Throwable::printStackTrace));
        } else {
            throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Redraws the list from uiState; it returns early before the first load or without a view.
     */
    public final void bindState() {
        TrainingState snapshot = uiState;
        if (snapshot == null) {
            return;
        }
        TrainingFragment view = this.view;
        if (view != null) {
            // The state is read once into snapshot, and that reference is what the adapter reload
            // receives.
            SectionedListAdapter.reload((SectionedListAdapter) view.adapter.getValue(), new SwitchFunction0(view, 19, snapshot));
        }
    }
}
