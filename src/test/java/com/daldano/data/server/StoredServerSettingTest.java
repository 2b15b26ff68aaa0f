package com.daldano.data.server;

import static org.junit.Assert.assertEquals;

import app.core.AppComponent;
import app.core.AppConfig;
import app.core.AppModule;
import app.core.CurrentEnvironment;
import app.core.DataModule;
import app.core.DebugProgressHost;
import app.core.ServerEnvironment;
import com.daldano.App;
import java.nio.file.Path;
import java.util.Map;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubs.server.StubServer;

/** The server setting stored by the debug screen takes effect at the next start, when the app's component builds BaseApi. */
@RunWith(RobolectricTestRunner.class)
public class StoredServerSettingTest {
    private StubServer server;

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
        CurrentEnvironment.setValue(ServerEnvironment.PRODUCTION);
    }

    @Test
    public void storedLocalSettingSendsTheAppsApiToTheLocalServer() throws Exception {
        server = new StubServer(8080, Path.of("../src/main/assets"), "DE");
        server.start();
        App app = (App) RuntimeEnvironment.getApplication();
        AppComponent running = (AppComponent) app.generatedComponent();
        ((DebugProgressHost) running.debugProgressHost.get()).environment.set(ServerEnvironment.LOCAL);
        CurrentEnvironment.setValue(ServerEnvironment.PRODUCTION);

        // The next start builds a new component as BaseBrightApplication does.
        AppComponent next = new AppComponent(new AppModule(), new AppConfig(app), new DataModule(), new UrlProviderModule());
        BaseApi api = (BaseApi) next.baseApi.get();

        assertEquals(ServerEnvironment.LOCAL, CurrentEnvironment.getValue());
        assertEquals(2, api.loadTopics(Map.of("nativeLanguage", "ru", "targetLanguage", "en")).blockingGet().getTopics().size());
    }
}
