// The members of the R8-merged class BillingTask that came from libraries, not from the app: the fragment
// library's animation cancel and the Caltalia SDK's product-details callback. Out of the build.
package app.core;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.QueryProductDetailsResult;
import com.caltalia.sdk.internal.ProductDetailsWrapper;
import com.appsflyer.AppsFlyerLib;
import com.daldano.billing.job.AcknowledgePurchaseWorker;
import com.daldano.billing.job.RegisterPurchaseOnBackendWorker;
import com.daldano.billing.job.RegisterPurchaseToAnalyticsWorker;
import com.daldano.domain.analytics.AppEvent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

class BillingTaskLibraryParts {

    /**
     * Cancels the fragment animation: it clears the view's animation, ends the container's view
     * transition, then completes the animation info.
     */
    @Override
    public void onCancel() {
        // The four casts fix the types these fields must hold. A wrong type fails with
        // ClassCastException before any view is touched.
        View view = (View) this.first;
        androidx.fragment.app.f container = (androidx.fragment.app.f) this.second;
        androidx.fragment.app.d animationInfo = (androidx.fragment.app.d) this.third;
        androidx.fragment.app.a0 operation = (androidx.fragment.app.a0) this.fourth;
        view.clearAnimation();
        container.a.endViewTransition(view);
        animationInfo.a();
        // 2 is the value of Log.VERBOSE, the level of the Log.v call below.
        if (androidx.fragment.app.u.H(2)) {
            Log.v("FragmentManager", "Animation from operation " + operation + " has been cancelled.");
        }
    }

    @Override
    public void onProductDetailsResponse(BillingResult result, QueryProductDetailsResult response) {
        // Forwards the four captured values, cast in order to a Function1, the wrapper, a String
        // and a List, together with both billing results, to one static call.
        ProductDetailsWrapper.a((Function1) this.first, (ProductDetailsWrapper) this.second, (String) this.third, (List) this.fourth, result, response);
    }

}
