package app.core;

import com.daldano.presentation.progress.word_list.word_pager_dialog.WordDetailsPagerDialogFragment;

/** Hand injection of WordDetailsPagerDialogFragment: the fragment component implements this. */
public interface WordDetailsEntryPoint {
    void injectWordDetailsPagerDialogFragment(WordDetailsPagerDialogFragment fragment);
}
