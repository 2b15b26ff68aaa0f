/*
 * Runs one of two actions on a SearchView, with kind choosing which one.
 */
package app.core;

import androidx.appcompat.widget.SearchView;

public final /* synthetic */ class SearchViewRunnable implements Runnable {
    public final /* synthetic */ int kind;
    public final /* synthetic */ SearchView view;

    public /* synthetic */ SearchViewRunnable(SearchView searchView, int i) {
        this.kind = i;
        this.view = searchView;
    }

    @Override // java.lang.Runnable
    public final void run() {
        SearchView searchView = this.view;
        switch (this.kind) {
            case 0:
                searchView.r();
                return;
            default:
                // Any kind other than 0 clears the cursor only when the view's adapter is a
                // QuerySuggestionAdapter. Any other adapter type, or null, is left alone.
                CursorListAdapter adapter = searchView.j0;
                if (adapter instanceof QuerySuggestionAdapter) {
                    adapter.setCursor(null);
                    return;
                }
                return;
        }
    }
}
