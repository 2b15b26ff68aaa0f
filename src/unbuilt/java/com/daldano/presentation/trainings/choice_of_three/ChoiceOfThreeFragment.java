/*
 * Runs one choice-of-three training screen: a pager of items with swiping turned off, choose, next
 * and can't-listen buttons, a close icon and a progress toolbar. Taps go to the presenter, and the
 * presenter calls the view methods here to show variants, switch button states, show dialogs and
 * schedule delayed page moves or the finish. The adapter is built on the first showVariants call,
 * and later calls replace the items at the current page. Delayed work is posted to the main
 * looper, and each task checks the binding before it touches views. Finishing navigates to the
 * destination the presenter picks and pops this screen off the back stack.
 */
package com.daldano.presentation.trainings.choice_of_three;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.OnBackPressedDispatcher;
import androidx.activity.OnBackPressedDispatcherKt;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavOptionsBuilderKt;
import androidx.navigation.fragment.FragmentKt;
import androidx.viewpager.widget.ViewPager;

import com.daldano.App;
import com.daldano.util.HotViewPager;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import x.BaseMvpFragment;
import x.ChoiceOfThreeAdapter;
import x.ChoiceOfThreeFragmentDirections;
import x.ChoiceOfThreeItemFactory;
import x.ChoiceOfThreePresenter;
import x.ChoiceOfThreeView;
import x.DialogHelper;
import x.ExitDialogHelper;
import x.FragmentChoiceOfThreeBinding;
import x.MistakeDialog;
import x.MistakeDialogDataModel;
import x.NavigationExtensions;
import x.PresenterProvider;
import x.ScreenConfigs;
import x.ToolbarIds;
import x.ViewClickHelper;
import x.ViewPagerExtensions;
import x.Word;

public final class ChoiceOfThreeFragment extends BaseMvpFragment<FragmentChoiceOfThreeBinding, ChoiceOfThreeView, ChoiceOfThreePresenter> implements ChoiceOfThreeView {

    public static final Companion Companion = new Companion(null);

    /**
     * Null until showVariants builds it, and the notify methods and submitVariants do nothing
     * while it is null. The field outlives the view, so showVariants also checks whether the pager
     * has an adapter.
     */
    public ChoiceOfThreeAdapter adapter;

    /**
     * clearViewCache empties it and onDestroyView calls clearViewCache; no code in this class adds
     * entries.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    /**
     * Filled by the app component in onCreate. Until then getChoiceOfThreePresenter throws an
     * uninitialized-property exception.
     */
    @Inject
    public PresenterProvider<ChoiceOfThreePresenter> choiceOfThreePresenter;

    public final ScreenConfigs.ScreenKey screenKey = ScreenConfigs.ScreenKey.Companion.getDefault();

    @Override
    public ChoiceOfThreePresenter createPresenter() {
        Object obj = getChoiceOfThreePresenter().get();
        // Fails at once if the provider returns null rather than handing a null presenter to the
        // base class.
        Intrinsics.checkNotNullExpressionValue(obj, "choiceOfThreePresenter.get()");
        return (ChoiceOfThreePresenter) obj;
    }

    public final PresenterProvider<ChoiceOfThreePresenter> getChoiceOfThreePresenter() {
        PresenterProvider<ChoiceOfThreePresenter> presenterProvider = this.choiceOfThreePresenter;
        if (presenterProvider != null) {
            return presenterProvider;
        }
        Intrinsics.throwUninitializedPropertyAccessException("choiceOfThreePresenter");
        return null;
    }

    @Override
    public ScreenConfigs.ScreenKey getScreenKey() {
        return this.screenKey;
    }

    @Override
    public FragmentChoiceOfThreeBinding inflateBinding(LayoutInflater inflater, ViewGroup container) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Passing false leaves attaching the view to the container to the fragment framework.
        FragmentChoiceOfThreeBinding binding = FragmentChoiceOfThreeBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(inflater, container, false)");
        return binding;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This injection fills choiceOfThreePresenter; without it createPresenter fails when it
        // reads the provider.
        App.Companion.getAppComponent().inject(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        Button chooseButton = ((FragmentChoiceOfThreeBinding) getBinding()).chooseButton;
        Intrinsics.checkNotNullExpressionValue(chooseButton, "binding.chooseButton");
        ViewClickHelper.setClickListener(chooseButton, it -> {
            presenterOf().onChooseClicked();
            return Unit.INSTANCE;
        });
        TextView textView = ((FragmentChoiceOfThreeBinding) getBinding()).cantListenTextView;
        Intrinsics.checkNotNullExpressionValue(textView, "binding.cantListenTextView");
        ViewClickHelper.setClickListener(textView, it -> {
            presenterOf().onCantListenClicked();
            return Unit.INSTANCE;
        });
        // The close icon and the system back press both go through requestExit, so they behave the
        // same way.
        ImageView imageView = (ImageView) ((FragmentChoiceOfThreeBinding) getBinding()).toolbar.findCachedViewById(ToolbarIds.closeImageView);
        Intrinsics.checkNotNullExpressionValue(imageView, "binding.toolbar.closeImageView");
        ViewClickHelper.setClickListener(imageView, it -> {
            requestExit();
            return Unit.INSTANCE;
        });
        TextView textView2 = ((FragmentChoiceOfThreeBinding) getBinding()).nextButton;
        Intrinsics.checkNotNullExpressionValue(textView2, "binding.nextButton");
        ViewClickHelper.setClickListener(textView2, it -> {
            presenterOf().onNextClicked();
            return Unit.INSTANCE;
        });
        OnBackPressedDispatcher dispatcher = requireActivity().getOnBackPressedDispatcher();
        Intrinsics.checkNotNullExpressionValue(dispatcher, "requireActivity().onBackPressedDispatcher");
        // The callback is tied to this fragment's lifecycle and is enabled from the start. The
        // activity's back press therefore never pops this screen directly and always reaches
        // requestExit.
        OnBackPressedDispatcherKt.addCallback(dispatcher, this, true, callback -> {
            requestExit();
            return Unit.INSTANCE;
        });
        // Choose stays disabled until setChooseButtonEnabled(true) is called.
        setChooseButtonEnabled(false);
        // A null bundle means a fresh start, so the presenter begins the training. With saved
        // state the training is not restarted and the screen moves on at once through
        // navigateToNext.
        if (bundle == null) {
            presenterOf().onFirstStart();
        } else {
            navigateToNext();
        }
    }

    public final void navigateToNext() {
        NavigationExtensions.navigateSafe(FragmentKt.findNavController(this), ChoiceOfThreeFragmentDirections.Companion.toNextScreen());
    }

    public final void requestExit() {
        // The exit dialog appears only when M3() returns true; otherwise the close or back request
        // does nothing.
        if (M3()) {
            Context context = requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
            ExitDialogHelper.showExitDialog(context, () -> {
                // On confirm the presenter first records the exit and then finishes the training,
                // and only after that is Q() called on the nav controller.
                presenterOf().onExitConfirmed();
                presenterOf().finishTraining();
                FragmentKt.findNavController(this).Q();
                return Unit.INSTANCE;
            }, null, null, 12, null);
        }
    }

    @Override
    public void setChooseButtonEnabled(boolean enabled) {
        Button chooseButton = ((FragmentChoiceOfThreeBinding) getBinding()).chooseButton;
        chooseButton.setEnabled(enabled);
        // Enabled state and alpha change together: false gives a button faded to 0.4 that also
        // ignores taps, and true restores full opacity.
        chooseButton.setAlpha(enabled ? 1.0f : 0.4f);
    }

    @Override
    public void showChooseState() {
        TextView textView = ((FragmentChoiceOfThreeBinding) getBinding()).nextButton;
        Intrinsics.checkNotNullExpressionValue(textView, "binding.nextButton");
        // 8 is View.GONE and 0 is View.VISIBLE, so next is hidden while choose and can't-listen
        // are shown.
        textView.setVisibility(8);
        Button chooseButton = ((FragmentChoiceOfThreeBinding) getBinding()).chooseButton;
        Intrinsics.checkNotNullExpressionValue(chooseButton, "binding.chooseButton");
        chooseButton.setVisibility(0);
        TextView textView2 = ((FragmentChoiceOfThreeBinding) getBinding()).cantListenTextView;
        Intrinsics.checkNotNullExpressionValue(textView2, "binding.cantListenTextView");
        textView2.setVisibility(0);
    }

    @Override
    public void notifyCurrentPage() {
        ChoiceOfThreeAdapter currentAdapter = this.adapter;
        // Does nothing until the adapter exists. Otherwise the adapter gets the pager's current
        // index, for example 2 while the third page is showing.
        if (currentAdapter != null) {
            currentAdapter.notifyCurrentPage(((FragmentChoiceOfThreeBinding) getBinding()).viewPager.getCurrentItem());
        }
    }

    @Override
    public void notifyPageSelected() {
        ChoiceOfThreeAdapter currentAdapter = this.adapter;
        if (currentAdapter != null) {
            currentAdapter.notifyPageSelected(((FragmentChoiceOfThreeBinding) getBinding()).viewPager.getCurrentItem());
        }
    }

    /**
     * The progress values go straight to the toolbar, and this class keeps no copy of them.
     */
    @Override
    public void setMaxProgress(int maxProgress) {
        ((FragmentChoiceOfThreeBinding) getBinding()).toolbar.setMaxProgress(maxProgress);
    }

    @Override
    public void setProgress(int progress) {
        ((FragmentChoiceOfThreeBinding) getBinding()).toolbar.setProgress(progress);
    }

    @Override
    public void postDelayedFinish(long delayMillis) {
        // The posted task holds this fragment and is never cancelled. It runs after the delay even
        // if the view has been torn down, and then does nothing.
        new Handler(Looper.getMainLooper()).postDelayed(() -> navigateAfterFinish(this), delayMillis);
    }

    /**
     * Called by the task that postDelayedFinish posts, with the fragment passed in explicitly.
     */
    public static final void navigateAfterFinish(ChoiceOfThreeFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Both checks are needed: the binding is null once the view is destroyed, and
        // findNavController throws IllegalStateException for a fragment that is not attached.
        if (fragment.getNullableBinding() == null || !fragment.isAdded()) {
            return;
        }
        // The presenter's id selects one of two navigation shapes. The progress screen gets a
        // trainingProgressType argument and slide animations, and any other destination gets no
        // arguments and fades.
        int nextDestinationId = fragment.presenterOf().getNextDestinationId();
        if (nextDestinationId == com.engbright.R.id.trainingProgressFragment) {
            NavController navController = FragmentKt.findNavController(fragment);
            Bundle bundle = new Bundle();
            bundle.putSerializable("trainingProgressType", fragment.presenterOf().getTrainingProgressType());
            Unit unit = Unit.INSTANCE;
            NavigationExtensions.navigateFrom(navController, com.engbright.R.id.choiceOfThreeFragment, nextDestinationId, bundle,
                    NavOptionsBuilderKt.navOptions(builder -> {
                        // The current destination is read while the options are built. If there is
                        // none, id 0 is passed to popUpTo.
                        NavDestination currentDestination = FragmentKt.findNavController(fragment).getCurrentDestination();
                        // An inclusive pop removes the current destination itself, so back from
                        // the next screen does not come back to this training.
                        builder.popUpTo(currentDestination != null ? currentDestination.getId() : 0, NavPopUpToConfig.INSTANCE);
                        builder.anim(NavSlideAnimConfig.INSTANCE);
                        return Unit.INSTANCE;
                    }));
            return;
        }
        NavigationExtensions.navigateFrom(FragmentKt.findNavController(fragment), com.engbright.R.id.choiceOfThreeFragment, nextDestinationId, null,
                NavOptionsBuilderKt.navOptions(builder -> {
                    NavDestination currentDestination = FragmentKt.findNavController(fragment).getCurrentDestination();
                    builder.popUpTo(currentDestination != null ? currentDestination.getId() : 0, NavExitPopUpToConfig.INSTANCE);
                    builder.anim(NavFadeAnimConfig.INSTANCE);
                    return Unit.INSTANCE;
                }));
    }

    @Override
    public void postDelayedAdvance(long delayMillis) {
        // Like postDelayedFinish, this task is never cancelled. goToNextPage checks only the
        // binding, not isAdded.
        new Handler(Looper.getMainLooper()).postDelayed(() -> goToNextPage(this), delayMillis);
    }

    public static final void goToNextPage(ChoiceOfThreeFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        if (fragment.getNullableBinding() == null) {
            return;
        }
        ViewPager viewPager = ((FragmentChoiceOfThreeBinding) fragment.getBinding()).viewPager;
        // Scrolls smoothly one page forward, for example from index 1 to 2. Swiping is disabled,
        // so this is the only place in this class that changes the page.
        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
    }

    /**
     * Runs from the pager post in showVariants. The view may be gone by then, so the binding is
     * read again before use.
     */
    public static final void submitVariants(ChoiceOfThreeFragment fragment, List variants, long secondaryId, long primaryId, boolean showNext, List readWords) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(variants, "$variants");
        Intrinsics.checkNotNullParameter(readWords, "$readWords");
        if (fragment.getNullableBinding() != null) {
            FragmentChoiceOfThreeBinding nullableBinding = fragment.getNullableBinding();
            if (nullableBinding != null) {
                ChoiceOfThreeAdapter currentAdapter = fragment.adapter;
                if (currentAdapter != null) {
                    // The factory receives secondaryId before primaryId, the same order used when
                    // showVariants first builds the adapter.
                    currentAdapter.updateItems(nullableBinding.viewPager.getCurrentItem(), ChoiceOfThreeItemFactory.INSTANCE.create(variants, secondaryId, primaryId, showNext, readWords));
                }
            }
        }
    }

    @Override
    public void showMistakeDialog(MistakeDialogDataModel mistakeDialogDataModel) {
        Intrinsics.checkNotNullParameter(mistakeDialogDataModel, "mistakeDialogDataModel");
        // Closing the dialog reaches presenter.onMistakeDialogClosed through
        // MistakeDialogClosedHandler.
        new MistakeDialog(mistakeDialogDataModel, new MistakeDialogClosedHandler(presenterOf())).M5(t2(), "[MistakeDialog]");
    }

    @Override
    public void showSkipAudioDialog() {
        DialogHelper dialogHelper = DialogHelper.INSTANCE;
        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        // Yes tells the presenter the audio was skipped and then moves one page forward after 300
        // ms. No passes no action.
        DialogHelper.showDialog(dialogHelper, context, null, D3(com.engbright.R.string.skip_audio), D3(com.engbright.R.string.yes), () -> {
            presenterOf().onSkipAudioConfirmed();
            postDelayedAdvance(300L);
            return Unit.INSTANCE;
        }, D3(com.engbright.R.string.no), null, null, 194, null);
    }

    @Override
    public void clearViewCache() {
        this.viewCache.clear();
    }

    @Override
    public void showVariants(List<ChoiceOfThreePresenter.Variant> variants, long primaryId, long secondaryId, boolean showNext, List<? extends Word> readWords) {
        Intrinsics.checkNotNullParameter(variants, "variants");
        Intrinsics.checkNotNullParameter(readWords, "readWords");
        // The first call, or the first on a new view, builds the adapter and sets up the pager.
        // Later calls only replace items at the current page, and do so on a post to the pager.
        FragmentChoiceOfThreeBinding currentBinding = getNullableBinding();
        // On the first call the adapter is null. After the view is recreated the field still holds
        // the old adapter but the new pager has none, so the adapter is rebuilt from these
        // arguments and the old items are not reused.
        if (this.adapter == null || (currentBinding != null && currentBinding.viewPager.getAdapter() == null)) {
            // EventDispatcher sends every adapter event to presenter.onEvent.
            this.adapter = new ChoiceOfThreeAdapter(ChoiceOfThreeItemFactory.INSTANCE.create(variants, secondaryId, primaryId, showNext, readWords), new EventDispatcher(presenterOf()));
            FragmentChoiceOfThreeBinding nullableBinding = getNullableBinding();
            if (nullableBinding != null) {
                nullableBinding.viewPager.setAdapter(this.adapter);
                // With swiping off, the user cannot change pages; only goToNextPage moves the
                // pager.
                nullableBinding.viewPager.setSwipeEnabled(HotViewPager.SwipeMode.DISABLED);
                nullableBinding.viewPager.setPageMargin(getResources().getDimensionPixelOffset(com.engbright.R.dimen.defaultMarginDouble));
                HotViewPager viewPager = nullableBinding.viewPager;
                Intrinsics.checkNotNullExpressionValue(viewPager, "it.viewPager");
                ViewPagerExtensions.configure(viewPager, 0, 1, null);
                TextView textView = nullableBinding.nextButton;
                Intrinsics.checkNotNullExpressionValue(textView, "it.nextButton");
                // If showNext is true, only the next button shows; if false, the layout matches
                // showChooseState.
                textView.setVisibility(showNext ? 0 : 8);
                Button chooseButton = nullableBinding.chooseButton;
                Intrinsics.checkNotNullExpressionValue(chooseButton, "it.chooseButton");
                chooseButton.setVisibility(showNext ? 8 : 0);
                TextView textView2 = nullableBinding.cantListenTextView;
                Intrinsics.checkNotNullExpressionValue(textView2, "it.cantListenTextView");
                textView2.setVisibility(showNext ? 8 : 0);
                return;
            }
            // Without a binding the new adapter is kept but not attached. A later call then takes
            // the post path, finds no binding and does nothing, until a view whose pager has no
            // adapter causes a rebuild.
            return;
        }
        FragmentChoiceOfThreeBinding nullableBinding2 = getNullableBinding();
        if (nullableBinding2 != null) {
            // The update is deferred to the pager's message queue, and submitVariants checks again
            // there for a binding and an adapter.
            nullableBinding2.viewPager.post(() -> submitVariants(this, variants, secondaryId, primaryId, showNext, readWords));
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
