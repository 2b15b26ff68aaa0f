/*
 * Lets a component fill in the dependencies of a ProgressWordListFragment through one inject call.
 */
package app.core;

import com.daldano.presentation.progress.word_list.ProgressWordListFragment;

/** Hand injection of ProgressWordListFragment: the fragment component implements this. */
public interface ProgressWordListEntryPoint {
    void injectProgressWordListFragment(ProgressWordListFragment fragment);
}
