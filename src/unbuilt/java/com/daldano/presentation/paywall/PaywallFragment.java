/*
 * Paywall screen: a fragment acting as PaywallView for a PaywallPresenter taken from an injected
 * provider. onCreate runs the injection, createPresenter then asks the provider for a presenter,
 * and onViewCreated attaches the lazily built offers adapter and wires the terms and close
 * buttons. The presenter drives the screen through showOffers, showProductPrice, showProgress,
 * close, goBack and launchExternal. Input flows back three ways: offer clicks go onto the shared
 * subject exposed by getItemClicks, close taps go to the presenter, and terms taps navigate
 * straight to the terms screen.
 */
package com.daldano.presentation.paywall;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.daldano.App;
import com.daldano.presentation.terms.TermsType;
import com.engbright.R;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import x.BaseMvpFragment;
import x.DelegateAdapter;
import x.FragmentNavigation;
import x.FragmentPaywallBinding;
import x.Function0;
import x.Function1;
import x.IntentHelper;
import x.Intrinsics;
import x.ItemClick;
import x.Lambda;
import x.Lazy;
import x.LazyKt;
import x.LazyThreadSafetyMode;
import x.NavigationUtils;
import x.Observable;
import x.Offer;
import x.OfferMapper;
import x.PaywallPresenter;
import x.PaywallView;
import x.PresenterProvider;
import x.PublishSubject;
import x.ScreenConfigs;
import x.TermsNavigation;
import x.Unit;
import x.ViewClickHelper;

public final class PaywallFragment extends BaseMvpFragment<FragmentPaywallBinding, PaywallView, PaywallPresenter> implements PaywallView {

    /**
     * Set by the inject call in onCreate; getPayWallPresenter reports an uninitialized property if
     * it is read before that.
     */
    @Inject
    public PresenterProvider<PaywallPresenter> payWallPresenter;

    public Map<Integer, View> _$_findViewCache;

    /**
     * Created on the first getAdapter call through createAdapter; NONE mode does no locking, so it
     * should be reached from one thread only.
     */
    public final Lazy<OffersAdapter> adapter;

    /**
     * Each ItemClickHandler made by the adapter pushes into this subject; as a PublishSubject it
     * delivers a click only to observers subscribed at that moment.
     */
    public final PublishSubject<ItemClick> itemClickSubject;

    /**
     * Same object as itemClickSubject, typed as Observable so callers of getItemClicks get only
     * the read side.
     */
    public final Observable<ItemClick> itemClicks;

    public final ScreenConfigs.ToolbarConfig toolbarConfig;

    public PaywallFragment() {
        super();
        _$_findViewCache = new LinkedHashMap<>();
        final class AdapterInitializer extends Lambda<OffersAdapter> implements Function0<OffersAdapter> {
            public AdapterInitializer() {
                super(0);
            }

            @Override
            public final OffersAdapter invoke() {
                return createAdapter();
            }
        }
        adapter = LazyKt.lazy(LazyThreadSafetyMode.NONE, new AdapterInitializer());
        PublishSubject<ItemClick> subject = PublishSubject.create();
        itemClickSubject = subject;
        itemClicks = itemClickSubject;
        // Starts from the shared default toolbar config and changes it through copy$default with a
        // transparent colour and the result nav bar colour; the mask argument picks which
        // parameters take the passed values.
        toolbarConfig = ScreenConfigs.ToolbarConfig.copy$default(ScreenConfigs.ToolbarConfig.Companion.getDefault(),
                android.R.color.transparent, null, R.color.test_result_nav_bar_color, null, false, 26, null);
    }

    @Override
    public FragmentPaywallBinding inflateBinding(LayoutInflater inflater, ViewGroup container) {
        // attachToParent is false because the fragment framework adds the returned root to the
        // container itself.
        FragmentPaywallBinding binding = FragmentPaywallBinding.inflate(inflater, container, false);
        return binding;
    }

    public final OffersAdapter createAdapter() {
        return new OffersAdapter(this);
    }

    @Override
    public PaywallPresenter createPresenter() {
        // Depends on onCreate having injected the provider; each call asks it for a presenter.
        PaywallPresenter presenter = getPayWallPresenter().get();
        return presenter;
    }

    public final OffersAdapter getAdapter() {
        return adapter.getValue();
    }

    public final PresenterProvider<PaywallPresenter> getPayWallPresenter() {
        PresenterProvider<PaywallPresenter> provider = this.payWallPresenter;
        if (provider != null) {
            return provider;
        }
        // Reached only when the inject call in onCreate has not yet set the provider.
        Intrinsics.throwUninitializedPropertyAccessException("payWallPresenter");
        return null;
    }

    @Override
    public void showProductPrice(String productPrice) {
        getBinding().textPrice.setText(productPrice);
    }

    @Override
    public void launchExternal() {
        IntentHelper helper = IntentHelper.INSTANCE;
        Context context = requireContext();
        helper.launch(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills payWallPresenter; anything that calls getPayWallPresenter must run after this
        // line.
        App.Companion.getAppComponent().inject(this);
    }

    @Override
    public void showOffers(List<Offer> offers) {
        DelegateAdapter offersAdapter = getAdapter();
        OfferMapper mapper = OfferMapper.INSTANCE;
        Resources resources = getResources();
        // OfferMapper turns the domain offers into adapter items with the help of resources, and
        // they go to the adapter in one call.
        offersAdapter.setItems(mapper.map(resources, offers));
    }

    @Override
    public Context provideContext() {
        Context context = requireContext();
        return context;
    }

    public final void openTerms() {
        NavigationUtils.navigate(FragmentNavigation.findNavController(this), TermsNavigation.Companion.actionToTerms(TermsType.TERMS));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view cache together with the view, so no entry refers to a view from a
        // destroyed hierarchy.
        _$_clearFindViewByIdCache();
    }

    @Override
    public void close() {
        // close and goBack both pop the current destination off the navigation back stack.
        FragmentNavigation.findNavController(this).popBackStack();
    }

    @Override
    public Observable<ItemClick> getItemClicks() {
        return itemClicks;
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        _$_findViewCache.clear();
    }

    @Override
    public void showProgress(boolean show) {
        FragmentPaywallBinding binding = getBinding();
        View progressBar = binding.progressBar;
        // The progress bar and the offer list are never visible together: show=true hides the
        // list, and false hides the bar.
        progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
        View recyclerOffers = binding.recyclerOffers;
        recyclerOffers.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    @Override
    public void goBack() {
        FragmentNavigation.findNavController(this).popBackStack();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentPaywallBinding binding = getBinding();
        // The adapter is a fragment field, so the same instance is attached again each time a new
        // view is created.
        binding.recyclerOffers.setAdapter(getAdapter());
        TextView textTerms = binding.textTerms;
        final class TermsClickListener extends Lambda implements Function1 {
            public TermsClickListener() {
                super(1);
            }

            public final void onClick(View it) {
                // Terms taps navigate to the terms screen with TermsType.TERMS and do not pass
                // through the presenter.
                openTerms();
            }

            @Override
            public Object invoke(Object o) {
                onClick((View) o);
                return Unit.INSTANCE;
            }
        }
        ViewClickHelper.setOnClick(textTerms, new TermsClickListener());
        ImageView buttonClose = binding.buttonClose;
        final class CloseClickListener extends Lambda implements Function1 {
            public CloseClickListener() {
                super(1);
            }

            public final void onClick(View it) {
                // Close taps go to the presenter's B instead of popping the back stack here.
                getPresenter().B();
            }

            @Override
            public Object invoke(Object o) {
                onClick((View) o);
                return Unit.INSTANCE;
            }
        }
        ViewClickHelper.setOnClick(buttonClose, new CloseClickListener());
    }

    @Override
    public ScreenConfigs.ToolbarConfig getToolbarConfig() {
        return toolbarConfig;
    }
}
