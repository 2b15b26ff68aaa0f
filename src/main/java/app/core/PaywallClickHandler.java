/*
 * Click callback shared by two paywall buttons. Variant 0 asks the fragment's presenter to select
 * the first product in the paywall state, and any other variant selects the last. Both branches
 * return Unit, so the object can serve as a Kotlin (View) -> Unit function.
 */
package app.core;

import android.view.View;

import com.daldano.presentation.base.BaseMvpFragment;
import com.daldano.presentation.paywall.NewPaywallFragment;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class PaywallClickHandler implements Function1 {
   public final int variant;
   public final NewPaywallFragment fragment;
   public final PaywallInfo paywallState;

   public PaywallClickHandler(NewPaywallFragment fragment, PaywallInfo paywallState, int variant) {
      this.variant = variant;
      this.fragment = fragment;
      this.paywallState = paywallState;
   }

   @Override
   public final Object invoke(Object view) {
      BaseMvpFragment fragment = this.fragment;
      PaywallInfo state = this.paywallState;
      // With one product, first and last are the same item. With an empty product list, Kotlin's
      // first and last throw NoSuchElementException. Calling getClass on the view serves only as a
      // null check.
      switch(this.variant) {
      case 0:
         ((View)view).getClass();
         ((PaywallPresenter)fragment.getPresenter()).selectProduct((PaywallData)CollectionsKt.first(state.getProducts()));
         return Unit.INSTANCE;
      default:
         ((View)view).getClass();
         ((PaywallPresenter)fragment.getPresenter()).selectProduct((PaywallData)CollectionsKt.last(state.getProducts()));
         return Unit.INSTANCE;
      }
   }
}
