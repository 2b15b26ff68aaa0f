/*
 * Shows a single offer screen. When showOfferProduct receives an offer and product pair, the
 * fragment fills its text views from string resource ids on the offer, strikes through the old
 * price when there is one, and wires the buy button to the presenter's purchase call.
 * openPurchaseScreen and navigateToNext leave the screen, and the close button pops the back
 * stack. providePresenter depends on the provider field that the injection in onCreate fills.
 */
package com.daldano.presentation.feed.subscription.forever_offer;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import javax.inject.Inject;

import com.daldano.App;
import com.daldano.data.server.OffersItem;
import com.daldano.data.server.ProductsItem;
import com.engbright.R;

import java.util.LinkedHashMap;
import java.util.Map;

import x.BaseMvpFragment;
import x.ForeverOfferFragmentDirections;
import x.ForeverOfferPresenter;
import x.ForeverOfferView;
import x.FragmentForeverOfferBinding;
import x.FragmentNavigation;
import x.Function1;
import x.NavigationHelper;
import x.OfferProductPair;
import x.PresenterProvider;
import x.PurchaseNavigator;
import x.ScreenConfigs;
import x.Unit;
import x.ViewClickHelper;

public final class ForeverOfferFragment extends BaseMvpFragment<FragmentForeverOfferBinding, ForeverOfferView, ForeverOfferPresenter> implements ForeverOfferView {

    @Inject
    public PresenterProvider<ForeverOfferPresenter> foreverOfferPresenter;

    /**
     * Its only operation here is the clear in clearViewCache, which runs from onDestroyView.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    /**
     * The default screen config, built once per fragment instance and returned unchanged by
     * getViewState.
     */
    public final ScreenConfigs.Config viewState = ScreenConfigs.Config.DEFAULT.build();

    @Override
    public FragmentForeverOfferBinding inflateBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentForeverOfferBinding.inflate(inflater, container, false);
    }

    @Override
    public ForeverOfferPresenter providePresenter() {
        // The presenter comes from the injected provider, so this throws if it is called before
        // onCreate has run the injection.
        return getForeverOfferPresenter().get();
    }

    public final PresenterProvider<ForeverOfferPresenter> getForeverOfferPresenter() {
        return foreverOfferPresenter;
    }

    @Override
    public void clearViewCache() {
        viewCache.clear();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills foreverOfferPresenter; until this runs the field is null.
        App.Companion.getAppComponent().inject(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ImageView buttonCloseImageView = getBinding().buttonClose;
        ViewClickHelper.setOnClick(buttonCloseImageView, new Function1<View, Unit>() {
            @Override
            public Unit invoke(View view) {
                // Closing pops the back stack instead of navigating to a new destination.
                FragmentNavigation.findNavController(ForeverOfferFragment.this).popBackStack();
                return Unit.INSTANCE;
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public void showOfferProduct(OfferProductPair offerProductPair) {
        OffersItem offer = offerProductPair.getOffer();
        ProductsItem product = offerProductPair.getProduct();

        FragmentForeverOfferBinding binding = getBinding();
        // The offer getters return string resource ids, which are resolved here against the
        // fragment's resources.
        binding.captionText.setText(getResources().getString(offer.getCaption()));
        binding.offerTitleText.setText(getResources().getString(offer.getOfferTitle()));
        binding.saleTitleText.setText(getResources().getString(offer.getSaleTitle()));
        // The discount value is formatted into the with_discount string template.
        binding.discountText.setText(String.format(getResources().getString(R.string.with_discount), offer.getDiscount()));

        // The old price is optional; when it is null, the old price view keeps whatever text it
        // already had.
        if (offer.getOldPrice() != null) {
            int oldPriceStringResId = offer.getOldPrice();
            String oldPriceString = getResources().getString(oldPriceStringResId);
            SpannableStringBuilder sb = new SpannableStringBuilder(oldPriceString);
            // The strikethrough span covers the whole old price string, from index 0 to its
            // length.
            sb.setSpan(new StrikethroughSpan(), 0, oldPriceString.length(), 17);
            binding.oldPriceText.setText(sb);
        }

        binding.newPriceText.setText(getResources().getString(offer.getNewPrice()));
        binding.buttonGetNow.setText(getResources().getString(offer.getButtonTitle()));

        Button buttonGetNowButton = binding.buttonGetNow;
        // Each call sets a new listener that captures the offer and product from this call.
        ViewClickHelper.setOnClick(buttonGetNowButton, new Function1<View, Unit>() {
            @Override
            public Unit invoke(View view) {
                // requireActivity throws if the fragment is no longer attached when the button is
                // clicked.
                getPresenter().purchase(requireActivity(), offer, product);
                return Unit.INSTANCE;
            }
        });
    }

    @Override
    public void openPurchaseScreen() {
        PurchaseNavigator purchaseNavigator = PurchaseNavigator.INSTANCE;
        Context requireContext = requireContext();
        // requireContext throws if the fragment is detached, so this must only be called while the
        // fragment is attached.
        purchaseNavigator.openPurchase(requireContext);
    }

    @Override
    public void navigateToNext() {
        // Moves to the next destination through the generated navigation action.
        NavigationHelper.navigate(FragmentNavigation.findNavController(this), ForeverOfferFragmentDirections.Actions.toNext());
    }

    @Override
    public ScreenConfigs.Config getViewState() {
        return viewState;
    }
}
