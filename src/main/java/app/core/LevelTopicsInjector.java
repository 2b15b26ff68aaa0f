/*
 * Single-method contract the fragment component implements so a LevelTopicsFragment receives its
 * dependencies through one explicit call.
 */
package app.core;

import com.daldano.presentation.level_topics.LevelTopicsFragment;

/**
 * Hand injection of LevelTopicsFragment (no Hilt annotation processor runs): the fragment component
 * implements this and sets the fragment's presenter provider.
 */
public interface LevelTopicsInjector {
    void injectLevelTopicsFragment(LevelTopicsFragment fragment);
}
