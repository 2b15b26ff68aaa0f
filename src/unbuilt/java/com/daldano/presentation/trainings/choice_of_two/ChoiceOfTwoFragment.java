/*
 * Drives the choice-of-two training screen: a ViewPager of pages built from the presenter's word
 * list, with the presenter deciding answers, progress and where to go next. The presenter calls
 * back through the ChoiceOfTwoView methods (showWords, selectOption, showAnswerResult, setProgress
 * and the delayed navigation requests). The fragment forwards page events to the presenter: an
 * option picked, a page timeout, a page change and a confirmed close. All delayed work goes
 * through one main-thread Handler, which onDestroyView empties. The pager adapter lives in a
 * not-null delegate set by showWords, and lifecycle hooks pause and resume the current page
 * through it, so showWords must run before them.
 */
package com.daldano.presentation.trainings.choice_of_two;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;
import androidx.activity.OnBackPressedDispatcherKt;
import androidx.navigation.NavOptionsBuilderKt;
import androidx.navigation.fragment.FragmentKt;
import androidx.viewpager.widget.ViewPager;

import com.daldano.App;
import com.daldano.presentation.trainings.progress.TrainingProgressPresenter;
import com.daldano.presentation.trainings.repetition_intermediate.RepetitionIntermediateType;
import com.daldano.util.HotViewPager;
import com.engbright.R;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.Delegates;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

import x.BaseMvpFragment;
import x.ChoiceOfTwoBinding;
import x.ChoiceOfTwoData;
import x.ChoiceOfTwoPage;
import x.ChoiceOfTwoPagerAdapter;
import x.ChoiceOfTwoPresenter;
import x.DialogUtils;
import x.NavActions;
import x.PresenterProvider;
import x.ScreenConfigs;
import x.ShowNextPageTask;
import x.ShowRepetitionIntermediateTask;
import x.ShowTrainingProgressTask;
import x.TrainingDirections;
import x.ViewClickHelper;
import x.ViewIds;
import x.ViewPagerUtils;

public final class ChoiceOfTwoFragment extends BaseMvpFragment<ChoiceOfTwoBinding, ChoiceOfTwoPresenter.ChoiceOfTwoView, ChoiceOfTwoPresenter> implements ChoiceOfTwoPresenter.ChoiceOfTwoView {

    /**
     * Property metadata for trainingAdapter. Entry 0 is passed to the delegate on every get and
     * set, and Delegates.notNull uses its name in the error thrown when the value is read before
     * being set.
     */
    public static final KProperty<Object>[] trainingAdapterDelegates = new KProperty[]{Reflection.mutableProperty1(new MutablePropertyReference1Impl(ChoiceOfTwoFragment.class, "trainingAdapter", "getTrainingAdapter()Lcom/daldano/presentation/trainings/choice_of_two/ChoiceOfTwoPagerAdapter;", 0))};
    public PresenterProvider<ChoiceOfTwoPresenter> presenterProvider;
    /**
     * View lookups from findViewCached, keyed by view id. onDestroyView clears it through
     * clearViewCache, so views from a destroyed layout are not handed out again.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    /**
     * Every delayed navigation and next-page task is posted here, on the main thread, so
     * onDestroyView can cancel them all with one call.
     */
    private final Handler delayHandler = new Handler(Looper.getMainLooper());
    public final ScreenConfigs.TrackingScreen trackingScreen = ScreenConfigs.TrackingScreen.Companion.defaultScreen();
    /**
     * Backing store for trainingAdapter. Reading it before setTrainingAdapter has run throws
     * IllegalStateException.
     */
    public final ReadWriteProperty trainingAdapterDelegate = Delegates.INSTANCE.notNull();

    // Entry points used by the delayed navigation tasks.
    public static void runOpenRepetitionIntermediate(ChoiceOfTwoFragment fragment) {
        openRepetitionIntermediate(fragment);
    }

    public static void runOpenRepeatWordsProgress(ChoiceOfTwoFragment fragment) {
        openRepeatWordsProgress(fragment);
    }

    public static void runShowNextPage(ChoiceOfTwoFragment fragment) {
        showNextPage(fragment);
    }

    /**
     * Static accessors that let the listener and action classes below reach the presenter, the
     * adapter and confirmClose.
     */
    public static final ChoiceOfTwoPresenter presenterOf(ChoiceOfTwoFragment fragment) {
        return fragment.getPresenter();
    }

    public static final ChoiceOfTwoPagerAdapter trainingAdapterOf(ChoiceOfTwoFragment fragment) {
        return fragment.getTrainingAdapter();
    }

    public static final void confirmCloseOf(ChoiceOfTwoFragment fragment) {
        fragment.confirmClose();
    }

    public static final void showNextPage(ChoiceOfTwoFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        ViewPager viewPager = fragment.getBinding().viewPager;
        ViewPager viewPager2 = fragment.getBinding().viewPager;
        viewPager2.setCurrentItem(viewPager2.getCurrentItem() + 1);
        viewPager.setCurrentItem(viewPager2.getCurrentItem(), true);
        // The page is looked up after the pager has moved, so showNext runs on the newly selected
        // page; a null page is skipped.
        ChoiceOfTwoPage currentPage = fragment.getCurrentPage();
        if (currentPage != null) {
            currentPage.showNext();
        }
    }

    public static final void openRepeatWordsProgress(ChoiceOfTwoFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Opens the training progress screen in repeat-words mode.
        NavActions.navigate(FragmentKt.findNavController(fragment), TrainingDirections.Companion.trainingProgress(TrainingProgressPresenter.TrainingProgressType.REPEAT_WORDS));
    }

    public static final void openRepetitionIntermediate(ChoiceOfTwoFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Passes REPETITION_END when the presenter reports repetition finished, and
        // REPETITION_MIDDLE otherwise.
        NavActions.navigate(FragmentKt.findNavController(fragment),
                TrainingDirections.Companion.repetitionIntermediate(fragment.getPresenter().isRepetitionFinished() ? RepetitionIntermediateType.REPETITION_END
                : RepetitionIntermediateType.REPETITION_MIDDLE));
    }

    public static final void navigateToFragment(ChoiceOfTwoFragment fragment, int destinationId) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // NavOptionsConfig pops this fragment itself off the back stack and fades between the
        // screens, so Back from the new destination does not return here.
        NavActions.navigate(FragmentKt.findNavController(fragment), R.id.choiceOfTwoFragment, destinationId, null, NavOptionsBuilderKt.navOptions(NavOptionsConfig.INSTANCE));
    }

    /**
     * Returns the view with id i under the root view and caches each hit. It returns null without
     * caching while there is no root view or no such view, so a later call tries the lookup again.
     */
    public View findViewCached(int i) {
        Map<Integer, View> map = this.viewCache;
        View view = map.get(i);
        if (view == null) {
            View rootView = getView();
            if (rootView != null) {
                view = rootView.findViewById(i);
                if (view != null) {
                    map.put(i, view);
                    return view;
                }
            }
            view = null;
        }
        return view;
    }

    @Override
    public ChoiceOfTwoBinding inflateBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        ChoiceOfTwoBinding inflate = ChoiceOfTwoBinding.inflate(layoutInflater, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(inflater, container, false)");
        return inflate;
    }

    @Override
    public ChoiceOfTwoPresenter createPresenter() {
        // getPresenterProvider throws if presenterProvider was never set, so the presenter cannot
        // be created before injection.
        ChoiceOfTwoPresenter choiceOfTwoPresenter = getPresenterProvider().get();
        Intrinsics.checkNotNullExpressionValue(choiceOfTwoPresenter, "choiceOfTwoPresenter.get()");
        return choiceOfTwoPresenter;
    }

    @Override
    public void navigateAfterDelay(long j) {
        // Picks the delayed action from the presenter's destination id.
        // repetitionIntermediateFragment and trainingProgressFragment each get their own task; any
        // other id D becomes navigateToFragment(this, D) after j milliseconds.
        int currentDestination = getPresenter().getCurrentDestination();
        if (currentDestination == R.id.repetitionIntermediateFragment) {
            delayHandler.postDelayed(new ShowRepetitionIntermediateTask(this), j);
        } else if (currentDestination != R.id.trainingProgressFragment) {
            // currentDestination is read once, so the lambda navigates to the id read now, even if
            // the presenter's value changes before the delay ends.
            delayHandler.postDelayed(() -> navigateToFragment(this, currentDestination), j);
        } else {
            delayHandler.postDelayed(new ShowTrainingProgressTask(this), j);
        }
    }

    public final PresenterProvider<ChoiceOfTwoPresenter> getPresenterProvider() {
        PresenterProvider<ChoiceOfTwoPresenter> presenterProvider2 = this.presenterProvider;
        if (presenterProvider2 != null) {
            return presenterProvider2;
        }
        // Throws UninitializedPropertyAccessException, so the return below is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("choiceOfTwoPresenter");
        return null;
    }

    public final ChoiceOfTwoPagerAdapter getTrainingAdapter() {
        return (ChoiceOfTwoPagerAdapter) this.trainingAdapterDelegate.getValue(this, trainingAdapterDelegates[0]);
    }

    /**
     * Page at the pager's current index. It may be null, and every caller in this class checks for
     * that.
     */
    public final ChoiceOfTwoPage getCurrentPage() {
        return getTrainingAdapter().pageAt(getBinding().viewPager.getCurrentItem());
    }

    @Override
    public void showWords(List<ChoiceOfTwoData.Word> list) {
        Intrinsics.checkNotNullParameter(list, "words");
        // Replaces any earlier adapter. The listener forwards option choices and page timeouts to
        // the presenter.
        setTrainingAdapter(new ChoiceOfTwoPagerAdapter(list, new ChoiceOfTwoPage.Listener() {
            @Override
            public void onOptionSelected(int i) {
                ChoiceOfTwoFragment.presenterOf(ChoiceOfTwoFragment.this).onOptionSelected(i);
            }

            @Override
            public void onPageTimeout() {
                // A timeout can fire after the fragment has left its host; isAdded skips the
                // presenter call in that case.
                if (ChoiceOfTwoFragment.this.isAdded()) {
                    ChoiceOfTwoFragment.presenterOf(ChoiceOfTwoFragment.this).onTimeExpired();
                }
            }
        }));
        ChoiceOfTwoBinding binding = getBinding();
        // Swiping is off, so pages change only through setCurrentItem calls such as those in
        // showNextPage.
        binding.viewPager.setSwipeEnabled(HotViewPager.SwipeMode.DISABLED);
        binding.viewPager.setPageMargin(getResources().getDimensionPixelOffset(R.dimen.defaultMarginDouble));
        HotViewPager hotViewPager = binding.viewPager;
        Intrinsics.checkNotNullExpressionValue(hotViewPager, "viewPager");
        // Mask 1: the second argument takes its default value.
        ViewPagerUtils.configureViewPager(hotViewPager, 0, 1, null);
        // Every page selection, including those made by showNextPage, tells the presenter through
        // onPageChanged.
        binding.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                super.onPageSelected(i);
                ChoiceOfTwoFragment.presenterOf(ChoiceOfTwoFragment.this).onPageChanged();
            }
        });
        binding.viewPager.setAdapter(getTrainingAdapter());
    }

    public final void setTrainingAdapter(ChoiceOfTwoPagerAdapter choiceOfTwoPagerAdapter) {
        this.trainingAdapterDelegate.setValue(this, trainingAdapterDelegates[0], choiceOfTwoPagerAdapter);
    }

    @Override
    public void pauseTraining() {
        // Pause requested by the presenter; nothing happens when no page is current.
        ChoiceOfTwoPage currentPage = getCurrentPage();
        if (currentPage != null) {
            currentPage.pause();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // onCreate also runs when the fragment is re-created, so injection is repeated for each
        // new instance.
        App.Companion.getAppComponent().inject(this);
    }

    @Override
    public void showNextPageAfterDelay(long j) {
        // Because this goes through delayHandler, onDestroyView cancels it if the view is
        // destroyed first.
        delayHandler.postDelayed(new ShowNextPageTask(this), j);
    }

    public final void confirmClose() {
        // Pauses the current page while the dialog is shown; DialogDismissedAction resumes it.
        getTrainingAdapter().pausePage(((HotViewPager) findViewCached(ViewIds.viewPager)).getCurrentItem());
        // Without a host there is no context for the dialog, so only the pause happens.
        if (isAdded()) {
            Context requireContext = requireContext();
            Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
            final class CloseConfirmedAction extends Lambda implements Function0 {
                public CloseConfirmedAction() {
                    super(0);
                }

                @Override
                public Object invoke() {
                    onConfirmed();
                    return Unit.INSTANCE;
                }

                public final void onConfirmed() {
                    // The presenter is told first, and then the screen leaves by popping the back
                    // stack.
                    ChoiceOfTwoFragment.presenterOf(ChoiceOfTwoFragment.this).onCloseConfirmed();
                    FragmentKt.findNavController(ChoiceOfTwoFragment.this).popBackStack();
                }
            }
            final class DialogDismissedAction extends Lambda implements Function0 {
                public DialogDismissedAction() {
                    super(0);
                }

                @Override
                public Object invoke() {
                    onDismissed();
                    return Unit.INSTANCE;
                }

                public final void onDismissed() {
                    // The view may be gone by the time the dialog is dismissed, so the resume is
                    // skipped when the binding is null.
                    ChoiceOfTwoBinding bindingOrNull = ChoiceOfTwoFragment.this.getBindingOrNull();
                    if (bindingOrNull != null) {
                        ChoiceOfTwoFragment.trainingAdapterOf(ChoiceOfTwoFragment.this).resumePage(bindingOrNull.viewPager.getCurrentItem());
                    }
                }
            }
            // Mask 4: the third argument takes its default value.
            DialogUtils.showConfirmDialog(requireContext, new CloseConfirmedAction(), null, new DialogDismissedAction(), 4, null);
        }
    }

    @Override
    public void selectOption(int i) {
        // Passes the presenter's chosen option to the current page, if there is one.
        ChoiceOfTwoPage currentPage = getCurrentPage();
        if (currentPage != null) {
            currentPage.selectOption(i);
        }
    }

    /**
     * Max and progress go to the progress bar inside the toolbar layout; setProgress below uses
     * the same view.
     */
    @Override
    public void setMaxProgress(int i) {
        ((ProgressBar) getBinding().toolbar.findCachedViewById(ViewIds.progressBar)).setMax(i);
    }

    @Override
    public void showAnswerResult(int i) {
        // Shows the presenter's answer result on the current page, if there is one.
        ChoiceOfTwoPage currentPage = getCurrentPage();
        if (currentPage != null) {
            currentPage.showAnswerResult(i);
        }
    }

    @Override
    public void onDestroyView() {
        // Cancels all pending delayed work before the view is torn down, because posted work such
        // as the navigateToFragment lambda uses this fragment's binding and NavController.
        delayHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the page at the current index; onResume resumes that same index. It throws if
        // showWords has not yet set the adapter.
        getTrainingAdapter().pausePage(getBinding().viewPager.getCurrentItem());
    }

    @Override
    public void setProgress(int i) {
        ((ProgressBar) getBinding().toolbar.findCachedViewById(ViewIds.progressBar)).setProgress(i);
    }

    /**
     * Goes to the summary screen; onViewCreated calls it when the view is rebuilt from saved
     * state.
     */
    public final void navigateToSummary() {
        NavActions.navigate(FragmentKt.findNavController(this), TrainingDirections.Companion.summary());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes the page that onPause paused; like onPause, it needs the adapter from showWords.
        getTrainingAdapter().resumePage(getBinding().viewPager.getCurrentItem());
    }

    @Override
    public void clearViewCache() {
        this.viewCache.clear();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // The toolbar close icon and the system Back button both lead to confirmClose.
        ImageView imageView = (ImageView) getBinding().toolbar.findCachedViewById(ViewIds.closeImageView);
        Intrinsics.checkNotNullExpressionValue(imageView, "binding.toolbar.closeImageView");
        final class CloseClickAction extends Lambda implements Function1 {
            public CloseClickAction() {
                super(1);
            }

            public final void handle(View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                ChoiceOfTwoFragment.confirmCloseOf(ChoiceOfTwoFragment.this);
            }

            @Override
            public Object invoke(Object o) {
                handle((View) o);
                return Unit.INSTANCE;
            }
        }
        ViewClickHelper.setClickListener(imageView, new CloseClickAction());
        OnBackPressedDispatcher onBackPressedDispatcher = requireActivity().getOnBackPressedDispatcher();
        Intrinsics.checkNotNullExpressionValue(onBackPressedDispatcher, "requireActivity().onBackPressedDispatcher");
        final class BackPressedAction extends Lambda implements Function1 {
            public BackPressedAction() {
                super(1);
            }

            public final void handle(OnBackPressedCallback callback) {
                Intrinsics.checkNotNullParameter(callback, "$this$addCallback");
                ChoiceOfTwoFragment.confirmCloseOf(ChoiceOfTwoFragment.this);
            }

            @Override
            public Object invoke(Object o) {
                handle((OnBackPressedCallback) o);
                return Unit.INSTANCE;
            }
        }
        // With this fragment as lifecycle owner and the callback enabled from the start, Back
        // presses while the fragment is started ask for confirmation instead of popping the
        // screen.
        OnBackPressedDispatcherKt.addCallback(onBackPressedDispatcher, this, true, new BackPressedAction());
        // A fresh start runs the presenter. With saved state the training is not resumed, and the
        // user goes straight to the summary.
        if (bundle == null) {
            getPresenter().start();
        } else {
            navigateToSummary();
        }
    }

    @Override
    public ScreenConfigs.TrackingScreen getTrackingScreen() {
        // Returns the default tracking screen from ScreenConfigs, which is fixed when the fragment
        // is constructed.
        return this.trackingScreen;
    }
}
