/*
 * Forwards an offer row's item click into the fragment's itemClickSubject; invoke adapts this to
 * the one-argument function type and returns Unit.
 */
package com.daldano.presentation.paywall;

import x.Function1;
import x.ItemClick;
import x.Lambda;
import x.Unit;

public final class ItemClickHandler extends Lambda implements Function1 {
    public final PaywallFragment fragment;

    public ItemClickHandler(PaywallFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    public final void onItemClick(ItemClick it) {
        fragment.itemClickSubject.onNext(it);
    }

    @Override
    public Object invoke(Object o) {
        onItemClick((ItemClick) o);
        return Unit.INSTANCE;
    }
}
