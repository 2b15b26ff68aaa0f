/*
 * Click handler that reports one fixed word-list category to a callback, chosen by the index given
 * at construction.
 */
package app.core;

import android.view.View;

import com.daldano.presentation.progress.word_list.WordListType;

import kotlin.jvm.functions.Function1;

public final class WordListClickListener implements View.OnClickListener {
  /**
   * Selects the category: 0 is KNOWN, 1 is REPEATING, and any other value, including negatives, is
   * DIFFICULT.
   */
  public final int which;

  /** The adapter's list callback (WordsListAdapter's onListTypeClick). */
  public final Function1<WordListType, ?> onListTypeClick;

  public WordListClickListener(Function1<WordListType, ?> onListTypeClick, int which) {
    this.which = which;
    this.onListTypeClick = onListTypeClick;
  }

  @Override
  public final void onClick(View view) {
    // The callback's return value is ignored.
    switch (this.which) {
      case 0:
        this.onListTypeClick.invoke(WordListType.KNOWN);
        return;

      case 1:
        this.onListTypeClick.invoke(WordListType.REPEATING);
        return;

      default:
        this.onListTypeClick.invoke(WordListType.DIFFICULT);
        return;
    }
  }
}
