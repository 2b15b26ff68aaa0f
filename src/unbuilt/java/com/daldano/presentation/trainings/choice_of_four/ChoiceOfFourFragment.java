/*
 * Runs a four-option word training screen as an MVP view, turning calls from the injected
 * presenter into pager, progress bar, dialog and navigation changes. Once the view exists, a fresh
 * start calls startTraining, while a restore from saved state goes home instead. showWords
 * installs a pager adapter whose answer callback reports back to the presenter. The presenter then
 * requests either a delayed page advance or a delayed navigation, both posted on one main-thread
 * handler whose pending work is dropped in h4 or on confirmed exit. Views are found through an
 * id-keyed cache, and the close icon and back button share one exit confirmation.
 */
package com.daldano.presentation.trainings.choice_of_four;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;
import androidx.activity.OnBackPressedDispatcherKt;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavOptionsBuilder;
import androidx.navigation.NavOptionsBuilderKt;
import androidx.navigation.fragment.FragmentKt;
import androidx.viewpager.widget.ViewPager;

import com.daldano.App;
import com.daldano.util.HotViewPager;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

import x.BaseMvpFragment;
import x.ChoiceOfFourFragmentDirections;
import x.ChoiceOfFourPageView;
import x.ChoiceOfFourPagerAdapter;
import x.ChoiceOfFourPresenter;
import x.ExitDialogs;
import x.FragmentChoiceOfFourBinding;
import x.FragmentDelegates;
import x.MistakeDialog;
import x.MistakeDialogDataModel;
import x.NavControllerExtensions;
import x.PresenterProvider;
import x.ScreenConfigs;
import x.ViewClickHelper;
import x.ViewIds;
import x.Word;

public final class ChoiceOfFourFragment
extends BaseMvpFragment<FragmentChoiceOfFourBinding, ChoiceOfFourPresenter.ChoiceOfFourView, ChoiceOfFourPresenter>
implements ChoiceOfFourPresenter.ChoiceOfFourView {
    /**
     * Holds the pager adapter. It is read and written only through getTrainingAdapter and
     * setTrainingAdapter, which hand it the trainingAdapter property entry from
     * $$delegatedProperties.
     */
    public final ReadWriteProperty trainingAdapterDelegate;
    public final ScreenConfigs.Screen screenName;
    /**
     * createPresenter reads this through getChoiceOfFourPresenter, which throws while it is null,
     * so it must be set before the presenter is created.
     */
    public PresenterProvider<ChoiceOfFourPresenter> choiceOfFourPresenter;
    /**
     * Maps view ids to views. findCachedView fills it lazily and clearViewCache empties it.
     */
    public Map<Integer, View> fragmentViews = new LinkedHashMap<>();
    /**
     * Bound to the main looper, so delayed page advances and post-training navigation run on the
     * UI thread. removeCallbacksAndMessages(null) cancels both kinds of work at once.
     */
    private final Handler delayHandler = new Handler(Looper.getMainLooper());
    /**
     * Entry 0 describes the trainingAdapter property and is passed to every getValue and setValue
     * call on the delegate.
     */
    public static final KProperty<Object>[] $$delegatedProperties = new KProperty[]{Reflection.mutableProperty1(new MutablePropertyReference1Impl(ChoiceOfFourFragment.class, "trainingAdapter", "getTrainingAdapter()Lcom/daldano/presentation/trainings/choice_of_four/ChoiceOfFourPagerAdapter;", 0))};

    public ChoiceOfFourFragment() {
        this.screenName = ScreenConfigs.Screen.Companion.create();
        this.trainingAdapterDelegate = FragmentDelegates.Companion.create();
    }

    public final ChoiceOfFourPagerAdapter getTrainingAdapter()

    {
        return (ChoiceOfFourPagerAdapter)this.trainingAdapterDelegate.getValue(this, $$delegatedProperties[0]);
    }

    public final ChoiceOfFourPageView getCurrentPageItem()

    {
        ChoiceOfFourPagerAdapter adapter = this.getTrainingAdapter();
        Integer n = ((FragmentChoiceOfFourBinding)this.getBinding()).viewPager.getCurrentItem();
        // The pager's current index picks the page view; both callers check the result for null
        // before using it.
        return adapter.getPageAt(n);
    }

    public final void setTrainingAdapter(ChoiceOfFourPagerAdapter adapter) {
        this.trainingAdapterDelegate.setValue(this, $$delegatedProperties[0], adapter);
    }

    /**
     * These static bridges let the nested callback classes and the posted runnables reach the
     * presenter, the page advance, navigation and the exit prompt.
     */
    public static final ChoiceOfFourPresenter access$presenterOf(ChoiceOfFourFragment choiceOfFourFragment) {
        return (ChoiceOfFourPresenter)choiceOfFourFragment.getPresenter();
    }

    public static void access$moveToNextPage(ChoiceOfFourFragment choiceOfFourFragment) {
        ChoiceOfFourFragment.moveToNextPage(choiceOfFourFragment);
    }

    public static void access$navigateAfterTraining(ChoiceOfFourFragment choiceOfFourFragment) {
        ChoiceOfFourFragment.navigateAfterTraining(choiceOfFourFragment);
    }

    public static final void access$requestClose(ChoiceOfFourFragment choiceOfFourFragment) {
        choiceOfFourFragment.showExitConfirmation();
    }

    public final PresenterProvider<ChoiceOfFourPresenter> getChoiceOfFourPresenter() {
        PresenterProvider<ChoiceOfFourPresenter> presenterProvider = this.choiceOfFourPresenter;
        if (presenterProvider == null) {
            Intrinsics.throwUninitializedPropertyAccessException("choiceOfFourPresenter");
        }
        return presenterProvider;
    }

    @Override
    public void scheduleAfterDelay(long l2) {
        // The delay is in milliseconds, and when it elapses the pager moves one page forward. Each
        // call queues its own advance, so two calls move two pages.
        this.delayHandler.postDelayed(() -> ChoiceOfFourFragment.access$moveToNextPage(this), l2);
    }

    @Override
    public FragmentChoiceOfFourBinding createBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        FragmentChoiceOfFourBinding binding = FragmentChoiceOfFourBinding.inflate(layoutInflater, viewGroup, false);
        return binding;
    }

    @Override
    public ChoiceOfFourPresenter createPresenter() {
        Object presenter = this.getChoiceOfFourPresenter().get();
        return (ChoiceOfFourPresenter)presenter;
    }

    @Override
    public void onOptionSelected(int n) {
        // The selection goes to the page now shown; if the adapter returns no page for the current
        // index, nothing happens.
        ChoiceOfFourPageView page = this.getCurrentPageItem();
        if (page != null) {
            page.onOptionSelected(n);
        }
    }

    @Override
    public void setProgress(int n) {
        ((ProgressBar)((FragmentChoiceOfFourBinding)this.getBinding()).toolbar.findCachedView(ViewIds.progressBar)).setProgress(n);
    }

    @Override
    public void setMaxProgress(int n) {
        ((ProgressBar)((FragmentChoiceOfFourBinding)this.getBinding()).toolbar.findCachedView(ViewIds.progressBar)).setMax(n);
    }

    @Override
    public void showFeedback(int n) {
        // Feedback goes only to the currently shown page, and a missing page is skipped without
        // error.
        ChoiceOfFourPageView page = this.getCurrentPageItem();
        if (page != null) {
            page.showFeedback(n);
        }
    }

    @Override
    public void showWords(List<ChoiceOfFourPresenter.WordItem> words, List<? extends Word> readWords, boolean showNext) {
        // Each call replaces the adapter with a new one. The answer listener gets showNext so it
        // can map pager indexes to word positions.
        this.setTrainingAdapter(new ChoiceOfFourPagerAdapter(words, new AnswerListener(this, showNext), readWords, showNext));
        ((FragmentChoiceOfFourBinding)this.getBinding()).viewPager.setAdapter(this.getTrainingAdapter());
        ((FragmentChoiceOfFourBinding)this.getBinding()).viewPager.setSwipeEnabled(HotViewPager.SwipeMode.DISABLED);
        ((FragmentChoiceOfFourBinding)this.getBinding()).viewPager.setPageMargin(this.w3().getDimensionPixelOffset(com.engbright.R.dimen.defaultMarginDouble));
        ((FragmentChoiceOfFourBinding)this.getBinding()).viewPager.addOnPageChangeListener(new ViewPager.m(){

            @Override
            public void b(int n) {
                // The presenter only learns whether the selected page is the first one, index 0.
                ChoiceOfFourFragment.access$presenterOf(ChoiceOfFourFragment.this).onPageSelected(n == 0);
            }

            @Override
            public void c(int n) {
                super.c(n);
                // Any call with a value above zero turns swiping off again, which keeps the pager
                // locked.
                if (n > 0) {
                    ((FragmentChoiceOfFourBinding)ChoiceOfFourFragment.this.getBinding()).viewPager.setSwipeEnabled(HotViewPager.SwipeMode.DISABLED);
                }
            }
        });
        TextView textView = ((FragmentChoiceOfFourBinding)this.getBinding()).nextButton;
        ViewClickHelper.setOnClickAction(textView, new NextButtonClick(this));
        textView = ((FragmentChoiceOfFourBinding)this.getBinding()).nextButton;
        // 0 is View.VISIBLE and 8 is View.GONE, so the next button takes no space when showNext is
        // false.
        textView.setVisibility(showNext ? 0 : 8);
    }

    @Override
    public void showMistakeDialog(MistakeDialogDataModel mistakeDialogDataModel) {
        // The close handler forwards to the presenter's onMistakeDialogClosed, and the dialog is
        // shown under the tag "[MistakeDialog]".
        new MistakeDialog(mistakeDialogDataModel, new MistakeDialogCloseHandler(this.getPresenter())).M5(this.t2(), "[MistakeDialog]");
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        ImageView closeImageView = (ImageView)((FragmentChoiceOfFourBinding)this.getBinding()).toolbar.findCachedView(ViewIds.closeImageView);
        // The close icon and the back button below both lead only to showExitConfirmation.
        ViewClickHelper.setOnClickAction(closeImageView, new CloseClick(this));
        OnBackPressedDispatcher dispatcher = this.requireActivity().getOnBackPressedDispatcher();
        BackPressed backPressed = new BackPressed(this);
        int flags = 3 >> 2;
        // The callback is registered with this fragment as lifecycle owner, so back presses here
        // ask for confirmation instead of popping straight away.
        OnBackPressedDispatcherKt.addCallback$default(dispatcher, this, false, backPressed, 2, null);
        // A null bundle means a fresh start, so training begins. With saved state the session is
        // not resumed and the screen returns home.
        if (bundle == null) {
            this.getPresenter().startTraining();
        } else {
            this.navigateBackHome();
        }
    }

    public final void navigateBackHome() {
        NavControllerExtensions.navigateDirections(FragmentKt.findNavController(this), ChoiceOfFourFragmentDirections.Companion.actionToHome());
    }

    @Override
    public void h4() {
        // Pending advances and navigations are cancelled first so none of them runs after this
        // point. The view cache is cleared afterwards so later lookups find views again instead of
        // returning old ones.
        this.delayHandler.removeCallbacksAndMessages(null);
        super.h4();
        this.clearViewCache();
    }

    /**
     * Advances the pager one page: it reads the current index, sets index + 1, then sets that new
     * index again with smooth scrolling. Both locals refer to the same cached pager view. For
     * example, starting on page 2 it ends on page 3.
     */
    public static final void moveToNextPage(ChoiceOfFourFragment choiceOfFourFragment) {
        ViewPager viewPager = (HotViewPager)choiceOfFourFragment.findCachedView(ViewIds.viewPager);
        HotViewPager hotViewPager = (HotViewPager)choiceOfFourFragment.findCachedView(ViewIds.viewPager);
        Integer n = hotViewPager.getCurrentItem();
        hotViewPager.setCurrentItem(n + 1);
        n = hotViewPager.getCurrentItem();
        viewPager.setCurrentItem(n, true);
    }

    @Override
    public void a4(Bundle bundle) {
        super.a4(bundle);
        App.Companion.getComponent().inject(this);
    }

    @Override
    public void postDelayedAction(long l2) {
        // Milliseconds until navigateAfterTraining runs; this is cancelled together with the rest
        // of delayHandler's queue.
        this.delayHandler.postDelayed(() -> ChoiceOfFourFragment.access$navigateAfterTraining(this), l2);
    }

    /**
     * Returns the cached view for id n. On a miss it searches the view returned by H3 and caches a
     * hit. Misses, and calls made while H3 returns null, are not cached, so the search repeats on
     * the next call.
     */
    public View findCachedView(int n) {
        View root;
        Map<Integer, View> map = this.fragmentViews;
        View view = map.get(n);
        if (view == null && (root = this.H3()) != null && (view = root.findViewById(n)) != null) {
            map.put(n, view);
        }
        return view;
    }

    @Override
    public void clearViewCache() {
        this.fragmentViews.clear();
    }

    @Override
    public ScreenConfigs.Screen getAnalyticsScreen() {
        return this.screenName;
    }

    public static final void navigateAfterTraining(ChoiceOfFourFragment choiceOfFourFragment) {
        // The presenter picks the destination. The progress screen gets a "trainingProgressType"
        // argument and slide transitions, and any other destination gets no arguments and fade
        // transitions. Both routes pop the current destination inclusively, so going back does not
        // return to this training screen.
        int n = choiceOfFourFragment.getPresenter().getNextDestinationId();
        if (n == com.engbright.R.id.trainingProgressFragment) {
            NavController navController = FragmentKt.findNavController(choiceOfFourFragment);
            Bundle bundle = new Bundle();
            bundle.putSerializable("trainingProgressType", choiceOfFourFragment.getPresenter().getTrainingProgressType());
            Unit unit = Unit.INSTANCE;
            NavControllerExtensions.navigateFrom(navController, com.engbright.R.id.choiceOfFourFragment, n, bundle, NavOptionsBuilderKt.navOptions(new NavigateToProgressOptions(choiceOfFourFragment)));
        } else {
            NavController navController = FragmentKt.findNavController(choiceOfFourFragment);
            NavControllerExtensions.navigateFrom(navController, com.engbright.R.id.choiceOfFourFragment, n, null, NavOptionsBuilderKt.navOptions(new NavigateToChoiceOptions(choiceOfFourFragment)));
        }
    }

    public final void showExitConfirmation() {
        // The exit dialog appears only when M3 returns true; otherwise the request is ignored.
        if (this.M3()) {
            Context context = this.requireContext();
            ExitDialogs.show(context, new ExitDialogAction(this), null, null, 12, null);
        }
    }

    /**
     * Receives (position, answer) from the adapter and tells the presenter whether position
     * matches the current page. When showNext is set, one is subtracted from the pager index
     * first: current item 3 with showNext true and position 2 gives true. Without showNext, the
     * same inputs give false.
     */
    static final class AnswerListener extends Lambda implements Function2 {
        final ChoiceOfFourFragment fragment;
        final boolean showNext;

        public final void onAnswer(int position, int answer) {
            ChoiceOfFourFragment.access$presenterOf(this.fragment).onAnswerSelected(((FragmentChoiceOfFourBinding)this.fragment.getBinding()).viewPager.getCurrentItem() - (this.showNext ? 1 : 0) == position, answer);
        }

        @Override
        public Object invoke(Object object, Object object2) {
            this.onAnswer(((Number)object).intValue(), ((Number)object2).intValue());
            return Unit.INSTANCE;
        }

        AnswerListener(ChoiceOfFourFragment choiceOfFourFragment, boolean showNext) {
            super(2);
            this.fragment = choiceOfFourFragment;
            this.showNext = showNext;
        }
    }

    /**
     * Tells the presenter that next was pressed, then hides the next button with GONE.
     */
    static final class NextButtonClick extends Lambda implements Function1 {
        final ChoiceOfFourFragment fragment;

        NextButtonClick(ChoiceOfFourFragment choiceOfFourFragment) {
            super(1);
            this.fragment = choiceOfFourFragment;
        }

        @Override
        public Object invoke(Object object) {
            this.invoke((View)object);
            return Unit.INSTANCE;
        }

        public final void invoke(View view) {
            ChoiceOfFourFragment.access$presenterOf(this.fragment).onNextClicked();
            TextView textView = ((FragmentChoiceOfFourBinding)this.fragment.getBinding()).nextButton;
            textView.setVisibility(8);
        }
    }

    /**
     * Handles the toolbar close icon by opening the exit confirmation.
     */
    static final class CloseClick extends Lambda implements Function1 {
        final ChoiceOfFourFragment fragment;

        CloseClick(ChoiceOfFourFragment choiceOfFourFragment) {
            super(1);
            this.fragment = choiceOfFourFragment;
        }

        @Override
        public Object invoke(Object object) {
            this.invoke((View)object);
            return Unit.INSTANCE;
        }

        public final void invoke(View view) {
            ChoiceOfFourFragment.access$requestClose(this.fragment);
        }
    }

    /**
     * Handles back presses by opening the same exit confirmation as the close icon.
     */
    static final class BackPressed extends Lambda implements Function1 {
        final ChoiceOfFourFragment fragment;

        BackPressed(ChoiceOfFourFragment choiceOfFourFragment) {
            super(1);
            this.fragment = choiceOfFourFragment;
        }

        @Override
        public Object invoke(Object object) {
            this.invoke((OnBackPressedCallback)object);
            return Unit.INSTANCE;
        }

        public final void invoke(OnBackPressedCallback callback) {
            ChoiceOfFourFragment.access$requestClose(this.fragment);
        }
    }

    /**
     * Builds options for moving to the progress screen: pop up to the current destination
     * inclusively and use slide animations. When there is no current destination, the pop-up id
     * falls back to 0.
     */
    static final class NavigateToProgressOptions extends Lambda implements Function1 {
        final ChoiceOfFourFragment fragment;

        NavigateToProgressOptions(ChoiceOfFourFragment choiceOfFourFragment) {
            super(1);
            this.fragment = choiceOfFourFragment;
        }

        @Override
        public Object invoke(Object object) {
            this.invoke((NavOptionsBuilder)object);
            return Unit.INSTANCE;
        }

        public final void invoke(NavOptionsBuilder builder) {
            NavDestination destination = FragmentKt.findNavController(this.fragment).getCurrentDestination();
            builder.popUpTo(destination != null ? destination.getId() : 0, SlideFlowPopUp.instance);
            builder.anim(SlideAnimations.instance);
        }
    }

    /**
     * Builds options for every non-progress destination: the same inclusive pop of the current
     * destination, but with fade animations. The id again falls back to 0 when there is no current
     * destination.
     */
    static final class NavigateToChoiceOptions extends Lambda implements Function1 {
        final ChoiceOfFourFragment fragment;

        NavigateToChoiceOptions(ChoiceOfFourFragment choiceOfFourFragment) {
            super(1);
            this.fragment = choiceOfFourFragment;
        }

        @Override
        public Object invoke(Object object) {
            this.invoke((NavOptionsBuilder)object);
            return Unit.INSTANCE;
        }

        public final void invoke(NavOptionsBuilder builder) {
            NavDestination destination = FragmentKt.findNavController(this.fragment).getCurrentDestination();
            builder.popUpTo(destination != null ? destination.getId() : 0, FadeFlowPopUp.instance);
            builder.anim(FadeAnimations.instance);
        }
    }

    /**
     * Runs when the user confirms leaving in the exit dialog.
     */
    private static final class ExitDialogAction
    extends Lambda
    implements Function0 {
        final ChoiceOfFourFragment fragment;

        @Override
        public Object invoke() {
            this.confirmExit();
            return Unit.INSTANCE;
        }

        ExitDialogAction(ChoiceOfFourFragment choiceOfFourFragment) {
            super(0);
            this.fragment = choiceOfFourFragment;
        }

        /**
         * The presenter is notified and training stopped before the handler queue is cleared.
         * Clearing it means no late page advance or navigateAfterTraining fires; only then is Q
         * called on the nav controller.
         */
        public final void confirmExit() {
            ChoiceOfFourFragment.access$presenterOf(this.fragment).onExitConfirmed();
            ChoiceOfFourFragment.access$presenterOf(this.fragment).stopTraining();
            this.fragment.delayHandler.removeCallbacksAndMessages(null);
            FragmentKt.findNavController(this.fragment).Q();
        }
    }
}
