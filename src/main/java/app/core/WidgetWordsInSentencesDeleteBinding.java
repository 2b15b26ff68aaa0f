/*
 * Wraps the delete key of the words-in-sentences keyboard, whose layout is a single ImageView.
 */
package app.core;

import android.view.View;
import android.widget.ImageView;

/** View binding for widget_words_in_sentences_delete: the delete key's icon, its root. */
public final class WidgetWordsInSentencesDeleteBinding implements BindingRoot {
    public final ImageView rootView;

    private WidgetWordsInSentencesDeleteBinding(ImageView rootView) {
        this.rootView = rootView;
    }

    @Override
    public ImageView getRoot() {
        return rootView;
    }

    public static WidgetWordsInSentencesDeleteBinding bind(View rootView) {
        // No child lookup happens; the passed view itself must be an ImageView or the cast throws.
        return new WidgetWordsInSentencesDeleteBinding((ImageView) rootView);
    }
}
