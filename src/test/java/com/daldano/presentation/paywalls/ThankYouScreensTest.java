/*
 * Drives SingleActivity under Robolectric through the screens that follow a purchase and checks
 * where each one leads. Every test restores the main screen with onboarding marked done, reaches a
 * paywall by navigating directly, and then gives the paywall a bought state without any billing
 * round trip. The challenge test goes through trial info and taps the debug purchase button. The
 * AI dialogs tests build a Purchase from JSON and pass it to the paywall view model's
 * purchase-result handler. The assertions read the nav controller's destination, its arguments and
 * back stack, and the notification switch state held in the app's generated component.
 */
package com.daldano.presentation.paywalls;

import static com.daldano.presentation.paywalls.PaywallsTest.shown;
import static com.daldano.presentation.paywalls.PaywallsTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.android.billingclient.api.Purchase;
import com.daldano.App;
import com.daldano.presentation.ai_dialogs.paywall.AiDialogsPaywallContext;
import com.daldano.presentation.ai_dialogs.paywall.AiDialogsPaywallFragment;
import com.daldano.presentation.ai_dialogs.thank_you.AiDialogsThankYouFragment;
import com.daldano.presentation.main.SingleActivity;
import com.daldano.presentation.new_onboarding.thank_you_for_subscribe.ThankYouForSubscribeFragment;
import com.daldano.presentation.new_onboarding.trial_info.TrialInfoFragment;
import com.daldano.presentation.paywalls.paywall_challenge.PaywallContext;
import com.engbright.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import app.core.ActionTrainingFragmentToTrialInfoFragment;
import app.core.AiDialogsToPaywallAction;
import app.core.AppComponent;
import app.core.NotificationSwitchState;

/**
 * The thank-you screens a purchase leads to. Play is not here, so a test hands the bought state
 * itself: the challenge paywall's simulated purchase (the handler its purchase flow runs on
 * success), the AI dialogs paywall's purchase answer.
 */
@RunWith(RobolectricTestRunner.class)
public class ThankYouScreensTest {
    /**
     * The Robolectric application: the same instance is cast to App to reach its generated
     * component, and it also supplies the shared preferences.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /** The main screen restored on the training tab (onboarding done). */
    private SingleActivity startOnTraining() {
        // The preferences are written before the activity is built so it starts past onboarding;
        // apply() updates the in-memory values at once, so the activity's setup already sees them.
        context.getSharedPreferences("com.engbright_preferences", Context.MODE_PRIVATE).edit()
                .putString("nativeLanguage", "de").putBoolean("showLastScreenOnStart", true).putBoolean("isOnboardingCompleted", true).apply();
        // setup() runs the whole start of the lifecycle up to visible, so the returned activity
        // already has its views and nav controller.
        ActivityController<SingleActivity> controller = Robolectric.buildActivity(SingleActivity.class, new Intent(context, SingleActivity.class));
        return controller.setup().get();
    }

    @Test
    public void aChallengePurchaseThanksTurnsOnTheReminderAndLeadsToTheAiDialogsOffer() {
        SingleActivity activity = startOnTraining();
        // Jumps straight to trial info instead of tapping there, passing the AI dialogs context
        // and the challenge's education context as its arguments.
        activity.navController.navigate(new ActionTrainingFragmentToTrialInfoFragment(AiDialogsPaywallContext.AiDialogs, PaywallContext.EDUCATION));
        TrialInfoFragment trialInfo = (TrialInfoFragment) shown(activity);
        // The same continue button is tapped twice; only after the second tap does the shown
        // screen carry the debug purchase button.
        tap(trialInfo.requireView().findViewById(R.id.btnContinue));
        tap(trialInfo.requireView().findViewById(R.id.btnContinue));
        // The purchase went through: what the paywall's purchase flow runs then.
        tap(shown(activity).requireView().findViewById(R.id.debugSimulatePurchase));

        ThankYouForSubscribeFragment thanks = (ThankYouForSubscribeFragment) shown(activity);
        // The reminder row is offered while notifications are still off, which the next assertion
        // confirms.
        assertEquals(View.VISIBLE, thanks.requireView().findViewById(R.id.clTurnOnNotification).getVisibility());
        // The switch state is read from the app's generated component before the tap and checked
        // again after it.
        NotificationSwitchState notifications = (NotificationSwitchState) ((AppComponent) ((App) context).generatedComponent()).notificationSwitchState.get();
        assertFalse(notifications.isNotificationsEnabled());
        // The user allowed notifications; turning the reminder on stores it and leads on to the
        // AI dialogs offer, in the context the training tab's subscription maps to.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // The permission is granted before this tap, so the tap finds it already held.
        tap(thanks.requireView().findViewById(R.id.clTurnOnNotification));
        assertTrue(notifications.isNotificationsEnabled());
        assertTrue(shown(activity) instanceof AiDialogsPaywallFragment);
        // The offer's context is read from the current back stack entry under "paywallContext"; it
        // is After3DaysTrialInfo, not the AiDialogs context that was handed to trial info.
        assertEquals(AiDialogsPaywallContext.After3DaysTrialInfo, activity.navController.getCurrentBackStackEntry().getArguments().getSerializable("paywallContext"));
    }

    @Test
    public void anAiDialogsPurchaseThanksAndLeadsBackToTheTab() throws Exception {
        SingleActivity activity = startOnTraining();
        // Switches to the AI dialogs tab first so that the paywall pushed next sits above the tab;
        // the result of shown() is not used.
        activity.getBinding().bottomNavigationView.setSelectedItemId(R.id.aiDialogsFragment);
        shown(activity);
        // The action carries the AiDialogs context and the string "dialog-1" as the offer's
        // arguments.
        activity.navController.navigate(new AiDialogsToPaywallAction(AiDialogsPaywallContext.AiDialogs, "dialog-1"));
        AiDialogsPaywallFragment paywall = (AiDialogsPaywallFragment) shown(activity);
        // Play answers the AI dialogs offer's billing flow with a bought purchase.
        Purchase purchase = new Purchase("{\"orderId\":\"GPA.3301-8\",\"packageName\":\"com.engbright\",\"productId\":\"upsale_ai_15\","
                + "\"purchaseTime\":1700000000000,\"purchaseState\":0,\"purchaseToken\":\"token-78\",\"acknowledged\":false}", "");
        // The purchase goes straight to the view model's purchase-result handler as a one-element
        // list, so the thanks screen appears without any billing connection.
        paywall.createViewModel().onPurchaseResult(List.of(purchase));

        AiDialogsThankYouFragment thanks = (AiDialogsThankYouFragment) shown(activity);
        // The test checks both the fragment type and the destination id, so a thanks fragment
        // shown outside the nav graph would fail here.
        assertEquals(R.id.aiDialogsThankYouFragment, activity.navController.getCurrentDestination().getId());
        // Opened from the tab, its button leads back past the paywall to the tab.
        tap(thanks.requireView().findViewById(R.id.button));
        shown(activity);
        // The current destination is the tab itself, so the button popped both the thanks screen
        // and the paywall.
        assertEquals(R.id.aiDialogsFragment, activity.navController.getCurrentDestination().getId());
    }

    @Test
    public void anOnboardingAiDialogsPurchaseWithTheTestDoneThanksAndLeavesOnlyTheTab() throws Exception {
        SingleActivity activity = startOnTraining();
        // Written after the activity has started; the thanks button reads the stored state later,
        // and with it set the flow is expected to end on the training tab.
        context.getSharedPreferences("com.engbright_preferences", Context.MODE_PRIVATE).edit().putBoolean("isTestComplete", true).apply();
        // The onboarding's AI dialogs offer (its context after the trial info), with the offer's arguments.
        activity.navController.navigate(R.id.aiDialogsPaywallFragment, new AiDialogsToPaywallAction(AiDialogsPaywallContext.OnboardingTrialInfo, "dialog-1").getArguments());
        Purchase purchase = new Purchase("{\"orderId\":\"GPA.3301-9\",\"packageName\":\"com.engbright\",\"productId\":\"upsale_ai_15\","
                + "\"purchaseTime\":1700000000000,\"purchaseState\":0,\"purchaseToken\":\"token-79\",\"acknowledged\":false}", "");
        ((AiDialogsPaywallFragment) shown(activity)).createViewModel().onPurchaseResult(List.of(purchase));
        tap(shown(activity).requireView().findViewById(R.id.button));
        shown(activity);
        // The training tab opens with the paywall and its thanks off the back stack.
        assertEquals(R.id.trainingFragment, activity.navController.getCurrentDestination().getId());
        // A null previous entry means the training tab is the only entry left: the paywall, its
        // thanks and everything below them are gone from the back stack.
        assertEquals(null, activity.navController.getPreviousBackStackEntry());
    }
}
