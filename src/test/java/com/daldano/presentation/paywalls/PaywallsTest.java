/*
 * Opens the paywall screens inside a Robolectric SingleActivity and checks what they show, which
 * offer is selected, what a purchase attempt does without billing, and where closing each screen
 * leads. setUp routes the io scheduler to a single-thread executor, and every test begins with
 * startOnTraining, which seeds the onboarding-done preferences and builds the activity on the
 * training tab. Tests then navigate by the generated directions classes. shown runs pending
 * main-thread work before returning the destination fragment, and tap follows each click with a
 * second of looper time. openChallenge combines these to pass trial info's two steps and land on
 * the paywall challenge. leftToMidnight rebuilds the countdown text that NewPaywallFragment is
 * expected to show.
 */
package com.daldano.presentation.paywalls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.daldano.presentation.ai_dialogs.paywall.AiDialogsPaywallContext;
import com.daldano.presentation.ListDiffs;
import com.daldano.presentation.main.SingleActivity;
import com.daldano.presentation.new_onboarding.trial_info.TrialInfoFragment;
import com.daldano.presentation.paywalls.paywall_challenge.PaywallContext;
import com.engbright.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.core.ActionTrainingFragmentToTrialInfoFragment;
import app.core.AppComponent;
import app.core.AppAccessRepository;
import app.core.AppAccessStateCodec;
import com.daldano.billing.data.AppAccessState;
import app.core.BillingOrderRepository;
import app.core.SettingsToTrialInfoAction;
import app.core.ActionTopicsLearnedToTutorial;
import app.core.TrainingPlaces;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;
import com.daldano.presentation.tutorial.tutorial.TutorialFragment;
import com.daldano.presentation.tutorial.paywall.TutorialPaywallFragment;
import com.daldano.presentation.ai_dialogs.paywall.AiDialogsPaywallFragment;
import app.core.AiDialogsToPaywallAction;
import app.core.ActionTrainingToPaywallDirections;
import com.daldano.presentation.paywall.NewPaywallFragment;
import com.daldano.presentation.paywall.PaywallButton;
import android.view.View;
import com.daldano.presentation.trainings.progress.TrainingProgressType;

import com.daldano.App;
import com.daldano.presentation.paywalls.paywall_challenge.PaywallChallengeFragment;
import com.daldano.presentation.paywalls.products.ProductHorizontalSmallView;

import androidx.appcompat.app.AlertDialog;

import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/**
 * The paywall screens as the program opens them: SingleActivity on the training tab (an empty
 * stand-in fragment until the training screen is built) follows the training screen's own action.
 */
@RunWith(RobolectricTestRunner.class)
public class PaywallsTest {
    private Context context;
    private SharedPreferences prefs;
    /**
     * Backs the io scheduler for the test;
     * theTutorialAfterTheFirstTopicLeadsAnUnpaidUserToItsPaywall drains it by submitting an empty
     * task, which completes only after all earlier io work.
     */
    private final ExecutorService io = Executors.newSingleThreadExecutor();

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        prefs = context.getSharedPreferences("com.engbright_preferences", Context.MODE_PRIVATE);
        ListDiffs.workedOutWhenSubmitted();
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.from(io));
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        // shutdownNow interrupts a running task and drops queued ones, so io work left over from
        // one test never runs into the next.
        io.shutdownNow();
    }

    /** The main screen restored on the training tab (onboarding done). */
    private SingleActivity startOnTraining() {
        // The native language was chosen before the main screen opens.
        prefs.edit().putString("nativeLanguage", "de").putBoolean("showLastScreenOnStart", true).putBoolean("isOnboardingCompleted", true).apply();
        // The activity gets an explicit intent for itself; setup takes it through create, start
        // and resume.
        ActivityController<SingleActivity> controller = Robolectric.buildActivity(SingleActivity.class, new Intent(context, SingleActivity.class));
        SingleActivity activity = controller.setup().get();
        // Fails early if the stored preferences did not restore the training tab, since every test
        // navigates from there.
        assertEquals(R.id.trainingFragment, activity.navController.getCurrentDestination().getId());
        return activity;
    }

    /** A tap, and the time a user takes before the next one (taps closer than 500 ms count once). */
    static void tap(android.view.View view) {
        // The return value is ignored, so a view without a click listener goes unnoticed here.
        view.performClick();
        // One second is more than the 500 ms gap, so the next tap is counted as a separate one.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    }

    static Fragment shown(SingleActivity activity) {
        // Runs the pending fragment transactions first, so the primary navigation fragment is the
        // destination navigated to last.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().getPrimaryNavigationFragment().getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Trial info opened by [directions], walked through its two steps to the paywall challenge. */
    private PaywallChallengeFragment openChallenge(SingleActivity activity, androidx.navigation.NavDirections directions) {
        // Each directions object carries the AI-dialogs context and the paywall context that trial
        // info hands on to the challenge.
        activity.navController.navigate(directions);
        TrialInfoFragment trialInfo = (TrialInfoFragment) shown(activity);
        // Trial info has two steps; a continue on the last step navigates to the challenge, and
        // shown then returns that fragment.
        tap(trialInfo.requireView().findViewById(R.id.btnContinue));
        tap(trialInfo.requireView().findViewById(R.id.btnContinue));
        return (PaywallChallengeFragment) shown(activity);
    }

    @Test
    public void trialInfoWalksItsTwoStepsThenOpensThePaywallChallenge() {
        SingleActivity activity = startOnTraining();
        activity.navController.navigate(new ActionTrainingFragmentToTrialInfoFragment(AiDialogsPaywallContext.AiDialogs, PaywallContext.EDUCATION));
        TrialInfoFragment trialInfo = (TrialInfoFragment) shown(activity);
        ViewPager2 pager = trialInfo.requireView().findViewById(R.id.viewPager);
        assertEquals(0, pager.getCurrentItem());
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        // RecyclerView creates its children only during layout; an unspecified measure and a
        // 1080x1920 layout bind page 0, so getChildAt(0) is the first step.
        pages.measure(0, 0);
        pages.layout(0, 0, 1080, 1920);
        TextView title = pages.getChildAt(0).findViewById(R.id.titleView);
        assertEquals("Try 7 days for free", title.getText().toString());

        tap(trialInfo.requireView().findViewById(R.id.btnContinue));
        assertEquals(1, pager.getCurrentItem());
        // Back returns to the first step, a second continue goes on.
        tap(trialInfo.requireView().findViewById(R.id.closeButton));
        assertEquals(0, pager.getCurrentItem());
        tap(trialInfo.requireView().findViewById(R.id.btnContinue));
        tap(trialInfo.requireView().findViewById(R.id.btnContinue));
        shown(activity);
        assertEquals(R.id.paywallChallengeFragment, activity.navController.getCurrentDestination().getId());
        // The paywall context given to trial info arrives unchanged as the challenge's
        // serializable paywallContext argument.
        assertEquals(PaywallContext.EDUCATION, activity.navController.getCurrentBackStackEntry().getArguments().getSerializable("paywallContext"));
    }

    @Test
    public void paywallChallengeShowsTheCodesOffersAndPicksOne() {
        SingleActivity activity = startOnTraining();
        PaywallChallengeFragment paywall = openChallenge(activity, new ActionTrainingFragmentToTrialInfoFragment(AiDialogsPaywallContext.AiDialogs, PaywallContext.EDUCATION));
        ProductHorizontalSmallView first = paywall.requireView().findViewById(R.id.firstOfferButton);
        ProductHorizontalSmallView second = paywall.requireView().findViewById(R.id.secondOfferButton);
        ProductHorizontalSmallView third = paywall.requireView().findViewById(R.id.thirdOfferButton);
        // OffersPreferences' challenge offers with their fixed USD prices (no local price from Play).
        assertEquals("1 month", ((TextView) first.findViewById(R.id.subtitleView)).getText().toString());
        assertEquals("$9.99", ((TextView) first.findViewById(R.id.priceView)).getText().toString());
        assertEquals("$39.99", ((TextView) second.findViewById(R.id.priceView)).getText().toString());
        assertEquals("Forever", ((TextView) third.findViewById(R.id.subtitleView)).getText().toString());
        // Its launch goes to analytics with the offers and prices shown.
        assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> log.msg.startsWith("[ANALYTICS] welcome_activate") && log.msg.contains("product_1=1 month") && log.msg.contains("price_3=$79.99")));
        // The popular month offer is selected first; a tap selects another.
        assertTrue(first.isSelected());
        // Taps are one second apart, so this tap is not lost to the 500 ms guard after
        // openChallenge's last continue.
        tap(third);
        assertTrue(third.isSelected());
        assertFalse(first.isSelected());
        // The text under the offers follows the selection: the third offer's price, the same
        // $79.99 sent as price_3.
        assertEquals("$79.99", ((TextView) paywall.requireView().findViewById(R.id.sevenDaysFreeThenNewTextView)).getText().toString());
    }

    @Test
    public void buyingWithoutPlayShowsTheUnavailableDialogAndGrantsNothing() {
        SingleActivity activity = startOnTraining();
        PaywallChallengeFragment paywall = openChallenge(activity, new ActionTrainingFragmentToTrialInfoFragment(AiDialogsPaywallContext.AiDialogs, PaywallContext.EDUCATION));
        tap(paywall.requireView().findViewById(R.id.selectSubscriptionButton));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog's message view is the platform's android.R.id.message, compared with the
        // app's billing-unavailable string.
        assertEquals(context.getString(R.string.billing_unavailable), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertEquals(R.id.paywallChallengeFragment, activity.navController.getCurrentDestination().getId());
        AppComponent component = (AppComponent) ((App) context).generatedComponent();
        BillingOrderRepository orders = (BillingOrderRepository) component.billingOrderRepository.get();
        // No order is stored under a null purchase token, so the failed attempt left nothing in
        // the orders table.
        assertNull(orders.database.executeAsOneOrNull(orders.database.selectByPurchaseToken(null)));
        // The onboarding-paywall flag is left unset, whereas a close from the EDUCATION context
        // sets it.
        assertFalse(prefs.getBoolean("isOnboardingPaywallCompleted", false));
    }

    @Test
    public void closeGoesWhereThePaywallContextSays() {
        SingleActivity activity = startOnTraining();
        PaywallChallengeFragment paywall = openChallenge(activity, new ActionTrainingFragmentToTrialInfoFragment(AiDialogsPaywallContext.AiDialogs, PaywallContext.EDUCATION));
        tap(paywall.requireView().findViewById(R.id.closeImageView));
        shown(activity);
        assertEquals(R.id.trainingFragment, activity.navController.getCurrentDestination().getId());
        // Closing from the EDUCATION context returns to training and marks the onboarding paywall
        // as completed.
        assertTrue(prefs.getBoolean("isOnboardingPaywallCompleted", false));

        // Switching tabs through the bottom navigation makes settings the current destination, so
        // the next directions start there.
        activity.getBinding().bottomNavigationView.setSelectedItemId(R.id.settingsFragment);
        shown(activity);
        paywall = openChallenge(activity, new SettingsToTrialInfoAction(AiDialogsPaywallContext.None, PaywallContext.SETTINGS));
        tap(paywall.requireView().findViewById(R.id.closeImageView));
        shown(activity);
        // The SETTINGS context closes back to the settings tab instead of training.
        assertEquals(R.id.settingsFragment, activity.navController.getCurrentDestination().getId());
    }

    @Test
    public void theTutorialAfterTheFirstTopicLeadsAnUnpaidUserToItsPaywall() throws Exception {
        // The free trial is over (the stored access state); the main screen's start reads it.
        prefs.edit().putString("appStateString", AppAccessStateCodec.INSTANCE.serializeAccessState(new AppAccessState.Expired(false, false, false))).apply();
        SingleActivity activity = startOnTraining();
        // The shadow sensor manager starts with no sensors; adding both before the tutorial
        // paywall opens gives it an accelerometer and a magnetometer to register on.
        ShadowSensorManager sensors = shadowOf((SensorManager) activity.getSystemService(Context.SENSOR_SERVICE));
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        Sensor magnetometer = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);
        sensors.addSensor(accelerometer);
        sensors.addSensor(magnetometer);
        AppAccessRepository access = (AppAccessRepository) ((AppComponent) ((App) context).generatedComponent()).appAccessRepository.get();
        // The stored state is read on the io scheduler and handed on on the main thread.
        io.submit(() -> { }).get();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirms the expired state was loaded before navigating, so the tutorial's button is
        // decided with the state the test stored.
        assertTrue(access.getAccessState() instanceof AppAccessState.Expired);
        activity.navController.navigate(R.id.topicsLearnedFragment);
        // The tutorial is opened from the topics-learned screen with topic 5, and the id must
        // reach the paywall.
        activity.navController.navigate(new ActionTopicsLearnedToTutorial(TrainingPlaces.MAIN, 5L));
        TutorialFragment tutorial = (TutorialFragment) shown(activity);
        assertEquals(context.getString(R.string.bright_knows_ideal_time), ((TextView) tutorial.requireView().findViewById(R.id.titleView)).getText().toString());
        // The button leads on once the texts have faded in.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));
        tap(tutorial.requireView().findViewById(R.id.buttonView));
        shown(activity);
        assertEquals(R.id.tutorialPaywallFragment, activity.navController.getCurrentDestination().getId());
        // The topic id passes from the tutorial's arguments to the paywall's selectedTopicId.
        assertEquals(5L, activity.navController.getCurrentBackStackEntry().getArguments().getLong("selectedTopicId"));

        // Its trial can't be bought without Play; going on without it leads to the day's progress.
        TutorialPaywallFragment paywall = (TutorialPaywallFragment) shown(activity);
        // The device tilted back: the bubbles move up or down by their parallax factors.
        sensors.sendSensorEventToListeners(new SensorEvent(accelerometer, 3, 1_000_000_000L, new float[]{0f, 6.9f, 6.9f}), accelerometer);
        // The event goes only to listeners registered for the magnetometer; its timestamp is one
        // second after the accelerometer event's.
        sensors.sendSensorEventToListeners(new SensorEvent(magnetometer, 3, 2_000_000_000L, new float[]{0f, 20f, -40f}), magnetometer);
        float first = paywall.requireView().findViewById(R.id.firstBubbleView).getTranslationY();
        // A non-zero shift, with a 0.01 tolerance, shows that the readings moved the first bubble.
        assertNotEquals(0f, first, 0.01f);
        // The fourth bubble moves four times as far as the first, so the bubbles' offsets scale
        // with their factors.
        assertEquals(4 * first, paywall.requireView().findViewById(R.id.fourthBubbleView).getTranslationY(), 0.01f);
        tap(paywall.requireView().findViewById(R.id.startTrialButton));
        assertEquals(context.getString(R.string.billing_unavailable), ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        ShadowDialog.getLatestDialog().dismiss();
        // Dismissing the dialog first lets the continue-training tap reach the paywall.
        tap(paywall.requireView().findViewById(R.id.continueTrainingTextView));
        shown(activity);
        assertEquals(R.id.trainingProgressFragment, activity.navController.getCurrentDestination().getId());
        // Continuing from the tutorial paywall opens the progress screen in LEARN_NEW_WORDS mode.
        assertEquals(TrainingProgressType.LEARN_NEW_WORDS, activity.navController.getCurrentBackStackEntry().getArguments().getSerializable("trainingProgressType"));
    }

    @Test
    public void theAiDialogsPaywallFromTheTabShowsItsOfferAndGoesBackOnClose() {
        SingleActivity activity = startOnTraining();
        activity.getBinding().bottomNavigationView.setSelectedItemId(R.id.aiDialogsFragment);
        shown(activity);
        // The dialog id "dialog-1" is passed as the paywall's second argument.
        activity.navController.navigate(new AiDialogsToPaywallAction(AiDialogsPaywallContext.AiDialogs, "dialog-1"));
        AiDialogsPaywallFragment paywall = (AiDialogsPaywallFragment) shown(activity);
        // The AI dialogs offer (SCREEN_AI_DIALOGS_PAYWALL) at its fixed USD price.
        assertEquals("One-time payment $14.99 ", ((TextView) paywall.requireView().findViewById(R.id.priceTextView)).getText().toString());
        tap(paywall.requireView().findViewById(R.id.upgradeButton));
        assertEquals(context.getString(R.string.billing_unavailable), ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        ShadowDialog.getLatestDialog().dismiss();
        // The system back goes through the activity's dispatcher and pops the paywall, returning
        // to the AI-dialogs tab.
        activity.getOnBackPressedDispatcher().onBackPressed();
        shown(activity);
        assertEquals(R.id.aiDialogsFragment, activity.navController.getCurrentDestination().getId());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theNewPaywallFromTheTrainingTabShowsItsTwoOffersAndClosesBack() {
        SingleActivity activity = startOnTraining();
        // The clock is read before navigating, so the paywall's own clock read falls between this
        // one and the one at the assertion.
        long opened = System.currentTimeMillis();
        activity.navController.navigate(new ActionTrainingToPaywallDirections(AiDialogsPaywallContext.AiDialogs, PaywallContext.EDUCATION));
        NewPaywallFragment paywall = (NewPaywallFragment) shown(activity);
        // The time left until midnight counts down on the paywall, each second: a second on, it is
        // the time from the paywall's opening (between the two clock reads) to the next midnight,
        // less that second.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        String time = ((TextView) paywall.requireView().findViewById(R.id.timerTextView)).getText().toString();
        // Either value is accepted because a second boundary may fall between the two clock reads;
        // the message shows the text that was actually on screen.
        assertTrue(time, time.equals(leftToMidnight(opened)) || time.equals(leftToMidnight(System.currentTimeMillis())));
        PaywallButton first = paywall.requireView().findViewById(R.id.firstOfferButton);
        PaywallButton second = paywall.requireView().findViewById(R.id.secondOfferButton);
        // SCREEN_TRIAL_PROGRESS's offers: on the first day the week offer (not the three months'), and forever.
        assertEquals("1 week", ((TextView) first.findViewById(R.id.subtitleTextView)).getText().toString());
        assertEquals("$2.99", ((TextView) first.findViewById(R.id.priceTextView)).getText().toString());
        assertEquals("$79.99", ((TextView) second.findViewById(R.id.priceTextView)).getText().toString());
        // The first is selected; a tap on the second selects it.
        assertEquals(View.VISIBLE, first.findViewById(R.id.checkImageView).getVisibility());
        tap(second);
        assertEquals(View.VISIBLE, second.findViewById(R.id.checkImageView).getVisibility());
        assertEquals(View.INVISIBLE, first.findViewById(R.id.checkImageView).getVisibility());
        // On a 360x640 dp screen, its text measured by native graphics, Subscribe (below both offers) is on screen.
        View screen = activity.getWindow().getDecorView();
        float dp = context.getResources().getDisplayMetrics().density;
        // Exact measure specs force a 360x640 dp window; at density 1 that is 360x640 px, and at
        // 2.75 it is 990x1760 px.
        screen.measure(View.MeasureSpec.makeMeasureSpec((int) (360 * dp), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec((int) (640 * dp), View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, screen.getMeasuredWidth(), screen.getMeasuredHeight());
        View subscribe = paywall.requireView().findViewById(R.id.selectSubscriptionButton);
        int[] at = new int[2];
        subscribe.getLocationInWindow(at);
        // The button's bottom edge in window coordinates must not pass the window's height;
        // otherwise a user would need to scroll to reach it.
        assertTrue(at[1] + subscribe.getHeight() <= screen.getHeight());
        tap(paywall.requireView().findViewById(R.id.selectSubscriptionButton));
        assertEquals(context.getString(R.string.billing_unavailable), ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        ShadowDialog.getLatestDialog().dismiss();
        tap(paywall.requireView().findViewById(R.id.closeImageView));
        shown(activity);
        assertEquals(R.id.trainingFragment, activity.navController.getCurrentDestination().getId());
    }

    /** The countdown a second after [now]: the hours, minutes and seconds from then to the next midnight. */
    private static String leftToMidnight(long now) {
        ZoneId zone = ZoneId.systemDefault();
        // plusDays(1).atStartOfDay(zone) finds the next local midnight, even on a day whose length
        // changes with daylight saving; the 1000 ms accounts for the second the test waited. Near
        // midnight, for example at 23:59:59.500, left becomes −500 ms and the format prints
        // 00:00:00.
        long left = LocalDate.ofInstant(Instant.ofEpochMilli(now), zone).plusDays(1).atStartOfDay(zone).toInstant().toEpochMilli() - now - 1000;
        return String.format("%02d:%02d:%02d", left / 3600000, left / 60000 % 60, left / 1000 % 60);
    }
}
