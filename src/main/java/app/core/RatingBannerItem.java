/*
 * One shared instance stands for the banner; the class adds no state, so any two banner items are
 * interchangeable.
 */
package app.core;

/**
 * The training tab's rating banner, shown while the rating is offered (TrainingState.isRatingShown).
 */
public final class RatingBannerItem extends EmptyAbstractBase {
    public static final RatingBannerItem INSTANCE = new RatingBannerItem();
}
