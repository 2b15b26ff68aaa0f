/*
 * Keeps the learner's selected language levels, bright level and vocabulary test result as string
 * preferences, and turns a chosen level into a vocabulary session. Level sets are stored as JSON:
 * the constructor seeds a default set holding only Beginner, getSelectedLanguageLevels decodes it
 * with Gson, and getWordIdsForLevel overwrites it before asking the repository for that level's
 * word ids. Each preference read or write passes the matching KProperty from the static properties
 * array.
 */
package app.core;

import com.daldano.data.deprecated.LanguageLevel;
import com.daldano.data.server.ServerModelsKt;
import com.daldano.domain.model.vocabulary_task.BrightLevel;
import com.google.gson.Gson;

import io.reactivex.rxjava3.core.Single;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class LanguageLevelPrefs {
    /**
     * Property references by position: 0 is the selected levels string, 1 the bright level and 2
     * the test result, and the getters pick them by these indices.
     */
    public static final KProperty[] properties;
    public final VocabularyRepository vocabularyRepository;
    public final BooleanPref languageLevelPref;
    public final BooleanPref brightLevelPref;
    public final Gson gson;
    public final BooleanPref vocabularyTestResultPref;

    static {
        PropertyReference1Impl o = new PropertyReference1Impl(LanguageLevelPrefs.class, "selectedLanguageLevelsString", "getSelectedLanguageLevelsString()Ljava/lang/String;", 0);
        properties = new KProperty[]{Reflection.property1(o), Reflection.property1(new PropertyReference1Impl(LanguageLevelPrefs.class, "brightLevel", "getBrightLevel()Ljava/lang/String;", 0)), Reflection.property1(new PropertyReference1Impl(LanguageLevelPrefs.class, "vocabularyTestResult", "getVocabularyTestResult()Ljava/lang/String;", 0))};
    }

    public LanguageLevelPrefs(AppComponent2 appComponent, VocabularyRepository vocabularyRepository) {
        // Both getClass calls act as null checks, so a null argument fails here with
        // NullPointerException.
        appComponent.getClass();
        vocabularyRepository.getClass();
        this.vocabularyRepository = vocabularyRepository;
        this.languageLevelPref = new BooleanPref(appComponent.preferences, "languageLevel", ServerModelsKt.toJson(SetsKt.setOf(LanguageLevel.Beginner)));
        this.brightLevelPref = new BooleanPref(appComponent.preferences, "brightLevel", BrightLevel.A1.toString());
        this.gson = new Gson();
        this.vocabularyTestResultPref = new BooleanPref(appComponent.preferences, "vocabularyTestResult", "");
    }

    public final BrightLevel getBrightLevel2() {
        KProperty property = properties[1];
        // valueOf needs the stored string to equal a BrightLevel constant name exactly; any other
        // string throws IllegalArgumentException.
        return BrightLevel.valueOf((String) this.brightLevelPref.getValue(property));
    }

    public final Set<LanguageLevel> getSelectedLanguageLevels() {
        KProperty property = properties[0];
        Object fromJson = this.gson.fromJson((String) this.languageLevelPref.getValue(property), new LanguageLevelSetTypeToken());
        // A null decode result fails here with NullPointerException instead of being returned.
        fromJson.getClass();
        return (Set) fromJson;
    }

    // Stores the level as the only selected one and builds a session from its word ids.
    public final Single getWordIdsForLevel(LanguageLevel languageLevel) {
        languageLevel.getClass();
        String json = ServerModelsKt.toJson(SetsKt.setOf(languageLevel));
        KProperty[] propertyArray = properties;
        KProperty property = propertyArray[0];
        // The preference is written before the lookup, so it changes even when the level later
        // turns out to have no ids.
        this.languageLevelPref.setValue(json, property);
        VocabularyRepository vocabularyRepository = this.vocabularyRepository;
        // blockingGet waits on the calling thread for the level map; for example ids {5, 9} become
        // the list [5, 9] passed to createSession.
        Long[] ids = (Long[]) ((Map) vocabularyRepository.levelStore.wordIdsByLevel.blockingGet()).get(languageLevel);
        ArrayList arrayList = null;
        if (ids != null) {
            arrayList = new ArrayList(ids.length);
            for (Long id : ids) {
                arrayList.add(Long.valueOf(id.longValue()));
            }
        }
        // When the map has no entry for the level the list stays null, and this check throws
        // NullPointerException.
        arrayList.getClass();
        return vocabularyRepository.createSession(arrayList);
    }
}
