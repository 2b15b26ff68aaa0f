/*
 * Hosts one constructor training screen as the View half of an MVP pair. The presenter is injected
 * in onCreate and drives the screen through the overridden View methods, while key taps, hint
 * clicks, the next button, the close icon and back presses flow back to it. setWordsData builds
 * the pager adapter, and the current pager page then receives input, hint state, wrong answers and
 * the correct-answer animation. Delayed steps (next page, hint popup, leaving the screen) share
 * one main-thread Handler that onDestroyView clears along with the held subscriptions. The
 * presenter's next destination picks between a slide to the progress screen and a fade elsewhere,
 * and this screen is popped in both cases.
 */
package com.daldano.presentation.trainings.constructor;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.OnBackPressedDispatcher;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.daldano.App;
import com.daldano.util.HotViewPager;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import x.BackPressedCallback;
import x.BackPressedDispatchers;
import x.BaseMvpFragment;
import x.ClickListeners;
import x.ConstructorDirections;
import x.ConstructorPage;
import x.ConstructorPagerAdapter;
import x.ConstructorPresenter;
import x.DisposableContainer;
import x.DisposableHandle;
import x.DisposableUtils;
import x.ExitDialog;
import x.FragmentConstructorBinding;
import x.FragmentNavigation;
import x.HintPopupHelper;
import x.Key;
import x.KeyViewModel;
import x.KeysAdapter;
import x.MistakeDialog;
import x.MistakeDialogDataModel;
import x.NavigationController;
import x.NavigationDestination;
import x.NavigationExtensions;
import x.NavigationOptionsBuilder;
import x.NavigationOptionsFactory;
import x.PresenterProvider;
import x.PropertyDelegate;
import x.PropertyDelegates;
import x.ScreenConfigs;
import x.SpacingItemDecoration;
import x.ToolbarViewIds;
import x.ViewAnimations;
import x.WordModel;

public final class ConstructorFragment extends BaseMvpFragment<FragmentConstructorBinding, ConstructorPresenter.View, ConstructorPresenter> implements ConstructorPresenter.View {
    /**
     * Holds the popup returned by HintPopupHelper in showHint, that is, the most recently shown
     * hint.
     */
    public PopupWindow hintPopup;
    /**
     * Filled by the app component in onCreate; getConstructorPresenter throws while it is null, so
     * createPresenter must run after injection.
     */
    public PresenterProvider<ConstructorPresenter> constructorPresenter;
    public final ScreenConfigs.Config screenTracker = ScreenConfigs.Config.Companion.create();
    public final PropertyDelegate trainingAdapterDelegate = PropertyDelegates.INSTANCE.create();
    /**
     * Key grid adapter; every tap goes through KeyClickHandler to onKeyPressed, so the
     * keyInputEnabled gate applies to each key.
     */
    public final KeysAdapter wordsAdapter = new KeysAdapter(new KeyClickHandler(this));
    /**
     * Holds the hint-click subscription made in setWordsData; onDestroyView disposes it.
     */
    public final DisposableContainer disposables = new DisposableContainer();
    /**
     * Starts true and is flipped by the presenter through setKeyInputEnabled; taps that arrive
     * while it is false are dropped, not queued.
     */
    public final AtomicBoolean keyInputEnabled = new AtomicBoolean(true);
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    /**
     * Shared by scheduleNextStep, scheduleHintReset and scheduleShowHint, so the single
     * removeCallbacksAndMessages(null) in onDestroyView cancels all three kinds of pending step.
     */
    private final Handler nextStepHandler = new Handler(Looper.getMainLooper());
    /**
     * Property metadata passed to trainingAdapterDelegate so getTrainingAdapter and
     * setTrainingAdapter address the same stored value.
     */
    public static final KProperty<?>[] trainingAdapterProperties = {Reflection.mutableProperty1(new MutablePropertyReference1Impl(ConstructorFragment.class, "trainingAdapter", "getTrainingAdapter()Lcom/daldano/presentation/trainings/constructor/ConstructorPagerAdapter;", 0))};

    /**
     * Returns the injected provider; if it is unset, the Kotlin helper throws an
     * uninitialized-property exception, so the return null after it is never reached.
     */
    public final PresenterProvider<ConstructorPresenter> getConstructorPresenter() {
        PresenterProvider<ConstructorPresenter> constructorPresenter = this.constructorPresenter;
        if (constructorPresenter != null) {
            return constructorPresenter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("constructorPresenter");
        return null;
    }

    @Override
    public ScreenConfigs.Config getScreenTracker() {
        return screenTracker;
    }

    /**
     * Moves the pager forward by one page, for example from item 2 to item 3; user swiping is
     * disabled in onViewCreated, so page changes come from calls like this.
     */
    public static final void advancePage(ConstructorFragment constructorFragment) {
        Intrinsics.checkNotNullParameter(constructorFragment, "this$0");
        ViewPager viewPager1 = constructorFragment.getBinding().pager;
        ViewPager viewPager2 = constructorFragment.getBinding().pager;
        viewPager2.setCurrentItem(viewPager2.getCurrentItem() + 1);
        viewPager1.setCurrentItem(viewPager2.getCurrentItem(), true);
    }

    /**
     * Static bridges let the anonymous callbacks and KeyClickHandler reach the fragment's instance
     * members.
     */
    public static final ConstructorPresenter getPresenter(ConstructorFragment constructorFragment) {
        return constructorFragment.getPresenterInternal();
    }

    public static final void onExitRequested(ConstructorFragment constructorFragment) {
        constructorFragment.showExitDialog();
    }

    public static final void onKeyClicked(ConstructorFragment constructorFragment, Key p0) {
        constructorFragment.onKeyPressed(p0);
    }

    /**
     * Shows the hint popup only when a current page exists, that page supplies a hint view and
     * M3() returns true; otherwise it returns with no popup.
     */
    public static final void showHint(ConstructorFragment constructorFragment) {
        Intrinsics.checkNotNullParameter(constructorFragment, "this$0");
        ConstructorPage currentPageView = constructorFragment.getCurrentPageView();
        if (currentPageView == null) {
            return;
        }
        View hintView = currentPageView.getHintView();
        if (hintView == null || !constructorFragment.M3()) {
            return;
        }

        HintPopupHelper hintPopupHelper = HintPopupHelper.INSTANCE;
        ConstraintLayout root = constructorFragment.getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        // Closing the popup reports back to the presenter through onHintPopupClosed.
        constructorFragment.hintPopup = hintPopupHelper.show(root, hintView, new Function0() {
            @Override
            public Object invoke() {
                ConstructorFragment.getPresenter(constructorFragment).onHintPopupClosed();
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Receives each hint-click event from the pager adapter and forwards it to the presenter's
     * onHintClicked; the Unit argument carries no data.
     */
    public static final void endTraining(ConstructorFragment constructorFragment, Unit it) {
        Intrinsics.checkNotNullParameter(constructorFragment, "this$0");
        constructorFragment.getPresenterInternal().onHintClicked();
    }

    public static void goToNextPage(ConstructorFragment constructorFragment) {
        advancePage(constructorFragment);
    }

    /**
     * Asks the presenter where to go next. For the progress screen it passes trainingProgressType
     * as an argument and slides; for any other id it passes no arguments and fades. Both branches
     * pop the current destination inclusively, so back does not return to this training.
     */
    public static final void navigateToNextStep(ConstructorFragment constructorFragment) {
        Intrinsics.checkNotNullParameter(constructorFragment, "this$0");
        int actionId = constructorFragment.getPresenterInternal().getNextDestinationId();
        if (actionId == com.engbright.R.id.trainingProgressFragment) {
            NavigationController options = FragmentNavigation.findNavController(constructorFragment);
            Bundle args = new Bundle();
            args.putSerializable("trainingProgressType", constructorFragment.getPresenterInternal().getTrainingProgressType());
            Unit unit = Unit.INSTANCE;
            NavigationExtensions.navigate(options, com.engbright.R.id.constructorFragment, actionId, args, NavigationOptionsFactory.navOptions(new Function1() {
                @Override
                public Object invoke(Object p0) {
                    NavigationOptionsBuilder navOptions = (NavigationOptionsBuilder) p0;
                    Intrinsics.checkNotNullParameter(navOptions, "$this$navOptions");
                    NavigationDestination navController = FragmentNavigation.findNavController(constructorFragment).getCurrentDestination();
                    // When the controller has no current destination, the pop target falls back to
                    // id 0.
                    navOptions.popUpTo(navController == null ? 0 : navController.getId(), PopUpToInclusive.INSTANCE);
                    navOptions.anim(SlideAnimations.INSTANCE);
                    return Unit.INSTANCE;
                }
            }));
        } else {
            NavigationExtensions.navigate(FragmentNavigation.findNavController(constructorFragment), com.engbright.R.id.constructorFragment, actionId, null, NavigationOptionsFactory.navOptions(new Function1() {
                @Override
                public Object invoke(Object p0) {
                    NavigationOptionsBuilder navOptions = (NavigationOptionsBuilder) p0;
                    Intrinsics.checkNotNullParameter(navOptions, "$this$navOptions");
                    NavigationDestination navController = FragmentNavigation.findNavController(constructorFragment).getCurrentDestination();
                    navOptions.popUpTo(navController == null ? 0 : navController.getId(), PopUpToInclusiveFade.INSTANCE);
                    navOptions.anim(FadeAnimations.INSTANCE);
                    return Unit.INSTANCE;
                }
            }));
        }
    }

    public static void navigateToResult(ConstructorFragment constructorFragment) {
        navigateToNextStep(constructorFragment);
    }

    public static void onEndTrainingRequested(ConstructorFragment constructorFragment, Unit p0) {
        endTraining(constructorFragment, p0);
    }

    @Override
    public void animateRecyclerVisibility(boolean availabilityOfLetters) {
        if (availabilityOfLetters) {
            RecyclerView recyclerView = getBinding().recyclerView;
            Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.recyclerView");
            ViewAnimations.show(recyclerView, 200L, null, 2, null);
        } else {
            RecyclerView recyclerView1 = getBinding().recyclerView;
            Intrinsics.checkNotNullExpressionValue(recyclerView1, "binding.recyclerView");
            ViewAnimations.hide(recyclerView1, 200L, null, 2, null);
        }
    }

    @Override
    public FragmentConstructorBinding inflateBinding(LayoutInflater inflater, ViewGroup container) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        FragmentConstructorBinding inflate = FragmentConstructorBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(inflater, container, false)");
        return inflate;
    }

    @Override
    public ConstructorPresenter createPresenter() {
        ConstructorPresenter constructorPresenter = getConstructorPresenter().get();
        Intrinsics.checkNotNullExpressionValue(constructorPresenter, "constructorPresenter.get()");
        return constructorPresenter;
    }

    @Override
    public void displayInput(String input) {
        Intrinsics.checkNotNullParameter(input, "input");
        ConstructorPage currentPageView = getCurrentPageView();
        if (currentPageView != null) {
            currentPageView.setInput(input);
        }
    }

    /**
     * Looks up the page view for the pager's current index; the result may be null, and every
     * caller in this class checks for that.
     */
    public final ConstructorPage getCurrentPageView() {
        return getTrainingAdapter().getPageView(getBinding().pager.getCurrentItem());
    }

    public final ConstructorPagerAdapter getTrainingAdapter() {
        return (ConstructorPagerAdapter) trainingAdapterDelegate.getValue(this, trainingAdapterProperties[0]);
    }

    /**
     * Used when the view is recreated from saved state instead of resuming the training.
     */
    public final void goToHome() {
        NavigationExtensions.navigateTo(FragmentNavigation.findNavController(this), ConstructorDirections.Companion.toHome());
    }

    /**
     * The pending navigation is cancelled in onDestroyView, so it does not fire after the view
     * is gone.
     */
    @Override
    public void scheduleNextStep(long delay) {
        // Posts the presenter-chosen navigation, through navigateToResult, after delay
        // milliseconds.
        nextStepHandler.postDelayed(() -> navigateToResult(this), delay);
    }

    public final void onKeyPressed(Key trainingProgress) {
        // The gate is read at tap time, so a tap counts only if input was enabled when it arrived.
        if (this.keyInputEnabled.get()) {
            getPresenterInternal().onKeyClicked(trainingProgress);
        }
    }

    public final void setTrainingAdapter(ConstructorPagerAdapter exercise) {
        this.trainingAdapterDelegate.setValue(this, trainingAdapterProperties[0], exercise);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before createPresenter, which reads the injected provider.
        App.Companion.getAppComponent().inject(this);
    }

    @Override
    public void scheduleHintReset(long delay) {
        // Posts a pager advance through goToNextPage after delay milliseconds on the shared
        // handler.
        nextStepHandler.postDelayed(() -> goToNextPage(this), delay);
    }

    @Override
    public void scheduleShowHint(long hintDelay) {
        // Posts showHint; if the page or its hint view is gone by then, showHint does nothing.
        nextStepHandler.postDelayed(() -> {
            showHint(this);
        }, hintDelay);
    }

    @Override
    public void showMistakeDialog(MistakeDialogDataModel mistakeDialogDataModel) {
        Intrinsics.checkNotNullParameter(mistakeDialogDataModel, "mistakeDialogDataModel");
        // Closing the dialog calls the presenter's onMistakeDialogClosed through
        // MistakeDialogCloseHandler; the string is the tag the dialog is shown under.
        new MistakeDialog(mistakeDialogDataModel, new MistakeDialogCloseHandler(getPresenterInternal())).M5(t2(), "[MistakeDialog]");
    }

    public final void showExitDialog() {
        // The exit dialog appears only when M3() returns true; otherwise the request is ignored.
        if (M3()) {
            Context requireContext = requireContext();
            Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
            ExitDialog.show(requireContext, new Function0() {
                @Override
                public Object invoke() {
                    // The presenter is notified and cleared before the back stack is popped, so
                    // both calls run while this screen is still current.
                    ConstructorFragment.getPresenter(ConstructorFragment.this).onExitConfirmed();
                    ConstructorFragment.getPresenter(ConstructorFragment.this).clear();
                    FragmentNavigation.findNavController(ConstructorFragment.this).popBackStack();
                    return Unit.INSTANCE;
                }
            }, null, null, 12, null);
        }
    }

    @Override
    public void setHintEnabled(boolean enabled) {
        ConstructorPage currentPageView = getCurrentPageView();
        if (currentPageView == null) {
            return;
        }
        currentPageView.setHintEnabled(enabled);
    }

    @Override
    public void setKeyInputEnabled(boolean enabled) {
        // Only updates the gate that onKeyPressed checks; the key grid itself stays visible and
        // tappable.
        this.keyInputEnabled.set(enabled);
    }

    @Override
    public void setMaxProgress(int maxProgress) {
        ((ProgressBar) getBinding().toolbar.findCachedViewById(ToolbarViewIds.progressBar)).setMax(maxProgress);
    }

    @Override
    public void setProgress(int progress) {
        ((ProgressBar) getBinding().toolbar.findCachedViewById(ToolbarViewIds.progressBar)).setProgress(progress);
    }

    @Override
    public void setWrongAnswer(String entered) {
        Intrinsics.checkNotNullParameter(entered, "entered");
        ConstructorPage currentPageView = getCurrentPageView();
        if (currentPageView == null) {
            return;
        }
        currentPageView.setWrongAnswer(entered);
    }

    @Override
    public void setWordsData(List<? extends WordModel> words, List<? extends WordModel> readWords, boolean learn) {
        Intrinsics.checkNotNullParameter(words, "words");
        Intrinsics.checkNotNullParameter(readWords, "readWords");
        setTrainingAdapter(new ConstructorPagerAdapter(words, readWords, learn));
        View view = getBinding().nextButton;
        Intrinsics.checkNotNullExpressionValue(view, "binding.nextButton");
        view.setVisibility(learn ? 0 : 8);
        View recyclerView = getBinding().recyclerView;
        Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.recyclerView");
        recyclerView.setVisibility(learn ? 8 : 0);
        getBinding().pager.setAdapter(getTrainingAdapter());
        getBinding().pager.addOnPageChangeListener(new ViewPager.m() {
            @Override
            public void b(int position) {
                // Tells the presenter whether the reported position is the first page: position 0
                // gives true, position 1 gives false.
                ConstructorFragment.getPresenter(ConstructorFragment.this).setFirstPageSelected(position == 0);
            }

            @Override
            public void c(int p0) {
            }
        });
        DisposableContainer compositeDisposable = this.disposables;
        // Hint clicks from the new adapter go to endTraining, and the subscription is kept in
        // disposables so that onDestroyView disposes it.
        DisposableHandle hintClicksDisposable = getTrainingAdapter().getHintClicks().subscribe(unit -> onEndTrainingRequested(this, unit));
        Intrinsics.checkNotNullExpressionValue(hintClicksDisposable, "trainingAdapter.hintClic…ntClicked()\n            }");
        DisposableUtils.addTo(compositeDisposable, hintClicksDisposable);
    }

    @Override
    public void showCorrectAnimation() {
        ConstructorPage currentPageView = getCurrentPageView();
        if (currentPageView == null) {
            return;
        }

        currentPageView.showCorrectAnswer();
    }

    @Override
    public void showRecyclerView() {
        RecyclerView recyclerView = getBinding().recyclerView;
        Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.recyclerView");
        recyclerView.setVisibility(0);
        View view = getBinding().nextButton;
        Intrinsics.checkNotNullExpressionValue(view, "binding.nextButton");
        view.setVisibility(8);
    }

    @Override
    public void submitViewModels(List<KeyViewModel> viewModels, boolean clearPrevious) {
        Intrinsics.checkNotNullParameter(viewModels, "viewModels");
        // clearPrevious is passed straight to the adapter, which decides whether earlier items are
        // kept.
        wordsAdapter.submitItems(viewModels, clearPrevious);
    }

    @Override
    public void onDestroyView() {
        // Subscriptions and pending handler posts are dropped before super.onDestroyView, so no
        // queued navigation, page change or hint runs once the view is being torn down.
        this.disposables.dispose();
        nextStepHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // The close icon and the system back press both route to onExitRequested, which shows the
        // exit dialog.
        ImageView imageView = (ImageView) getBinding().toolbar.findCachedViewById(ToolbarViewIds.closeImageView);
        Intrinsics.checkNotNullExpressionValue(imageView, "binding.toolbar.closeImageView");
        ClickListeners.setOnClick(imageView, new Function1() {
            @Override
            public Object invoke(Object p0) {
                View it = (View) p0;
                Intrinsics.checkNotNullParameter(it, "it");
                ConstructorFragment.onExitRequested(ConstructorFragment.this);
                return Unit.INSTANCE;
            }
        });
        OnBackPressedDispatcher onBackPressedDispatcher = requireActivity().getOnBackPressedDispatcher();
        Intrinsics.checkNotNullExpressionValue(onBackPressedDispatcher, "requireActivity().onBackPressedDispatcher");
        // The fragment itself is passed as the owner of this back-press callback.
        BackPressedDispatchers.addCallback(onBackPressedDispatcher, this, false, new Function1() {
            @Override
            public Object invoke(Object p0) {
                BackPressedCallback addCallback = (BackPressedCallback) p0;
                Intrinsics.checkNotNullParameter(addCallback, "$this$addCallback");
                ConstructorFragment.onExitRequested(ConstructorFragment.this);
                return Unit.INSTANCE;
            }
        }, 2, null);
        getBinding().recyclerView.setAdapter(wordsAdapter);
        RecyclerView recyclerView1 = getBinding().recyclerView;
        Context context = requireContext();
        // Lays the letter keys out in a five-column grid.
        recyclerView1.setLayoutManager(new GridLayoutManager(context, 5));
        TextView textView1 = getBinding().nextButton;
        Intrinsics.checkNotNullExpressionValue(textView1, "binding.nextButton");
        ClickListeners.setOnClick(textView1, new Function1() {
            @Override
            public Object invoke(Object p0) {
                View it = (View) p0;
                Intrinsics.checkNotNullParameter(it, "it");
                ConstructorFragment.getPresenter(ConstructorFragment.this).onNextClicked();
                return Unit.INSTANCE;
            }
        });
        RecyclerView recyclerView2 = getBinding().recyclerView;
        Context context2 = requireContext();
        Intrinsics.checkNotNullExpressionValue(context2, "requireContext()");
        recyclerView2.addItemDecoration(new SpacingItemDecoration(context2, getResources().getDimensionPixelOffset(com.engbright.R.dimen.defaultMarginOneHalf)));
        // Turns off user swipes, so the pager moves only through calls such as advancePage.
        getBinding().pager.setSwipeEnabled(HotViewPager.SwipeMode.DISABLED);
        getBinding().pager.setPageMargin(getResources().getDimensionPixelOffset(com.engbright.R.dimen.defaultMarginDouble));
        // A fresh start begins the training; a restore from saved state goes home instead of
        // resuming.
        if (savedInstanceState == null) {
            getPresenterInternal().onFirstStart();
        } else {
            goToHome();
        }
    }

    @Override
    public void clearViewCache() {
        viewCache.clear();
    }
}
