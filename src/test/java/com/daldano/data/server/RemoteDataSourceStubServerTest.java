package com.daldano.data.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import org.robolectric.RuntimeEnvironment;
import app.core.AbGroupStore;
import app.core.AppComponent2;
import app.core.ConverterWrapper;
import app.core.CurrentEnvironment;
import app.core.PrefConverters;
import app.core.PreferenceProperty;
import app.core.ServerEnvironment;
import app.core.SettingsStore;
import java.nio.file.Path;
import java.util.Optional;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import stubs.server.StubServer;

/** RemoteDataSource built as the component builds it, with the server setting on LOCAL, answered by the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RemoteDataSourceStubServerTest {
    private StubServer server;
    private AppComponent2 preferences;
    private SettingsStore userIds;
    private RemoteDataSource remote;
    private BaseApi api;

    @Before
    public void setUp() throws Exception {
        server = new StubServer(8080, Path.of("../src/main/assets"), "DE");
        server.start();
        CurrentEnvironment.setValue(ServerEnvironment.LOCAL);
        Context context = RuntimeEnvironment.getApplication();
        preferences = new AppComponent2(context, context.getSharedPreferences("com.engbright_preferences", 0));
        api = NetworkModule.provideBaseApi(NetworkModule.provideHttpClient(),
                UrlProviderModule_ProvideApiUrlFactory.provideApiUrl(new UrlProviderModule(), preferences));
        userIds = new SettingsStore(new PreferenceProperty(preferences.preferences, "uid", Optional.empty(), new ConverterWrapper(1, PrefConverters.STRING)));
        remote = new RemoteDataSource(context, preferences, api, new AbGroupStore(null), null, userIds);
    }

    @After
    public void tearDown() {
        server.stop();
        CurrentEnvironment.setValue(ServerEnvironment.PRODUCTION);
    }

    @Test
    public void countryLookupReachesTheChosenServerAndIsKept() {
        assertEquals("DE", remote.getCountryCodeFromNetwork().blockingGet());
        assertEquals("DE", preferences.userCountryPref().get());
    }

    @Test
    public void promoCodeGivesAccessToTheStoredUser() {
        server.addPromoCode("LIVE", System.currentTimeMillis() + 86_400_000L);
        assertTrue(remote.activateW2wPromocode("LIVE").blockingGet().hasAccess());
        String userId = userIds.getUserId();
        assertTrue(api.checkW2wAccess(new W2wCheckAccessRequest("", "", "", "", userId, "android")).blockingGet().hasAccess());
        assertFalse(remote.activateW2wPromocode("NONE").blockingGet().hasAccess());
    }
}
