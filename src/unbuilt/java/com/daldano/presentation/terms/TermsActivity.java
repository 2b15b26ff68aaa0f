/*
 * Shows either the terms page or the privacy page from the bundled HTML assets in a web view. An
 * intent extra chooses the page, and the screen keeps the app's locale as it was when the screen
 * opened. onCreate captures the application's current locale before inflating the layout, then
 * writes it back onto the activity and application resources. The same restore runs again on back
 * press and when the close icon is tapped, which routes through onBackPressed. The nested
 * Companion builds the intents that set the extra.
 */
package com.daldano.presentation.terms;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.ImageView;

import com.daldano.App;

import java.util.Locale;

import x.ActivityTermsBinding;
import x.BaseActivity;
import x.ClickListeners;
import x.ConstructorMarker;
import x.NoResult;
import x.NullChecks;

public final class TermsActivity extends BaseActivity {

    /**
     * Single instance giving callers static-style access to the intent builders.
     */
    public static final Companion Companion = new Companion(null);
    /**
     * Captured in onCreate, and restoreLocale throws through throwUninitialized while it is still
     * null, so no restore may run before it is set.
     */
    public Locale localeToBackup;
    public ActivityTermsBinding binding;

    @Override
    public void onBackPressed() {
        // Locales are reset before the default back handling finishes the activity.
        restoreLocales();
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle bundle) {
        App.Companion.getAppComponent().inject(this);
        super.onCreate(bundle);
        // Taken from the application-level configuration before the first restore call, which
        // depends on it.
        this.localeToBackup = getCurrentLocale();
        ActivityTermsBinding inflated = ActivityTermsBinding.inflate(getLayoutInflater());
        NullChecks.checkExpressionNotNull(inflated, "ActivityTermsBinding.inflate(layoutInflater)");
        this.binding = inflated;
        // Each context's first locale is compared with the captured one, and only a context whose
        // locale differs has its configuration rewritten.
        restoreLocales();

        if (inflated == null) {
            NullChecks.throwUninitialized("binding");
        }
        setContentView(inflated.getRoot());
        ActivityTermsBinding viewBinding = this.binding;
        if (viewBinding == null) {
            NullChecks.throwUninitialized("binding");
        }
        ImageView closeImageView = viewBinding.closeImageView;
        NullChecks.checkExpressionNotNull(closeImageView, "binding.closeImageView");
        // Closing goes through onBackPressed so it also restores locales, and the listener returns
        // the NoResult singleton.
        ClickListeners.setOnClick(closeImageView, view -> {
            onBackPressed();
            return NoResult.INSTANCE;
        });

        // loadContent reads the binding, so it must run after the binding is assigned.
        loadContent();
    }

    /**
     * Puts the locale captured when the screen was created back onto the given context's resources,
     * if it has changed meanwhile.
     */
    public final void restoreLocale(Context context) {
        Resources resources = context.getResources();
        Resources resources2 = context.getResources();
        NullChecks.checkExpressionNotNull(resources2, "context.resources");
        Configuration configuration = resources2.getConfiguration();
        NullChecks.checkExpressionNotNull(configuration, "config");
        // Only the first locale is compared: captured en_US against current de_DE leads to an
        // update, while en_US against en_US returns early.
        Locale locale = configuration.getLocales().get(0);
        Locale locale2 = this.localeToBackup;
        if (locale2 != null) {
            if (!NullChecks.equal(locale, locale2)) {
                Locale locale3 = this.localeToBackup;
                if (locale3 != null) {
                    // The JVM default locale is also reset, so Locale-dependent formatting matches
                    // the restored configuration.
                    Locale.setDefault(locale3);
                    // The configuration is copied so every other setting is kept and only the
                    // locale is replaced.
                    Configuration configuration2 = new Configuration(configuration);
                    Locale locale4 = this.localeToBackup;
                    if (locale4 != null) {
                        String language = locale4.getLanguage();
                        Locale locale5 = this.localeToBackup;
                        if (locale5 != null) {
                            // The locale is rebuilt from language and country alone, so any
                            // variant of the captured locale is not carried over.
                            configuration2.setLocale(new Locale(language, locale5.getCountry()));
                            resources.updateConfiguration(configuration2, null);
                            return;
                        }
                        NullChecks.throwUninitialized("localeToBackup");
                        throw null;
                    }
                    NullChecks.throwUninitialized("localeToBackup");
                    throw null;
                }
                NullChecks.throwUninitialized("localeToBackup");
                throw null;
            }
            return;
        }
        NullChecks.throwUninitialized("localeToBackup");
        throw null;
    }

    /**
     * Reads the application context's configuration rather than the activity's, and returns its
     * first locale.
     */
    public final Locale getCurrentLocale() {
        Context applicationContext = getApplicationContext();
        NullChecks.checkExpressionNotNull(applicationContext, "applicationContext");
        Resources resources = applicationContext.getResources();
        NullChecks.checkExpressionNotNull(resources, "applicationContext.resources");
        Configuration configuration = resources.getConfiguration();
        NullChecks.checkExpressionNotNull(configuration, "applicationContext.resources.configuration");
        Locale locale = configuration.getLocales().get(0);
        NullChecks.checkExpressionNotNull(locale, "applicationContext.resou\u2026.configuration.locales[0]");
        return locale;
    }

    /**
     * Falls back to the terms value both when the intent has no extras bundle and when the key is
     * absent, so an intent without the extra shows terms.
     */
    public final String getExtraType() {
        Intent intent = getIntent();
        NullChecks.checkExpressionNotNull(intent, "intent");
        Bundle extras = intent.getExtras();
        String string = extras != null ? extras.getString("extra_type", "extra_type_terms") : null;
        return string != null ? string : "extra_type_terms";
    }

    public final void loadContent() {
        String assetUrl;
        String type = getExtraType();
        // The hash comparison is followed by an equals check, so only an exact match on one of the
        // two type values selects an asset page.
        int hashCode = type.hashCode();
        // Holds the terms type name until a matching type replaces it with an asset path.
        String url = "extra_type_terms";
        if (hashCode != -1760297007) {
            if (hashCode == 1680764754 && type.equals("extra_type_privacy")) {
                assetUrl = "file:///android_asset/html/privacy.html";
                url = assetUrl;
            }
        } else if (type.equals(url)) {
            assetUrl = "file:///android_asset/html/terms.html";
            url = assetUrl;
        }
        ActivityTermsBinding viewBinding = this.binding;
        if (viewBinding == null) {
            NullChecks.throwUninitialized("binding");
        }
        viewBinding.webView.loadUrl(url);
    }

    /**
     * Both contexts are restored because each one reads locale settings from its own Resources
     * configuration.
     */
    public final void restoreLocales() {
        restoreLocale(this);
        Context applicationContext = getApplicationContext();
        NullChecks.checkExpressionNotNull(applicationContext, "applicationContext");
        restoreLocale(applicationContext);
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(ConstructorMarker marker) {
            this();
        }

        public final Intent createPrivacyIntent(Context context) {
            NullChecks.checkParameterNotNull(context, "context");
            Intent intent = new Intent(context, TermsActivity.class);
            intent.putExtra("extra_type", "extra_type_privacy");
            return intent;
        }

        /**
         * Uses the same value that getExtraType falls back to when the extra is missing.
         */
        public final Intent createTermsIntent(Context context) {
            NullChecks.checkParameterNotNull(context, "context");
            Intent intent = new Intent(context, TermsActivity.class);
            intent.putExtra("extra_type", "extra_type_terms");
            return intent;
        }
    }
}
