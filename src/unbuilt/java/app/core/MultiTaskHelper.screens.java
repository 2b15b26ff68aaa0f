// The members of the R8-merged MultiTaskHelper for screens and library code not built yet (word
// storage, the challenge paywall's purchase, products, exercises, app set ids, WorkManager tags, edit
// texts, insets, uploads, Gservices): they go back into MultiTaskHelper when those classes come in.
// Its accept default (the translation practice's answer, its language checked) stands in
// MultiTaskHelper.java. Out of the build.
package app.core;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.text.method.KeyListener;
import android.text.method.NumberKeyListener;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;
import androidx.work.impl.WorkDatabase_Impl;

import com.daldano.data.deprecated.LanguageLevel;
import com.daldano.domain.TranslationPracticeDirection;
import com.daldano.domain.analytics.AppEvent;
import com.daldano.presentation.trainings.translation_practice.training.TranslationPracticeTrainingFragment;
import com.google.android.gms.appset.AppSetIdClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.Charset;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One class serves many roles; mode picks the branch in accept and apply, and primary and
 * secondary hold whatever each constructor stored, so every cast below assumes the object was
 * built by the matching constructor.
 */
public class MultiTaskHelper implements Mapper, Callback2, ResultCallback5, TaskHandler, ValueSource, Observer, TaskStep, InsetsListener, OnCompleteListener, Mapper2, AppSetIdClient {

    /**
     * Fixed by each constructor and never changed afterwards, because the field is final.
     * Examples: 27 for the app set client, 11 for uploads, 6 for the serializer cache, 21 for the
     * ViewPager insets and 19 for the token registry. Only accept and apply read it; every other
     * method instead relies on the constructor having stored the right objects.
     */
    public final int mode;
    /**
     * The main collaborator. Its type depends on the constructor: an AppSetClient,
     * AnalyticsConfig, WorkDatabase_Impl, EditText, TokenRegistry, Function2 factory or reusable
     * Rect. Each method casts it to the type it expects, so calling a method on a helper built for
     * another role fails with a ClassCastException.
     */
    public Object primary;
    /**
     * The second collaborator, whose role also depends on the constructor. It can be the shared
     * AppSetService, a logger, a lock object, an EditTextHelper, a concurrent serializer map or
     * the ViewPager whose children receive insets.
     */
    public Object secondary;

    /**
     * Builds the app set helper with mode 27. primary gets a client made for this context, and
     * secondary gets the AppSetService that is shared by all such helpers in the process;
     * getAppSetIdInfo later reads the client from primary.
     */
    public MultiTaskHelper(Context context) {
        this.mode = 27;
        // The default holder is passed to the client as it stands; this constructor sets no other
        // options.
        InputConnectionHolder inputConnectionHolder = InputConnectionHolder.DEFAULT;
        AppSetClient appSetClient = new AppSetClient(context, inputConnectionHolder);
        this.primary = appSetClient;
        AppSetService appSetService;
        // The lock on the class keeps two threads from each creating an AppSetService; the first
        // one built is kept and reused by every later instance.
        synchronized (AppSetService.class) {
            // The shared instance is read inside the lock, so a reader never sees a half-published
            // service from a racing constructor.
            appSetService = AppSetService.instance;
            if (appSetService == null) {
                // The application context is stored rather than the passed one, so the shared
                // service does not hold on to an activity.
                appSetService = new AppSetService(context.getApplicationContext());
                AppSetService.instance = appSetService;
            }
        }
        // Stored after the lock is released; by then the instance is fixed and later helpers
        // receive this same object.
        this.secondary = appSetService;
    }

    /**
     * primary must hold an AtomicReference slot here, and DisposableSlots.replace puts the new
     * disposable into that slot. The helper keeps no other record of it.
     */
    @Override
    public void setDisposable(Cancellable disposable) {
        DisposableSlots.replace((AtomicReference) this.primary, disposable);
    }

    /**
     * Only modes 5 and 15 do anything here; for any other mode the switch matches no case and the
     * value is ignored without an error.
     */
    @Override
    public void accept(Object obj) {
        switch (this.mode) {
            case 5:
                // The value is the list of stored words that the storage step produced. Its first
                // element supplies the id that links the progress record to the stored word.
                List it = (List) obj;
                // Only the first stored word's id is used; an empty list makes this call fail
                // before anything is inserted.
                long m = ((StoredWord) CollectionsKt.G(it)).id;
                // primary is the repository that owns the progress store, and secondary is the
                // WordToLearn whose priority and writing are copied into the record.
                WordsRepository wordsRepository = (WordsRepository) this.primary;
                // Example: a WordToLearn with priority 3 and writing "cat", stored as word id 42,
                // produces ProgressRecord(3, 42, "cat"). The insert is started from here, and
                // nothing is returned to the caller.
                wordsRepository.progressStore.insert(new ProgressRecord(((WordToLearn) this.secondary).priority, m, ((WordToLearn) this.secondary).writing));
                break;
            case 15:
                // primary is the paywall presenter and secondary is the fragment activity captured
                // at construction, so the purchase always uses that activity and never a later
                // one.
                PaywallChallengePresenter paywallChallengePresenter = (PaywallChallengePresenter) this.primary;
                androidx.fragment.app.q activity = (androidx.fragment.app.q) this.secondary;
                // The value passed to accept is not read; reaching this callback is enough to
                // start the purchase.
                paywallChallengePresenter.purchase(activity);
                break;
        }
    }

    /**
     * Mode 1 returns a completable progress update, mode 10 returns a Boolean ownership check, and
     * mode 16 returns a mapped purchase source. Every other mode runs the exercise branch, which
     * expects an ExerciseGenerator in primary and a list of topic ids in secondary.
     */
    @Override
    public Object apply(Object obj) {
        switch (this.mode) {
            // Only the first active holder in the list counts; later active ones are ignored.
            case 1: {
                List it = (List) obj;
                ModelHolder modelHolder = (ModelHolder) this.primary;
                Iterator it2 = it.iterator();
                // Stays null when no holder in the list is active; the test below then takes the
                // completed-task branch.
                ModelHolder modelHolder2 = null;
                while (it2.hasNext()) {
                    ModelHolder candidate = (ModelHolder) it2.next();
                    if (candidate.model.isActive()) {
                        modelHolder2 = candidate;
                        break;
                    }
                }
                CompletableTask result;
                // The progress update runs only when the active holder has the same class as the
                // stored one; otherwise an already completed task is returned and nothing is
                // written.
                if (modelHolder2 != null && modelHolder.getClass().equals(modelHolder2.getClass())) {
                    // The repository comes from the StateUpdater stored in secondary, while
                    // primary is the reference holder that the list was compared against.
                    ProgressRepository repository = ((StateUpdater) this.secondary).repository;
                    // This is always true at this point, because the branch was entered only when
                    // the classes matched.
                    boolean sameType = modelHolder.getClass().equals(modelHolder2.getClass());
                    // The prepare completable is made before the update and becomes the first link
                    // of the chain returned below.
                    ChainedCompletable prepared = repository.prepare();
                    ProgressDao dao = repository.dao;
                    // The date is read when apply runs, not when the transaction runs. A slow
                    // prepare step therefore leaves the written timestamp unchanged.
                    Date date = Dates.now();
                    // The update runs inside one database transaction and is chained after the
                    // repository's prepare step, so it starts only once that step completes.
                    DbCompletable update = DbTasks.runInTransaction(dao.database, new UpdateCall(dao, sameType, date));
                    result = new ChainedCompletable(prepared, 0, update);
                } else {
                    // A shared, already finished completable, so callers can subscribe in the same
                    // way whether or not an update was needed.
                    result = CompletedCompletable.INSTANCE;
                }
                return result;
            }
            case 10: {
                List list = (List) obj;
                // Products are split into groups: the subscription and lifetime products form one
                // group, and the dialogs upsale stands alone, so owning one group's product never
                // counts for the other group.
                Iterable groups = SetUtils.setOf(new Set[]{SetUtils.setOf(new Product[]{Product.MONTH_1_TRIAL_7D_15USD,
                        Product.YEAR_1_TRIAL_7D_80USD, Product.WEEK_1_TRIAL_7D_5USD, Product.MONTH_3_TRIAL_7D_30USD,
                        Product.MONTH_1_TRIAL_7D_10USD, Product.MONTH_6_TRIAL_7D_40USD, Product.YEAR_1_NO_TRIAL_60USD,
                        Product.PROMO_MONTH_6_20USD, Product.PROMO_MONTH_3_13USD, Product.FOREVER}),
                        SingletonSets.of(Product.AI_DIALOGS_UPSALE)});
                // secondary holds the sku being checked; primary is not read in this branch.
                String sku = (String) this.secondary;
                // the first group that contains the product with this sku
                Set matchingGroup = null;
                // Example: sku of YEAR_1_NO_TRIAL_60USD matches in the first group, so skus
                // becomes the ten subscription and lifetime skus. A purchase of FOREVER then gives
                // true, while a lone AI_DIALOGS_UPSALE purchase gives false.
                Iterator iterator = groups.iterator();
                search:
                while (iterator.hasNext()) {
                    Set set = (Set) iterator.next();
                    // A set that is non-null and empty is skipped; a null set would fail in the
                    // loop below.
                    if (set != null && set.isEmpty()) {
                        continue;
                    }
                    // Products are compared by sku string, so two Product constants that share a
                    // sku would fall in the same group.
                    for (Object product : set) {
                        if (((Product) product).sku.equals(sku)) {
                            matchingGroup = set;
                            break search;
                        }
                    }
                }
                ArrayList skus;
                if (matchingGroup != null) {
                    // The group's skus are collected in the set's iteration order; only membership
                    // matters below, so the order has no effect on the result.
                    skus = new ArrayList<>();
                    for (Product product : (Iterable<Product>) matchingGroup) {
                        skus.add(product.sku);
                    }
                } else {
                    skus = null;
                }
                // An unknown sku gives no group and the result is false without looking at the
                // purchases.
                if (skus != null && !skus.isEmpty()) {
                    // The capacity hint only sizes the list; it holds one product id per purchase,
                    // in purchase order.
                    ArrayList purchasedIds = new ArrayList<>(CollectionUtils2.sizeOrDefault(list, 10));
                    for (Purchase purchase : (Iterable<Purchase>) list) {
                        purchasedIds.add(purchase.product.productId());
                    }
                    // An empty purchase list also gives false.
                    if (!purchasedIds.isEmpty()) {
                        // Returns as soon as one purchased id is in the group; duplicate purchases
                        // of the same product change nothing.
                        for (Object id : purchasedIds) {
                            if (skus.contains((String) id)) {
                                return true;
                            }
                        }
                        return false;
                    }
                }
                return false;
            }
            case 16: {
                // primary wraps the purchase repository and secondary is the product whose group
                // is checked; the purchases are loaded fresh on every call.
                PurchaseRepository repository = (PurchaseRepository) ((RepositoryHolder) this.primary).repository;
                String sku = ((Product) this.secondary).sku;
                PurchaseSource source = repository.loadPurchases();
                // The mapper works with the same repository, so loading and mapping use one source
                // of purchases.
                PurchaseMapper mapper = new PurchaseMapper(repository);
                // The result is true when any loaded purchase is in the same product group as this
                // product's sku, worked out by the mode 10 branch.
                return new MappedSource(source, mapper, 0).map(new MultiTaskHelper(repository, 10, sku));
            }
            // Builds a training set from the candidate words passed in, limited to the topics
            // listed in secondary. Each call produces a new shuffled ExerciseSet.
            default: {
                List list = (List) obj;
                ExerciseGenerator generator = (ExerciseGenerator) this.primary;
                List topicIds = (List) this.secondary;
                TopicStore topicStore = generator.topicStore;
                // Collects the chosen words of all topics, one topic after another; the position
                // of a word in this list later sets its exercise count.
                ArrayList words = new ArrayList<>();
                for (Number number : (List<Number>) topicIds) {
                    // Example: topicIds [7, 9] with five words in topic 7 and one in topic 9 gives
                    // two topic-7 words followed by one topic-9 word.
                    long topicId = number.longValue();
                    ArrayList topicWords = new ArrayList<>();
                    // Words are picked per topic in the order of topicIds; words whose topic is
                    // not listed are dropped.
                    for (Object item : (Iterable) list) {
                        if (((TrainingWord) item).topicId == topicId) {
                            topicWords.add(item);
                        }
                    }
                    // After sorting with WordComparator, at most two words per topic are kept;
                    // with 3 topics, words holds up to 6 entries.
                    words.addAll((Collection) CollectionsKt.f0((Iterable) CollectionsKt.e0(topicWords, new WordComparator(1)), 2));
                }
                ArrayList exercises = new ArrayList<>();
                // The outer loop follows the order of the chosen words, so exercises are added in
                // topic order until the final shuffle.
                for (TrainingWord word : (ArrayList<TrainingWord>) words) {
                    // Words at even positions get two exercises and words at odd positions get
                    // one, so six words give at most 9 exercises. indexOf returns the first match,
                    // so a word that appears twice gets the count of its first position.
                    int count = words.indexOf(word) % 2 == 0 ? 2 : 1;
                    // The word's original options are kept unchanged for the Exercise; only the
                    // choices list below is filled with more words.
                    List options = word.options;
                    String text = word.word;
                    // The four specs always start in this fixed order. Filtering and sorting below
                    // may drop or reorder them, but they never add any.
                    ArrayList specs = new ArrayList<>();
                    specs.add(word.firstSpec);
                    specs.add(word.secondSpec);
                    specs.add(word.thirdSpec);
                    specs.add(word.fourthSpec);
                    ArrayList enabledSpecs = new ArrayList<>();
                    for (Object item : specs) {
                        ExerciseSpec spec = (ExerciseSpec) item;
                        // Audio constructor specs are kept only while the setting flag is on; all
                        // other specs are always kept.
                        if ((Boolean) generator.settings.exerciseFlag.getValue(AppSettings.delegatedProperties[2]) || !(spec instanceof AudioConstructorSpec)) {
                            enabledSpecs.add(item);
                        }
                    }
                    // Sorting before grouping makes the LinkedHashMap's first-seen order of order
                    // values follow the comparator, so the groups come out sorted too.
                    Iterable sortedSpecs = (Iterable) CollectionsKt.e0(enabledSpecs, new SpecComparator(28));
                    // Specs are grouped by their order value in first-seen order, and each group
                    // is passed through kotlin.collections.a.d before the groups are joined again.
                    LinkedHashMap specsByOrder = new LinkedHashMap<>();
                    // Specs that share an order value end up in the same group, in their sorted
                    // order.
                    for (Object item : sortedSpecs) {
                        Integer order = ((ExerciseSpec) item).order;
                        Object group = specsByOrder.get(order);
                        if (group == null) {
                            group = new ArrayList<>();
                            specsByOrder.put(order, group);
                        }
                        ((List) group).add(item);
                    }
                    // Holds every enabled spec, group after group, so taking the first count
                    // entries favours the earliest groups.
                    ArrayList orderedSpecs = new ArrayList<>();
                    for (Object item : specsByOrder.entrySet()) {
                        Map.Entry entry = (Map.Entry) item;
                        CollectionAdds.addAll(orderedSpecs, kotlin.collections.a.d((Iterable) entry.getValue()));
                    }
                    // Only the first count specs of the ordered list become exercises for this
                    // word.
                    for (ExerciseSpec spec : (List<ExerciseSpec>) CollectionsKt.f0(orderedSpecs, count)) {
                        // These values are read once per spec; one word that yields two exercises
                        // repeats the same id, text and topic in both.
                        long topicId = word.topicId;
                        // await blocks until the topic is loaded, so this branch must run off the
                        // main thread.
                        String topicTitle = ((TopicEntry) topicStore.getTopic(topicId).await()).title;
                        long wordId = word.id;
                        String wordText = word.word;
                        String translation = word.translation;
                        String transcription = word.transcription;
                        // size counts only the word's own options, read before any filler words
                        // are added, so it does not change with the padding below.
                        int size = options.size();
                        ArrayList choices = new ArrayList<>();
                        // The result is kept so that the exercise type below is chosen in the same
                        // order of checks as the choices.
                        boolean isConstructor = spec instanceof ConstructorSpec;
                        if (isConstructor) {
                            // Constructor and audio constructor exercises use the cleaned word
                            // split on spaces as their choices.
                            choices.addAll((Collection) StringsKt.L(TextCleaner.clean(text), new String[]{" "}, 0, 6));
                        } else if (spec instanceof AudioConstructorSpec) {
                            choices.addAll((Collection) StringsKt.L(TextCleaner.clean(text), new String[]{" "}, 0, 6));
                        } else if (spec instanceof InverseConstructorSpec) {
                            // The inverse constructor splits the translation rather than the word,
                            // so its choices come from the other language.
                            choices.addAll((Collection) StringsKt.L(TextCleaner.clean(word.translation), new String[]{" "}, 0, 6));
                            // An inverse constructor is filled up toward 10 choices with words
                            // from the other translations, but never adds more than the level
                            // allows.
                            if (choices.size() < 10) {
                                // lowest selected language level
                                Iterator iterator = generator.levelStore.selectedLevels().iterator();
                                if (!iterator.hasNext()) {
                                    // No selected level is an error, and nothing after this point
                                    // runs.
                                    EmptyCollectionErrors.raise();
                                    return null;
                                }
                                // Ties keep the earlier level, because the comparison is strict.
                                // For internal values 3, 1, 1 the first level with value 1 is
                                // kept.
                                Object lowest = iterator.next();
                                if (iterator.hasNext()) {
                                    int lowestValue = ((LanguageLevel) lowest).getInternalLevelValue();
                                    do {
                                        Object next = iterator.next();
                                        int value = ((LanguageLevel) next).getInternalLevelValue();
                                        if (lowestValue > value) {
                                            lowestValue = value;
                                            lowest = next;
                                        }
                                    } while (iterator.hasNext());
                                }
                                LanguageLevel level = (LanguageLevel) lowest;
                                int extra;
                                // The lowest level decides how many extra words are added: 2, 3 or
                                // 4. Any other level is an error.
                                switch (LevelSwitchMap.$SwitchMap$app$ExerciseType[level.ordinal()]) {
                                    case 1:
                                        extra = 2;
                                        break;
                                    case 2:
                                        extra = 3;
                                        break;
                                    case 3:
                                        extra = 4;
                                        break;
                                    default:
                                        BranchErrors.raise();
                                        return null;
                                }
                                // With 7 words already present and a level allowing 4, min(10 - 7,
                                // 4) gives 3 extra words.
                                int min = Math.min(10 - choices.size(), extra);
                                if (min > 0) {
                                    ArrayList translationWords = new ArrayList<>();
                                    // Every chosen word contributes its translation, this word
                                    // included; the containment check below drops the words that
                                    // are already choices.
                                    for (TrainingWord other : (ArrayList<TrainingWord>) words) {
                                        CollectionAdds.addAll(translationWords, (Iterable) StringsKt.L(TextCleaner.clean(other.translation), new String[]{" "}, 0, 6));
                                    }
                                    Iterable candidates = kotlin.collections.a.d(translationWords);
                                    ArrayList unusedWords = new ArrayList<>();
                                    for (Object candidate : candidates) {
                                        // Extra words already among the choices are left out so
                                        // that no choice is repeated.
                                        if (!choices.contains((String) candidate)) {
                                            unusedWords.add(candidate);
                                        }
                                    }
                                    // Takes the first min remaining words in candidate order; when
                                    // fewer are left, all of them are added and the list stays
                                    // under 10.
                                    choices.addAll((Collection) CollectionsKt.f0(unusedWords, min));
                                }
                            }
                        } else {
                            if (!(spec instanceof InsertWordSpec)) {
                                BranchErrors.raise();
                                return null;
                            }
                            // extraWords is read even when no padding is needed, but it is only
                            // used when the options leave room.
                            List extraWords = word.extraWords;
                            choices.addAll((Collection) options);
                            // Insert-word exercises start from the word's options and are filled
                            // up to 10, taking from extraWords first and from the titles of three
                            // other topics only when extraWords is empty.
                            int missing = 10 - choices.size();
                            // Example: 7 options give missing 3, so up to three extraWords are
                            // appended. With 10 or more options nothing is added and the choices
                            // equal the options.
                            if (missing > 0) {
                                if (!((Collection) extraWords).isEmpty()) {
                                    choices.addAll((Collection) CollectionsKt.f0((Iterable) extraWords, missing));
                                } else {
                                    // await blocks here as well, so this padding path also has to
                                    // run off the main thread.
                                    Object topics = topicStore.getTopics(3, word.topicId).await();
                                    Iterable topicEntries = (Iterable) topics;
                                    ArrayList titleWords = new ArrayList<>();
                                    for (TopicEntry topic : (Iterable<TopicEntry>) topicEntries) {
                                        CollectionAdds.addAll(titleWords, (Iterable) StringsKt.L(topic.title, new String[]{" "}, 0, 6));
                                    }
                                    Iterable candidates = (Iterable) CollectionsKt.k0(CollectionsKt.n0(titleWords));
                                    ArrayList unusedWords = new ArrayList<>();
                                    for (Object candidate : candidates) {
                                        if (!choices.contains((String) candidate)) {
                                            unusedWords.add(candidate);
                                        }
                                    }
                                    // Title words already among the choices are skipped, so the
                                    // padded list contains no repeated string from this step.
                                    choices.addAll((Collection) CollectionsKt.f0(unusedWords, missing));
                                }
                            }
                        }
                        // The choices pass through kotlin.collections.a.d before they are stored
                        // in the exercise.
                        List finalChoices = kotlin.collections.a.d(choices);
                        // A spec of any other class fails here as well as in the choices step
                        // above, so an unknown spec never produces an exercise.
                        ExerciseType type;
                        if (isConstructor) {
                            type = ExerciseType.CONSTRUCTOR;
                        } else if (spec instanceof AudioConstructorSpec) {
                            type = ExerciseType.CONSTRUCTOR_AUDIO;
                        } else if (spec instanceof InverseConstructorSpec) {
                            type = ExerciseType.CONSTRUCTOR_INVERSE;
                        } else {
                            if (!(spec instanceof InsertWordSpec)) {
                                BranchErrors.raise();
                                return null;
                            }
                            type = ExerciseType.INSERT_WORD;
                        }
                        // The unfilled options list and its size are passed along with the filled
                        // choices.
                        exercises.add(new Exercise(topicId, topicTitle, wordId, wordText, translation, transcription, options, size, finalChoices, type));
                    }
                }
                // Exercises are shuffled last so the spec order does not show in what the user
                // sees.
                Collections.shuffle(exercises);
                // The set carries the requested topic ids, the chosen words in topic order and the
                // shuffled exercises; the words keep their order, so only the exercises are mixed.
                return new ExerciseSet(topicIds, words, exercises);
            }
        }
    }

    /**
     * Forwards to the handler in primary with the destination fixed at construction; only the
     * bundle and options change between calls.
     */
    @Override
    public void navigateTo(Bundle bundle, NavigationOptions options) {
        NavigationHandler handler = (FragmentNavigationHandler) this.primary;
        Destination destination = (Destination) this.secondary;
        handler.navigate(destination, bundle, options);
    }

    /**
     * The key comes from secondary and the builder from primary, so each helper always overrides
     * the same key on copies of the same builder.
     */
    @Override
    public ConfigBuilder withValue(ConfigValue u) {
        String str = (String) this.secondary;
        // The builder is copied first, so the original keeps its value and the override only
        // exists in the returned copy.
        ConfigBuilder g = ((ConfigBuilder) this.primary).copy();
        // Example: with key "theme", the copy gets "theme" set to u, and its overrides map records
        // "theme" as true. Later code can use that mark to tell an explicit override from a
        // default.
        g.set(str, u);
        ((HashMap) g.overrides).put(str, Boolean.TRUE);
        return g;
    }

    /**
     * A two-level cache. One entry per Java class, and inside it one stored outcome per list of
     * type arguments. The factory in primary runs only on a miss.
     */
    @Override
    public Object getCached(ClassDescriptor type, ArrayList arrayList) {
        ConcurrentHashMap concurrentHashMap = (ConcurrentHashMap) this.secondary;
        // Classes are keyed by their Java class, so descriptors that map to the same class share
        // one entry.
        Class<?> javaClass = ClassRef.toJavaClass(type);
        Object obj = concurrentHashMap.get(javaClass);
        if (obj == null) {
            SerializerCacheEntry entry = new SerializerCacheEntry();
            // putIfAbsent decides between two threads that race to create the entry; whichever
            // loses uses the entry that was stored first.
            Object putIfAbsent = concurrentHashMap.putIfAbsent(javaClass, entry);
            obj = putIfAbsent == null ? entry : putIfAbsent;
        }
        SerializerCacheEntry cacheEntry = (SerializerCacheEntry) obj;
        // The wrapped list is the key; ArrayList compares by elements, so equal argument lists
        // find the same outcome.
        ArrayList arrayList2 = new ArrayList(CollectionUtils2.sizeOrDefault(arrayList, 10));
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            // The type arguments are wrapped as keys so the entry is cached per list of arguments.
            arrayList2.add(new TypeKey((TypeReference) it.next()));
        }
        ConcurrentHashMap concurrentHashMap2 = cacheEntry.serializers;
        Object obj2 = concurrentHashMap2.get(arrayList2);
        if (obj2 == null) {
            Object createFailure;
            try {
                OutcomeCompanion companion = Outcome.Companion;
                // The factory receives the original unwrapped arguments; the wrappers are used
                // only as the cache key.
                createFailure = (Serializer) ((Function2) this.primary).invoke(type, arrayList);
            } catch (Throwable th) {
                OutcomeCompanion companion2 = Outcome.Companion;
                // A thrown error is stored as a failure outcome, so a failing factory is not
                // called again for the same class and arguments.
                createFailure = new OutcomeFailure(th);
            }
            Outcome outcome = new Outcome(createFailure);
            // If another thread stored an outcome first, that outcome is returned and this one is
            // discarded.
            obj2 = concurrentHashMap2.putIfAbsent(arrayList2, outcome);
            if (obj2 == null) {
                obj2 = outcome;
            }
        }
        // Returns the stored value, which is either the serializer or the failure wrapper; callers
        // have to tell the two apart.
        return ((Outcome) obj2).value;
    }

    /**
     * secondary is the lock object made by the TokenRegistry constructor, so this check cannot
     * interleave with a removal or creation on another thread.
     */
    public boolean containsEntry(WorkGenerationalId id) {
        boolean containsKey;
        // All access to the registry takes the lock in secondary, which is held for the whole
        // lookup or removal.
        synchronized (this.secondary) {
            containsKey = ((TokenRegistry) this.primary).tokens.containsKey(id);
        }
        return containsKey;
    }

    /**
     * Used by performUpload to read the response body; a failure while getting the normal stream
     * is logged as a warning and not rethrown.
     */
    public InputStream getResponseStream(HttpURLConnection httpURLConnection) {
        InputStream inputStream;
        try {
            inputStream = httpURLConnection.getInputStream();
        } catch (IOException e) {
            ((ProgressCallback2) this.secondary).warn("Failed to get input stream, falling back to error stream: " + e.getMessage());
            // On an error status getInputStream throws, so the body is read from the error stream.
            // That stream can be null when there is no body.
            inputStream = httpURLConnection.getErrorStream();
        }
        return inputStream;
    }

    /**
     * Checks run in order: number listeners and existing wrappers are returned as they are, null
     * gives null, and any other listener gets a new WrappedKeyListener.
     */
    public KeyListener wrapKeyListener(KeyListener keyListener) {
        // A NumberKeyListener is returned unwrapped and an already wrapped listener is not wrapped
        // again; null stays null.
        if (keyListener instanceof NumberKeyListener) {
            return keyListener;
        }
        if (keyListener instanceof WrappedKeyListener) {
            return keyListener;
        }
        if (keyListener == null) {
            return null;
        }
        return keyListener instanceof NumberKeyListener ? keyListener : new WrappedKeyListener(keyListener);
    }

    /**
     * Asks the client in primary for the id and chains IdContinuation, built with this helper, on
     * the default executor; the returned task completes after that continuation.
     */
    @Override
    public Task getAppSetIdInfo() {
        return ((TaskResult) ((AppSetClient) this.primary).getAppSetIdInfo()).chain(ExecutorHolder.DEFAULT, new IdContinuation(23, this));
    }

    /**
     * Returns the tags of one work spec as a new list, which is empty when the spec has no tags.
     */
    public ArrayList getTagsForWorkSpec(String str) {
        ArrayList list;
        // DISTINCT keeps each tag once even if it was stored more than once for the work spec.
        PooledSqlQuery query = PooledSqlQuery.obtain(1, "SELECT DISTINCT tag FROM worktag WHERE work_spec_id=?");
        // Binds the work spec id to the single placeholder before the query runs.
        query.writeString(1, str);
        RoomDatabaseBase db = (WorkDatabase_Impl) this.primary;
        // The database is asked for access before the cursor is opened.
        db.ensureAccess();
        Cursor cursor = QueryRunner.query(db, query, false);
        try {
            // The cursor count sets the capacity, and every row adds the tag from column 0.
            list = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                list.add(cursor.getString(0));
            }
        } finally {
            // The cursor is closed and the pooled query recycled even when reading a row throws,
            // so the pool gets its query back on failure too.
            cursor.close();
            query.recycle();
        }
        return list;
    }

    /**
     * Reads the styled attributes of the EditText in primary and passes the result to
     * setEnabledState; the TypedArray is recycled before that call.
     */
    public void readEditTextAttributes(AttributeSet attrs, int defStyleAttr) {
        // The enabled state defaults to true when attribute 14 is not set in the style.
        TypedArray obtainStyledAttributes = ((EditText) this.primary).getContext().obtainStyledAttributes(attrs, Styleables.TEXT_VIEW, defStyleAttr, 0);
        boolean z = true;
        try {
            if (obtainStyledAttributes.hasValue(14)) {
                z = obtainStyledAttributes.getBoolean(14, true);
            }
        } finally {
            obtainStyledAttributes.recycle();
        }
        // Runs after the recycle, so the styled attributes are no longer in use by the time the
        // state changes.
        setEnabledState(z);
    }

    /**
     * Wraps the connection around the EditText that the helper implementation holds, not around
     * primary directly.
     */
    public WrappedInputConnection wrapInputConnection(InputConnection inputConnection) {
        InputConnection wrapInputConnection;
        EditTextHelper helper = (EditTextHelper) this.secondary;
        // A null connection stays null, and a connection that is already wrapped is returned as it
        // is.
        if (inputConnection == null) {
            wrapInputConnection = null;
        } else {
            EditTextHelperImpl helperImpl = (EditTextHelperImpl) helper.impl;
            // An existing WrappedInputConnection is never wrapped again, so repeated calls do not
            // stack wrappers.
            wrapInputConnection = !(inputConnection instanceof WrappedInputConnection) ? new WrappedInputConnection((EditText) helperImpl.editText, inputConnection) : inputConnection;
        }
        return (WrappedInputConnection) wrapInputConnection;
    }

    @Override
    public InsetsState applyWindowInsets(View v, InsetsState insets) {
        // secondary is the pager whose pages receive the insets; primary is the reused Rect that
        // collects the results.
        ViewPager viewPager = (ViewPager) this.secondary;
        // The pager applies the insets to itself first, and the pages only see the insets that
        // come out of that step.
        InsetsState f = ViewInsets.onApplyWindowInsets(v, insets);
        // Insets that were already consumed are passed on unchanged and the children are not
        // visited.
        if (f.impl.isConsumed()) {
            return f;
        }
        Rect rect = (Rect) this.primary;
        // The rect starts from the pager's own insets, so the min below can only lower each side.
        // Example: pager left 24 with pages leaving 0 and 24 gives left 0.
        rect.left = f.left();
        rect.top = f.top();
        rect.right = f.right();
        rect.bottom = f.bottom();
        // The child count is read once; pages added during the dispatch are not visited.
        int childCount = viewPager.getChildCount();
        // Each page gets the same insets, and the smallest value each page leaves on each side is
        // kept, so a side is only reported as used when every page has consumed it.
        for (int i = 0; i < childCount; i++) {
            // Every page gets the same pager insets f, not what the previous page left, so the
            // order of the pages does not change the result.
            InsetsState b = ViewInsets.dispatchApplyWindowInsets(viewPager.getChildAt(i), f);
            rect.left = Math.min(b.left(), rect.left);
            rect.top = Math.min(b.top(), rect.top);
            rect.right = Math.min(b.right(), rect.right);
            rect.bottom = Math.min(b.bottom(), rect.bottom);
        }
        int left = rect.left;
        int top = rect.top;
        int right = rect.right;
        int bottom = rect.bottom;
        // On API 30 and later a different builder is used to make the new insets.
        InsetsBuilder builder = Build.VERSION.SDK_INT >= 30 ? new ModernInsetsBuilder(f) : new InsetsBuilder(f);
        // Only the system window insets are replaced with the combined values; everything else is
        // copied from f by the builder.
        builder.setSystemWindowInsets(InsetValues.of(left, top, right, bottom));
        return builder.build();
    }

    /**
     * Removes every entry under the key from the registry and returns them; the lock in secondary
     * keeps this removal from overlapping the other registry calls.
     */
    public List getValuesFor(String key) {
        List values;
        synchronized (this.secondary) {
            values = ((TokenRegistry) this.primary).removeAll(key);
        }
        return values;
    }

    /**
     * Removes the token for this id and returns it; the removal happens under the same lock as
     * containsEntry and getOrCreateEntry.
     */
    public RunToken getCacheEntry(WorkGenerationalId id) {
        RunToken token;
        synchronized (this.secondary) {
            token = ((TokenRegistry) this.primary).remove(id);
        }
        return token;
    }

    /**
     * Submits a FlagTask carrying this helper and the Boolean to the runner's executor, and
     * returns the task for that submission.
     */
    @Override
    public Task chainTask(Object obj) {
        Boolean bool = (Boolean) obj;
        TaskRunner runner = (TaskRunner) this.secondary;
        return runner.executor.submit(new FlagTask(this, 0, bool));
    }

    /**
     * Reaches the EmojiWatcher through the EditTextHelper in secondary; the new value is stored
     * before the branch on it.
     */
    public void setEnabledState(boolean z) {
        EmojiWatcher watcher = (EmojiWatcher) ((EditTextHelperImpl) ((EditTextHelper) this.secondary).impl).textWatcher;
        // A call with the current value changes nothing.
        if (watcher.enabled != z) {
            watcher.enabled = z;
            if (z) {
                // raise() never returns normally
                Failures.raise();
                throw null;
            }
        }
    }

    /**
     * Returns the registry's token for this id under the shared lock, so two threads asking for
     * the same id are served one after the other.
     */
    public RunToken getOrCreateEntry(WorkGenerationalId id) {
        RunToken token;
        synchronized (this.secondary) {
            token = ((TokenRegistry) this.primary).tokenFor(id);
        }
        return token;
    }

    /**
     * When the task finishes, its listener key is removed from the holder's pending map, whatever
     * the task's outcome.
     */
    @Override
    public void onComplete(Task task) {
        ListenerKey listenerRegistrationByExecutor = (ListenerKey) this.primary;
        ServiceHolder holder = (ServiceHolder) this.secondary;
        ((Map) holder.pending).remove(listenerRegistrationByExecutor);
    }

    /**
     * Errors are passed to the observer in secondary as they are, without wrapping.
     */
    @Override
    public void onError(Throwable throwable) {
        ((Observer) this.secondary).onError(throwable);
    }

    /**
     * Successful values are passed to the observer in secondary unchanged.
     */
    @Override
    public void onSuccess(Object obj) {
        ((Observer) this.secondary).onSuccess(obj);
    }

    /**
     * Builds one upload body from the events text and optional sdk info, posts it and turns the
     * status into an UploadResult. Network failures never throw; only a JSON body that cannot be
     * parsed in the range branches below does.
     */
    public UploadResult performUpload(String str, String str2) throws JSONException {
        String str3;
        // The config decides the endpoint and supplies the api key; the logger in secondary
        // receives every failure message.
        AnalyticsConfig config = (AnalyticsConfig) this.primary;
        // The EU server zone posts to the EU endpoint; every other zone uses the default endpoint.
        if (config.serverZone == ServerZone.EU) {
            str3 = "https://api.eu.amplitude.com/2/httpapi";
        } else {
            str3 = "https://api2.amplitude.com/2/httpapi";
        }
        String apiKey = config.apiKey;
        // One timestamp is taken per call, so each upload carries the time it was built.
        long currentTimeMillis = System.currentTimeMillis();
        // The upload time is formatted in UTC with the US locale, so the digits and the Z suffix
        // stay the same on every device.
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        // The body is built as a raw string: the events text is put in as it is, so it must
        // already be a JSON array, and the api key is not escaped.
        StringBuilder builder = StringBuilders.of("{\"api_key\":\"", apiKey, "\",\"client_upload_time\":\"");
        String clientUploadTime = format.format(new Date(currentTimeMillis));
        // Example: events "[{…}]" with no sdk info give an object with api_key, client_upload_time
        // and events, closed by the final brace.
        StringBuilder sb = new StringBuilder(builder.append(clientUploadTime).append("\",\"events\":").append(str).toString());
        // Request metadata is added only when sdk info is given.
        if (str2 != null) {
            sb.append(",\"request_metadata\":{\"sdk\":" + str2 + "}");
        }
        sb.append("}");
        String insertMetaData = sb.toString();
        Object defaultHeaders = HttpRequest.DEFAULT_HEADERS;
        String targetUrl = str3;
        HttpMethod method = HttpMethod.POST;
        String body = insertMetaData;
        // The request carries only the url and body; its own headers are added to the connection
        // after the default ones.
        HttpRequest request = new HttpRequest(targetUrl, body);
        ProgressCallback2 logger = (ProgressCallback2) this.secondary;
        HttpResponse response;
        // Every failure path breaks out of this block with a made-up response, so all cases reach
        // the same status mapping below.
        send:
        {
            URL url;
            try {
                url = new URL(targetUrl);
            } catch (MalformedURLException e) {
                logger.error("Attempted to use malformed url: " + request.url + ", error: " + e.getMessage());
                // Failures before the request is sent are turned into made-up status codes, 400
                // for a malformed url and 500 for a failed connection, so the status mapping below
                // handles them like server replies.
                response = new HttpResponse(400, null, EmptyHeaders.INSTANCE, "Malformed URL");
                break send;
            }
            HttpURLConnection httpURLConnection;
            try {
                URLConnection openConnection = url.openConnection();
                httpURLConnection = (HttpURLConnection) openConnection;
            } catch (IOException e2) {
                logger.error("Failed to open connection: " + e2.getMessage());
                response = new HttpResponse(500, null, EmptyHeaders.INSTANCE, "Connection failed");
                break send;
            }
            try {
                httpURLConnection.setRequestMethod("POST");
                // The connection times out after 15 seconds and a read times out after 20 seconds.
                httpURLConnection.setConnectTimeout(15000);
                httpURLConnection.setReadTimeout(20000);
                httpURLConnection.setDoInput(true);
                // Default headers are set first and the request's headers after them;
                // setRequestProperty replaces an existing value, so a request header wins over a
                // default with the same name.
                for (Object item : HttpRequest.DEFAULT_HEADERS.entrySet()) {
                    Map.Entry entry = (Map.Entry) item;
                    httpURLConnection.setRequestProperty((String) entry.getKey(), (String) entry.getValue());
                }
                for (Object item : request.headers.entrySet()) {
                    Map.Entry entry = (Map.Entry) item;
                    httpURLConnection.setRequestProperty((String) entry.getKey(), (String) entry.getValue());
                }
                String requestBody = request.body;
                httpURLConnection.setDoOutput(true);
                Charset charset = Charsets.UTF_8;
                // The body is sent as UTF-8, and the output stream is closed before the response
                // code is read.
                byte[] bytes = requestBody.getBytes(charset);
                httpURLConnection.getOutputStream().write(bytes, 0, bytes.length);
                httpURLConnection.getOutputStream().close();
                // This call waits for the server's reply; a timeout here throws and lands in the
                // catch below as a 500.
                int responseCode = httpURLConnection.getResponseCode();
                String responseMessage = httpURLConnection.getResponseMessage();
                InputStream inputStream = null;
                String json = null;
                HttpResponse timeoutResponse = null;
                try {
                    try {
                        inputStream = getResponseStream(httpURLConnection);
                        // The body is decoded as UTF-8 with an 8192-character buffer, whether it
                        // came from the normal or the error stream.
                        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, charset), 8192);
                        try {
                            json = TextStreams.readText(reader);
                        } catch (Throwable t) {
                            // The reader is closed with the pending error attached, then the
                            // original error is rethrown.
                            Closeables.closeFinally(reader, t);
                            throw t;
                        }
                        reader.close();
                    } catch (IOException e3) {
                        logger.error("Failed to read response from server: " + e3.getMessage());
                        // Any IOException while reading the body is reported as 408, so the result
                        // becomes a timeout.
                        timeoutResponse = new HttpResponse(408, null, EmptyHeaders.INSTANCE, "Request timeout");
                    }
                } catch (Throwable t) {
                    if (inputStream != null) {
                        inputStream.close();
                    }
                    throw t;
                }
                // A read failure closes the stream and returns the 408 response without reading
                // headers.
                if (timeoutResponse != null) {
                    if (inputStream != null) {
                        inputStream.close();
                    }
                    response = timeoutResponse;
                } else {
                    inputStream.close();
                    LinkedHashMap headers = new LinkedHashMap<>();
                    // Header names keep the server's order in a LinkedHashMap, and a null value
                    // list becomes the shared empty list.
                    Map<String, List<String>> headerFields = httpURLConnection.getHeaderFields();
                    for (Map.Entry<String, List<String>> header : headerFields.entrySet()) {
                        String key = header.getKey();
                        List value = header.getValue();
                        // The status line has a null key in HttpURLConnection's header map, so
                        // that entry is skipped.
                        if (key != null) {
                            if (value == null) {
                                value = EmptyValues.INSTANCE;
                            }
                            headers.put(key, value);
                        }
                    }
                    response = new HttpResponse(responseCode, json, headers, responseMessage);
                }
            } catch (Exception e4) {
                logger.error("Request failed: " + e4.getClass().getName() + ": " + e4.getMessage());
                response = new HttpResponse(500, null, EmptyHeaders.INSTANCE, "Request failed: " + e4.getMessage());
            } finally {
                // The connection is always disconnected, whether the request succeeded or not.
                httpURLConnection.disconnect();
            }
        }
        // The ranges are checked in order with both ends inclusive, and the first range that holds
        // the status decides the result type.
        HttpStatusRange success = HttpStatusRange.SUCCESS;
        kotlin.ranges.a successRange = success.range;
        int successFirst = successRange.d;
        int successLast = successRange.e;
        int statusCode = response.statusCode;
        UploadResult result;
        if (statusCode <= successLast && successFirst <= statusCode) {
            result = new SuccessResult(2, success);
        } else {
            kotlin.ranges.a badRequestRange = HttpStatusRange.BAD_REQUEST.range;
            int badRequestFirst = badRequestRange.d;
            int badRequestLast = badRequestRange.e;
            String responseBody = response.body;
            if (statusCode <= badRequestLast && badRequestFirst <= statusCode) {
                // A 400, 413 or 429 range body is parsed as JSON with no fallback, so a body that
                // is not JSON here throws JSONException to the caller.
                JSONObject object = new JSONObject(responseBody);
                result = new BadRequestResult(object);
            } else {
                kotlin.ranges.a tooLargeRange = HttpStatusRange.PAYLOAD_TOO_LARGE.range;
                int tooLargeFirst = tooLargeRange.d;
                if (statusCode <= tooLargeRange.e && tooLargeFirst <= statusCode) {
                    JSONObject object = new JSONObject(responseBody);
                    result = new PayloadTooLargeResult(object);
                } else {
                    kotlin.ranges.a tooManyRange = HttpStatusRange.TOO_MANY_REQUESTS.range;
                    int tooManyFirst = tooManyRange.d;
                    if (statusCode <= tooManyRange.e && tooManyFirst <= statusCode) {
                        JSONObject object = new JSONObject(responseBody);
                        result = new TooManyRequestsResult(object);
                    } else {
                        HttpStatusRange timeout = HttpStatusRange.TIMEOUT;
                        kotlin.ranges.a timeoutRange = timeout.range;
                        int timeoutFirst = timeoutRange.d;
                        if (statusCode <= timeoutRange.e && timeoutFirst <= statusCode) {
                            result = new TimeoutResult(2, timeout);
                        } else {
                            // Starts empty, so a missing or empty body gives a FailedResult with
                            // an empty object.
                            JSONObject object = new JSONObject();
                            // For other statuses a body that cannot be parsed is kept as text
                            // under the error key, and an empty body gives an empty object.
                            if (responseBody != null && responseBody.length() != 0) {
                                try {
                                    object = new JSONObject(responseBody);
                                } catch (Exception e5) {
                                    object.put("error", responseBody);
                                }
                            }
                            result = new FailedResult(object);
                        }
                    }
                }
            }
        }
        return result;
    }

    /**
     * Returns the string stored for the key in secondary, reading through a process-wide cache.
     * Cache misses are stored as null, so a key that has no value is not queried again until the
     * cache is invalidated.
     */
    public Object getGservicesValue() {
        ServiceHolder holder = (ServiceHolder) this.primary;
        String key = (String) this.secondary;
        // The resolver comes from the context of the holder in primary.
        ContentResolver resolver = ((Context) holder.context).getContentResolver();
        GservicesCache cache = Gservices.cache;
        // str stays null unless a non-null cached or fetched value is found, so null is the result
        // for every miss.
        String str = null;
        if (resolver != null) {
            Object version;
            // The values map is created on first use together with a content observer. When the
            // observer marks the cache invalid, all maps are cleared and a new version object is
            // made.
            synchronized (cache) {
                // The first call sets up the map, the version and the observer; later calls skip
                // this block.
                if (cache.values == null) {
                    cache.invalidated.set(false);
                    cache.values = new HashMap(16, 1.0f);
                    cache.version = new Object();
                    resolver.registerContentObserver(GservicesContract.CONTENT_URI, true, new CacheObserver(1, cache));
                } else if (cache.invalidated.getAndSet(false)) {
                    cache.values.clear();
                    cache.booleanCache.clear();
                    cache.intCache.clear();
                    cache.longCache.clear();
                    cache.floatCache.clear();
                    cache.version = new Object();
                    cache.prefetched = false;
                }
                // The version is taken under the lock so a value fetched later is stored only if
                // no invalidation happened in between.
                version = cache.version;
                // A key cached with a null value returns null without a new query.
                if (cache.values.containsKey(key)) {
                    String str2 = (String) cache.values.get(key);
                    if (str2 != null) {
                        str = str2;
                    }
                    return str;
                }
                // Prefix keys never fall through to the single-key query below; they return from
                // inside this loop.
                String[] prefixes = cache.prefixes;
                for (String prefix : prefixes) {
                    // A key with a known prefix is answered only from the prefetched values; a key
                    // that is still missing gives null without a single-key query.
                    if (key.startsWith(prefix)) {
                        if (!cache.prefetched) {
                            String[] prefixes2 = cache.prefixes;
                            try {
                                HashMap fetchedValues = GservicesQuery.queryPrefixes(resolver, prefixes2, new PrefixMapFactory());
                                if (!fetchedValues.isEmpty()) {
                                    Set keySet = fetchedValues.keySet();
                                    // Fetched keys that already have a typed cache entry are
                                    // dropped, so those typed values stay as they were.
                                    keySet.removeAll(cache.booleanCache.keySet());
                                    keySet.removeAll(cache.intCache.keySet());
                                    keySet.removeAll(cache.longCache.keySet());
                                    keySet.removeAll(cache.floatCache.keySet());
                                }
                                if (!fetchedValues.isEmpty()) {
                                    // An empty map is replaced by the fetched map itself rather
                                    // than copied into.
                                    if (cache.values.isEmpty()) {
                                        cache.values = fetchedValues;
                                    } else {
                                        cache.values.putAll(fetchedValues);
                                    }
                                }
                                // prefetched is set only when the query succeeds, so a failed
                                // prefetch is tried again on the next call.
                                cache.prefetched = true;
                            } catch (GservicesQueryException e) {
                                // prefetch failed; fall through to the cached values
                            }
                            if (cache.values.containsKey(key)) {
                                String str4 = (String) cache.values.get(key);
                                if (str4 != null) {
                                    str = str4;
                                }
                                return str;
                            }
                        }
                        return str;
                    }
                }
            }
            // Runs outside the lock, so a slow query does not block other readers of the cache.
            String fetched;
            try {
                fetched = GservicesQuery.query(resolver, key);
            } catch (GservicesQueryException e2) {
                // A failed query returns null and caches nothing, so the next call queries again.
                return str;
            }
            if (fetched != null && fetched.equals(null)) {
                fetched = null;
            }
            synchronized (cache) {
                // A fetched value is stored only if the cache was not cleared during the query;
                // otherwise it is returned but not cached.
                if (version == cache.version) {
                    // Stores the value under the version captured earlier; if an invalidation made
                    // a new version, the stale result is dropped.
                    cache.values.put(key, fetched);
                }
            }
            if (fetched == null) {
                return null;
            }
            return fetched;
        }
        // With no ContentResolver this reports an illegal state rather than reading any value.
        Errors.illegalState("ContentResolver needed with GservicesDelegateSupplier.init()");
        return null;
    }

    /**
     * Generic constructor: mode, secondary and primary are stored as given, and the boolean is not
     * read.
     */
    public MultiTaskHelper(int mode, Object secondary, Object primary, boolean flag) {
        this.mode = mode;
        this.secondary = secondary;
        this.primary = primary;
    }

    /**
     * primary and secondary stay null, so only methods that read neither field work on such a
     * helper.
     */
    public MultiTaskHelper(int mode) {
        this.mode = mode;
    }

    /**
     * Upload helper: performUpload reads the config from primary and logs through secondary.
     */
    public MultiTaskHelper(AnalyticsConfig config, ProgressCallback2 logger) {
        this.mode = 11;
        this.primary = config;
        this.secondary = logger;
    }

    /**
     * Mode 18 stores the given object in primary and the current thread in secondary.
     */
    public MultiTaskHelper(Object primary) {
        this.mode = 18;
        this.primary = primary;
        // The thread that builds this helper is recorded in secondary.
        this.secondary = Thread.currentThread();
    }

    /**
     * secondary is a lazy value built by a LazyFactory that holds this helper, so it is made on
     * first use rather than here.
     */
    public MultiTaskHelper(AppGraph graph) {
        this.mode = 8;
        this.primary = graph;
        this.secondary = Lazies.lazyOf(new LazyFactory(23, this));
    }

    /**
     * Keeps the database for getTagsForWorkSpec and an insert adapter for the same database in
     * secondary.
     */
    public MultiTaskHelper(WorkDatabase_Impl database) {
        this.mode = 0;
        this.primary = database;
        this.secondary = new TagInsertAdapter(database, false, 6);
        // The delete statement is created and then discarded; only the insert adapter is kept.
        new TagDeleteStatement(database, 20);
    }

    /**
     * Mode 9 holds a fresh Object in primary and an empty insertion-ordered map in secondary.
     */
    public MultiTaskHelper() {
        this.mode = 9;
        this.primary = new Object();
        this.secondary = new LinkedHashMap<>();
    }

    /**
     * Edit text helper: primary is the EditText and secondary its EditTextHelper, which
     * readEditTextAttributes, wrapInputConnection and setEnabledState use.
     */
    public MultiTaskHelper(EditText editText) {
        this.mode = 3;
        this.primary = editText;
        this.secondary = new EditTextHelper(editText);
    }

    /**
     * The private lock object in secondary guards every registry call, so each registry helper
     * locks on its own object.
     */
    public MultiTaskHelper(TokenRegistry registry) {
        this.mode = 19;
        this.primary = registry;
        this.secondary = new Object();
    }

    /**
     * Keeps the map in primary and a memoized lookup in secondary, built from a StateLookup that
     * holds this helper.
     */
    public MultiTaskHelper(Map map) {
        this.mode = 14;
        this.primary = map;
        this.secondary = new LockedStorage("Java nullability annotation states").memoize(new StateLookup(20, this));
    }

    /**
     * Serializer cache for getCached: the factory builds serializers on a miss, and the concurrent
     * map holds one entry per class.
     */
    public MultiTaskHelper(Function2 factory) {
        this.mode = 6;
        this.primary = factory;
        this.secondary = new ConcurrentHashMap<>();
    }

    /**
     * Insets helper for the given pager; applyWindowInsets fills the Rect in primary on each pass.
     */
    public MultiTaskHelper(ViewPager viewPager) {
        this.mode = 21;
        this.secondary = viewPager;
        // The rect is reused on every insets pass, so calls must not overlap.
        this.primary = new Rect();
    }
}
