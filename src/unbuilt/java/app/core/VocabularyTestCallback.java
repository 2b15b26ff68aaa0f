/*
 * Dispatches on a selector fixed at construction. Selector 0 forwards a click to the held
 * VocabularyTestFragment, and any other selector takes a Boolean argument and reaches the
 * fragment's presenter.
 */
package app.core;

import android.view.View;

import com.daldano.presentation.new_onboarding.vocabulary_test.test.VocabularyTestFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class VocabularyTestCallback implements Function1 {
    public final int selector;
    public final VocabularyTestFragment fragment;

    public VocabularyTestCallback(VocabularyTestFragment vocabularyTestFragment, int i) {
        this.selector = i;
        this.fragment = vocabularyTestFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Both branches return Unit.INSTANCE. Case 0 ignores obj, so a null argument is fine
        // there.
        switch (this.selector) {
            case 0:
                this.fragment.handleClick();
                return Unit.INSTANCE;
            // obj must be a Boolean here: null throws NullPointerException when unboxed, and any
            // other type throws ClassCastException.
            default:
                ((Boolean) obj).booleanValue();
                ((VocabularyTestPresenter) this.fragment.getPresenter()).getClass();
                return Unit.INSTANCE;
        }
    }
}
