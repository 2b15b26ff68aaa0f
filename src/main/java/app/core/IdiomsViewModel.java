package app.core;

import android.content.Context;

import com.daldano.domain.model.vocabulary_task.VocabularyTestDataModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import io.reactivex.rxjava3.core.Observable;

public final class IdiomsViewModel extends BaseViewModel2 {
    public static final KProperty[] properties;
    public final Context context;
    public final WordRepository userRepository;
    public final BooleanPref isTestComplete;
    /**
     * Fixed phrase-to-Long table built per instance; keys are exact, case-sensitive phrase
     * strings.
     */
    public final Map phraseWeights = MapsKt.mapOf(new Pair("Can I help you?", 2750L), new Pair("Everything is ready", 2687L), new Pair("at the beginning of the day", 5702L), new Pair("Enjoy your meal!", 8936L), new Pair("a piece of cake", 773L), new Pair("closing down sale", 2850L), new Pair("bird has flown", 4272L), new Pair("quick as a flash", 4360L), new Pair("slam on the brakes", 5L), new Pair("toss a coin", 6039L), new Pair("buy a pig in a poke", 8949L), new Pair("cry over spilt milk", 4079L));

    static {
        PropertyReference1Impl reference = new PropertyReference1Impl(IdiomsViewModel.class, "isTestComplete", "isTestComplete()Z", 0);
        // Property references for isTestComplete and userLanguage, in that order.
        properties = new KProperty[]{Reflection.property1(reference), Reflection.property1(new PropertyReference1Impl(IdiomsViewModel.class, "userLanguage", "getUserLanguage()Ljava/lang/String;", 0))};
    }

    public IdiomsViewModel(Context context, WordRepository wordRepository, AbGroupStore abGroupStore, DebugProgressHost debugProgressHost, AppComponent2 appComponent) {
        super(wordRepository, debugProgressHost, appComponent);
        this.context = context;
        // The same repository is passed to the base class and kept here.
        this.userRepository = wordRepository;
        // Taken once, so this instance keeps one wrapper for the key.
        this.isTestComplete = appComponent.isTestCompletePref();
        appComponent.nativeLanguagePref();
    }

    /** The vocabulary test done (the intro's skip sets the same isTestComplete). */
    public final boolean isVocabularyTestCompleted() {
        return (Boolean) isTestComplete.getValue(properties[0]);
    }

    public final void setVocabularyTestCompleted(boolean completed) {
        isTestComplete.setValue(completed, properties[0]);
    }

    /**
     * The question of model (DispatchHandler kind 9): its bright-db word (words holds it, or is
     * empty when the word is not there, and then there is no question) shown with four translations,
     * its own and those of up to three other words of its topic, in random order.
     */
    public final Observable toQuestion(VocabularyTestDataModel model, List words) {
        if (words.isEmpty()) {
            return Observable.empty();
        }
        WordModel word = (WordModel) words.get(0);
        return userRepository.store.getRandomWordsOfTopic(word.id, word.topicId, 3).map(others -> {
            // The words as the test shows them (DialogUtils kind 12); the question's word first.
            ArrayList<WordItem> options = new ArrayList<>((List<WordItem>) DialogUtils.variantTwelve.apply(CollectionsKt.plus(Collections.singletonList(word), (Iterable) others)));
            WordItem target = options.get(0);
            Collections.shuffle(options);
            return new SingleTextChoiceModel(new ExerciseState(target, options));
        }).toObservable();
    }
}
