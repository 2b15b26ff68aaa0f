package app.core;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EnvironmentDetectorTest {

    @Test
    public void robolectricIsNotTakenForRealAndroid() {
        assertTrue(EnvironmentDetector.isRobolectric);
        assertFalse(EnvironmentDetector.isRealAndroid());
    }
}
