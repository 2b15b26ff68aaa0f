/*
 * Shows an interim result screen for a fast-brain training round and routes the user's answer.
 * After onCreate runs the App component injection, createPresenter takes its presenter from the
 * injected provider. The presenter then drives the screen through showType and openResults.
 * showType picks the buttons, text and illustration: the middle type offers yes and no, and any
 * other type shows only the next button. Yes is the only click handed to the presenter; close,
 * next and no each pop the back stack.
 */
package com.daldano.presentation.trainings.fastbrain_intermediate;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.daldano.App;

import java.util.LinkedHashMap;
import java.util.Map;

import x.BaseMvpFragment;
import x.FastBrainIntermediateFragmentDirections;
import x.FastBrainIntermediatePresenter;
import x.FastBrainIntermediateType;
import x.FastBrainIntermediateView;
import x.FragmentNavigation;
import x.Function1;
import x.Intrinsics;
import x.Lambda;
import x.NavigationUtils;
import x.PresenterProvider;
import x.RepetitionIntermediateBinding;
import x.ScreenConfigs;
import x.Unit;
import x.ViewClickHelper;

public final class FastBrainIntermediateFragment extends BaseMvpFragment<RepetitionIntermediateBinding, FastBrainIntermediateView, FastBrainIntermediatePresenter> implements FastBrainIntermediateView {
    /**
     * Public and not assigned in this class; createPresenter reads it through
     * getPresenterProvider, so it has to be set before the presenter is created.
     */
    public PresenterProvider<FastBrainIntermediatePresenter> fastBrainIntermediatePresenter;
    /**
     * Id-to-view map that clearFindViewByIdCache empties whenever the view is destroyed.
     */
    public Map<Integer, View> viewCache;
    /**
     * Default screen configuration, fixed per instance and returned by getScreenConfig.
     */
    public final ScreenConfigs.Config screenConfig = ScreenConfigs.Config.Companion.getDefault();

    public FastBrainIntermediateFragment() {
        this.viewCache = new LinkedHashMap<>();
    }

    /**
     * Static bridge that lets the local click classes in onViewCreated reach getPresenter.
     */
    public static final FastBrainIntermediatePresenter access$getPresenter(FastBrainIntermediateFragment fragment) {
        return fragment.getPresenter();
    }

    /**
     * Static bridge used by the close, next and no click classes to call navigateBack.
     */
    public static final void access$navigateBack(FastBrainIntermediateFragment fragment) {
        fragment.navigateBack();
    }

    @Override
    public RepetitionIntermediateBinding inflateBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // Passing false leaves attaching the inflated root to the parent to the fragment
        // machinery, which receives the root from this method.
        RepetitionIntermediateBinding binding = RepetitionIntermediateBinding.inflate(layoutInflater, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(inflater, container, false)");
        return binding;
    }

    @Override
    public FastBrainIntermediatePresenter createPresenter() {
        // Each call asks the provider again; the cast and the non-null check make a null presenter
        // fail here rather than at first use.
        FastBrainIntermediatePresenter presenter = (FastBrainIntermediatePresenter) getPresenterProvider().get();
        Intrinsics.checkNotNullExpressionValue(presenter, "fastBrainIntermediatePresenter.get()");
        return presenter;
    }

    public final PresenterProvider<FastBrainIntermediatePresenter> getPresenterProvider() {
        PresenterProvider<FastBrainIntermediatePresenter> presenterProvider = this.fastBrainIntermediatePresenter;
        if (presenterProvider != null) {
            return presenterProvider;
        }
        // Reached only while the provider field is still null: the property name goes to the
        // uninitialized-property helper, which throws.
        Intrinsics.throwUninitializedPropertyAccessException("fastBrainIntermediatePresenter");
        return null;
    }

    /**
     * Two localized lines joined by a newline; showType uses this for FAST_BRAIN_END.
     */
    public void showResultGood() {
        ((RepetitionIntermediateBinding) getBinding()).descriptionTextView.setText(getString(com.engbright.R.string.good_boy) + "\n" + getString(com.engbright.R.string.you_have_trained_all_words));
    }

    /**
     * Builds three lines: the perfect-result text, then the plural for a fixed count of 4 (the 4
     * both selects the plural form and fills the placeholder), then the continue question.
     */
    public void showResultPerfect() {
        ((RepetitionIntermediateBinding) getBinding()).descriptionTextView.setText(getString(com.engbright.R.string.perfect_fast_brain_result) + "\n" + getResources().getQuantityString(com.engbright.R.plurals.you_trained_x_words, 4, Integer.valueOf(4)) + "\n" + getString(com.engbright.R.string.continue_question));
    }

    @Override
    public void showType(FastBrainIntermediateType fastBrainIntermediateType) {
        Intrinsics.checkNotNullParameter(fastBrainIntermediateType, "type");
        RepetitionIntermediateBinding repetitionIntermediateBinding = (RepetitionIntermediateBinding) getBinding();
        TextView textView = repetitionIntermediateBinding.nextTextView;
        Intrinsics.checkNotNullExpressionValue(textView, "nextTextView");
        // Starts as View.GONE (8); the branch below switches it to VISIBLE (0) for the middle
        // type, the same rule the yes button gets inline.
        int noVisibility = 8;
        // Next is the inverse of yes and no: for FAST_BRAIN_MIDDLE next is gone and both answers
        // are visible, and for any other type only next is visible.
        textView.setVisibility(fastBrainIntermediateType == FastBrainIntermediateType.FAST_BRAIN_MIDDLE ? 8 : 0);
        TextView yesTextView = repetitionIntermediateBinding.yesTextView;
        Intrinsics.checkNotNullExpressionValue(yesTextView, "yesTextView");
        yesTextView.setVisibility(fastBrainIntermediateType == FastBrainIntermediateType.FAST_BRAIN_MIDDLE ? 0 : 8);
        TextView noTextView = repetitionIntermediateBinding.noTextView;
        Intrinsics.checkNotNullExpressionValue(noTextView, "noTextView");
        if (fastBrainIntermediateType == FastBrainIntermediateType.FAST_BRAIN_MIDDLE) {
            noVisibility = 0;
        }
        noTextView.setVisibility(noVisibility);
        // Visibility above is set for every type, but text and image change only for the two named
        // cases; any other value keeps whatever was shown before.
        switch (fastBrainIntermediateType) {
            case FAST_BRAIN_MIDDLE:
                showResultPerfect();
                ((RepetitionIntermediateBinding) getBinding()).illustrationImageView.setImageResource(com.engbright.R.drawable.ic_repetition_inter_middle);
                break;
            case FAST_BRAIN_END:
                showResultGood();
                ((RepetitionIntermediateBinding) getBinding()).illustrationImageView.setImageResource(com.engbright.R.drawable.ic_repetition_inter_end);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        App.Companion.getAppComponent().inject(this);
    }

    @Override
    public void openResults() {
        // Moves forward to the result destination through the generated directions action, unlike
        // the buttons, which pop back.
        NavigationUtils.navigate(FragmentNavigation.findNavController(this), FastBrainIntermediateFragmentDirections.Actions.actionToResult());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cache is cleared after super.onDestroyView, so no cached view outlives the destroyed
        // hierarchy.
        clearFindViewByIdCache();
    }

    @Override
    public ScreenConfigs.Config getScreenConfig() {
        return this.screenConfig;
    }

    @Override
    public void clearFindViewByIdCache() {
        this.viewCache.clear();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        RepetitionIntermediateBinding repetitionIntermediateBinding = (RepetitionIntermediateBinding) getBinding();
        // Button labels come from string resources and are set again each time the view is
        // created.
        repetitionIntermediateBinding.yesTextView.setText(getString(com.engbright.R.string.yes));
        repetitionIntermediateBinding.noTextView.setText(getString(com.engbright.R.string.no));
        repetitionIntermediateBinding.nextTextView.setText(getString(com.engbright.R.string.problem_words_result_btn_next));
        ImageView imageView = repetitionIntermediateBinding.closeImageView;
        Intrinsics.checkNotNullExpressionValue(imageView, "closeImageView");
        // Local function class wrapping the close handler; Lambda gets arity 1 for its single View
        // argument.
        final class CloseClick extends Lambda implements Function1 {
            public CloseClick() {
                super(1);
            }

            public final void onClick(View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                FastBrainIntermediateFragment.access$navigateBack(FastBrainIntermediateFragment.this);
            }

            /**
             * Casts the argument to View, runs onClick and returns Unit.INSTANCE; the other click
             * classes below use the same adapter shape.
             */
            @Override
            public Object invoke(Object o) {
                onClick((View) o);
                return Unit.INSTANCE;
            }
        }
        ViewClickHelper.setClickListener(imageView, new CloseClick());
        TextView textView = repetitionIntermediateBinding.nextTextView;
        Intrinsics.checkNotNullExpressionValue(textView, "nextTextView");
        final class NextClick extends Lambda implements Function1 {
            public NextClick() {
                super(1);
            }

            public final void onClick(View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // Next behaves exactly like close: it pops back instead of calling the presenter.
                FastBrainIntermediateFragment.access$navigateBack(FastBrainIntermediateFragment.this);
            }

            @Override
            public Object invoke(Object o) {
                onClick((View) o);
                return Unit.INSTANCE;
            }
        }
        ViewClickHelper.setClickListener(textView, new NextClick());
        TextView noTextView = repetitionIntermediateBinding.noTextView;
        Intrinsics.checkNotNullExpressionValue(noTextView, "noTextView");
        final class NoClick extends Lambda implements Function1 {
            public NoClick() {
                super(1);
            }

            public final void onClick(View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // No also just pops back; only yes reports to the presenter.
                FastBrainIntermediateFragment.access$navigateBack(FastBrainIntermediateFragment.this);
            }

            @Override
            public Object invoke(Object o) {
                onClick((View) o);
                return Unit.INSTANCE;
            }
        }
        ViewClickHelper.setClickListener(noTextView, new NoClick());
        TextView yesTextView = repetitionIntermediateBinding.yesTextView;
        Intrinsics.checkNotNullExpressionValue(yesTextView, "yesTextView");
        final class YesClick extends Lambda implements Function1 {
            public YesClick() {
                super(1);
            }

            public final void onClick(View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // The one answer that reaches the presenter; what happens next is left to
                // onYesClick.
                FastBrainIntermediateFragment.access$getPresenter(FastBrainIntermediateFragment.this).onYesClick();
            }

            @Override
            public Object invoke(Object o) {
                onClick((View) o);
                return Unit.INSTANCE;
            }
        }
        ViewClickHelper.setClickListener(yesTextView, new YesClick());
    }

    public final void navigateBack() {
        // Pops the current destination off this fragment's navigation controller, returning to the
        // previous screen.
        FragmentNavigation.findNavController(this).popBackStack();
    }
}
