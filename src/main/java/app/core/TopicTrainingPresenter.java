/*
 * Drives a topic training screen. When a fragment is attached it subscribes to access states from
 * the AppAccessRepository and loads topic data, and it loads again each time the screen resumes.
 * Both streams run their work on the io scheduler and deliver on the main thread, and each
 * subscription is added to the inherited disposables. An access update stores the inverted flag in
 * isPaid, and openPaywall navigates from the attached fragment to the paywall screen.
 */
package app.core;

import androidx.navigation.NavController;
import androidx.navigation.fragment.FragmentKt;

import com.daldano.presentation.ai_dialogs.paywall.AiDialogsPaywallContext;
import com.daldano.presentation.education.topic.TopicTrainingFragment;
import com.daldano.presentation.paywalls.paywall_challenge.PaywallContext;

import java.util.Objects;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

public final class TopicTrainingPresenter extends BasePresenter<TopicTrainingFragment> {
    public final AppAccessRepository prefs;
    public final BannerStateProvider navigator;
    public final TrainingSession trainingSession;
    public final UserLanguageRepository userLanguageRepository;
    public final TranslationPracticeConfig translationPracticeConfig;
    public final TopicSelection resources;
    public final EventLogger analytics;
    /**
     * Null until access is known; true while the training is closed, so a task opens the paywall.
     */
    public Boolean isPaid;
    /**
     * Starts at -1, set in the constructor; attachView and resume pass its current value straight
     * to loadTopics.
     */
    public long selectedTopicId;

    public TopicTrainingPresenter(TrainingSession trainingSession, AppAccessRepository prefs, EventLogger analytics, BannerStateProvider navigator,
            TopicSelection resources, TranslationPracticeConfig translationPracticeConfig, UserLanguageRepository userLanguageRepository) {
        super();
        Objects.requireNonNull(trainingSession);
        Objects.requireNonNull(prefs);
        Objects.requireNonNull(analytics);
        Objects.requireNonNull(navigator);
        Objects.requireNonNull(translationPracticeConfig);
        Objects.requireNonNull(userLanguageRepository);
        this.trainingSession = trainingSession;
        this.prefs = prefs;
        this.analytics = analytics;
        this.navigator = navigator;
        this.resources = resources;
        this.translationPracticeConfig = translationPracticeConfig;
        this.userLanguageRepository = userLanguageRepository;
        // Every dependency except resources is null-checked before the fields are assigned.
        this.selectedTopicId = -1L;
    }

    @Override
    public final void attachView(TopicTrainingFragment fragment) {
        Objects.requireNonNull(fragment);
        super.attachView(fragment);
        // Each emission stores the inverse of the access flag, so a false value makes isPaid true.
        // An error is only printed, and by RxJava rules it ends this subscription.
        this.disposables.add(this.prefs.observeAccessStates()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(hasAccess -> this.isPaid = !hasAccess, Throwable::printStackTrace));
        // The first load starts right after the access subscription, so data can arrive before
        // isPaid has a value.
        loadTopics(this.selectedTopicId);
    }

    @Override
    public final void resume() {
        // Loads with the same selectedTopicId that attachView used, so the screen is refreshed
        // each time it resumes.
        loadTopics(this.selectedTopicId);
    }

    /** Loads the topic's words and progress (TopicProgressStats) and shows them with its tasks (ActionDispatcher2 kind 16). */
    public final void loadTopics(long id) {
        // Each call adds its own subscription and a new ActionDispatcher2 without disposing
        // earlier ones, so a load from attachView and one from resume each deliver their result
        // when they finish. Errors are only printed.
        this.disposables.add(TopicProgressStats.load(this.trainingSession.wordRepository, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ActionDispatcher2(16, this), Throwable::printStackTrace));
    }

    public final void openPaywall() {
        TopicTrainingFragment fragment = this.view;
        // Without an attached fragment there is no NavController to look up, so the call does
        // nothing.
        if (fragment != null) {
            NavController findNavController = FragmentKt.findNavController(fragment);
            PaywallContext wordsPaywallContext = PaywallContext.TOPIC;
            AiDialogsPaywallContext context = AiDialogsPaywallContext.None;
            Objects.requireNonNull(wordsPaywallContext);
            Objects.requireNonNull(context);
            // The action takes the AI-dialogs context first (None) and the paywall context second
            // (TOPIC).
            ActionTopicTrainingFragmentToNewPaywallFragment actionNavTrainingFragmentToPaywall = new ActionTopicTrainingFragmentToNewPaywallFragment(context, wordsPaywallContext);
            NavigationUtils.navigate(findNavController, actionNavTrainingFragmentToPaywall);
        }
    }
}
