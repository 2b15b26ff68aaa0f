package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.billingclient.api.Purchase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BillingManagerTest {

    @Test
    public void pendingPurchaseIsNotPurchased() throws Exception {
        PurchaseRecord pending = BillingMappers.toPurchaseRecord(new Purchase("{\"productId\":\"hmanualforever40\",\"purchaseToken\":\"t1\",\"purchaseState\":4}", ""));
        PurchaseRecord bought = BillingMappers.toPurchaseRecord(new Purchase("{\"orderId\":\"GPA.1\",\"productId\":\"hmanualforever40\",\"purchaseToken\":\"t2\",\"purchaseState\":0,\"acknowledged\":true}", ""));

        assertEquals(PurchaseState.PENDING, pending.getPurchaseState());
        assertEquals("nullable", pending.getOrderId());
        assertEquals(PurchaseState.PURCHASED, bought.getPurchaseState());
        assertTrue(bought.isAcknowledged());
    }
}
