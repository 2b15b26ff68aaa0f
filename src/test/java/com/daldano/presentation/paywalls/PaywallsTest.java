package com.daldano.presentation.paywalls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.daldano.presentation.ai_dialogs.paywall.AiDialogsPaywallContext;
import com.daldano.presentation.main.SingleActivity;
import com.daldano.presentation.new_onboarding.trial_info.TrialInfoFragment;
import com.daldano.presentation.paywalls.paywall_challenge.PaywallContext;
import com.engbright.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.core.ActionTrainingFragmentToTrialInfoFragment;

/**
 * The paywall screens as the program opens them: SingleActivity on the training tab (an empty
 * stand-in fragment until the training screen is built) follows the training screen's own action.
 */
@RunWith(RobolectricTestRunner.class)
public class PaywallsTest {
    private Context context;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        prefs = context.getSharedPreferences("com.engbright_preferences", Context.MODE_PRIVATE);
    }

    /** The main screen restored on the training tab (onboarding done). */
    private SingleActivity startOnTraining() {
        prefs.edit().putBoolean("showLastScreenOnStart", true).putBoolean("isOnboardingCompleted", true).apply();
        ActivityController<SingleActivity> controller = Robolectric.buildActivity(SingleActivity.class, new Intent(context, SingleActivity.class));
        // Destinations whose fragment classes are not built yet open as empty fragments.
        controller.get().getSupportFragmentManager().setFragmentFactory(new FragmentFactory() {
            @NonNull
            @Override
            public Fragment instantiate(@NonNull ClassLoader loader, @NonNull String className) {
                try {
                    return super.instantiate(loader, className);
                } catch (Fragment.InstantiationException e) {
                    return new Fragment();
                }
            }
        });
        SingleActivity activity = controller.setup().get();
        assertEquals(R.id.trainingFragment, activity.navController.getCurrentDestination().getId());
        return activity;
    }

    private static Fragment shown(SingleActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().getPrimaryNavigationFragment().getChildFragmentManager().getPrimaryNavigationFragment();
    }

    @Test
    public void trialInfoWalksItsTwoStepsThenOpensThePaywallChallenge() {
        SingleActivity activity = startOnTraining();
        activity.navController.navigate(new ActionTrainingFragmentToTrialInfoFragment(AiDialogsPaywallContext.AiDialogs, PaywallContext.EDUCATION));
        TrialInfoFragment trialInfo = (TrialInfoFragment) shown(activity);
        ViewPager2 pager = trialInfo.requireView().findViewById(R.id.viewPager);
        assertEquals(0, pager.getCurrentItem());
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        pages.measure(0, 0);
        pages.layout(0, 0, 1080, 1920);
        TextView title = pages.getChildAt(0).findViewById(R.id.titleView);
        assertEquals("Try 7 days for free", title.getText().toString());

        trialInfo.requireView().findViewById(R.id.btnContinue).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pager.getCurrentItem());
        // Back returns to the first step, a second continue goes on.
        trialInfo.requireView().findViewById(R.id.closeButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, pager.getCurrentItem());
        trialInfo.requireView().findViewById(R.id.btnContinue).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        trialInfo.requireView().findViewById(R.id.btnContinue).performClick();
        shown(activity);
        assertEquals(R.id.paywallChallengeFragment, activity.navController.getCurrentDestination().getId());
        assertEquals(PaywallContext.EDUCATION, activity.navController.getCurrentBackStackEntry().getArguments().getSerializable("paywallContext"));
    }
}
