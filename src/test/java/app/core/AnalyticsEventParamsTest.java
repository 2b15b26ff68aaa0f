package app.core;

import static org.junit.Assert.assertEquals;

import com.daldano.domain.analytics.AppEvent;

import org.junit.Test;

import java.util.LinkedHashMap;
import java.util.Map;

public class AnalyticsEventParamsTest {

    @Test
    public void multiPlaceEventReadsItsPayloadByKind() {
        Map expected = new LinkedHashMap();
        expected.put("place", "main");
        expected.put("days_left", 3);
        assertEquals(expected, new MultiPlaceEvent(AppEvent.Sales.BannersPlace.MAIN, 3).getParams());

        expected.clear();
        expected.put("rating", 4);
        expected.put("source", "settings");
        assertEquals(expected, new MultiPlaceEvent(4, AppEvent.FeedbackGiveAdviceScreen.Settings).getParams());
    }
}
