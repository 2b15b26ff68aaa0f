/*
 * Carries one star count, stored as the constructor receives it and never changed afterwards; no
 * range is enforced here.
 */
package app.core;

/** The stars given on the training tab's rating banner (TrainingPresenter.handleEvent). */
public final class RatingEvent {
    public final int stars;

    public RatingEvent(int stars) {
        this.stars = stars;
    }
}
