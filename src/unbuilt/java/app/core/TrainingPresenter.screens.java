// TrainingPresenter.handleEvent's branches for the app review banner (rating given, rate later):
// they wait for the rate feedback dialog (RateFeedbackDialogFragment) and the banner's view, which
// come with the trainings' end screens. Unchanged first-commit lines.
class TrainingPresenterRatingBranches {
    void handleEvent(Object event) {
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

            TrainingFragment view = this.view;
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

    }
}
