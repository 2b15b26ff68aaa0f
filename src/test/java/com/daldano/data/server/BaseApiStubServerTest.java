package com.daldano.data.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.core.CurrentEnvironment;
import app.core.ServerEnvironment;
import com.daldano.domain.model.vocabulary_task.BrightLevel;
import java.nio.file.Path;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import stubs.server.StubServer;

/** BaseApi as the app builds it, pointed at this machine by the server setting, answered by the stand-in server. */
public class BaseApiStubServerTest {
    private StubServer server;
    private BaseApi api;

    @Before
    public void setUp() throws Exception {
        server = new StubServer(8080, Path.of("../src/main/assets"), "DE");
        server.start();
        CurrentEnvironment.setValue(ServerEnvironment.LOCAL);
        BaseUrlProvider urlProvider = () -> CurrentEnvironment.getValue().getUrl();
        api = NetworkModule.provideBaseApi(NetworkModule.provideHttpClient(), urlProvider);
    }

    @After
    public void tearDown() {
        server.stop();
        CurrentEnvironment.setValue(ServerEnvironment.PRODUCTION);
    }

    @Test
    public void topicsComeFromTheTopicsAsset() {
        TopicsResponse response = api.loadTopics(Map.of("nativeLanguage", "ru", "targetLanguage", "en")).blockingGet();
        assertEquals(2, response.getTopics().size());
        WordsItem apple = response.getTopics().get(0).getWords().get(0);
        assertEquals("apple", apple.getWriting());
        assertEquals(BrightLevel.A1, apple.getSublevel());
    }

    @Test
    public void promoCodeGivesAccessOnlyWhileUnexpired() {
        server.addPromoCode("LIVE", System.currentTimeMillis() + 86_400_000L);
        server.addPromoCode("OLD", System.currentTimeMillis() - 1_000L);
        assertTrue(api.activateW2wPromocode(request("LIVE", "u1")).blockingGet().hasAccess());
        assertTrue(api.checkW2wAccess(new W2wCheckAccessRequest("engbright", "af", "", "", "u1", "android")).blockingGet().hasAccess());
        assertFalse(api.activateW2wPromocode(request("OLD", "u2")).blockingGet().hasAccess());
        assertFalse(api.activateW2wPromocode(request("NONE", "u3")).blockingGet().hasAccess());
    }

    private static W2wActivateRequest request(String code, String user) {
        return new W2wActivateRequest("engbright", "af", false, "", code, "", user, "android");
    }
}
