package app.core;

import androidx.navigation.fragment.FragmentKt;

import com.daldano.domain.analytics.AppEvent;
import com.daldano.presentation.ai_dialogs.paywall.AiDialogsPaywallContext;
import com.daldano.presentation.education.TrainingFragment;
import com.daldano.presentation.level_topics.LevelTopicsPagerAdapter$LevelTopicsItem;
import com.daldano.presentation.paywalls.paywall_challenge.PaywallContext;
import com.daldano.presentation.progress.word_list.WordListType;
import com.daldano.presentation.trainings.intermediates.repetition_intermediate.RepetitionIntermediateType;
import com.daldano.presentation.trainings.rate.rate_feedback.RateFeedbackDialogFragment;

/**
 * Presenter for the training screen: turns UI events into navigation, dialogs and analytics, and
 * keeps the last loaded screen state in uiState.
 */
public final class TrainingPresenter extends BasePresenter {
    public static boolean wasDebugShown;
    public final TrainingDependencies dependencies;
    public final AppAccessRepository dispatcher;
    public final EventLogger analytics;
    public final AnalyticsTrackerImpl navigator;
    public final WordsRepository wordsRepository;
    public final TopicSelection2 trainingSession;
    public final VisitTracker settings;
    public final ProgressPresenter taskRepository;
    public final InAppReviewManager preferences;
    public final AbGroupStore bannerStore;
    public final RatingStore ratingStore;
    /**
     * Stays null until access has been loaded; handleEvent then ignores task taps, so nothing
     * opens before that is known.
     */
    public Boolean isPaid;
    /**
     * Null until the first state arrives; every handler that copies it checks for null first and
     * leaves it null.
     */
    public TrainingState uiState;

    public TrainingPresenter(TrainingDependencies dependencies,
                             AppAccessRepository dispatcher,
                             EventLogger analytics,
                             AnalyticsTrackerImpl navigator,
                             WordsRepository wordsRepository,
                             TopicSelection2 trainingSession,
                             VisitTracker settings,
                             ProgressPresenter taskRepository,
                             InAppReviewManager preferences,
                             AbGroupStore bannerStore,
                             RatingStore ratingStore) {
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
     * Builds one background load pipeline and delivers its result to the view on the scheduler
     * from Schedulers2. The subscription goes into disposables so that detaching stops it.
     */
    @Override
    public final void attach(PresenterView presenterView) {
        TrainingFragment view = (TrainingFragment) presenterView;
        attachedView = view;
        // The word-task completable is chained before the other sources, so its work runs before
        // the progress, exercise and limits loads are combined.
        CompletableTask createCompletable = MiscHelpers.createCompletable(((WordTaskRepository) dependencies.wordTasks).dao.source, new DispatchFunction1(26));
        Observable2 zipObs = Observable2.zip(
                dependencies.progress.load(),
                MiscHelpers.createSingle(dependencies.exercises.dao.source, new ExerciseFilter(21)),
                StreamFunctions.pairCombiner
        );
        SourceOperator zip = new SourceOperator(zipObs, 3, new DependencyFunction(dependencies, 0));
        SourceOperator combineObs = new SourceOperator(zip, 0, dependencies.limits.load());
        ScheduledSource loadObs = new SourceOperator(createCompletable, 0, combineObs).subscribeOn(WorkSchedulers.background);
        // The seed is the inverse of the stored notification switch value, then passed on to the
        // dependencies for the rest of the state.
        ValueSource defaultState = Observable2.just(!(Boolean) dependencies.settings.switchState.getValue(NotificationSwitchState.properties[6]));
        SourceOperator stateObs = new SourceOperator(defaultState, 3, new DependencyFunction2(dependencies));
        SubscriptionHandle disposable = new SourceOperator(loadObs, 0, stateObs)
                .observeOn(Schedulers2.getScheduler())
                .subscribe(new ViewConsumer(6, this), StreamFunctions.errorHandler);
        disposables.add(disposable);
    }

    /**
     * Subscribes to state changes on a background thread and delivers them on the scheduler from
     * Schedulers2. The handle goes into disposables so detaching stops updates.
     */
    public final void observeLimits() {
        TaskSubscription disposable = new Observable3(
                dependencies.observeState().subscribeOn(WorkSchedulers.background),
                Schedulers2.getScheduler(),
                0
        ).subscribe(new ActionDispatcher2(18, this), ErrorHandlers.onError);
        disposables.add(disposable);
    }

    /**
     * Routes every training event to a single action. Any event type not matched here ends at
     * throwNotSupported.
     */
    public final void handleEvent(TrainingEvent event) {
        if (event instanceof SessionTaskEvent) {
            ModelHolder item = ((SessionTaskEvent) event).task;
            TaskState state = item.model;
            // Disabled tasks and taps that come before isPaid is known are dropped without any
            // feedback.
            if (!state.isDisabled() && isPaid != null) {
                // When isPaid is true, tapping a task goes to a paywall. With daysLeft == -1 it
                // uses this presenter's paywall route, and otherwise it uses the view's own
                // paywall.
                if (isPaid) {
                    if (uiState != null && uiState.trialInfo != null && uiState.trialInfo.daysLeft == -1) {
                        openPaywall();
                    } else {
                        TrainingFragment view = (TrainingFragment) attachedView;
                        if (view != null) {
                            view.openPaywall();
                        }
                    }
                    return;
                }
                // An additional task that depends on the main task opens a requirement dialog
                // instead. value tells the dialog whether the matching main progress is complete.
                if (state.requiresMainTask) {
                    boolean value = false;
                    TrainingState snapshot = uiState;
                    if (snapshot != null) {
                        // learn
                        if ((item instanceof FallbackSource)) {
                            ProgressState progress = snapshot.learnProgress;
                            value = progress != null && progress.isComplete();
                        }
                        // repeat
                        else if ((item instanceof TaskItemA)) {
                            ProgressState progress = snapshot.repeatProgress;
                            // Repeat counts as complete when no progress exists, unlike the other
                            // task kinds, where missing progress counts as incomplete.
                            value = progress == null || progress.isComplete();
                        }
                        // training
                        else if ((item instanceof TaskItemD)) {
                            ProgressState progress = snapshot.trainProgress;
                            value = progress != null && progress.isComplete();
                        }
                        // translation
                        else if ((item instanceof ProxyWrapper)) {
                            // Translation has no progress gate, so it always reports the
                            // not_enough_words status.
                            value = true;
                        }
                        // words in sentences
                        else if ((item instanceof WrapperAdapter)) {
                            ProgressState progress = snapshot.sentencesProgress;
                            value = progress != null && progress.isComplete();
                        }
                        // problem solving
                        else if ((item instanceof TaskItemB)) {
                            ProgressState progress = snapshot.problemProgress;
                            value = progress != null && progress.isComplete();
                        } else {
                            CrashHandlerTask.throwNotSupported();
                            return;
                        }
                    }

                    // A false value logs main_task_unfinished and a true value logs
                    // not_enough_words. If uiState is null, value stays false.
                    String type, status = !value ? "main_task_unfinished" : "not_enough_words";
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
                        CrashHandlerTask.throwNotSupported();
                        return;
                    }
                    analytics.log(new TaskFinishedEvent("additional", type, status));
                    TrainingFragment view2 = (TrainingFragment) attachedView;
                    if (view2 != null) {
                        view2.showRequirementDialog(item, value);
                    }
                    return;
                }
                // Navigation happens only while a view is attached, but openTask below still logs
                // the event even when no view is attached.
                TrainingFragment view2 = (TrainingFragment) attachedView;
                if (view2 != null) {
                    if ((item instanceof FallbackSource)) {
                        // -1L and true are the fixed arguments for the additional-place learn
                        // route, while the main-place route below passes false.
                        NavigationUtils.navigate(FragmentKt.findNavController(view2), new TrainingToTaskDirections(AdditionalTaskPlace.INSTANCE, -1L, true));
                    } else if ((item instanceof TaskItemA)) {
                        NavigationUtils.navigate(FragmentKt.findNavController(view2), new ActionTrainingToRepetitionIntermediate(AdditionalTaskPlace.INSTANCE, RepetitionIntermediateType.REPETITION_START, WordListType.KNOWN));
                    } else if ((item instanceof TaskItemB)) {
                        NavigationUtils.navigate(FragmentKt.findNavController(view2), new ActionTrainingToAdditionalProblem(AdditionalTaskPlace.INSTANCE));
                    } else if ((item instanceof TaskItemD)) {
                        NavigationUtils.navigate(FragmentKt.findNavController(view2), new ActionTrainingToAdditionalTrain(AdditionalTaskPlace.INSTANCE));
                    } else if ((item instanceof ProxyWrapper)) {
                        NavigationUtils.navigate(FragmentKt.findNavController(view2), new TrainingToTranslationDirections(AdditionalTaskPlace.INSTANCE));
                    } else if ((item instanceof WrapperAdapter)) {
                        NavigationUtils.navigate(FragmentKt.findNavController(view2), new ActionTrainingToWordsInSentencesIntro(AdditionalTaskPlace.INSTANCE));
                    } else {
                        CrashHandlerTask.throwNotSupported();
                        return;
                    }
                }
                openTask(item, AdditionalTaskPlace.INSTANCE);
            }
            return;
        }

        if (event.equals(ConstantSentinels.first)) {
            TrainingFragment view = (TrainingFragment) attachedView;
            if (view != null) {
                NavigationUtils.navigate(
                        FragmentKt.findNavController(view),
                        new TrainingToLevelTopics(AppEvent.LevelAndTopicsChangeSourceScreen.MAIN, LevelTopicsPagerAdapter$LevelTopicsItem.TOPICS)
                );
            }
            analytics.log(TopicEvents.INSTANCE);
            return;
        }

        if (event instanceof ItemEvent) {
            boolean isExpanded = ((ItemEvent) event).expanded;
            if (isExpanded) {
                // 61439 and 32767 are copy masks whose meaning is set inside TrainingState.copy.
                // Only the expanded flag differs between these two branches.
                uiState = uiState != null ? TrainingState.copy(uiState, false, true, 61439) : null;
                bindState();
                analytics.log(TrainingEvents.INSTANCE);
                return;
            }
            uiState = uiState != null ? TrainingState.copy(uiState, false, false, 61439) : null;
            bindState();
            return;
        }

        if (event instanceof TaskStartEvent) {
            ModelHolder item = ((TaskStartEvent) event).task;
            // Task starts are ignored until access is known.
            if (isPaid == null) {
                return;
            }
            if (isPaid) {
                boolean shouldOpenPaywall =
                        uiState != null &&
                        uiState.trialInfo != null && uiState.trialInfo.daysLeft == -1;
                if (shouldOpenPaywall) {
                    openPaywall();
                } else {
                    TrainingFragment view2 = (TrainingFragment) attachedView;
                    if (view2 != null) {
                        view2.openPaywall();
                    }
                }
                return;
            }
            // An unavailable main task always logs not_enough_words and shows the dialog with
            // true.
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
                    CrashHandlerTask.throwNotSupported();
                    return;
                }
                analytics.log(new TaskFinishedEvent("main", type, "not_enough_words"));
                TrainingFragment view2 = (TrainingFragment) attachedView;
                if (view2 != null) {
                    view2.showRequirementDialog(item, true);
                }
                return;
            }
            // The event is logged before navigating, so it is recorded even when no view is
            // attached.
            openTask(item, MainTaskPlace.INSTANCE);
            // A learn task with words already selected in the session goes straight to learning
            // training instead of the task screen.
            boolean hasSelectedWords = (item instanceof FallbackSource) &&
                    !trainingSession.current().getWordIds().isEmpty();
            TrainingFragment view2 = (TrainingFragment) attachedView;
            if (view2 == null) {
                return;
            }
            if (hasSelectedWords) {
                NavigationUtils.navigate(FragmentKt.findNavController(view2), new ActionTrainingToLearningTraining(MainTaskPlace.INSTANCE));
            } else if ((item instanceof FallbackSource)) {
                NavigationUtils.navigate(FragmentKt.findNavController(view2), new TrainingToTaskDirections(MainTaskPlace.INSTANCE, -1L, false));
            } else if ((item instanceof TaskItemA)) {
                NavigationUtils.navigate(FragmentKt.findNavController(view2), new TrainingToRepeatDirections(MainTaskPlace.INSTANCE));
            } else if ((item instanceof TaskItemB)) {
                NavigationUtils.navigate(FragmentKt.findNavController(view2), new TrainingToProblemDirections(MainTaskPlace.INSTANCE));
            } else if ((item instanceof TaskItemD)) {
                NavigationUtils.navigate(FragmentKt.findNavController(view2), new TrainingToTrainDirections2(MainTaskPlace.INSTANCE));
            } else if ((item instanceof WrapperAdapter)) {
                NavigationUtils.navigate(FragmentKt.findNavController(view2), new ActionTrainingToWordsInSentencesIntro(MainTaskPlace.INSTANCE));
            } else if (!(item instanceof ProxyWrapper)) {
                CrashHandlerTask.throwNotSupported();
            }
            return;
        }

        if (event instanceof DirectionItemEvent) {
            long directionId = ((DirectionItemEvent) event).id;
            TrainingFragment view2 = (TrainingFragment) attachedView;
            if (view2 != null) {
                NavigationUtils.navigate(FragmentKt.findNavController(view2), new TrainingToTopicDirections(directionId));
            }
            analytics.log(new RepetitionEvent(directionId));
            return;
        }

        if (event instanceof DefaultInstance2) {
            TrainingState snapshot = uiState;
            // A daysLeft of -1 is reported as 0, and missing trial info is also reported as 0.
            int trialDays = 0;
            if (snapshot != null && snapshot.trialInfo != null && snapshot.trialInfo.daysLeft == -1) {
                trialDays = 0;
            } else if (snapshot != null && snapshot.trialInfo != null) {
                trialDays = snapshot.trialInfo.daysLeft;
            }
            analytics.log(new MultiPlaceEvent(AppEvent.Sales.BannersPlace.MAIN, trialDays));
            TrainingFragment view3 = (TrainingFragment) attachedView;
            if (view3 != null) {
                view3.openPaywall();
            }
            return;
        }

        if (event.equals(ConstantSentinels.third)) {
            // TRIAL_EXPIRED is the banner reason when uiState or its bannerInfo gives none.
            AppEvent.Sales.BannersReason type = AppEvent.Sales.BannersReason.TRIAL_EXPIRED;
            if (uiState != null &&
                    uiState.bannerInfo != null &&
                    uiState.bannerInfo.reason != null) {
                type = uiState.bannerInfo.reason;
            }
            analytics.log(new BannersEvent(AppEvent.Sales.BannersPlace.MAIN, type));
            openPaywall();
            return;
        }

        if (event instanceof RatingEvent) {
            int stars = ((RatingEvent) event).stars;
            // The rating is stored before the state is changed, so the banner is hidden only after
            // the rating has been persisted.
            preferences.rating.setValue(stars, InAppReviewManager.properties[1]);
            analytics.log(new MultiPlaceEvent(stars, AppEvent.FeedbackGiveAdviceScreen.MainScreen));
            if (uiState != null) {
                uiState = TrainingState.copy(uiState, false, false, 32767);
            }
            bindState();

            TrainingFragment view = (TrainingFragment) attachedView;
            // Ratings of 1 to 3 open the feedback dialog, and 4 or more ask for an in-app review.
            if (stars < 4) {
                if (view != null) {
                    RateFeedbackDialogFragment dialog = new RateFeedbackDialogFragment(
                            new NoOpCallback(25), stars, AppEvent.FeedbackGiveAdviceScreen.MainScreen
                    );
                    dialog.show(view.getChildFragmentManager(), "[RateFeedbackDialogFragment]");
                }
            } else if (view != null) {
                ((TrainingPresenter) view.getPresenter()).preferences.requestReview(view.requireActivity(), new NoOpCallback(27));
            }
            return;
        }

        if (event.equals(ConstantSentinels.second)) {
            // Records the choice to rate later, then logs the current skip count, so the count
            // logged is the one read after recording.
            preferences.recordRateLater(true);

            int count = ((Number) preferences.rateSkipCount.getValue(InAppReviewManager.properties[0])).intValue();
            analytics.log(new SentenceShownEvent(AppEvent.FeedbackCloseSkipHowType.Skip, count, AppEvent.FeedbackGiveAdviceScreen.MainScreen));

            if (uiState != null) {
                uiState = TrainingState.copy(uiState, false, false, 32767);
            }
            bindState();
            return;
        }

        CrashHandlerTask.throwNotSupported();
    }

    public final void openPaywall() {
        TrainingFragment view = (TrainingFragment) attachedView;
        if (view != null) {
            NavigationUtils.navigate(
                    FragmentKt.findNavController(view),
                    new TrainingToPaywall(AiDialogsPaywallContext.None, PaywallContext.EDUCATION)
            );
        }
    }

    /**
     * Logs which task kind was opened and from which place. The sentences kind first loads the
     * task from the repository, so its logging happens asynchronously in TaskHandler.
     */
    public final void openTask(ModelHolder item, AppEvent.EveryDay.TrainingTaskPlace place) {
        if ((item instanceof FallbackSource)) {
            analytics.log(new TrainingTaskEvent(place, 0));
        } else if ((item instanceof TaskItemA)) {
            analytics.log(new TrainingTaskEvent(place, 2));
        } else if ((item instanceof TaskItemD)) {
            analytics.log(new TrainingTaskEvent(place, 3));
        } else if ((item instanceof TaskItemB)) {
            analytics.log(new TrainingTaskEvent(place, 1));
        } else if ((item instanceof ProxyWrapper)) {
            analytics.log(new TrainingTaskEvent(place, 4));
        } else if ((item instanceof WrapperAdapter)) {
            TaskSubscription disposable = new Observable3(
                    taskRepository.load(-1L).subscribeOn(WorkSchedulers.background),
                    Schedulers2.getScheduler(),
                    0
            ).subscribe(new TaskHandler(this, 19, place), ErrorHandlers2.onError);
            disposables.add(disposable);
        } else {
            CrashHandlerTask.throwNotSupported();
        }
    }

    /**
     * Pushes the current snapshot into the view's adapter. It does nothing if either the state or
     * the view is missing.
     */
    public final void bindState() {
        TrainingState snapshot = uiState;
        if (snapshot == null) {
            return;
        }
        TrainingFragment view = (TrainingFragment) attachedView;
        if (view != null) {
            SectionedListAdapter.reload(
                    (TrainingItems) view.adapter.getValue(),
                    new SwitchFunction0(view, 19, snapshot)
            );
        }
    }
}
