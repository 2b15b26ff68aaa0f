/*
 * Checks that the settings rows for terms and privacy open TermsFragment on a page from the app's
 * assets. It also checks that closing the page returns to settings with the app's locale put back.
 * open() taps a row, reads the web view's last loaded URL and proves that this URL names a
 * non-empty asset file.
 */
package com.daldano.presentation.settings;

import static com.daldano.presentation.settings.SettingsScreens.idle;
import static com.daldano.presentation.settings.SettingsScreens.openSettingsTab;
import static com.daldano.presentation.settings.SettingsScreens.row;
import static com.daldano.presentation.settings.SettingsScreens.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.daldano.presentation.main.SingleActivity;
import com.daldano.presentation.terms.TermsFragment;
import com.engbright.R;

import android.content.res.Configuration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.util.Locale;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;

/** The terms and privacy rows of the settings open their bundled pages. */
@RunWith(RobolectricTestRunner.class)
public class TermsFragmentTest {

    @After
    public void tearDown() {
        // start() installed an io scheduler handler; resetting the plugins keeps it from carrying
        // over into the next test.
        RxJavaPlugins.reset();
    }

    @Test
    public void eachRowOpensItsPage() throws Exception {
        SingleActivity activity = SettingsScreens.start();
        openSettingsTab(activity);
        assertEquals("file:///android_asset/html/terms.html", open(activity, "Terms of use"));
        // A page's web view may switch the locale; leaving the page puts the app's back.
        TermsFragment terms = (TermsFragment) shown(activity);
        // The locale is read before the switch so that the check after closing compares against
        // the app's own locale, not Japan.
        Locale before = activity.getResources().getConfiguration().getLocales().get(0);
        Configuration switched = new Configuration(activity.getResources().getConfiguration());
        switched.setLocale(Locale.JAPAN);
        // The locale is switched on the activity's resources before closing, so the close path has
        // something to put back.
        activity.getResources().updateConfiguration(switched, null);
        terms.getBinding().closeImageView.performClick();
        idle();
        assertEquals(R.id.settingsFragment, SettingsScreens.destination(activity));
        assertEquals(before, activity.getResources().getConfiguration().getLocales().get(0));
        assertEquals("file:///android_asset/html/privacy.html", open(activity, "Privacy policy"));
    }

    /** Taps the settings row [title]; the url the terms page loads, which the app's assets hold. */
    private static String open(SingleActivity activity, String title) throws Exception {
        SettingsFragment settings = (SettingsFragment) shown(activity);
        row(settings.getBinding().rvSetting, title).performClick();
        idle();
        TermsFragment terms = (TermsFragment) shown(activity);
        String url = shadowOf(terms.getBinding().webView).getLastLoadedUrl();
        // Cuts the scheme and asset prefix off the URL, leaving the relative path that
        // AssetManager.open expects, for example html/terms.html.
        try (InputStream page = activity.getAssets().open(url.substring("file:///android_asset/".length()))) {
            // read() returns -1 at end of stream, so a first byte above zero shows the file exists
            // and is not empty.
            assertTrue(page.read() > 0);
        }
        return url;
    }
}
