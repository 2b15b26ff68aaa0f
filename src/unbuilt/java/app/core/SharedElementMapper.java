package app.core;

import android.view.View;

import kotlin.Pair;

/**
 * A single-method interface that builds a SharedTransition from a view and a pair.
 */
public interface SharedElementMapper
{
    SharedTransition createTransition(final View view, final Pair pair);
}
