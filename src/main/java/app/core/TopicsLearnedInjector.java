/*
 * A one-method contract that a fragment component implements to hand the topics-learned fragment
 * its dependencies.
 */
package app.core;

import com.daldano.presentation.trainings.topics_learned.TopicsLearnedFragment;

/**
 * Hand injection of TopicsLearnedFragment (no Hilt annotation processor runs): the fragment
 * component implements this and sets the fragment's presenter provider.
 */
public interface TopicsLearnedInjector {
    void injectTopicsLearnedFragment(TopicsLearnedFragment fragment);
}
