/*
 * Lets a component fill in a RateFragment's dependencies with one inject call on that fragment.
 */
package app.core;

import com.daldano.presentation.trainings.rate.RateFragment;

/**
 * Hand injection of RateFragment (no Hilt annotation processor runs): the fragment component
 * implements this and sets the fragment's presenter provider.
 */
public interface RateEntryPoint {
    void injectRateFragment(RateFragment fragment);
}
