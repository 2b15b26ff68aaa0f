/*
 * A one-method contract that a fragment component implements to hand the topic training fragment
 * its dependencies.
 */
package app.core;

import com.daldano.presentation.education.topic.TopicTrainingFragment;

/**
 * Hand injection of TopicTrainingFragment (no Hilt annotation processor runs): the fragment
 * component implements this and sets the fragment's presenter provider and touch feedback.
 */
public interface TopicTrainingInjector {
    void injectTopicTrainingFragment(TopicTrainingFragment fragment);
}
