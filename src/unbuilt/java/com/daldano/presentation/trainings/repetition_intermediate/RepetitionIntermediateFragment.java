/*
 * Screen shown between repetition steps, shaped by a RepetitionIntermediateType of start, middle
 * or end read lazily from the fragment arguments. onCreate injects dependencies and initialises
 * the presenter with that type. The presenter then fills the description and hint texts through
 * the show methods. onViewCreated binds close, next, no and yes clicks, then sets the icon and the
 * buttons for the type. Next leads to repetition, close and no lead back, and yes goes to the
 * presenter unless updateButtons rebinds it.
 */
package com.daldano.presentation.trainings.repetition_intermediate;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.daldano.App;
import com.engbright.R;

import java.util.LinkedHashMap;
import java.util.Map;

import shared.RepetitionIntermediateBinding;
import shared.Function1;
import shared.FragmentKt;
import shared.RepetitionIntermediateView;
import shared.RepetitionIntermediateArgs;
import shared.RepetitionIntermediateDirections;
import shared.Lambda;
import shared.RepetitionIntermediatePresenter;
import shared.ScreenConfigs;
import shared.NavArgsLazy;
import shared.Unit;
import shared.Intrinsics;
import shared.BaseMvpFragment;
import shared.Reflection;
import shared.NoWhenBranchMatchedException;
import shared.PresenterProvider;
import shared.ViewClickHelper;
import shared.NavigationExtensions;

public final class RepetitionIntermediateFragment extends BaseMvpFragment<RepetitionIntermediateBinding, RepetitionIntermediateView, RepetitionIntermediatePresenter> implements RepetitionIntermediateView {
    /**
     * Default screen configuration returned unchanged by getScreenConfig.
     */
    public final ScreenConfigs.ScreenConfig screenConfig = ScreenConfigs.ScreenConfig.Companion.defaultConfig();
    /**
     * The argument object is built on first getValue from the fragment's Bundle through the
     * provider, which throws if the fragment has no arguments.
     */
    public final NavArgsLazy argsLazy = new NavArgsLazy(Reflection.getOrCreateKotlinClass(RepetitionIntermediateArgs.class), new RepetitionIntermediateFragment$FragmentArgumentsProvider(this));
    /**
     * Expected to be set by injection; reading it before that makes getPresenterProvider throw.
     */
    public PresenterProvider<RepetitionIntermediatePresenter> presenterProvider;
    /**
     * Emptied in clearViews, which onDestroyView calls.
     */
    public Map<Integer, View> viewCache;

    public RepetitionIntermediateFragment() {
        viewCache = new LinkedHashMap();
    }

    /**
     * Returns presenter instance.
     */
    @Override
    public RepetitionIntermediatePresenter createPresenter() {
        // The provider's result is checked for null before the cast, so a null presenter fails
        // here with a message.
        final Object obj = getPresenterProvider().get();
        Intrinsics.checkNotNullExpressionValue(obj, "repetitionIntermediatePresenter.get()");
        return (RepetitionIntermediatePresenter) obj;
    }

    public final RepetitionIntermediateArgs getArgs() {
        return (RepetitionIntermediateArgs) argsLazy.getValue();
    }

    /**
     * Throws instead of returning null when the provider was never set.
     */
    public final PresenterProvider<RepetitionIntermediatePresenter> getPresenterProvider() {
        PresenterProvider<RepetitionIntermediatePresenter> presenterProvider = this.presenterProvider;
        if (presenterProvider != null) {
            return presenterProvider;
        }
        Intrinsics.throwUninitializedPropertyAccessException("repetitionIntermediatePresenter");
        return null;
    }

    /**
     * Navigate to repetition fragment.
     */
    @Override
    public void navigateToRepetition() {
        // Uses navigateSafe rather than a direct navigate call on the controller.
        NavigationExtensions.navigateSafe(FragmentKt.findNavController(this), RepetitionIntermediateDirections.Companion.actionToRepetition());
    }

    /**
     * Reached from the close and no buttons through navigateBackFromFragment.
     */
    public final void navigateBack() {
        FragmentKt.findNavController(this).Q();
    }

    /**
     * Update buttons texts and visibilities.
     */
    public void updateButtons() {
        final RepetitionIntermediateBinding binding = getBinding();
        final View nextTextView = binding.nextTextView;
        Intrinsics.checkNotNullExpressionValue(nextTextView, "nextTextView");
        // Start shows only next; middle and end show yes and no instead, so for end next is gone
        // while yes and no are visible.
        nextTextView.setVisibility(getArgs().getType() == RepetitionIntermediateType.REPETITION_START ? View.VISIBLE : View.GONE);

        final View yesTextView = binding.yesTextView;
        Intrinsics.checkNotNullExpressionValue(yesTextView, "yesTextView");
        yesTextView.setVisibility(getArgs().getType() != RepetitionIntermediateType.REPETITION_START ? View.VISIBLE : View.GONE);

        final View noTextView = binding.noTextView;
        Intrinsics.checkNotNullExpressionValue(noTextView, "noTextView");
        noTextView.setVisibility(getArgs().getType() != RepetitionIntermediateType.REPETITION_START ? View.VISIBLE : View.GONE);

        // Only in the middle step are yes and no relabelled and yes rebound to open repetition.
        if (getArgs().getType() == RepetitionIntermediateType.REPETITION_MIDDLE) {
            binding.yesTextView.setText(getString(R.string.yes));
            binding.noTextView.setText(getString(R.string.no));

            final TextView yesTextView2 = binding.yesTextView;
            Intrinsics.checkNotNullExpressionValue(yesTextView2, "yesTextView");
            final class YesButtonListener extends Lambda implements Function1 {
                public YesButtonListener() {
                    super(1);
                }

                public final void onClick(View it) {
                    Intrinsics.checkNotNullParameter(it, "it");
                    navigateToRepetition();
                }

                @Override
                public Object invoke(Object o) {
                    onClick((View) o);
                    return Unit.INSTANCE;
                }
            }
            // This runs after onViewCreated has bound yes to the presenter, so in the middle step
            // the order of these two bindings decides which handler yes ends up with.
            ViewClickHelper.setOnClickListener(yesTextView2, new YesButtonListener());

        }

        // Start gets the start-repeating label; every other type gets the next label, even though
        // next is gone for those types.
        final RepetitionIntermediateType type = getArgs().getType();
        switch (type) {
            case REPETITION_START:
                binding.nextTextView.setText(getString(R.string.start_repeating));
                break;
            default:
                binding.nextTextView.setText(getString(R.string.problem_words_result_btn_next));
                break;
        }
    }

    /**
     * Update icon.
     */
    public final void updateIcon() {
        final RepetitionIntermediateBinding binding = getBinding();
        final RepetitionIntermediateType type = getArgs().getType();
        int i7;
        // One icon per type; the default branch is reached only by a constant not listed here.
        switch (type) {
            case REPETITION_START:
                i7 = R.drawable.ic_repetition_inter_start;
                break;
            case REPETITION_END:
                i7 = R.drawable.ic_repetition_inter_end;
                break;
            case REPETITION_MIDDLE:
                i7 = R.drawable.ic_repetition_inter_middle;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        binding.iconImageView.setImageResource(i7);
    }

    /**
     * Show count of ready to repetition.
     */
    @Override
    public void showReadyCount(int size, boolean isFirstTime) {
        final RepetitionIntermediateBinding binding = getBinding();
        // On the first time a fixed text is shown and size is ignored; otherwise size both picks
        // the plural form and fills the number, so 1 gives the singular form showing 1.
        binding.descriptionTextView.setText(isFirstTime
                ? getString(R.string.first_20_words_are_ready_for_repetition)
                : getResources().getQuantityString(R.plurals.x_words_ready_for_repetition, size, size));
    }

    /**
     * Show perfect order repeated words count.
     */
    @Override
    public void showPerfectOrderCount(int count) {
        final RepetitionIntermediateBinding binding = getBinding();
        // count both selects the plural form and is the formatted number.
        binding.descriptionTextView.setText(getResources().getQuantityString(R.plurals.X_words_in_perfect_order, count, count));
    }

    /**
     * Show already repeated and remaining words.
     */
    @Override
    public void showRepeatedAndRemainingCounts(int repeated, int remaining) {
        final RepetitionIntermediateBinding binding = getBinding();
        // Two plural texts joined by a newline; with repeated 3 and remaining 7, the first uses
        // the form for 3 and the second the form for 7.
        binding.descriptionTextView.setText(getResources().getQuantityString(R.plurals.you_have_already_repeated_X_words, repeated, repeated) + "\n" + getResources().getQuantityString(R.plurals.repeat_another_Y_words, remaining, remaining));
    }

    /**
     * Show remaining problem words.
     */
    @Override
    public void showDifficultWordsCount(int remaining) {
        final RepetitionIntermediateBinding binding = getBinding();
        // Writes to the hint text, not the description, so it can appear alongside a description
        // set by another show method.
        binding.hintTextView.setText(getResources().getQuantityString(R.plurals.found_difficult_words, remaining, remaining));
    }

    /**
     * Show that all words are trained.
     */
    @Override
    public void showAllTrainedMessage() {
        final RepetitionIntermediateBinding binding = getBinding();
        // Also targets the hint text, so whichever hint method runs last wins.
        binding.hintTextView.setText(getResources().getString(R.string.all_trained_words_close));
    }

    /**
     *
     * DI
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs before the presenter is fetched; if presenterProvider is still unset when
        // the presenter is created, getPresenterProvider throws.
        App.Companion.getAppComponent().inject(this);
        // The presenter learns the screen type once, when the fragment is created.
        getPresenterFromFragment(this).init(getArgs().getType());
    }

    /**
     * Attach listeners.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);

        final RepetitionIntermediateBinding binding = getBinding();

        final ImageView closeImageView = binding.closeImageView;
        Intrinsics.checkNotNullExpressionValue(closeImageView, "binding.closeImageView");
        final class CloseClickListener extends Lambda implements Function1 {
            public CloseClickListener() {
                super(1);
            }

            public final void onClick(View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // Close leaves the screen the same way the no button does.
                navigateBackFromFragment(RepetitionIntermediateFragment.this);
            }

            @Override
            public Object invoke(Object o) {
                onClick((View) o);
                return Unit.INSTANCE;
            }
        }
        ViewClickHelper.setOnClickListener(closeImageView, new CloseClickListener());

        final TextView nextTextView = binding.nextTextView;
        Intrinsics.checkNotNullExpressionValue(nextTextView, "binding.nextTextView");
        final class NextClickListener extends Lambda implements Function1 {
            public NextClickListener() {
                super(1);
            }

            public final void onClick(View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // Next goes straight to repetition without asking the presenter.
                navigateToRepetition();

            }

            @Override
            public Object invoke(Object o) {
                onClick((View) o);
                return Unit.INSTANCE;
            }
        }
        ViewClickHelper.setOnClickListener(nextTextView, new NextClickListener());

        final TextView noTextView = binding.noTextView;
        Intrinsics.checkNotNullExpressionValue(noTextView, "binding.noTextView");
        final class NoClickListener extends Lambda implements Function1 {
            public NoClickListener() {
                super(1);
            }

            public final void onClick(View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // No leaves the screen without informing the presenter.
                navigateBackFromFragment(RepetitionIntermediateFragment.this);
            }

            @Override
            public Object invoke(Object o) {
                onClick((View) o);
                return Unit.INSTANCE;
            }
        }
        ViewClickHelper.setOnClickListener(noTextView, new NoClickListener());

        final TextView yesTextView = binding.yesTextView;
        Intrinsics.checkNotNullExpressionValue(yesTextView, "binding.yesTextView");
        final class YesAnswerListener extends Lambda implements Function1 {
            public YesAnswerListener() {
                super(1);
            }

            public final void onClick(View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // Lets the presenter decide what a yes answer does.
                getPresenterFromFragment(RepetitionIntermediateFragment.this).onYesClick();
            }

            @Override
            public Object invoke(Object o) {
                onClick((View) o);
                return Unit.INSTANCE;
            }
        }
        ViewClickHelper.setOnClickListener(yesTextView, new YesAnswerListener());

        // Icon and buttons are set after all listeners so that updateButtons can rebind yes for
        // the middle step.
        updateIcon();
        updateButtons();
    }

    /**
     * Inflates the view binding.
     */
    @Override
    public RepetitionIntermediateBinding inflateViewBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // The view is not attached to the container here; the fragment framework adds the returned
        // view itself.
        final RepetitionIntermediateBinding binding = RepetitionIntermediateBinding.inflate(layoutInflater, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(inflater, container, false)");
        return binding;
    }

    @Override
    public ScreenConfigs.ScreenConfig getScreenConfig() {
        return this.screenConfig;
    }

    /**
     * Static helpers through which the local listener classes reach the presenter and back
     * navigation.
     */
    public static final RepetitionIntermediatePresenter getPresenterFromFragment(RepetitionIntermediateFragment fragment) {
        return fragment.getPresenter();
    }

    public static final void navigateBackFromFragment(RepetitionIntermediateFragment fragment) {
        fragment.navigateBack();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view cache is cleared once the view is destroyed, so no cached views outlive it.
        clearViews();
    }

    @Override
    public void clearViews() {
        viewCache.clear();
    }
}
