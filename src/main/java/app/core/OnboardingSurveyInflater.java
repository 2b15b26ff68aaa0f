/*
 * Wraps OnboardingSurveyBinding.inflate as a three-argument Kotlin function object with one shared
 * INFLATER instance.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.ViewGroup;

/** Inflates OnboardingSurveyBinding for the survey pages' Hilt base. */
public final class OnboardingSurveyInflater extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function3 {
    public static final OnboardingSurveyInflater INFLATER = new OnboardingSurveyInflater();

    private OnboardingSurveyInflater() {
        super(3, OnboardingSurveyBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lapp/core/OnboardingSurveyBinding;", 0);
    }

    @Override
    public final Object invoke(Object inflater, Object parent, Object attach) {
        // The raw arguments are cast here: a wrong type throws ClassCastException, and a null
        // attach throws when unboxed.
        return OnboardingSurveyBinding.inflate((LayoutInflater) inflater, (ViewGroup) parent, (Boolean) attach);
    }
}
