/*
 * Builds the paywall's offer view holders, giving each one a new ItemClickHandler bound to the
 * same fragment, so every row's clicks reach that fragment's click subject.
 */
package com.daldano.presentation.paywall;

import android.view.ViewGroup;

import x.AdapterItem;
import x.DelegateAdapter;
import x.OfferViewHolder;

public final class OffersAdapter extends DelegateAdapter<AdapterItem, OfferViewHolder> {
    private final PaywallFragment fragment;

    public OffersAdapter(PaywallFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public OfferViewHolder createViewHolder(ViewGroup parent) {
        return new OfferViewHolder(parent, new ItemClickHandler(fragment));
    }
}
