package app.core;

import android.view.View;

import androidx.appcompat.widget.SearchView;

/**
 * Focus listener that passes focus changes on to the SearchView's query-text focus listener.
 */
public final class SearchFocusListener implements View.OnFocusChangeListener {
    public final SearchView searchView;

    public SearchFocusListener(SearchView searchView) {
        this.searchView = searchView;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        SearchView searchView = this.searchView;
        View.OnFocusChangeListener onFocusChangeListener = searchView.mOnQueryTextFocusChangeListener;
        if (onFocusChangeListener != null) {
            // The SearchView, not the view whose focus changed, is reported as the source; if no
            // listener is set, the change is dropped.
            onFocusChangeListener.onFocusChange(searchView, hasFocus);
        }
    }
}
