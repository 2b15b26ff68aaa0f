/*
 * Runs the onboarding knowledge test as a pager of word pages. The presenter is started in
 * onViewCreated. showWords, called through the view contract, builds a TrainingAdapter whose page
 * callbacks report answers and the end of the word list to the presenter. The current page is
 * driven through selectAnswer, finishPage, pausePage and resetTrainingPage. Delayed steps are
 * posted to a single main-looper handler and cancelled together in T3. The pager's swipe mode is
 * set to DISABLED. navigateToResult passes both percentages on to the result screen. Back presses
 * are routed to BackPressIgnorer for the life of this fragment.
 */
package com.daldano.presentation.onboarding.pages.testing.training;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.OnBackPressedDispatcher;
import androidx.activity.OnBackPressedDispatcherKt;
import androidx.navigation.fragment.FragmentKt;
import androidx.viewpager.widget.ViewPager;

import com.daldano.App;
import com.daldano.util.HotViewPager;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import shared.AdvanceRunnable;
import shared.AdvanceToNextPageRunnable;
import shared.BaseFragment;
import shared.NavBarStyle;
import shared.PresenterProvider;
import shared.TestKnowledgeBinding;
import shared.TestKnowledgeDirections;
import shared.TestKnowledgePresenter;
import shared.TrainingAdapter;
import shared.TrainingPage;
import shared.TrainingWords;
import shared.ViewExtensionsKt;
import shared.ViewIds;

public final class TestKnowledgeFragment extends BaseFragment<TestKnowledgeBinding, TestKnowledgePresenter.View, TestKnowledgePresenter> implements TestKnowledgePresenter.View {

    public PresenterProvider<TestKnowledgePresenter> testKnowledgePresenter;
    public final NavBarStyle.Config navBarStyle = NavBarStyle.Config.Companion.hiddenStyle();
    /**
     * Null until showWords runs; getCurrentTrainingPage treats null as no page, so every page
     * operation before then does nothing.
     */
    public TrainingAdapter trainingAdapter;
    public Map<Integer, View> viewCache = new LinkedHashMap();
    /**
     * Bound to the main looper, so delayed steps run on the UI thread; proceedDelayed and
     * showNextPageDelayed share it, so one removal call cancels both.
     */
    private final Handler delayHandler = new Handler(Looper.getMainLooper());

    @Override
    public void navigateToResult(int firstTimeHowUserLearnedWordsPercentage, int secondTimeHowUserLearnedWordsPercentage) {
        // actionToResult is called with the second-time percentage first and the first-time
        // percentage second.
        FragmentKt.findNavController(this).navigate(TestKnowledgeDirections.Companion.actionToResult(secondTimeHowUserLearnedWordsPercentage, firstTimeHowUserLearnedWordsPercentage));
    }

    /**
     * Does nothing when no adapter exists yet or the adapter returns no page for the current
     * index.
     */
    public void resetTrainingPage() {
        TrainingPage currentTrainingPage = getCurrentTrainingPage();
        if (currentTrainingPage != null) {
            currentTrainingPage.reset();
        }
    }

    @Override
    public void proceedDelayed(long delayInMillis) {
        // Runs on the main looper; the posted runnable is removed when the view is destroyed.
        delayHandler.postDelayed(new AdvanceRunnable(this), delayInMillis);
    }

    @Override
    public void M3(Bundle savedInstanceState) {
        super.M3(savedInstanceState);
        App.Companion.getAppComponent().inject(this);
    }

    /**
     * The binding is captured when the step is posted, and the runnable receives it together with
     * this fragment.
     */
    @Override
    public void showNextPageDelayed(final long delayInMillis) {
        final TestKnowledgeBinding binding = getBinding();
        delayHandler.postDelayed(new AdvanceToNextPageRunnable(binding, this), delayInMillis);
    }

    @Override
    public void T3() {
        super.T3();
        // A null token matches every pending runnable and message on this handler, so both proceed
        // and next-page steps are dropped before the view cache is cleared.
        delayHandler.removeCallbacksAndMessages(null);
        clearFindViewByIdCache();
    }

    @Override
    public Context provideContext() {
        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        return context;
    }

    @Override
    public void c4() {
        // Super runs first, then the current page is paused; this does nothing before showWords
        // has created an adapter.
        super.c4();
        pausePage();
    }

    /**
     * Marks the given answer index on the page now shown; ignored before an adapter exists.
     */
    @Override
    public void selectAnswer(int answerIndex) {
        TrainingPage currentTrainingPage = getCurrentTrainingPage();
        if (currentTrainingPage != null) {
            currentTrainingPage.markAnswer(answerIndex);
        }
    }

    /**
     * Delegates to the default implementation declared on the View interface.
     */
    @Override
    public void showProgress(int progress) {
        TestKnowledgePresenter.View.DefaultImpls.showProgress(this, progress);
    }

    @Override
    public void h4() {
        // After super, the current page is reset to its initial state, if there is one.
        super.h4();
        resetTrainingPage();
    }

    @Override
    public void clearFindViewByIdCache() {
        viewCache.clear();
    }

    @Override
    public void finishPage(int delay) {
        // The delay is passed unchanged to the current page; nothing happens before an adapter
        // exists.
        TrainingPage currentTrainingPage = getCurrentTrainingPage();
        if (currentTrainingPage != null) {
            currentTrainingPage.finish(delay);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        TextView dontKnowTextView = ((TestKnowledgeBinding) getBinding()).dontKnowTextView;
        Intrinsics.checkNotNullExpressionValue(dontKnowTextView, "binding.dontKnowTextView");
        // As in the other listeners here, the presenter is looked up at click time through
        // presenterOf.
        ViewExtensionsKt.setClickListener(dontKnowTextView, new Function1<View, Unit>() {
            public final void onClick(View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                TestKnowledgePresenter presenter = TestKnowledgeFragment.presenterOf(TestKnowledgeFragment.this);
                presenter.onDontKnowClicked();
            }

            @Override
            public Unit invoke(View o) {
                onClick(o);
                return Unit.INSTANCE;
            }
        });
        // The toolbar's close button is set to 4 (View.INVISIBLE), so it cannot be tapped but
        // keeps its layout space.
        View closeImageView = ((TestKnowledgeBinding) getBinding()).toolbar.findCachedViewById(ViewIds.closeImageView);
        Intrinsics.checkNotNullExpressionValue(closeImageView, "binding.toolbar.closeImageView");
        closeImageView.setVisibility(4);
        // The presenter is started only after the don't-know listener is attached, and before the
        // back callback is registered.
        getPresenter().start();
        OnBackPressedDispatcher onBackPressedDispatcher = requireActivity().getOnBackPressedDispatcher();
        Intrinsics.checkNotNullExpressionValue(onBackPressedDispatcher, "requireActivity().onBackPressedDispatcher");
        // Registered with this fragment as lifecycle owner and enabled, so the dispatcher uses it
        // only while the fragment is at least started and removes it when the fragment is
        // destroyed.
        OnBackPressedDispatcherKt.addCallback(onBackPressedDispatcher, this, true, BackPressIgnorer.INSTANCE);
    }

    @Override
    public NavBarStyle.Config getNavBarStyle() {
        return this.navBarStyle;
    }

    @Override
    public void pausePage() {
        TrainingPage currentTrainingPage = getCurrentTrainingPage();
        if (currentTrainingPage != null) {
            currentTrainingPage.pause();
        }
    }

    @Override
    public void updateToolbarProgress(int value) {
        ((TestKnowledgeBinding) getBinding()).toolbar.setProgress(value);
    }

    @Override
    public void setProgress(int progress) {
        // Delegates to the default implementation declared on the View interface.
        TestKnowledgePresenter.View.DefaultImpls.setProgress(this, progress);
    }

    @Override
    public void showWords(List<TrainingWords.Word> words) {
        Intrinsics.checkNotNullParameter(words, "words");
        HotViewPager viewPager = ((TestKnowledgeBinding) getBinding()).viewPager;
        // Each call builds a new adapter that replaces the field; its page callbacks forward the
        // chosen answer index and the end-of-words signal to the presenter.
        this.trainingAdapter = new TrainingAdapter(words, new TrainingPage.Listener() {
            @Override
            public void onPageSelected(int index) {
                TestKnowledgePresenter presenter = TestKnowledgeFragment.presenterOf(TestKnowledgeFragment.this);
                presenter.onAnswerSelected(index);
            }

            @Override
            public void onLastPage() {
                TestKnowledgePresenter presenter = TestKnowledgeFragment.presenterOf(TestKnowledgeFragment.this);
                presenter.onWordsFinished();
            }
        });
        // Each change of page reported by the pager is forwarded to the presenter's onPageChanged
        // after the super call.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void c(int position) {
                super.c(position);
                TestKnowledgePresenter presenter = TestKnowledgeFragment.presenterOf(TestKnowledgeFragment.this);
                presenter.onPageChanged();
            }
        });
        TrainingAdapter adapter = this.trainingAdapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("trainingAdapter");
            adapter = null;
        }
        viewPager.setAdapter(adapter);
        // The gap between pages is the defaultMarginOne dimension converted to whole pixels.
        viewPager.setPageMargin(viewPager.getResources().getDimensionPixelOffset(com.engbright.R.dimen.defaultMarginOne));
        // With swiping disabled, the word changes through setCurrentItem in advanceToNextPage;
        // after this, the toolbar's maximum is set to the word count, so 20 words give a maximum
        // of 20.
        viewPager.setSwipeEnabled(HotViewPager.SwipeMode.DISABLED);
        ((TestKnowledgeBinding) getBinding()).toolbar.setMaxProgress(words.size());
    }

    @Override
    public TestKnowledgeBinding inflateBinding(LayoutInflater inflater, ViewGroup container) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        TestKnowledgeBinding binding = TestKnowledgeBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(inflater, container, false)");
        return binding;
    }

    @Override
    public TestKnowledgePresenter createPresenter() {
        // A null presenter from the provider fails immediately here.
        TestKnowledgePresenter presenter = getTestKnowledgePresenter().get();
        Intrinsics.checkNotNullExpressionValue(presenter, "testKnowledgePresenter.get()");
        return presenter;
    }

    public final PresenterProvider<TestKnowledgePresenter> getTestKnowledgePresenter() {
        // A null field raises an UninitializedPropertyAccessException naming
        // testKnowledgePresenter.
        PresenterProvider<TestKnowledgePresenter> presenterProvider = this.testKnowledgePresenter;
        if (presenterProvider != null) {
            return presenterProvider;
        }
        Intrinsics.throwUninitializedPropertyAccessException("testKnowledgePresenter");
        return null;
    }

    /**
     * Returns the adapter's page at the pager's current index, or null before showWords has
     * created an adapter; every caller in this class checks for null.
     */
    public final TrainingPage getCurrentTrainingPage() {
        TrainingAdapter adapter = this.trainingAdapter;
        TrainingPage trainingPage = null;
        if (adapter != null) {
            if (adapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("trainingAdapter");
                adapter = null;
            }
            trainingPage = adapter.getPage(((TestKnowledgeBinding) getBinding()).viewPager.getCurrentItem());
        }
        return trainingPage;
    }

    /**
     * Static step for posted work: asks the presenter to proceed.
     */
    public static final void advance(TestKnowledgeFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.getPresenter().proceed();
    }

    /**
     * Moves the pager one page forward, for example from index 3 to 4, then resets the page now
     * current so it starts fresh. ViewPager clamps an index past the last page, so on the last
     * page the index stays put and that same page is reset.
     */
    public static final void advanceToNextPage(TestKnowledgeBinding binding, TestKnowledgeFragment fragment) {
        Intrinsics.checkNotNullParameter(binding, "$this_with");
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        binding.viewPager.setCurrentItem(binding.viewPager.getCurrentItem() + 1);
        binding.viewPager.setCurrentItem(binding.viewPager.getCurrentItem(), true);
        TrainingPage currentTrainingPage = fragment.getCurrentTrainingPage();
        if (currentTrainingPage != null) {
            currentTrainingPage.reset();
        }
    }

    /**
     * Static bridge used by the anonymous listeners to call getPresenter on the enclosing
     * fragment.
     */
    public static final TestKnowledgePresenter presenterOf(TestKnowledgeFragment fragment) {
        return fragment.getPresenter();
    }
}
