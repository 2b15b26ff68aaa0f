package app.core;

import android.view.View;

import com.daldano.presentation.progress.word_list.WordListType;

/**
 * Click listener shared by the three list-type entries, with which choosing the list type passed
 * to the adapter's callback.
 */
public final class WordListClickListener implements View.OnClickListener {
  public final int which;

  public final WordsListAdapter adapter;

  public WordListClickListener(WordsListAdapter adapter, int which) {
    this.which = which;
    this.adapter = adapter;
  }

  @Override
  public final void onClick(View view) {
    // Index 0 maps to KNOWN and 1 to REPEATING; every other value, including negatives, maps to
    // DIFFICULT.
    switch (this.which) {
      case 0:
        ((ListTypeCallback) this.adapter.onListTypeClick).invoke(WordListType.KNOWN);
        return;

      case 1:
        ((ListTypeCallback) this.adapter.onListTypeClick).invoke(WordListType.REPEATING);
        return;

      default:
        ((ListTypeCallback) this.adapter.onListTypeClick).invoke(WordListType.DIFFICULT);
        return;
    }
  }
}
