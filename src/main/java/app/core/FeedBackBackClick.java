/*
 * Handles a click on a view by popping the navigation back stack of the feedback fragment it
 * holds, and returns Unit so it can serve as a Kotlin one-argument function. The mode given at
 * construction picks a switch branch, but both branches do the same thing.
 */
package app.core;

import android.view.View;

import androidx.navigation.fragment.FragmentKt;

import com.daldano.presentation.settings.feedback.FeedBackFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FeedBackBackClick implements Function1 {
    public final int mode;
    public final FeedBackFragment fragment;

    public FeedBackBackClick(FeedBackFragment feedBackFragment, int n) {
        super();
        this.mode = n;
        this.fragment = feedBackFragment;
    }

    @Override
    public final Object invoke(Object object) {
        View view;
        view = (View) object;
        switch (this.mode) {
            case 0:
                // getClass throws NullPointerException on a null view, so a null argument fails
                // before any navigation.
                view.getClass();
                FragmentKt.findNavController(this.fragment).popBackStack();
                return Unit.INSTANCE;
            default:
                view.getClass();
                FragmentKt.findNavController(this.fragment).popBackStack();
                return Unit.INSTANCE;
        }
    }
}
