/*
 * Runs a speech-to-text training screen whose words sit on pages of a pager that cannot be swiped.
 * The presenter comes from a provider injected in a4 and starts the training from z4; it then
 * drives this view, and showWords builds the pager adapter on its first call. Listening, volume,
 * result, timeout and error callbacks act on the page current at call time. Page advances and the
 * final navigation run as delayed posts on the main looper; h4 removes only the next-word posts.
 * The close icon and back press share one exit dialog, and skipping goes through a separate yes/no
 * dialog.
 */
package com.daldano.presentation.trainings.stt;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.OnBackPressedDispatcher;
import androidx.viewpager.widget.ViewPager;

import com.daldano.App;
import com.daldano.util.HotViewPager;
import com.engbright.R;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import x.BaseMvpFragment;
import x.DialogHelper;
import x.ExitDialogs;
import x.FragmentSttBinding;
import x.MistakeDialog;
import x.MistakeDialogDataModel;
import x.NavigationExtensions;
import x.ScreenConfigs;
import x.SttFragmentDirections;
import x.SttPageMapper;
import x.SttPagerAdapter;
import x.SttPresenter;
import x.SttPresenterActions;
import x.SttView;
import x.ToolbarIds;
import x.ViewClickHelper;
import x.ViewExtensions;
import x.Word;
import x.ao0;
import x.co0;
import x.dm0;
import x.eh1;
import x.fh1;
import x.j41;
import x.n43;
import x.on1;
import x.pn1;
import x.ry0;
import x.sg1;
import x.wg1;
import x.xy1;

/**
 * Speech-to-text training screen: each word is a ViewPager page, and presenter callbacks are
 * routed to the adapter for the current page.
 */
public final class SttFragment extends BaseMvpFragment<FragmentSttBinding, SttView, SttPresenter> implements SttView {
    /**
     * Provider that createPresenter reads through getSttPresenter; it must be set by the injection
     * in a4 before the presenter is first created.
     */
    public xy1<SttPresenter> sttPresenter;
    /**
     * Stays null until the first showWords call, which is why every pager callback checks it
     * before use.
     */
    public SttPagerAdapter pagerAdapter;
    /**
     * Emptied by clearViewCache, which h4 also calls when the view goes away.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    /**
     * One handler holds every next-page post, so h4 can cancel all of them with a single call;
     * finishDelayed uses its own handler, which h4 does not clear.
     */
    private final Handler nextWordHandler = new Handler(Looper.getMainLooper());
    /**
     * Built once per fragment instance and returned unchanged by getScreenConfig.
     */
    public final ScreenConfigs.Config viewModelKey = ScreenConfigs.Config.Companion.createDefault();

    public SttFragment() {
        super();
    }

    /**
     * Static helper that takes the fragment explicitly; showNextWordDelayed's posted lambda calls
     * it.
     */
    public static final void moveToNextPage(SttFragment fragment) {
        ry0.f(fragment, "this$0");
        // Reads the pager's current item when the post runs, so on page 2 the pager scrolls
        // smoothly to page 3.
        ViewPager viewPager = ((FragmentSttBinding) fragment.getBinding()).viewPager;
        // Swiping is disabled in showWords, so the pager only advances through this call.
        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
    }

    /**
     * Leaves this screen once the training is over. The progress screen gets the progress type and
     * slide animations; other destinations get a fade and no arguments.
     */
    public static final void navigateOnFinish(SttFragment fragment) {
        ry0.f(fragment, "this$0");
        // The presenter chooses where the screen goes next, and that choice selects the branch:
        // arguments and slide animations only for the training progress screen.
        int destinationId = fragment.getPresenter().getFinishDestinationId();
        if (destinationId == R.id.trainingProgressFragment) {
            sg1 navController = dm0.a(fragment);
            Bundle bundle = new Bundle();
            // The progress type is the only argument sent, and the bundle is built only in this
            // branch.
            bundle.putSerializable("trainingProgressType", fragment.getPresenter().getTrainingProgressType());
            n43 unit = n43.a;
            // Local options class: invoke casts its argument and passes it to configure, which
            // sets the pop-up target and animations on the builder.
            final class SlideNavOptions extends j41 implements co0 {
                public SlideNavOptions() {
                    super(1);
                }

                public final void configure(eh1 builder) {
                    ry0.f(builder, "$this$navOptions");
                    wg1 destination = dm0.a(fragment).A();
                    // Pops back to the current destination inclusively, so this screen is removed
                    // from the back stack; 0 is passed when there is no current destination.
                    builder.c(destination != null ? destination.x() : 0, PopUpToInclusive.INSTANCE);
                    builder.a(SlideAnimConfig.INSTANCE);
                }

                @Override
                public Object invoke(Object o) {
                    configure((eh1) o);
                    return n43.a;
                }
            }
            // The navigation starts from sttFragment with the bundle built above and the options
            // produced from SlideNavOptions.
            NavigationExtensions.navigateFrom(navController, R.id.sttFragment, destinationId, bundle, fh1.a(new SlideNavOptions()));
        } else {
            final class FadeNavOptions extends j41 implements co0 {
                public FadeNavOptions() {
                    super(1);
                }

                public final void configure(eh1 builder) {
                    ry0.f(builder, "$this$navOptions");
                    wg1 destination = dm0.a(fragment).A();
                    // Same pop-up rule as the slide branch, including 0 when there is no current
                    // destination, but it uses PopUpToInclusiveAlt.
                    builder.c(destination != null ? destination.x() : 0, PopUpToInclusiveAlt.INSTANCE);
                    builder.a(FadeAnimConfig.INSTANCE);
                }

                @Override
                public Object invoke(Object o) {
                    configure((eh1) o);
                    return n43.a;
                }
            }
            // Nothing is passed as arguments on this path; only the fade options differ.
            NavigationExtensions.navigateFrom(dm0.a(fragment), R.id.sttFragment, destinationId, null, fh1.a(new FadeNavOptions()));
        }
    }

    /**
     * Runs posted to the pager, so it uses whatever page is current when it runs; it does nothing
     * if no adapter exists yet.
     */
    public static final void updateCurrentPageWords(SttFragment fragment, List words, long start, long end) {
        ry0.f(fragment, "this$0");
        ry0.f(words, "$words");
        SttPagerAdapter pagerAdapter = fragment.pagerAdapter;
        if (pagerAdapter != null) {
            // The words are mapped with the same SttPageMapper as the first build, so updated
            // pages have the same form as those the adapter started with.
            pagerAdapter.updateWords(((FragmentSttBinding) fragment.getBinding()).viewPager.getCurrentItem(), SttPageMapper.Companion.map(words, start, end));
        }
    }

    /**
     * Every pager callback below targets only the current item and is ignored until showWords has
     * created the adapter.
     */
    @Override
    public void onListeningStarted() {
        // The field is copied to a local, so the null check and the call see the same adapter.
        SttPagerAdapter pagerAdapter = this.pagerAdapter;
        if (pagerAdapter != null) {
            pagerAdapter.onListeningStarted(((FragmentSttBinding) getBinding()).viewPager.getCurrentItem());
        }
    }

    @Override
    public void onListeningStopped() {
        SttPagerAdapter pagerAdapter = this.pagerAdapter;
        if (pagerAdapter != null) {
            pagerAdapter.onListeningStopped(((FragmentSttBinding) getBinding()).viewPager.getCurrentItem());
        }
    }

    @Override
    public FragmentSttBinding createBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        ry0.f(layoutInflater, "inflater");
        // Passing false keeps the inflated layout out of the container, as a fragment's view must
        // not be attached at inflation.
        FragmentSttBinding binding = FragmentSttBinding.inflate(layoutInflater, viewGroup, false);
        ry0.e(binding, "inflate(inflater, container, false)");
        return binding;
    }

    @Override
    public void onTimeout() {
        SttPagerAdapter pagerAdapter = this.pagerAdapter;
        if (pagerAdapter != null) {
            pagerAdapter.onTimeout(((FragmentSttBinding) getBinding()).viewPager.getCurrentItem());
        }
    }

    @Override
    public SttPresenter createPresenter() {
        // Goes through getSttPresenter, so a provider that was never injected fails here and not
        // later.
        Object presenter = getSttPresenter().get();
        ry0.e(presenter, "sttPresenter.get()");
        return (SttPresenter) presenter;
    }

    public final xy1<SttPresenter> getSttPresenter() {
        // Returns the injected provider as is; the presenter itself is taken from it only in
        // createPresenter.
        xy1<SttPresenter> sttPresenterProvider = this.sttPresenter;
        if (sttPresenterProvider != null) {
            return sttPresenterProvider;
        }
        // If the injected provider was never set, this reports the missing field by throwing, so
        // the null return is never reached.
        ry0.t("sttPresenter");
        return null;
    }

    @Override
    public void showNextWordDelayed(long delay) {
        // Posted on the main looper and cancelled when the view is destroyed.
        nextWordHandler.postDelayed(() -> moveToNextPage(this), delay);
    }

    @Override
    public void showWords(List<? extends Word> words, long start, long end) {
        ry0.f(words, "words");
        // The first call builds the adapter and sets up the pager; later calls only refresh the
        // words on the current page.
        if (this.pagerAdapter == null) {
            // The adapter gets the mapped pages plus an event handler that wraps the presenter, so
            // page events go back to the presenter.
            SttPagerAdapter adapter = new SttPagerAdapter(SttPageMapper.Companion.map(words, start, end), new SttEventHandler(getPresenter()));
            this.pagerAdapter = adapter;
            FragmentSttBinding binding = getBinding();
            binding.viewPager.setAdapter(adapter);
            // With swiping off, the user cannot leave a word early; only the posted moveToNextPage
            // changes the page.
            binding.viewPager.setSwipeEnabled(HotViewPager.SwipeMode.DISABLED);
            // The gap between pages comes from the defaultMarginDouble dimension, converted to
            // whole pixels.
            binding.viewPager.setPageMargin(w3().getDimensionPixelOffset(R.dimen.defaultMarginDouble));
            HotViewPager hotViewPager = binding.viewPager;
            ry0.e(hotViewPager, "viewPager");
            ViewExtensions.setupPager$default(hotViewPager, 0, 1, null);
        } else {
            ((FragmentSttBinding) getBinding()).viewPager.post(() -> updateCurrentPageWords(this, words, start, end));
        }
    }

    @Override
    public void a4(Bundle bundle) {
        super.a4(bundle);
        // Injection runs in this callback so sttPresenter is set before createPresenter reads it.
        App.Companion.getAppComponent().inject(this);
    }

    @Override
    public void finishDelayed(long delay) {
        // A new handler is made for this post and kept nowhere, so h4 cannot cancel it; the M3
        // check is made when the post runs, not when it is scheduled.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (M3()) {
                navigateOnFinish(this);
            }
        }, delay);
    }

    @Override
    public void showMistakeDialog(MistakeDialogDataModel mistakeDialogDataModel) {
        ry0.f(mistakeDialogDataModel, "mistakeDialogDataModel");
        // The dialog's close handler also wraps the presenter, so closing it reports back there;
        // the dialog is shown under the "[MistakeDialog]" tag.
        new MistakeDialog(mistakeDialogDataModel, new MistakeDialogCloseHandler(getPresenter())).M5(t2(), "[MistakeDialog]");
    }

    @Override
    public Context getViewContext() {
        Context context = b5();
        ry0.e(context, "requireContext()");
        return context;
    }

    /**
     * Shared by the close icon and the back-press callback set up in z4, so both paths show the
     * same dialog.
     */
    public final void showExitDialog() {
        // The dialog is only shown while the fragment is added, because a context is required.
        if (M3()) {
            Context context = b5();
            ry0.e(context, "requireContext()");
            final class ExitConfirmAction extends j41 implements ao0 {
                public ExitConfirmAction() {
                    super(0);
                }

                @Override
                public Object invoke() {
                    confirmExit();
                    return n43.a;
                }

                public final void confirmExit() {
                    // Recognition is stopped before exit is reported and the screen is popped, so
                    // listening does not outlive the screen.
                    SttFragment.this.getPresenter().stopRecognition();
                    SttFragment.this.getPresenter().onExitConfirmed();
                    dm0.a(SttFragment.this).Q();
                }
            }
            // The action runs only when the user confirms in the dialog; nothing happens on
            // dismissal.
            ExitConfirmAction confirmAction = new ExitConfirmAction();
            int dialogFlags = 0 ^ 0;
            ExitDialogs.showExitDialog$default(context, confirmAction, null, null, 12, null);
        }
    }

    @Override
    public void setMaxProgress(int max) {
        ((FragmentSttBinding) getBinding()).toolbar.setMaxProgress(max);
    }

    @Override
    public void onVolumeChanged(int volume) {
        SttPagerAdapter pagerAdapter = this.pagerAdapter;
        if (pagerAdapter != null) {
            pagerAdapter.onVolumeChanged(((FragmentSttBinding) getBinding()).viewPager.getCurrentItem(), volume);
        }
    }

    @Override
    public void h4() {
        // Passing null removes every pending post on nextWordHandler, so a queued page advance
        // cannot touch the pager after its view is gone.
        super.h4();
        nextWordHandler.removeCallbacksAndMessages(null);
        // The cache is cleared together with the view, so nothing stored for the old view is kept
        // into the next one.
        clearViewCache();
    }

    @Override
    public void onError() {
        SttPagerAdapter pagerAdapter = this.pagerAdapter;
        if (pagerAdapter != null) {
            pagerAdapter.onError(((FragmentSttBinding) getBinding()).viewPager.getCurrentItem());
        }
    }

    @Override
    public void showSkipDialog() {
        DialogHelper dialogHelper = DialogHelper.INSTANCE;
        Context context = b5();
        ry0.e(context, "requireContext()");
        // Only the yes label is paired with an action, SkipConfirmAction; the no label is passed
        // without one.
        DialogHelper.showDialog$default(dialogHelper, context, null, D3(R.string.skip_stt), D3(R.string.yes), new SkipConfirmAction(), D3(R.string.no), null, null, 194, null);
    }

    @Override
    public void setProgress(int progress) {
        ((FragmentSttBinding) getBinding()).toolbar.setProgress(progress);
    }

    @Override
    public void onResult(boolean correct) {
        SttPagerAdapter pagerAdapter = this.pagerAdapter;
        if (pagerAdapter != null) {
            pagerAdapter.onResult(((FragmentSttBinding) getBinding()).viewPager.getCurrentItem(), correct);
        }
    }

    public final void navigateToHome() {
        // Used by z4 when the state is restored; navigateSafe performs the generated home action
        // from this fragment's navigation.
        NavigationExtensions.navigateSafe(dm0.a(this), SttFragmentDirections.Companion.actionToHome());
    }

    @Override
    public void clearViewCache() {
        // Also called from h4, so the cache is cleared each time the view is destroyed.
        this.viewCache.clear();
    }

    @Override
    public void z4(View view, Bundle bundle) {
        // Order of setup: click handlers first, then the next button is hidden, then the
        // back-press callback, and only then does the training start or the user go home.
        ry0.f(view, "view");
        super.z4(view, bundle);
        FragmentSttBinding binding = getBinding();
        TextView cantSpeakTextView = binding.cantSpeakTextView;
        ry0.e(cantSpeakTextView, "cantSpeakTextView");
        final class CantSpeakClickAction extends j41 implements co0 {
            public CantSpeakClickAction() {
                super(1);
            }

            public final void onClick(View it) {
                ry0.f(it, "it");
                // The text only reports the tap to the presenter; this view does no other work on
                // it.
                SttFragment.this.getPresenter().onCantSpeakClicked();
            }

            @Override
            public Object invoke(Object o) {
                onClick((View) o);
                return n43.a;
            }
        }
        // The same ViewClickHelper routine wires both clickable views in this method.
        ViewClickHelper.setOnClick(cantSpeakTextView, new CantSpeakClickAction());
        ImageView closeImageView = (ImageView) binding.toolbar.findCachedViewById(ToolbarIds.closeImageView);
        ry0.e(closeImageView, "toolbar.closeImageView");
        final class CloseClickAction extends j41 implements co0 {
            public CloseClickAction() {
                super(1);
            }

            public final void onClick(View it) {
                ry0.f(it, "it");
                // The close icon never leaves the screen directly; leaving happens only through
                // the dialog's confirm action.
                SttFragment.this.showExitDialog();
            }

            @Override
            public Object invoke(Object o) {
                onClick((View) o);
                return n43.a;
            }
        }
        ViewClickHelper.setOnClick(closeImageView, new CloseClickAction());
        View nextButton = binding.nextButton;
        ry0.e(nextButton, "nextButton");
        // 8 is View.GONE.
        nextButton.setVisibility(8);
        // The back-press callback is added to the dispatcher of the hosting activity.
        OnBackPressedDispatcher dispatcher = a5().B();
        ry0.e(dispatcher, "requireActivity().onBackPressedDispatcher");
        final class BackPressedAction extends j41 implements co0 {
            public BackPressedAction() {
                super(1);
            }

            public final void onBackPressed(on1 callback) {
                ry0.f(callback, "$this$addCallback");
                // Shows the same exit dialog as the close icon.
                SttFragment.this.showExitDialog();
            }

            @Override
            public Object invoke(Object o) {
                onBackPressed((on1) o);
                return n43.a;
            }
        }
        // The back-press callback is tied to this fragment's lifecycle, and back opens the same
        // exit dialog as the close button.
        pn1.b(dispatcher, this, false, new BackPressedAction(), 2, null);
        // A fresh start begins the training; on a restored state the session is not resumed and
        // the user is sent home.
        if (bundle == null) {
            getPresenter().startTraining();
        } else {
            navigateToHome();
        }
    }

    @Override
    public ScreenConfigs.Config getScreenConfig() {
        // Returns the same object every time, the default config created with the fragment.
        return this.viewModelKey;
    }

    /**
     * Skips the current word, then moves to the next page after 300 ms.
     */
    final class SkipConfirmAction extends j41 implements ao0 {
        SkipConfirmAction() {
            super(0);
        }

        @Override
        public Object invoke() {
            skipAndContinue();
            return n43.a;
        }

        public final void skipAndContinue() {
            // The skip goes to the presenter before the page advance is scheduled, so the
            // presenter has handled the skip before the pager moves.
            SttPresenterActions.DefaultImpls.skipWord$default(SttFragment.this.getPresenter(), false, 1, null);
            // Goes through the shared next-word handler, so h4 can still cancel this advance if
            // the view is destroyed within the 300 ms.
            SttFragment.this.showNextWordDelayed(300L);
        }
    }
}
