/*
 * Starts SplashActivity with a given intent and checks which screen it starts next. Without a
 * stored native language it starts the language choice; with one it starts SingleActivity. Either
 * way the intent carries a w2w_promocode extra. open() also checks that the splash is already
 * finishing after create, and that its presenter holds the activity as its view until destroy.
 */
package com.daldano.presentation.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.work.WorkManager;

import com.daldano.App;
import com.daldano.presentation.choose_language.ChooseLanguageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import app.core.AppComponent;
import app.core.LanguageManager;
import app.core.SplashPresenter;

/**
 * The splash rule, on the manifest's App and the presenter its component injects: without a stored
 * native language the language choice opens, otherwise the main screen; the promo code from the
 * opening link goes along as "w2w_promocode".
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private Intent open(Intent intent) {
        intent.setClass(context, SplashActivity.class);
        // Only create() is run: the splash is expected to have finished by then, so start and
        // resume are never driven.
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class, intent).create();
        SplashActivity activity = controller.get();
        assertTrue(activity.isFinishing());
        SplashPresenter presenter = activity.getPresenter();
        // While the activity is alive, the presenter's view is this very activity instance.
        assertSame(activity, presenter.getView());
        // The finished splash lets its presenter go.
        controller.destroy();
        // This check comes after destroy(), because the presenter gives up its view only when the
        // activity is destroyed.
        assertNull(presenter.getView());
        return Shadows.shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void withoutNativeLanguageTheChoiceOpensWithThePromocode() throws Exception {
        // The promocode query parameter of the VIEW link should come through unchanged as the
        // extra's value.
        Intent next = open(new Intent(Intent.ACTION_VIEW, Uri.parse("https://engbright.example/open?promocode=SPRING")));
        assertEquals(ChooseLanguageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("SPRING", next.getStringExtra("w2w_promocode"));
        // attachView asked for the reinstall check, once by its unique name.
        assertEquals(1, WorkManager.getInstance(context).getWorkInfosForUniqueWork("CheckReinstallByPurchasesWorker").get().size());
    }

    @Test
    public void withNativeLanguageTheMainScreenOpens() {
        AppComponent component = (AppComponent) ((App) context).generatedComponent();
        ((LanguageManager) component.languageManagerProvider.get()).setSelectedNativeLanguage("de");
        Intent next = open(new Intent());
        assertEquals("com.daldano.presentation.main.SingleActivity", next.getComponent().getClassName());
        // With no link, the extra is still present but holds null.
        assertTrue(next.hasExtra("w2w_promocode"));
        assertNull(next.getStringExtra("w2w_promocode"));
    }
}
