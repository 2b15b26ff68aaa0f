/*
 * End action for one faded intro view: it sets the view chosen by kind to INVISIBLE, so it keeps
 * its space in the layout.
 */
package app.core;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * End action of the vocabulary-test intro's fade-out (IntroClickHandler): hides the faded view,
 * chosen by kind: 0 title, 1 subtitle, 2 description, 3 hint, 4 icon, any other the background.
 */
public final class IntroAnimationAction implements Function0 {
    public final VocabularyTestIntroBinding introView;
    public final int kind;

    public IntroAnimationAction(VocabularyTestIntroBinding introView, int kind) {
        this.introView = introView;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // The order of this array is the kind numbering: index 0 to 4.
        View[] views = {introView.titleView, introView.subtitleView, introView.descriptionView, introView.hintView, introView.iconView};
        // Kind 5, or any value of 5 or more, picks the background view. A negative kind throws
        // ArrayIndexOutOfBoundsException.
        View view = kind < views.length ? views[kind] : introView.backgroundView;
        view.setVisibility(View.INVISIBLE);
        return Unit.INSTANCE;
    }
}
