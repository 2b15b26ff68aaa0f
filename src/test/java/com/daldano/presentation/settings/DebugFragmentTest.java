/*
 * Opens the debug screen from settings, taps its Server row twice and checks what each tap stores
 * under "serverEnvironment". It then simulates the next start and checks CurrentEnvironment and a
 * BaseApi call. SettingsScreens helpers start the activity, idle the loopers and find rows and
 * items by their text. tearDown sets CurrentEnvironment back to PRODUCTION and resets the Rx hooks
 * so that later tests are unaffected.
 */
package com.daldano.presentation.settings;

import static com.daldano.presentation.settings.SettingsScreens.idle;
import static com.daldano.presentation.settings.SettingsScreens.item;
import static com.daldano.presentation.settings.SettingsScreens.openSettingsTab;
import static com.daldano.presentation.settings.SettingsScreens.row;
import static com.daldano.presentation.settings.SettingsScreens.shown;
import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.daldano.App;
import com.daldano.data.server.BaseApi;
import com.daldano.presentation.main.SingleActivity;
import com.daldano.presentation.settings.debug.DebugFragment;
import com.engbright.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import app.core.AppComponent;
import app.core.CurrentEnvironment;
import app.core.ServerEnvironment;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import stubs.server.SharedStubServer;

/** The debug screen, opened by the settings' debug action: its server switch is stored and taken at the next start. */
@RunWith(RobolectricTestRunner.class)
public class DebugFragmentTest {
    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        CurrentEnvironment.setValue(ServerEnvironment.PRODUCTION);
    }

    @Test
    public void theServerSwitchIsStoredAndTheNextStartsBaseApiUsesIt() throws Exception {
        SingleActivity activity = SettingsScreens.start();
        openSettingsTab(activity);
        activity.navController.navigate(R.id.action_settingsFragment_to_debugFragment);
        idle();
        DebugFragment fragment = (DebugFragment) shown(activity);
        // The screen shows PRODUCTION even though no server has been stored yet.
        assertEquals("PRODUCTION", item(fragment.getBinding().recyclerView, "PRODUCTION").getText().toString());

        // Nothing stored yet: the first tap stores the first server, the next one the one after it.
        row(fragment.getBinding().recyclerView, "Server").performClick();
        idle();
        // The first tap stores PRODUCTION itself, not the server that follows it.
        assertEquals("PRODUCTION", RuntimeEnvironment.getApplication().getSharedPreferences("com.engbright_preferences", Context.MODE_PRIVATE)
                .getString("serverEnvironment", null));
        row(fragment.getBinding().recyclerView, "Server").performClick();
        idle();
        assertEquals("LOCAL", RuntimeEnvironment.getApplication().getSharedPreferences("com.engbright_preferences", Context.MODE_PRIVATE)
                .getString("serverEnvironment", null));
        item(fragment.getBinding().recyclerView, "LOCAL");

        // The stub server is started before the next start, so the local server is there to answer
        // BaseApi.
        SharedStubServer.get();
        // Setting the in-memory value back to PRODUCTION means that LOCAL after nextStart() can
        // only come from the stored preference.
        CurrentEnvironment.setValue(ServerEnvironment.PRODUCTION);
        SettingsScreens.nextStart();
        BaseApi api = (BaseApi) ((AppComponent) ((App) RuntimeEnvironment.getApplication()).generatedComponent()).baseApi.get();
        assertEquals(ServerEnvironment.LOCAL, CurrentEnvironment.getValue());
        // Two topics from loadTopics show that BaseApi now reaches the local stub server rather
        // than production.
        assertEquals(2, api.loadTopics(Map.of("nativeLanguage", "ru", "targetLanguage", "en")).blockingGet().getTopics().size());
    }
}
