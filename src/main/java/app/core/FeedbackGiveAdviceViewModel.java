/*
 * Presenter state for the give-advice feedback dialog. It holds the injected context, remote-data
 * and event-logging collaborators, plus the rating, the current screen and the typed feedback,
 * which other code reads and changes directly through the public fields.
 */
package app.core;

import com.daldano.domain.analytics.AppEvent;
import com.daldano.presentation.trainings.rate.rate_feedback.RateFeedbackDialogFragment;

/**
 * ViewModel for the Give Advice feedback screen.
 */
public final class FeedbackGiveAdviceViewModel extends BasePresenter<RateFeedbackDialogFragment> {
    public final ContextHolder2 contextHolder;
    public final RemoteDataHolder remoteDataHolder;
    public final EventLogger eventLogger;

    /**
     * The stars given before the feedback dialog opened; starts at 0 by Java default.
     */
    public int rating;
    public AppEvent.FeedbackGiveAdviceScreen currentScreen;
    public String feedbackText;

    public FeedbackGiveAdviceViewModel(ContextHolder2 contextHolder,
                                       RemoteDataHolder remoteDataHolder,
                                       EventLogger eventLogger
    ) {
        super();

        this.contextHolder = contextHolder;
        this.remoteDataHolder = remoteDataHolder;
        this.eventLogger = eventLogger;
        this.feedbackText = "";
        // A new instance opens on the main screen, and feedbackText begins as an empty string
        // rather than null.
        this.currentScreen = AppEvent.FeedbackGiveAdviceScreen.MainScreen;
    }
}
