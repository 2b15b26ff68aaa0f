/*
 * Packs the chosen word list into a new Bundle under the key selectedWordList, and points
 * navigation straight at the word-list destination's id.
 */
package app.core;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.daldano.presentation.progress.word_list.WordListType;
import com.engbright.R;

/**
 * Navigation from the progress tab to one of its word lists (the graph has no action for it, so
 * the destination itself), carrying the list ProgressWordListFragmentArgs reads.
 */
public final class ToWordListDirections implements NavDirections {
    public final WordListType selectedWordList;

    public ToWordListDirections(WordListType selectedWordList) {
        this.selectedWordList = selectedWordList;
    }

    @Override
    public final int getActionId() {
        // A destination id, not an action id: NavController accepts either and navigates directly
        // to the destination.
        return R.id.progressWordListFragment;
    }

    @Override
    public final Bundle getArguments() {
        // A new Bundle on every call; its key must match the argument name the receiving screen
        // reads, or that screen finds no list.
        Bundle bundle = new Bundle();
        // An enum is Serializable.
        bundle.putSerializable("selectedWordList", this.selectedWordList);
        return bundle;
    }
}
