package com.daldano.presentation.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.view.Menu;
import android.view.MenuInflater;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavAction;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;
import androidx.navigation.NavGraphNavigator;
import androidx.navigation.NavInflater;
import androidx.navigation.NavigatorProvider;
import androidx.navigation.fragment.DialogFragmentNavigator;
import androidx.navigation.fragment.FragmentNavigator;

import com.engbright.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NavGraphTest {
    private NavGraph graph;
    private Context context;

    @Before
    public void inflateGraph() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        context = activity;
        NavigatorProvider provider = new NavigatorProvider();
        provider.addNavigator(new NavGraphNavigator(provider));
        provider.addNavigator(new FragmentNavigator(activity, activity.getSupportFragmentManager(), R.id.navHostFragment));
        provider.addNavigator(new DialogFragmentNavigator(activity, activity.getSupportFragmentManager()));
        graph = new NavInflater(activity, provider).inflate(R.xml.nav_graph);
    }

    private NavDestination go(int from, int actionId) {
        NavDestination source = graph.findNode(from);
        assertNotNull(source);
        NavAction action = source.getAction(actionId);
        assertNotNull(context.getResources().getResourceEntryName(actionId), action);
        return graph.findNode(action.getDestinationId());
    }

    @Test
    public void startsAtOnboardingAndSingleActivityRedirectsResolve() {
        assertEquals(R.id.newOnboardingFragment, graph.getStartDestinationId());
        assertEquals(R.id.trainingFragment, go(R.id.newOnboardingFragment, R.id.action_newOnboardingFragment_to_trainingFragment).getId());
        assertEquals(R.id.vocabularyTestIntroFragment,
                go(R.id.newOnboardingFragment, R.id.action_newOnboardingFragment_to_vocabularyTestIntroFragment).getId());
        assertEquals(R.id.thankYouForSubscribeFragment,
                go(R.id.newOnboardingFragment, R.id.action_newOnboardingFragment_to_thankYouForSubscribeFragment).getId());
        NavDestination w2w = graph.findNode(R.id.w2wActivationDialog);
        assertEquals("com.daldano.presentation.w2w.dialog_activation.W2wActivationDialog",
                ((DialogFragmentNavigator.Destination) w2w).getClassName());
    }

    @Test
    public void onboardingFlowReachesTraining() {
        NavDestination test = go(R.id.vocabularyTestIntroFragment, R.id.action_testIntroFragment_to_vocabularyTestFragment);
        NavDestination result = go(test.getId(), R.id.action_vocabularyTestFragment_to_vocabularyTestResultFragment);
        NavDestination program = go(result.getId(), R.id.action_testFragment_to_createProgramFragment);
        assertEquals(R.id.trainingFragment, go(program.getId(), R.id.action_createProgramFragment_to_trainingFragment).getId());
    }

    @Test
    public void bottomTabsAreGraphDestinationsWithAiDialogsSecond() {
        Menu menu = new MenuBuilder(context);
        new MenuInflater(context).inflate(R.menu.bottom_navigation_menu, menu);
        assertEquals(R.id.aiDialogsFragment, menu.getItem(1).getItemId());
        for (int i = 0; i < menu.size(); i++) {
            assertTrue(graph.findNode(menu.getItem(i).getItemId()) instanceof FragmentNavigator.Destination);
        }
    }
}
