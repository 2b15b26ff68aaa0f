/*
 * Shows a subscription offer screen as the view half of an MVP pair, with a presenter taken from
 * an injected provider. The fragment forwards taps to that presenter and applies its callbacks to
 * the bound views: offer text, the activate button's enabled state, a confirmation dialog and
 * navigation. onCreate runs injection, which is expected to set the lateinit fields; their getters
 * throw until then. onViewCreated hides the close button and brings it back after DELAY_MS.
 * showOffer fills the texts from resource ids in the offer item and binds the activate button to
 * the offer and product it was given.
 */
package com.daldano.presentation.feed.subscription.week_offer;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.daldano.App;
import com.daldano.data.server.OffersItem;
import com.daldano.data.server.ProductsItem;
import com.daldano.presentation.terms.TermsType;
import com.daldano.presentation.trainings.progress.TrainingProgressPresenter;
import com.engbright.R;

import java.util.LinkedHashMap;
import java.util.Map;

import x.AsyncResult;
import x.BaseMvpFragment;
import x.ConfirmationDialogFragment;
import x.ConstructorMarker;
import x.DecorationStyle;
import x.ExternalNavigator;
import x.FragmentNavigation;
import x.FragmentSubscriptionOfferBinding;
import x.HostActivity;
import x.InstanceProvider;
import x.NavigationExtensions;
import x.PresenterStore;
import x.SubscriptionOfferFragmentDirections;
import x.SubscriptionOfferPresenter;
import x.SubscriptionOfferView;
import x.TextDecorator;
import x.ViewClicks;
import x.VoidValue;

public final class SubscriptionOfferFragment extends BaseMvpFragment<FragmentSubscriptionOfferBinding, SubscriptionOfferView, SubscriptionOfferPresenter> implements SubscriptionOfferView {
    // The close button is revealed only after this delay.
    public static final long DELAY_MS = 7000;
    public static final Companion Companion = new Companion(null);
    /**
     * Created once per fragment instance in the constructor and returned unchanged by
     * getScreenKey.
     */
    public final PresenterStore.Key screenKey;
    /**
     * Read only through getSubscriptionOfferPresenter, which throws IllegalStateException while
     * this is still null.
     */
    public InstanceProvider<SubscriptionOfferPresenter> subscriptionOfferPresenter;
    /**
     * Used by showOffer to style the caption; read through getTextDecorator, which throws while
     * this is null.
     */
    public TextDecorator textDecorator;
    /**
     * Emptied by clearViewCache from onDestroyView; nothing in this class adds entries.
     */
    public Map<Integer, View> viewCache;

    @Override
    public FragmentSubscriptionOfferBinding createBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        FragmentSubscriptionOfferBinding binding = FragmentSubscriptionOfferBinding.inflate(layoutInflater, viewGroup, false);
        return binding;
    }

    @Override
    public void clearViewCache() {
        this.viewCache.clear();
    }

    @Override
    public SubscriptionOfferPresenter createPresenter() {
        // Each call asks the provider for an instance, so this depends on injection in onCreate
        // having set the provider.
        SubscriptionOfferPresenter presenter = getSubscriptionOfferPresenter().get();
        return presenter;
    }

    @Override
    public PresenterStore.Key getScreenKey() {
        return this.screenKey;
    }

    public final TextDecorator getTextDecorator() {
        TextDecorator decorator = this.textDecorator;
        if (decorator != null) {
            return decorator;
        }
        throw new IllegalStateException("lateinit property textDecorator has not been initialized");
    }

    public final InstanceProvider<SubscriptionOfferPresenter> getSubscriptionOfferPresenter() {
        InstanceProvider<SubscriptionOfferPresenter> provider = this.subscriptionOfferPresenter;
        if (provider != null) {
            return provider;
        }
        throw new IllegalStateException("lateinit property subscriptionOfferPresenter has not been initialized");
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(ConstructorMarker marker) {
            this();
        }
    }

    public SubscriptionOfferFragment() {
        this.screenKey = PresenterStore.Key.Companion.create();
        this.viewCache = new LinkedHashMap<>();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Injection runs right after super.onCreate; anything that reads textDecorator or the
        // presenter provider before this point throws.
        App.Companion.getAppComponent().inject(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    /**
     * Static, so the delayed runnable passes the binding and fragment explicitly; 0 is
     * View.VISIBLE, and the listener here is the plain one, not the safe-click variant used
     * elsewhere.
     */
    public static final void setupCloseButton(FragmentSubscriptionOfferBinding binding, SubscriptionOfferFragment subscriptionOfferFragment) {
        ImageButton imageButton = binding.buttonClose;
        imageButton.setVisibility(0);
        ImageButton imageButton2 = binding.buttonClose;
        ViewClicks.setOnClickListener(imageButton2, it -> {
            subscriptionOfferFragment.getPresenter().onCloseClicked();
            return VoidValue.INSTANCE;
        });
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        FragmentSubscriptionOfferBinding binding = getBinding();
        // 4 is View.INVISIBLE, so the button keeps its layout space while hidden and revealing it
        // does not shift other views.
        binding.buttonClose.setVisibility(4);
        // For the first 7000 ms the close button can't be tapped; after that setupCloseButton
        // makes it visible and attaches its click handler.
        binding.buttonClose.postDelayed(() -> setupCloseButton(binding, this), DELAY_MS);
        TextView textView = binding.textTerms;
        ViewClicks.setOnSafeClickListener(textView, it -> {
            getPresenter().onTermsClicked();
            return VoidValue.INSTANCE;
        });
    }

    @Override
    public void showOffer(OffersItem offersItem, ProductsItem productsItem) {
        FragmentSubscriptionOfferBinding binding = getBinding();
        TextView textView = binding.textTitle;
        Resources resources = getResources();
        // The title id is unboxed with intValue, so a null title throws NullPointerException; the
        // same holds for the button title below.
        Integer offerTitle = offersItem.getOfferTitle();
        textView.setText(resources.getString(offerTitle.intValue()));
        Number caption = offersItem.getCaption();
        // The caption is optional: when it is null, textCaption keeps whatever text it already
        // had.
        if (caption != null) {
            String string = getResources().getString(caption.intValue());
            binding.textCaption.setText(getTextDecorator().decorate(string, new DecorationStyle.Level(1)));
        }
        TextView textView2 = binding.buttonActivate;
        Resources resources2 = getResources();
        Integer buttonTitle = offersItem.getButtonTitle();
        textView2.setText(resources2.getString(buttonTitle.intValue()));
        Button button = binding.buttonActivate;
        // The lambda captures this offer and product, so a later showOffer call replaces the
        // listener with one for the new pair.
        ViewClicks.setOnSafeClickListener(button, it -> {
            getPresenter().onActivateClicked(offersItem, productsItem);
            return VoidValue.INSTANCE;
        });
    }

    @Override
    public void openTerms() {
        NavigationExtensions.navigateSafe(FragmentNavigation.findNavController(this), SubscriptionOfferFragmentDirections.Companion.actionToTerms(TermsType.TERMS));
    }

    @Override
    public void disableActivateButton() {
        getBinding().buttonActivate.setEnabled(false);
    }

    @Override
    public void enableActivateButton() {
        getBinding().buttonActivate.setEnabled(true);
    }

    @Override
    public AsyncResult<VoidValue> showNotBotherDialog(int i) {
        ConfirmationDialogFragment.Companion companion = ConfirmationDialogFragment.Companion;
        FragmentManager fragmentManager = getChildFragmentManager();
        String notBother = getString(R.string.not_bother);
        String freeInProbeTime = getString(R.string.it_free_in_probe_time);
        String possibilityCancel = getString(R.string.it_possibility_cancel);
        // i both selects the plural form and fills its placeholder, e.g. i = 7 picks the locale's
        // form for 7 and formats 7 into it.
        String quantityString = getResources().getQuantityString(R.plurals.Use_N_days, i, Integer.valueOf(i));
        // Returns the dialog's AsyncResult directly, so the caller receives the user's response
        // through it.
        return companion.show(fragmentManager, notBother, freeInProbeTime, possibilityCancel, quantityString);
    }

    @Override
    public void openTrainingProgress() {
        NavigationExtensions.navigateSafe(FragmentNavigation.findNavController(this), SubscriptionOfferFragmentDirections.Companion.actionToTrainingProgress(TrainingProgressPresenter.TrainingProgressType.LEARN_NEW_WORDS));
    }

    @Override
    public void close() {
        // Closing leads to the same training-progress destination as openTrainingProgress.
        openTrainingProgress();
    }

    @Override
    public Context getViewContext() {
        HostActivity activity = requireActivity();
        return activity;
    }

    @Override
    public void navigateExternally() {
        ExternalNavigator navigator = ExternalNavigator.INSTANCE;
        // requireContext throws IllegalStateException if the fragment is not attached.
        Context context = requireContext();
        navigator.navigate(context);
    }
}
