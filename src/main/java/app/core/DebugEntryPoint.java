/*
 * One call through which the fragment component fills DebugFragment's injected fields.
 */
package app.core;

import com.daldano.presentation.settings.debug.DebugFragment;

/** Hand injection of DebugFragment: the fragment component implements this. */
public interface DebugEntryPoint {
    void injectDebugFragment(DebugFragment fragment);
}
