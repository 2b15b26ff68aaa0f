/*
 * Used as an RxJava Function, apply receives the product list from a billing query, logs its first
 * entry and returns BillingFlowParams for a purchase flow. Only the first product goes into a
 * one-entry params list; products other than IN_APP also get the first subscription offer's token.
 */
package app.core;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ProductDetails;
import com.caltalia.sdk.Caltalia;

import io.reactivex.rxjava3.functions.Function;

import java.util.Collections;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Turns the product-details list from a billing query into launch params for a single product,
 * tagging the purchase with the Caltalia device id and the stored profile id.
 */
public final class BillingFlowParamsMapper implements Function {
  public final String productId;
  public final ProductType productType;
  /**
   * Only its purchaseListener is used here, to supply the profile id.
   */
  public final BillingManager config;

  public BillingFlowParamsMapper(String productId, ProductType productType, BillingManager billingManager) {
    this.productId = productId;
    this.productType = productType;
    this.config = billingManager;
  }

  @Override
  public final Object apply(Object obj) {
    List list = (List) obj;
    AppLogger2.instance.log("[GOOGLE_PLAY_BILLING] ProductDetails for " + productId + ": "
        + String.valueOf((Object) CollectionsKt.firstOrNull(list)));
    // Any entries after the first are ignored.
    ProductDetails details = (ProductDetails) CollectionsKt.firstOrNull(list);
    BillingFlowParams.ProductDetailsParams.Builder builder = BillingFlowParams.ProductDetailsParams.newBuilder();
    builder.setProductDetails(details);
    // Every type other than IN_APP is treated as a subscription, which needs an offer token.
    if (productType != ProductType.IN_APP) {
      List<ProductDetails.SubscriptionOfferDetails> offers = details.getSubscriptionOfferDetails();
      ProductDetails.SubscriptionOfferDetails offer;
      String offerToken;
      // A null offer list, an empty list or a null token all fall back to an empty token.
      if (offers == null
          || (offer = (ProductDetails.SubscriptionOfferDetails) CollectionsKt.firstOrNull(offers)) == null
          || (offerToken = offer.getOfferToken()) == null) {
        offerToken = "";
      }
      builder.setOfferToken(offerToken);
    }
    List paramsList = Collections.singletonList(builder.build());
    BillingFlowParams.Builder flowBuilder = BillingFlowParams.newBuilder();
    String deviceId = Caltalia.INSTANCE.deviceId();
    // A null device id is sent as an empty account id; the profile id comes from the listener's
    // user id.
    return flowBuilder.setObfuscatedAccountId(deviceId != null ? deviceId : "")
        .setObfuscatedProfileId(config.purchaseListener.getUserId())
        .setProductDetailsParamsList(paramsList)
        .build();
  }
}
