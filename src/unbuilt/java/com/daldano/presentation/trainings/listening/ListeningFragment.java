/*
 * Runs a listening exercise as a pager of word pages driven by a ListeningPresenter. The presenter
 * calls setWords to build the adapter and pager, then steers the screen through markCorrect,
 * showAnswer, progress and dialog calls. Adapter events for answers and the speak buttons flow
 * back through subscriptions kept in disposables. Page turns and the final navigation are delayed
 * runnables posted on delayHandler, whose pending callbacks are dropped when the view is destroyed
 * or exit is confirmed. navigateToResult picks between the training progress screen and another
 * presenter-named destination, popping up to and including the current destination in both cases.
 */
package com.daldano.presentation.trainings.listening;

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

import androidx.activity.OnBackPressedDispatcher;

import com.daldano.App;
import com.daldano.util.HotViewPager;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import x.AdvancePageRunnable;
import x.AnswerGivenConsumer;
import x.BackPressedExtensions;
import x.BaseMvpFragment;
import x.CompositeDisposable;
import x.ConfirmationDialogs;
import x.Delegates;
import x.DialogHelper;
import x.Disposable;
import x.DisposableExtensions;
import x.FragmentNavigation;
import x.Function0;
import x.Function1;
import x.Intrinsics;
import x.KProperty;
import x.Lambda;
import x.ListeningBinding;
import x.ListeningFragmentDirections;
import x.ListeningPage;
import x.ListeningPagerAdapter;
import x.ListeningPresenter;
import x.MistakeDialog;
import x.MistakeDialogDataModel;
import x.MutablePropertyReference1Impl;
import x.NavController;
import x.NavDestination;
import x.NavOptionsBuilder;
import x.NavOptionsKt;
import x.NavigateToResultRunnable;
import x.NavigationUtils;
import x.Observable;
import x.OnBackPressedCallback;
import x.PresenterProvider;
import x.ReadWriteProperty;
import x.Reflection;
import x.ScreenConfigs;
import x.SpeakSlowClickConsumer;
import x.SpeakWordClickConsumer;
import x.ToolbarIds;
import x.Unit;
import x.ViewClickHelper;
import x.ViewPagerExtensions;
import x.Word;

public final class ListeningFragment extends BaseMvpFragment<ListeningBinding, ListeningPresenter.View, ListeningPresenter> implements ListeningPresenter.View {
    /**
     * Reflection descriptor of the trainingAdapter property, passed with every get and set on its
     * delegate.
     */
    public static final KProperty<Object>[] $$delegatedProperties = {Reflection.mutableProperty1(new MutablePropertyReference1Impl(ListeningFragment.class, "trainingAdapter", "getTrainingAdapter()Lcom/daldano/presentation/trainings/listening/ListeningPagerAdapter;", 0))};
    public PresenterProvider<ListeningPresenter> listeningPresenter;
    public Map<Integer, View> viewCache;
    /**
     * Holds the answer and speak subscriptions created in setWords.
     */
    public final CompositeDisposable disposables;
    public boolean firstLaunch;
    public final ScreenConfigs.Config screenConfig;
    /**
     * A not-null delegate, so reading the adapter before setWords stores one fails;
     * getCurrentPage, setPageState, markCorrect and showAnswer all depend on setWords having run.
     */
    public final ReadWriteProperty trainingAdapter$delegate;
    /**
     * Main-looper handler shared by the delayed page advance and the result navigation, so one
     * removeCallbacksAndMessages(null) cancels both.
     */
    private final Handler delayHandler = new Handler(Looper.getMainLooper());

    public ListeningFragment() {
        ScreenConfigs.Config config = ScreenConfigs.Config.Companion.getDefault();
        this.screenConfig = config;
        Delegates delegates = Delegates.INSTANCE;
        this.trainingAdapter$delegate = delegates.notNull();
        this.firstLaunch = true;
        this.disposables = new CompositeDisposable();
        this.viewCache = new LinkedHashMap<>();
    }

    // Entry points used by the runnables and consumers that this fragment creates.
    public static void dispatchSpeakWordClick(ListeningFragment fragment, Unit unit) {
        onSpeakWordClicked(fragment, unit);
    }

    public static void dispatchNavigateToResult(ListeningFragment fragment) {
        navigateToResult(fragment);
    }

    public static void dispatchSpeakSlowClick(ListeningFragment fragment, Unit unit) {
        onSpeakSlowClicked(fragment, unit);
    }

    public static void dispatchAdvancePage(ListeningFragment fragment) {
        advanceToNextPage(fragment);
    }

    /**
     * Static bridges that let the local dialog and click classes reach getPresenter and
     * showExitDialog.
     */
    public static final ListeningPresenter access$getPresenter(ListeningFragment fragment) {
        return fragment.getPresenter();
    }

    public static final void access$showExitDialog(ListeningFragment fragment) {
        fragment.showExitDialog();
    }

    @Override
    public ListeningBinding inflateBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        ListeningBinding binding = ListeningBinding.inflate(layoutInflater, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(inflater, container, false)");
        return binding;
    }

    @Override
    public ListeningPresenter createPresenter() {
        // Fetches a presenter from the injected provider; a null result fails the non-null check
        // immediately.
        ListeningPresenter presenter = (ListeningPresenter) getListeningPresenter().get();
        Intrinsics.checkNotNullExpressionValue(presenter, "listeningPresenter.get()");
        return presenter;
    }

    public final PresenterProvider<ListeningPresenter> getListeningPresenter() {
        PresenterProvider<ListeningPresenter> presenterProvider = this.listeningPresenter;
        if (presenterProvider != null) {
            return presenterProvider;
        }
        // Reached only while the provider field is null; the helper throws with the property name.
        Intrinsics.throwUninitializedPropertyAccessException("listeningPresenter");
        return null;
    }

    public final ListeningPagerAdapter getTrainingAdapter() {
        // Index 0 is the only entry in $$delegatedProperties, the trainingAdapter property.
        return (ListeningPagerAdapter) this.trainingAdapter$delegate.getValue(this, $$delegatedProperties[0]);
    }

    public final void setTrainingAdapter(ListeningPagerAdapter listeningPagerAdapter) {
        this.trainingAdapter$delegate.setValue(this, $$delegatedProperties[0], listeningPagerAdapter);
    }

    @Override
    public void hideNextButton() {
        View view = ((ListeningBinding) getBinding()).nextButton;
        Intrinsics.checkNotNullExpressionValue(view, "binding.nextButton");
        // 8 is View.GONE, so the button also stops taking layout space.
        view.setVisibility(8);
    }

    @Override
    public void markCorrect(Word correct) {
        Intrinsics.checkNotNullParameter(correct, "correct");
        // When there is no page for the current pager index, the call does nothing.
        ListeningPage currentPage = getCurrentPage();
        if (currentPage != null) {
            int mask = 3 | 1;
            // Marks only the correct word; a wrong choice is marked through showAnswer.
            currentPage.setWordState(correct, true);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        App.Companion.getAppComponent().inject(this);
    }

    @Override
    public void scheduleNavigateToResult(long delayMillis) {
        // Posted on a shared main-looper Handler whose pending callbacks are removed in
        // onDestroyView.
        delayHandler.postDelayed(new NavigateToResultRunnable(this), delayMillis);
    }

    @Override
    public void scheduleNextPage(long delayMillis) {
        // Same as scheduleNavigateToResult: the runnable is posted on the main thread and removed
        // in onDestroyView if still pending.
        delayHandler.postDelayed(new AdvancePageRunnable(this), delayMillis);
    }

    /**
     * The progress bar sits inside the toolbar and is looked up by id on each call; setProgress
     * works on the same view.
     */
    @Override
    public void setMaxProgress(int max) {
        ((ProgressBar) ((ListeningBinding) getBinding()).toolbar.findCachedViewById(ToolbarIds.progressBar)).setMax(max);
    }

    @Override
    public void setProgress(int progress) {
        ((ProgressBar) ((ListeningBinding) getBinding()).toolbar.findCachedViewById(ToolbarIds.progressBar)).setProgress(progress);
    }

    @Override
    public void onDestroyView() {
        // Pending runnables are removed before the view is torn down, because advanceToNextPage
        // and navigateToResult read the binding and the nav controller when they run.
        delayHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
        clearFindViewByIdCache();
    }

    public final void showExitDialog() {
        // requireContext throws when the fragment is detached, so a close tap or back press that
        // arrives then shows nothing.
        if (isAdded()) {
            Context requireContext = requireContext();
            Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
            final class ExitConfirmed extends Lambda implements Function0 {
                public ExitConfirmed() {
                    super(0);
                }

                @Override
                public Object invoke() {
                    onConfirm();
                    return Unit.INSTANCE;
                }

                public final void onConfirm() {
                    // Order matters: the presenter is told about the exit and released, then
                    // pending delayed runnables are cancelled so no page turn or result navigation
                    // fires afterwards, and only then is the screen popped.
                    ListeningFragment.access$getPresenter(ListeningFragment.this).onCloseConfirmed();
                    ListeningFragment.access$getPresenter(ListeningFragment.this).release();
                    delayHandler.removeCallbacksAndMessages(null);
                    FragmentNavigation.findNavController(ListeningFragment.this).popBackStack();
                }
            }
            ConfirmationDialogs.show$default(requireContext, new ExitConfirmed(), null, null, 12, null);
        }
    }

    @Override
    public void showMistakeDialog(MistakeDialogDataModel mistakeDialogDataModel) {
        Intrinsics.checkNotNullParameter(mistakeDialogDataModel, "mistakeDialogDataModel");
        // The close callback is a bound reference to the current presenter, so closing the dialog
        // calls its onMistakeDialogClosed; the dialog goes into the child fragment manager under a
        // fixed tag.
        new MistakeDialog(mistakeDialogDataModel, new ListeningFragment$MistakeDialogClosed(getPresenter())).show(getChildFragmentManager(), "[MistakeDialog]");
    }

    @Override
    public void showSkipDialog() {
        DialogHelper dialogHelper = DialogHelper.INSTANCE;
        Context requireContext = requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        final class SkipConfirmed extends Lambda implements Function0 {
            public SkipConfirmed() {
                super(0);
            }

            @Override
            public Object invoke() {
                onConfirm();
                return Unit.INSTANCE;
            }

            public final void onConfirm() {
                ListeningFragment.access$getPresenter(ListeningFragment.this).onSkipAudioConfirmed();
                // After the presenter records the skip, result navigation is scheduled 300 ms
                // later on delayHandler, so it is cancelled if the view goes away first.
                ListeningFragment.this.scheduleNavigateToResult(300L);
            }
        }
        // Only the yes button gets an action; the no button has a label and no callback.
        DialogHelper.showDialog$default(dialogHelper, requireContext, null, getString(com.engbright.R.string.skip_audio), getString(com.engbright.R.string.yes), new SkipConfirmed(), getString(com.engbright.R.string.no), null, null, 194, null);
    }

    @Override
    public void setPageState(boolean answered, boolean correct) {
        // Applies the state to whichever page the pager currently shows.
        getTrainingAdapter().setPageState(((ListeningBinding) getBinding()).viewPager.getCurrentItem(), answered, correct);
    }

    @Override
    public void setWords(List<? extends List<? extends Word>> words, List<? extends Word> readWords, boolean showNextButton) {
        Intrinsics.checkNotNullParameter(words, "words");
        Intrinsics.checkNotNullParameter(readWords, "readWords");
        // Each call replaces the adapter, so the pager and the event streams subscribed below
        // belong to the newest adapter.
        setTrainingAdapter(new ListeningPagerAdapter(words, readWords, showNextButton));
        ((ListeningBinding) getBinding()).viewPager.setAdapter(getTrainingAdapter());
        ((ListeningBinding) getBinding()).viewPager.setSwipeEnabled(HotViewPager.SwipeMode.DISABLED);
        ((ListeningBinding) getBinding()).viewPager.setPageMargin(getResources().getDimensionPixelOffset(com.engbright.R.dimen.defaultMarginDouble));
        // Swiping is disabled above, so the pager moves only when advanceToNextPage runs.
        HotViewPager hotViewPager = ((ListeningBinding) getBinding()).viewPager;
        Intrinsics.checkNotNullExpressionValue(hotViewPager, "binding.viewPager");
        ViewPagerExtensions.setOffscreenPageLimit$default(hotViewPager, 0, 1, null);
        View view = ((ListeningBinding) getBinding()).nextButton;
        Intrinsics.checkNotNullExpressionValue(view, "binding.nextButton");
        // Next-button visibility follows the same flag passed to the adapter.
        view.setVisibility(showNextButton ? 0 : 8);
        ((ListeningBinding) getBinding()).viewPager.addOnPageChangeListener(new ListeningFragment$PageChangeListener());
        // Each subscription is added to disposables: answers go to a consumer built on the
        // presenter, and speak-word and speak-slow events go to consumers built on this fragment.
        CompositeDisposable answerDisposables = this.disposables;
        Observable onAnswer = getTrainingAdapter().getOnAnswer();
        ListeningPresenter presenter = getPresenter();
        Disposable answerSubscription = onAnswer.subscribe(new AnswerGivenConsumer(presenter));
        Intrinsics.checkNotNullExpressionValue(answerSubscription, "trainingAdapter.onAnswer…presenter::onAnswerGiven)");
        DisposableExtensions.addTo(answerDisposables, answerSubscription);
        CompositeDisposable speakWordDisposables = this.disposables;
        Disposable speakWordSubscription = getTrainingAdapter().getOnSpeakWord().subscribe(new SpeakWordClickConsumer(this));
        Intrinsics.checkNotNullExpressionValue(speakWordSubscription, "trainingAdapter.onSpeakW…peakClick()\n            }");
        DisposableExtensions.addTo(speakWordDisposables, speakWordSubscription);
        CompositeDisposable speakSlowDisposables = this.disposables;
        Disposable speakSlowSubscription = getTrainingAdapter().getOnSpeakSlow().subscribe(new SpeakSlowClickConsumer(this));
        Intrinsics.checkNotNullExpressionValue(speakSlowSubscription, "trainingAdapter.onSpeakS…SlowClick()\n            }");
        DisposableExtensions.addTo(speakSlowDisposables, speakSlowSubscription);
    }

    @Override
    public ScreenConfigs.Config getScreenConfig() {
        return this.screenConfig;
    }

    public final ListeningPage getCurrentPage() {
        // May return null, so callers such as markCorrect and showAnswer check before use.
        return getTrainingAdapter().getPage(((ListeningBinding) getBinding()).viewPager.getCurrentItem());
    }

    public static final void advanceToNextPage(ListeningFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // pager and viewPager refer to the same binding view; from item 2 the first setCurrentItem
        // jumps to 3, and the second asks for 3 again with smooth scrolling.
        HotViewPager pager = ((ListeningBinding) fragment.getBinding()).viewPager;
        HotViewPager viewPager = ((ListeningBinding) fragment.getBinding()).viewPager;
        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
        pager.setCurrentItem(viewPager.getCurrentItem(), true);
    }

    public static final void onSpeakSlowClicked(ListeningFragment fragment, Unit unit) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // The Unit event value carries nothing and is ignored; only the presenter call matters.
        fragment.getPresenter().onSpeakSlowClick();
    }

    public static final void onSpeakWordClicked(ListeningFragment fragment, Unit unit) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Same shape as onSpeakSlowClicked, forwarding to the normal-speed speak handler.
        fragment.getPresenter().onSpeakWordClick();
    }

    @Override
    public void showAnswer(Word chosen, Word correct) {
        Intrinsics.checkNotNullParameter(chosen, "chosen");
        Intrinsics.checkNotNullParameter(correct, "correct");
        ListeningPage currentPage = getCurrentPage();
        if (currentPage != null) {
            // The chosen word is marked wrong before the correct one is marked right, so when both
            // are the same word the final state is correct.
            currentPage.setWordState(chosen, false);
            currentPage.setWordState(correct, true);
        }
    }

    @Override
    public void clearFindViewByIdCache() {
        this.viewCache.clear();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // The choose button is hidden each time the view is created.
        View chooseButton = ((ListeningBinding) getBinding()).chooseButton;
        Intrinsics.checkNotNullExpressionValue(chooseButton, "binding.chooseButton");
        chooseButton.setVisibility(8);
        TextView textView = ((ListeningBinding) getBinding()).cantListenTextView;
        Intrinsics.checkNotNullExpressionValue(textView, "binding.cantListenTextView");
        final class CantListenClick extends Lambda implements Function1 {
            public CantListenClick() {
                super(1);
            }

            public final void onClick(View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // Forwards the can't-listen tap to the presenter.
                ListeningFragment.access$getPresenter(ListeningFragment.this).onCantListenClick();
            }

            @Override
            public Object invoke(Object o) {
                onClick((View) o);
                return Unit.INSTANCE;
            }
        }
        ViewClickHelper.setClickListener(textView, new CantListenClick());
        // The close icon lives in the toolbar and is found by id; tapping it asks for confirmation
        // rather than leaving at once.
        ImageView imageView = (ImageView) ((ListeningBinding) getBinding()).toolbar.findCachedViewById(ToolbarIds.closeImageView);
        Intrinsics.checkNotNullExpressionValue(imageView, "binding.toolbar.closeImageView");
        final class CloseClick extends Lambda implements Function1 {
            public CloseClick() {
                super(1);
            }

            public final void onClick(View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                ListeningFragment.access$showExitDialog(ListeningFragment.this);
            }

            @Override
            public Object invoke(Object o) {
                onClick((View) o);
                return Unit.INSTANCE;
            }
        }
        ViewClickHelper.setClickListener(imageView, new CloseClick());
        TextView nextButton = ((ListeningBinding) getBinding()).nextButton;
        Intrinsics.checkNotNullExpressionValue(nextButton, "binding.nextButton");
        final class NextClick extends Lambda implements Function1 {
            public NextClick() {
                super(1);
            }

            public final void onClick(View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // Next taps only notify the presenter; the fragment does not move the pager itself
                // here.
                ListeningFragment.access$getPresenter(ListeningFragment.this).onNextClick();
            }

            @Override
            public Object invoke(Object o) {
                onClick((View) o);
                return Unit.INSTANCE;
            }
        }
        ViewClickHelper.setClickListener(nextButton, new NextClick());
        // The back callback is registered with this fragment as lifecycle owner, and its handler
        // opens the same exit dialog as the close icon.
        OnBackPressedDispatcher onBackPressedDispatcher = requireActivity().getOnBackPressedDispatcher();
        Intrinsics.checkNotNullExpressionValue(onBackPressedDispatcher, "requireActivity().onBackPressedDispatcher");
        final class BackPressHandler extends Lambda implements Function1 {
            public BackPressHandler() {
                super(1);
            }

            public final void handleBack(OnBackPressedCallback callback) {
                Intrinsics.checkNotNullParameter(callback, "$this$addCallback");
                ListeningFragment.access$showExitDialog(ListeningFragment.this);
            }

            @Override
            public Object invoke(Object o) {
                handleBack((OnBackPressedCallback) o);
                return Unit.INSTANCE;
            }
        }
        BackPressedExtensions.addCallback$default(onBackPressedDispatcher, this, false, new BackPressHandler(), 2, null);
        // A null bundle means a fresh start, and the presenter begins the exercise; after a state
        // restore the exercise is not resumed and the fragment goes straight to the finish
        // destination.
        if (bundle == null) {
            getPresenter().start();
        } else {
            navigateToFinish();
        }
    }

    public final void navigateToFinish() {
        // Used when the view is recreated from saved state; it navigates through the generated
        // finish action.
        NavigationUtils.navigate(FragmentNavigation.findNavController(this), ListeningFragmentDirections.Actions.actionToFinish());
    }

    public static final void navigateToResult(ListeningFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // The presenter names the target id; only the training progress fragment gets an argument
        // bundle and slide animations.
        int nextDestination = fragment.getPresenter().getNextDestination();
        if (nextDestination == com.engbright.R.id.trainingProgressFragment) {
            NavController navController = FragmentNavigation.findNavController(fragment);
            Bundle bundle = new Bundle();
            // The presenter's progress type is stored under the key trainingProgressType, and the
            // progress destination has to read it under that same key.
            bundle.putSerializable("trainingProgressType", fragment.getPresenter().getProgressType());
            Unit unit = Unit.INSTANCE;
            final class ProgressNavOptions extends Lambda implements Function1 {
                public ProgressNavOptions() {
                    super(1);
                }

                public final void apply(NavOptionsBuilder builder) {
                    Intrinsics.checkNotNullParameter(builder, "$this$navOptions");
                    // Read when the options are built: the pop goes up to and including the
                    // current destination, or id 0 if the controller has none.
                    NavDestination destination = FragmentNavigation.findNavController(fragment).getCurrentDestination();
                    builder.popUpTo(destination != null ? destination.getId() : 0, ListeningFragment$NavigateToResultPopUpTo.INSTANCE);
                    builder.anim(ListeningFragment$NavigateToResultAnim.INSTANCE);
                }

                @Override
                public Object invoke(Object o) {
                    apply((NavOptionsBuilder) o);
                    return Unit.INSTANCE;
                }
            }
            // Passes the listening screen id together with the target destination, the argument
            // bundle and the built options.
            NavigationUtils.navigate(navController, com.engbright.R.id.listeningFragment, nextDestination, bundle, NavOptionsKt.navOptions(new ProgressNavOptions()));
        } else {
            // Any other destination gets no arguments and fade animations, but the same inclusive
            // pop of the current destination.
            final class NextNavOptions extends Lambda implements Function1 {
                public NextNavOptions() {
                    super(1);
                }

                public final void apply(NavOptionsBuilder builder) {
                    Intrinsics.checkNotNullParameter(builder, "$this$navOptions");
                    NavDestination destination = FragmentNavigation.findNavController(fragment).getCurrentDestination();
                    builder.popUpTo(destination != null ? destination.getId() : 0, ListeningFragment$NavigateToStartPopUpTo.INSTANCE);
                    builder.anim(ListeningFragment$NavigateToStartAnim.INSTANCE);
                }

                @Override
                public Object invoke(Object o) {
                    apply((NavOptionsBuilder) o);
                    return Unit.INSTANCE;
                }
            }
            NavigationUtils.navigate(FragmentNavigation.findNavController(fragment), com.engbright.R.id.listeningFragment, nextDestination, null, NavOptionsKt.navOptions(new NextNavOptions()));
        }
    }
}
