/*
 * The one-method contract through which the topics settings fragment receives its dependencies.
 */
package app.core;

import com.daldano.presentation.settings.topics.TopicsFragment;

/** Hand injection of TopicsFragment: the fragment component implements this. */
public interface TopicsFragmentInjector {
    void injectTopicsFragment(TopicsFragment fragment);
}
