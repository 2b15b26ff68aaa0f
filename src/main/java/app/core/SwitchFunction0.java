package app.core;

import android.content.res.Resources;

import com.daldano.data.deprecated.LanguageLevel;
import com.daldano.presentation.settings.adapter.SettingsItems;
import com.daldano.presentation.settings.language_level.LanguageLevelFragment;
import com.engbright.R;

import java.util.ArrayList;
import java.util.Objects;
import java.util.Set;

import kotlin.jvm.functions.Function0;

/**
 * Deferred action whose behaviour is selected by {@code simpleName}; {@code owner} and {@code to}
 * carry the two captured values of the chosen action.
 */
public final class SwitchFunction0 implements Function0 {
    public final int simpleName;
    public final Object owner;
    public final Object to;

    @Override
    public final Object invoke() {
        switch (this.simpleName) {
            case 10: {
                LanguageLevelFragment languageLevelFragment = (LanguageLevelFragment) this.owner;
                Set selectedLevels = (Set) this.to;
                Resources resources = languageLevelFragment.getResources();
                Objects.requireNonNull(resources);
                ArrayList items = new ArrayList();
                String string = resources.getString(R.string.For_what_level_you_want_words);
                items.add(new SettingsItems.SectionHeaderItem(string));
                SettingsItems.LanguageLevelItem beginner = LevelOptionFactory.createLanguageLevelItem(resources, LanguageLevel.Beginner, selectedLevels);
                items.add(beginner);
                SettingsItems.LanguageLevelItem intermediate = LevelOptionFactory.createLanguageLevelItem(resources, LanguageLevel.Intermediate, selectedLevels);
                items.add(intermediate);
                SettingsItems.LanguageLevelItem advanced = LevelOptionFactory.createLanguageLevelItem(resources, LanguageLevel.Advanced, selectedLevels);
                items.add(advanced);
                String hint = resources.getString(R.string.we_will_be_offering_you_words);
                items.add(new SettingsItems.FooterTextItem(hint));
                return items;
            }
            default:
                // The other actions wait in SwitchFunction0.screens.java.
                return null;
        }
    }

    public SwitchFunction0(Object owner, int simpleName, Object to) {
        this.simpleName = simpleName;
        this.owner = owner;
        this.to = to;
    }
}
