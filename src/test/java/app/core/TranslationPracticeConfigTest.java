package app.core;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TranslationPracticeConfigTest {
    private boolean supported(String nativeLanguage) {
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = context.getSharedPreferences("com.engbright_preferences", 0);
        prefs.edit().putString("nativeLanguage", nativeLanguage).commit();
        return new TranslationPracticeConfig(new AppComponent2(context, prefs), null, null, null, null, null, null, null)
                .isPracticeSupportedLanguage();
    }

    @Test
    public void practiceIsOfferedOnlyForExactlyListedNativeLanguages() {
        assertEquals(true, supported("es-US"));
        assertEquals(true, supported("uk"));
        assertEquals(false, supported("es"));
        assertEquals(false, supported("en"));
        assertEquals(false, supported(""));
    }
}
