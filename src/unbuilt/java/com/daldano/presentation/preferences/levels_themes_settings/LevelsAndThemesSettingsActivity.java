/*
 * Screen that reads two launch extras, which screen opened it and whether to open topics, and sets
 * a LevelsAndThemesSettingsView built from them as its content.
 */
package com.daldano.presentation.preferences.levels_themes_settings;

import android.content.Intent;
import android.os.Bundle;

import com.daldano.App;

import java.io.Serializable;

import shared.BaseActivity;
import shared.LevelsAndThemesSettingsView;
import shared.Screens;
import x.yy;

public final class LevelsAndThemesSettingsActivity extends BaseActivity {

    static {
        new Companion(null);
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Injection runs before super.onCreate, so injected members are set before the base
        // activity's onCreate runs.
        App.Companion.getAppComponent().inject(this);
        super.onCreate(bundle);
        Intent intent = getIntent();
        Serializable sourceScreenExtra = intent != null ? intent.getSerializableExtra("extra-source-screen") : null;
        // A missing intent, a missing extra, or an extra of another type all fall back to
        // UNDEFINED.
        Screens.SourceScreen sourceScreen = sourceScreenExtra instanceof Screens.SourceScreen ? (Screens.SourceScreen) sourceScreenExtra : null;
        if (sourceScreen == null) {
            sourceScreen = Screens.SourceScreen.UNDEFINED;
        }
        Intent intent2 = getIntent();
        // With no intent or no extra, topics are not opened.
        boolean openTopics = intent2 != null ? intent2.getBooleanExtra("extra-open-topics", false) : false;
        setContentView(new LevelsAndThemesSettingsView(this, sourceScreen, openTopics));
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(yy marker) {
            this();
        }
    }
}
