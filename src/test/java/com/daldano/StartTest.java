/*
 * Launches SplashActivity as the launcher would and checks that a fresh install lands on
 * ChooseLanguageActivity. It then checks that clicking the first language row leads to
 * SingleActivity showing NewOnboardingFragment. follow() opens every activity in a chain of
 * starts, then prints and saves only the last. The shots counter numbers those pictures, so the
 * language list is start-1.png and the main screen start-2.png.
 */
package com.daldano;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.daldano.presentation.choose_language.ChooseLanguageActivity;
import com.daldano.presentation.main.SingleActivity;
import com.daldano.presentation.new_onboarding.NewOnboardingFragment;
import com.daldano.presentation.splash.SplashActivity;
import com.engbright.R;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start as Android runs it: App from the manifest, the launcher SplashActivity, then each activity
 * it opens. Prints each screen that shows and saves it to target/start-N.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartTest {
    private int shots;

    @Test
    public void freshInstallChoosesLanguageThenOpensOnboarding() throws Exception {
        // Confirms Robolectric built the manifest's App, whose component the screens then use.
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        Activity shown = follow(Robolectric.buildActivity(SplashActivity.class).setup().get());
        assertEquals(ChooseLanguageActivity.class, shown.getClass());

        RecyclerView languages = ScreenCheck.find(shown.getWindow().getDecorView(), RecyclerView.class);
        // performClick calls the row's click handling directly, with no touch and no check that
        // the row can be seen.
        languages.getChildAt(0).performClick();
        // Lets the start that the click posts reach the shadow before follow looks for it.
        ShadowLooper.idleMainLooper();
        shown = follow(shown);
        assertEquals(SingleActivity.class, shown.getClass());
        // Destination fragments live in the nav host's child manager; its primary navigation
        // fragment is the one shown.
        Fragment host = ((FragmentActivity) shown).getSupportFragmentManager().findFragmentById(R.id.navHostFragment);
        assertEquals(NewOnboardingFragment.class, host.getChildFragmentManager().getPrimaryNavigationFragment().getClass());
    }

    /** Opens each activity the shown one starts, as Android would, and returns the last. */
    private Activity follow(Activity shown) throws Exception {
        Intent next;
        while ((next = shadowOf(shown).getNextStartedActivity()) != null) {
            shown = Robolectric.buildActivity(activityClass(next), next).setup().get();
            ShadowLooper.idleMainLooper();
        }
        System.out.println("Screen shown: " + shown.getClass().getSimpleName());
        View root = shown.getWindow().getDecorView();
        // Sized to the decor view's laid-out size; createBitmap throws if either side is 0.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, so target must exist or the stream
        // throws; try-with-resources closes it even if compress fails.
        try (FileOutputStream out = new FileOutputStream("target/start-" + (++shots) + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return shown;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) throws ClassNotFoundException {
        // Throws NullPointerException for an intent with no explicit component, and
        // ClassNotFoundException if the class is not on the test classpath.
        return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
    }
}
