/*
 * Holds one of several unrelated behaviours, picked by the int kind set in each constructor, with
 * the four Object fields cast to different types per kind. Kind 8 instances form a chain of
 * variable scopes linked through owner. The kind-only constructor builds an expression evaluator
 * whose root scope carries built-ins. Kind 1 builds answer popups from resources, kind 0 finds or
 * creates view models under a lock, kind 5 forwards work to a serial executor, and kind 7 saves a
 * Bundle as JSON in SharedPreferences and loads it back. The apply method either collects words
 * per topic and level (kind 2) or wraps four objects into a session (other kinds), so each method
 * works only on an instance built with the matching constructor and field types.
 */
package app.core;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.daldano.data.deprecated.LanguageLevel;
import com.daldano.domain.analytics.AppEvent;
import com.engbright.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ScriptRunner implements Mapper {
    /**
     * Per kind: parent scope (8, null at the root), Resources (1), SerialExecutor (5),
     * ViewModelStore (0), preference key String (7), the evaluator (kind-only constructor), or the
     * word repository holder and other inputs given to the five-argument constructor.
     */
    public Object owner;
    public final int kind;
    /**
     * Per kind: the evaluator (8), set of exercise types (1), dispatcher (5), view model factory
     * (0), default empty Bundle (7), or the script-level child scope (kind-only constructor).
     */
    public Object scope;
    /**
     * Per kind: map of names that declareLocal and assign refuse to change (8), praise string ids
     * (1), SwitchingExecutor (5), the Lock for view model access (0), BundleStorage (7), or the
     * ModuleRegistry (kind-only constructor).
     */
    public Object store;
    /**
     * Per kind: the name-to-value bindings map (8), keyword-to-drawable map (1), main-thread
     * Handler (5), CreationExtras (0), the loaded or last saved Bundle (7), or the root scope
     * (kind-only constructor).
     */
    public Object cache;

    /**
     * For any kind except 9 the default branch runs and then falls through into the empty case 9;
     * with kind 9 the switch does nothing and all four object fields stay null.
     */
    public ScriptRunner(int kind) {
        this.kind = kind;
        switch (kind) {
            default:
                // Registers every operator group with the evaluator and sets up the root scope
                ActionConsumer evaluator = new ActionConsumer(27);
                evaluator.symbols = new HashMap<>();
                // Group number 6 becomes the fallback and is not passed to register, unlike groups
                // 0 to 5 and 7.
                evaluator.fallback = new OperatorGroup(6);

                OperatorGroup bitwise = new OperatorGroup(0);
                BooleanOperator bitwiseAnd = BooleanOperator.BITWISE_AND;
                ArrayList bitwiseOps = bitwise.operators;
                bitwiseOps.add(bitwiseAnd);
                bitwiseOps.add(BooleanOperator.BITWISE_LEFT_SHIFT);
                bitwiseOps.add(BooleanOperator.BITWISE_NOT);
                bitwiseOps.add(BooleanOperator.BITWISE_OR);
                bitwiseOps.add(BooleanOperator.BITWISE_RIGHT_SHIFT);
                bitwiseOps.add(BooleanOperator.BITWISE_UNSIGNED_RIGHT_SHIFT);
                bitwiseOps.add(BooleanOperator.BITWISE_XOR);
                evaluator.register(bitwise);

                OperatorGroup comparison = new OperatorGroup(1);
                BooleanOperator equalsOp = BooleanOperator.EQUALS;
                ArrayList comparisonOps = comparison.operators;
                comparisonOps.add(equalsOp);
                comparisonOps.add(BooleanOperator.GREATER_THAN);
                comparisonOps.add(BooleanOperator.GREATER_THAN_EQUALS);
                comparisonOps.add(BooleanOperator.IDENTITY_EQUALS);
                comparisonOps.add(BooleanOperator.IDENTITY_NOT_EQUALS);
                comparisonOps.add(BooleanOperator.LESS_THAN);
                comparisonOps.add(BooleanOperator.LESS_THAN_EQUALS);
                comparisonOps.add(BooleanOperator.NOT_EQUALS);
                evaluator.register(comparison);

                OperatorGroup control = new OperatorGroup(2);
                BooleanOperator applyOp = BooleanOperator.APPLY;
                ArrayList controlOps = control.operators;
                controlOps.add(applyOp);
                controlOps.add(BooleanOperator.BLOCK);
                controlOps.add(BooleanOperator.BREAK);
                controlOps.add(BooleanOperator.CASE);
                controlOps.add(BooleanOperator.DEFAULT);
                controlOps.add(BooleanOperator.CONTINUE);
                controlOps.add(BooleanOperator.DEFINE_FUNCTION);
                controlOps.add(BooleanOperator.FN);
                controlOps.add(BooleanOperator.IF);
                controlOps.add(BooleanOperator.QUOTE);
                controlOps.add(BooleanOperator.RETURN);
                controlOps.add(BooleanOperator.SWITCH);
                controlOps.add(BooleanOperator.TERNARY);
                evaluator.register(control);

                OperatorGroup logical = new OperatorGroup(3);
                BooleanOperator andOp = BooleanOperator.AND;
                ArrayList logicalOps = logical.operators;
                logicalOps.add(andOp);
                logicalOps.add(BooleanOperator.NOT);
                logicalOps.add(BooleanOperator.OR);
                evaluator.register(logical);

                OperatorGroup loops = new OperatorGroup(4);
                BooleanOperator forInOp = BooleanOperator.FOR_IN;
                ArrayList loopOps = loops.operators;
                loopOps.add(forInOp);
                loopOps.add(BooleanOperator.FOR_IN_CONST);
                loopOps.add(BooleanOperator.FOR_IN_LET);
                loopOps.add(BooleanOperator.FOR_LET);
                loopOps.add(BooleanOperator.FOR_OF);
                loopOps.add(BooleanOperator.FOR_OF_CONST);
                loopOps.add(BooleanOperator.FOR_OF_LET);
                loopOps.add(BooleanOperator.WHILE);
                evaluator.register(loops);

                OperatorGroup arithmetic = new OperatorGroup(5);
                BooleanOperator addOp = BooleanOperator.ADD;
                ArrayList arithmeticOps = arithmetic.operators;
                arithmeticOps.add(addOp);
                arithmeticOps.add(BooleanOperator.DIVIDE);
                arithmeticOps.add(BooleanOperator.MODULUS);
                arithmeticOps.add(BooleanOperator.MULTIPLY);
                arithmeticOps.add(BooleanOperator.NEGATE);
                arithmeticOps.add(BooleanOperator.POST_DECREMENT);
                arithmeticOps.add(BooleanOperator.POST_INCREMENT);
                arithmeticOps.add(BooleanOperator.PRE_DECREMENT);
                arithmeticOps.add(BooleanOperator.PRE_INCREMENT);
                arithmeticOps.add(BooleanOperator.SUBTRACT);
                evaluator.register(arithmetic);

                OperatorGroup misc = new OperatorGroup(7);
                BooleanOperator assignOp = BooleanOperator.ASSIGN;
                ArrayList miscOps = misc.operators;
                miscOps.add(assignOp);
                miscOps.add(BooleanOperator.CONST);
                miscOps.add(BooleanOperator.CREATE_ARRAY);
                miscOps.add(BooleanOperator.CREATE_OBJECT);
                miscOps.add(BooleanOperator.EXPRESSION_LIST);
                miscOps.add(BooleanOperator.GET);
                miscOps.add(BooleanOperator.GET_INDEX);
                miscOps.add(BooleanOperator.GET_PROPERTY);
                miscOps.add(BooleanOperator.NULL);
                miscOps.add(BooleanOperator.SET_PROPERTY);
                miscOps.add(BooleanOperator.TYPEOF);
                miscOps.add(BooleanOperator.UNDEFINED);
                miscOps.add(BooleanOperator.VAR);
                evaluator.register(misc);

                // The evaluator is kept in owner because evalStatements casts owner to
                // ActionConsumer.
                this.owner = evaluator;
                ScriptRunner rootScope = new ScriptRunner(null, evaluator);
                this.cache = rootScope;
                // Script code gets a child of the root, so its own bindings land in the child
                // while the built-ins below stay in the root, which lookup still reaches through
                // the parent link.
                this.scope = rootScope.createChildScope();

                ModuleRegistry modules = new ModuleRegistry();
                HashMap moduleMap = new HashMap<>();
                modules.modules = moduleMap;
                this.store = modules;

                // The root has no parent, so assign stops at the root at once and writes into its
                // bindings map.
                rootScope.assign("require", new RequireFunction(modules));
                // moduleMap is the same map object stored in modules.modules, so this entry is
                // visible through the registry already held by the require function.
                moduleMap.put("internal.platform", new PlatformInfoCallable());
                rootScope.assign("runtime.counter", new NumberValue(0.0));
            case 9:
        }
    }

    /**
     * Needs a kind 1 instance, because owner is cast to Resources. The result has the
     * danger-coloured "wrong" title, then the user's answer on the attention background, then the
     * correct answer on the success background.
     */
    public final PopupContent buildWrongAnswerPopup(String days1, String days2, Long id1, String mistakeResult2Text, String mistakeInfo2, Long mistakeResult2data) {
        Resources res = (Resources) this.owner;

        String dataTitle = res.getString(R.string.wrong);
        int color = res.getColor(R.color.text_danger);

        String topLine1 = res.getString(R.string.mistakes_popup_title_your_answer);
        CardItem mistakeResult1 = new CardItem(days1, days2, topLine1, R.color.background_attention, id1);

        String topLine2 = res.getString(R.string.mistakes_popup_title_correct_answer);
        CardItem mistakeResult2 = new CardItem(mistakeResult2Text, mistakeInfo2, topLine2, R.color.background_success, mistakeResult2data);

        return new PopupContent(dataTitle, color, mistakeResult1, mistakeResult2);
    }

    /**
     * Switches on kind; the input is a list of TopicModel for kind 2 and is only null-checked by
     * every other kind.
     */
    @Override
    public Object apply(Object o) {
        List list = (List) o;

        switch (this.kind) {
            case 2:
                // These getClass calls throw NullPointerException at once on a null value instead
                // of failing later.
                list.getClass();

                // Kind 2 expects owner, cache, scope and store to have been set by the
                // five-argument constructor with these exact types, or the casts fail.
                WordRepository wordRepository = ((TopicSelection2) this.owner).repository;
                UnboxNumberFunction2 unboxNumberFunction2 = new UnboxNumberFunction2(27);
                LinkedHashMap levelWordsMap = (LinkedHashMap) this.cache;
                Set<LanguageLevel> availableLevelSet = (Set<LanguageLevel>) this.scope;
                // Results are appended to the list held in store, so anything already in it is
                // kept, and the same list object is returned.
                ArrayList wordsFromLevelOnTopics = (ArrayList) this.store;

                for (LanguageLevel languageLevel : availableLevelSet) {
                    // Each level gets a fresh empty list, replacing any list from an earlier call,
                    // so the inner loop adds one entry per topic in topic order.
                    levelWordsMap.put(languageLevel, new ArrayList());
                    for (Object obj : list) {
                        long id = ((TopicModel) obj).id;
                        List<Integer> supportedWordsWithLevels = languageLevel.getSupportedWordsWithLevels();
                        wordRepository.getClass();
                        supportedWordsWithLevels.getClass();
                        WordModelDao wordModelDao = wordRepository.store;
                        wordModelDao.getClass();

                        StringBuilder sb = new StringBuilder();
                        // Matches only words with no LearningProgressModel row, that is words with
                        // no progress yet, and only enabled ones; GROUP BY keeps a single row per
                        // word id even if the join repeats it.
                        sb.append("SELECT WordModel.* FROM WordModel LEFT JOIN LearningProgressModel  ON LearningProgressModel.id = WordModel.id WHERE LearningProgressModel.id IS NULL");
                        sb.append(" AND WordModel.level IN (");
                        int size = supportedWordsWithLevels.size();
                        // The IN list is sized by the number of supported level values, and
                        // WordsQuery gets the same values, the count and the topic id to bind.
                        SqlPlaceholders.appendPlaceholders(size, sb);
                        sb.append(") AND WordModel.topicId = ");
                        sb.append("?");
                        sb.append(" AND WordModel.isEnabled = 1  GROUP BY WordModel.id");
                        String query = sb.toString();

                        // blockingGet waits on the calling thread until the query finishes, so
                        // apply blocks for one query per level and topic pair.
                        Object wordModelList = MiscHelpers.createSingle(wordModelDao.database, new WordsQuery(wordModelDao, query, supportedWordsWithLevels, size, id)).blockingGet();
                        wordModelList.getClass();
                        List wordModels = (List) wordModelList;

                        // The entry was put just above, so this is non-null; each topic adds one
                        // list, possibly empty.
                        ArrayList arrayList = (ArrayList) levelWordsMap.get(languageLevel);
                        if (arrayList != null) {
                            Collection sortedWords = (Collection) CollectionsKt.e0(wordModels, new UnboxNumberFunction2(27));
                            // The reordered words are copied into a mutable ArrayList because the
                            // interleaving step removes items from it.
                            ArrayList sortedList = new ArrayList(sortedWords);
                            arrayList.add(sortedList);
                        }
                    }
                }

                // Interleave the topics: each round takes up to three words from every topic
                for (LanguageLevel languageLevel2 : availableLevelSet) {
                    // Example: topic A has five words and topic B two. Round one adds A1 to A3 and
                    // B1 to B2, round two adds A4 and A5, and round three finds every list empty
                    // and stops, giving A1 A2 A3 B1 B2 A4 A5.
                    ArrayList unsortedWordsList = (ArrayList) levelWordsMap.get(languageLevel2);

                    ArrayList interleavedWords = new ArrayList<>();
                    // The emptiness scan stops the loop once every topic list has been drained; it
                    // also ends at once when a level has no topics.
                    while (unsortedWordsList != null && !unsortedWordsList.isEmpty()) {
                        boolean hasNonEmpty = false;
                        Iterator groupIterator = unsortedWordsList.iterator();
                        while (groupIterator.hasNext()) {
                            if (!((ArrayList) groupIterator.next()).isEmpty()) {
                                hasNonEmpty = true;
                            }
                        }
                        if (!hasNonEmpty) {
                            break;
                        }

                        Iterator topicIterator = unsortedWordsList.iterator();
                        topicIterator.getClass();
                        while (topicIterator.hasNext()) {
                            Object next = topicIterator.next();
                            next.getClass();
                            ArrayList topicWords = (ArrayList) next;

                            interleavedWords.addAll((Collection) CollectionsKt.f0(topicWords, 3));

                            int index = 0;
                            // Removes from the front the same words just taken by f0, at most
                            // three, so the next round continues after them.
                            while (index < 3 && !topicWords.isEmpty()) {
                                topicWords.remove(0);
                                index = 1 + index;
                            }
                        }
                    }

                    // Levels are appended one after another, in the set's iteration order.
                    wordsFromLevelOnTopics.addAll(interleavedWords);
                }

                // When no level gave any word, each topic's unlearned words are fetched without a
                // level filter and appended topic by topic, with no interleaving.
                if (wordsFromLevelOnTopics.isEmpty()) {
                    for (Object item : list) {
                        long id = ((TopicModel) item).id;
                        Object wordModelList2 = wordRepository.store.getUnlearnedWords(kotlin.collections.a.c(id)).blockingGet();
                        wordModelList2.getClass();
                        List tempList = (List) wordModelList2;
                        Collection sortedUnlearned = (Collection) CollectionsKt.e0(tempList, unboxNumberFunction2);
                        wordsFromLevelOnTopics.addAll(sortedUnlearned);
                    }
                }
                return wordsFromLevelOnTopics;

            // Ignores the contents of the list, builds a BillingTask from the four fields and
            // returns it wrapped in LevelSession with 2 as the first argument.
            default:
                list.getClass();
                UserLanguageRepository userLanguageRepo = (UserLanguageRepository) this.owner;
                AppEvent.EveryDay.TrainingTaskPlace trainingTaskPlace = (AppEvent.EveryDay.TrainingTaskPlace) this.scope;
                ExerciseQueue queue = (ExerciseQueue) this.cache;
                ListCallback listCallback = (ListCallback) this.store;
                BillingTask taskBuilder = new BillingTask(userLanguageRepo, trainingTaskPlace, queue, listCallback, 3);

                return new LevelSession(2, taskBuilder);
        }
    }

    /**
     * Kind 5 only: owner is the SerialExecutor that the kind 5 constructor built around the given
     * ExecutorService.
     */
    public final void runInBackground(Runnable runnable) {
        ((SerialExecutor) this.owner).execute(runnable);
    }

    /**
     * Kind 1 only; shows the correct answer card alone, so the second card slot is null, under a
     * primary-coloured skip title.
     */
    public final PopupContent buildSkippedPopup(long mistakeResult2data, String mistakeResult2Text, String mistakeInfo2) {
        Resources res = (Resources) this.owner;
        String dataTitle = res.getString(R.string.skip_a_question);
        int color = res.getColor(R.color.text_primary);

        String topLine2 = res.getString(R.string.mistakes_popup_title_correct_answer);
        CardItem mistakeResult2 = new CardItem(mistakeResult2Text, mistakeInfo2, topLine2, R.color.background_success, mistakeResult2data);

        return new PopupContent(dataTitle, color, mistakeResult2, null);
    }

    /**
     * Kind 1 only; the title is a random praise string drawn from the ids in store, in success
     * colour, with the user's answer on a success background. An empty praise list goes to
     * throwNoSuchElementWithMessage, and the null return is reached only if that call returns.
     */
    public final PopupContent buildCorrectAnswerPopup(long id1, String days1, String days2) {
        Resources res = (Resources) this.owner;

        List<Integer> praises = (List<Integer>) this.store;
        IntSet$Companion field = IntSet.EMPTY;
        praises.getClass();
        field.getClass();

        if (!praises.isEmpty()) {
            // Pick a random praise message
            Iterable iterable = praises;
            int size = praises.size();
            // The picked index has to fall within 0 to size - 1 for the list get below.
            int index = IntSet.random.pick(size);
            boolean isList = iterable instanceof List;
            Object picked;
            found: {
                // The kind 1 constructor stores a List, so this direct get is the branch used for
                // it.
                if (isList) {
                    picked = ((List) iterable).get(index);
                } else {
                    // For any other Iterable the code walks to the index, and a negative or
                    // past-the-end index goes to the index error function and then throw null.
                    IndexErrorFunction onMissingIndex = new IndexErrorFunction(index);
                    if (!isList) {
                        if (index < 0) {
                            onMissingIndex.invoke(index);
                            throw null;
                        }
                        Iterator iterator = iterable.iterator();
                        int position = 0;
                        while (iterator.hasNext()) {
                            picked = iterator.next();
                            int nextPosition = position + 1;
                            if (index == position) {
                                break found;
                            }
                            position = nextPosition;
                        }
                        onMissingIndex.invoke(index);
                        throw null;
                    }
                    List indexed = (List) iterable;
                    if (index < 0 || index >= indexed.size()) {
                        onMissingIndex.invoke(index);
                        throw null;
                    }
                    picked = indexed.get(index);
                }
            }
            // Each praise element is a string resource id, so it is resolved to text here.
            String randomPraise = res.getString(((Number) picked).intValue());
            String dataTitle = randomPraise;
            int color = res.getColor(R.color.text_success);

            String topLine1 = res.getString(R.string.mistakes_popup_title_your_answer);
            CardItem mistakeResult1 = new CardItem(days1, days2, topLine1, R.color.background_success, id1);

            return new PopupContent(dataTitle, color, mistakeResult1, null);
        }

        ErrorHandler2.throwNoSuchElementWithMessage("Collection is empty.");
        return null;
    }

    /**
     * Kind 0 only; everything inside the block holds the Lock from store, so two callers with the
     * same key cannot both create a model.
     */
    public final CloseableViewModel getOrCreateViewModel(KClassRef vmClass, String key) {
        CloseableViewModel viewModel;

        vmClass.getClass();
        synchronized ((Lock) this.store) {
            ViewModelStore store = (ViewModelStore) this.owner;
            store.getClass();
            CloseableViewModel cached = (CloseableViewModel) store.viewModels.get(key);
            // A cached model under the key counts only if it is an instance of the requested
            // class; a null or a different type leads to creating a new one.
            boolean isInstance = vmClass.isInstance(cached);

            if (isInstance) {
                ViewModelFactory2 factory = (ViewModelFactory2) this.scope;
                // A saved-state factory that has a lifecycle gets the cached model attached to its
                // registry and lifecycle before the model is returned.
                if (factory instanceof SavedStateFactory) {
                    SavedStateFactory savedStateFactory = (SavedStateFactory) factory;
                    cached.getClass();
                    Lifecycle2 lifecycle = savedStateFactory.lifecycle;
                    if (lifecycle != null) {
                        SavedStateRegistry registry = savedStateFactory.registry;
                        registry.getClass();
                        SavedStateAttacher.attach(cached, registry, lifecycle);
                    }
                }

                cached.getClass();
                viewModel = cached;
            } else {
                CreationExtras original = (CreationExtras) this.cache;
                // The key is added to a MutableExtras built from the stored extras, under
                // VIEW_MODEL_KEY, so the factory can see which key it is creating for.
                MutableExtras mutableExtras = new MutableExtras(original);
                TypedDispatcher key2 = ViewModelKeys.VIEW_MODEL_KEY;
                mutableExtras.map.put(key2, key);

                ViewModelFactory2 factory = (ViewModelFactory2) this.scope;
                factory.getClass();

                CloseableViewModel vmCreate;
                // A factory class that lacks the KClass overload throws AbstractMethodError; the
                // next try passes the Java Class with extras, and the last passes the Java Class
                // alone.
                try {
                    vmCreate = factory.create(vmClass, mutableExtras);
                } catch (AbstractMethodError ex) {
                    try {
                        vmCreate = factory.create(JavaClassResolver.toJavaClass(vmClass), mutableExtras);
                    } catch (AbstractMethodError ex2) {
                        vmCreate = factory.create(JavaClassResolver.toJavaClass(vmClass));
                    }
                }

                ViewModelStore store2 = (ViewModelStore) this.owner;
                store2.getClass();
                vmCreate.getClass();

                // put replaces whatever was stored under the key, such as a model of another
                // class, and that replaced model is cleared so it can release what it holds.
                CloseableViewModel prev = (CloseableViewModel) store2.viewModels.put(key, vmCreate);
                if (prev != null) {
                    prev.clear$lifecycle_viewmodel_release();
                }

                viewModel = vmCreate;
            }
        }
        return viewModel;
    }

    /**
     * Kind 7 only; reads SharedPreferences only while cache is null, so after one load or any
     * saveBundle the stored Bundle is returned without reading again. The stored text is a JSON
     * array of objects with n for the name, t for the type code and v for the value as text.
     */
    public Bundle loadBundle() {
        BundleStorage storage = (BundleStorage) this.store;
        AppConfig config = (AppConfig) storage.config;
        Bundle storedBundle = (Bundle) this.cache;
        if (storedBundle == null) {
            SharedPreferences prefs = storage.getPreferences();
            String rawValue = prefs.getString((String) this.owner, null);
            if (rawValue != null) {
                try {
                    Bundle valueBundle = new Bundle();

                    JSONArray jsonArray = new JSONArray(rawValue);
                    int i = 0;
                    while (true) {
                        // The parsed Bundle is cached only after every element has been tried.
                        if (i >= jsonArray.length()) {
                            this.cache = valueBundle;
                            break;
                        }

                        try {
                            JSONObject obj = jsonArray.getJSONObject(i);
                            String key = obj.getString("n");
                            String type = obj.getString("t");

                            JSONArray temp;

                            switch (type) {
                                case "la":
                                    long[] longValues;
                                    FlagDefaults.ensureInitialized();
                                    // Array entries are read only while the PERSIST_ARRAY_VALUES
                                    // flag is on; otherwise they are skipped with no warning.
                                    if (config.features.isEnabled(null, FeatureFlag.PERSIST_ARRAY_VALUES)) {
                                        // v holds text written by Arrays.toString, for example
                                        // "[3, 7, 9]", which JSONArray reads back as a
                                        // three-element array; optLong gives 0 for an element that
                                        // is not a number.
                                        temp = new JSONArray(obj.getString("v"));
                                        longValues = new long[temp.length()];
                                        for (int index = 0; index < longValues.length; ++index) {
                                            longValues[index] = temp.optLong(index);
                                        }

                                        valueBundle.putLongArray(key, longValues);
                                    }
                                    break;

                                case "ia":
                                    int[] intValues;
                                    FlagDefaults.ensureInitialized();
                                    if (config.features.isEnabled(null, FeatureFlag.PERSIST_ARRAY_VALUES)) {
                                        temp = new JSONArray(obj.getString("v"));
                                        intValues = new int[temp.length()];
                                        for (int index = 0; index < intValues.length; ++index) {
                                            intValues[index] = temp.optInt(index);
                                        }
                                        valueBundle.putIntArray(key, intValues);
                                    }
                                    break;

                                case "s":
                                    valueBundle.putString(key, obj.getString("v"));
                                    break;

                                case "l":
                                    // A bad number throws NumberFormatException, which the catch
                                    // below turns into a warning and the loss of this one value.
                                    long longValue = Long.parseLong(obj.getString("v"));
                                    valueBundle.putLong(key, longValue);
                                    break;

                                case "d":
                                    double doubleValue = Double.parseDouble(obj.getString("v"));
                                    valueBundle.putDouble(key, doubleValue);
                                    break;

                                default:
                                    storage.getLogger().warnings.logWarning(type, "Unrecognized persisted bundle type. Type");
                                    break;
                            }
                            // Both this path and the catch path move i forward, so a bad element
                            // is skipped and the loop still ends.
                            i++;

                        } catch (JSONException | NumberFormatException ex) {
                            storage.getLogger().warnings.logWarning("Error reading value from SharedPreferences. Value dropped");
                            i++;
                        }
                    }

                } catch (JSONException e) {
                    // If the whole text is not a JSON array, nothing is cached here and the code
                    // below falls back to the default Bundle.
                    storage.getLogger().warnings.logWarning("Error loading bundle from SharedPreferences. Values will be lost");
                }
            }
        }

        // With nothing stored, or a failed parse, the constructor's empty Bundle becomes the cache
        // and is returned, and later calls return that same object.
        Bundle finalBundle = (Bundle) this.cache;
        if (finalBundle == null) {
            finalBundle = (Bundle) this.scope;
            this.cache = finalBundle;
        }

        return finalBundle;
    }

    /**
     * Uses this.scope as the evaluator, which holds for kind 8 scopes; the new scope's parent is
     * this one.
     */
    public ScriptRunner createChildScope() {
        return new ScriptRunner(this, (ActionConsumer) this.scope);
    }

    /**
     * Walks from this scope through owner to the root and returns the first binding found, so an
     * inner binding hides an outer one with the same name. For an unknown name such as x, the
     * message "x is not defined" goes to Preconditions2.fail, and the null return is reached only
     * if that call returns.
     */
    public Value lookup(String name) {
        ScriptRunner env = this;
        do {
            HashMap map = (HashMap) env.cache;
            if (map.containsKey(name)) {
                return (Value) map.get(name);
            }
        } while ((env = (ScriptRunner) env.owner) != null);

        Preconditions2.fail(Formatter.concat(name, " is not defined"));
        return null;
    }

    /**
     * Uses owner as the evaluator and cache as a scope, as the kind-only constructor sets them.
     * Each entity is converted and checked; only function or closure values are evaluated, and the
     * last value is returned, or UNDEFINED when there are no entities.
     */
    public Value evalStatements(ScriptRunner env, SettingsMessage... entities) {
        Value value = Value.UNDEFINED;
        for (SettingsMessage entity : entities) {
            value = CoroutineUtils2.convertEntity(entity);
            ScopeChecker.verifyScope((ScriptRunner) this.cache);
            if (value instanceof FunctionValue || value instanceof ClosureFunction) {
                value = ((ActionConsumer) this.owner).evaluate(env, value);
            }
        }
        return value;
    }

    /**
     * Evaluates each statement in this scope in index order; a BreakSignal stops the loop and is
     * returned so the caller can see the break. An empty block gives UNDEFINED.
     */
    public Value evalBlock(Block block) {
        Value value = Value.UNDEFINED;
        Iterator<Integer> iterator = block.indices();

        while (iterator.hasNext()) {
            int index = iterator.next();
            Value entity = block.statement(index);
            value = ((ActionConsumer) this.scope).evaluate(this, entity);
            if (value instanceof BreakSignal) {
                break;
            }
        }

        return value;
    }

    public Value evalNode(Value node) {
        return ((ActionConsumer) this.scope).evaluate(this, node);
    }


    /**
     * Kind 7 only; a null argument is treated as an empty Bundle, and an empty Bundle removes the
     * stored key instead of writing an empty array.
     */
    public void saveBundle(Bundle outState) {
        BundleStorage storage = (BundleStorage) this.store;
        if (outState == null) {
            outState = new Bundle();
        }

        SharedPreferences prefs = storage.getPreferences();
        SharedPreferences.Editor editor = prefs.edit();
        int size = outState.size();

        if (size == 0) {
            editor.remove((String) this.owner);
        } else {
            JSONArray array = new JSONArray();

            // Example: a Bundle holding count = 5L becomes [{"n":"count","v":"5","t":"l"}]; null
            // values are left out.
            for (String key : outState.keySet()) {
                Object value = outState.get(key);
                if (value != null) {
                    try {
                        JSONObject json = new JSONObject();
                        json.put("n", key);

                        FlagDefaults.ensureInitialized();
                        // While the flag is on, int and long arrays are written as well, with the
                        // ia and la codes that loadBundle reads.
                        if (((AppConfig) storage.config).features.isEnabled(null, FeatureFlag.PERSIST_ARRAY_VALUES)) {
                            if (value instanceof String) {
                                json.put("v", String.valueOf(value));
                                json.put("t", "s");
                            } else if (value instanceof Long) {
                                json.put("v", String.valueOf(value));
                                json.put("t", "l");
                            } else {
                                String serialized;
                                if (value instanceof int[]) {
                                    serialized = Arrays.toString((int[]) value);
                                    json.put("v", serialized);
                                    json.put("t", "ia");
                                } else if (value instanceof long[]) {
                                    serialized = Arrays.toString((long[]) value);
                                    json.put("v", serialized);
                                    json.put("t", "la");
                                } else {
                                    // An unsupported type is logged, and continue skips array.put,
                                    // so that key is not saved.
                                    if (!(value instanceof Double)) {
                                        storage.getLogger().warnings.logWarning(value.getClass(), "Cannot serialize bundle value to SharedPreferences. Type");
                                        continue;
                                    }
                                    json.put("v", String.valueOf(value));
                                    json.put("t", "d");
                                }
                            }
                        } else {
                            // Without the flag only String, Long and Double are saved; for an
                            // array the v written here is dropped by the continue below along with
                            // the rest of the object.
                            json.put("v", String.valueOf(value));
                            if (value instanceof String) {
                                json.put("t", "s");
                            } else if (value instanceof Long) {
                                json.put("t", "l");
                            } else {
                                if (!(value instanceof Double)) {
                                    storage.getLogger().warnings.logWarning(value.getClass(), "Cannot serialize bundle value to SharedPreferences. Type");
                                    continue;
                                }
                                json.put("t", "d");
                            }
                        }
                        array.put(json);
                    } catch (JSONException ex) {
                        storage.getLogger().warnings.logWarning(ex, "Cannot serialize bundle value to SharedPreferences");
                    }
                }
            }
            editor.putString((String) this.owner, array.toString());
        }

        // apply queues the write and returns without waiting for the disk.
        editor.apply();
        // The Bundle passed in becomes the cache, so loadBundle returns it as given, including
        // values that could not be saved.
        this.cache = outState;
    }

    /**
     * Binds only in this scope, never in a parent; a null value removes the binding, and names
     * found in store are left unchanged.
     */
    public void declareLocal(String name, Value value) {
        if (!((HashMap) this.store).containsKey(name)) {
            HashMap map = (HashMap) this.cache;
            if (value == null) {
                map.remove(name);
            } else {
                map.put(name, value);
            }
        }
    }

    /**
     * Does the same parent walk as lookup but returns false instead of failing.
     */
    public boolean isDefined(String name) {
        ScriptRunner env = this;
        do {
            HashMap map = (HashMap) env.cache;
            if (map.containsKey(name)) {
                return true;
            }
        } while ((env = (ScriptRunner) env.owner) != null);

        return false;
    }

    public void assign(String name, Value value) {
        ScriptRunner env = this;
        HashMap map;
        ScriptRunner next;

        // Walk up to the innermost scope that already defines the name
        while (true) {
            map = (HashMap) env.cache;
            next = (ScriptRunner) env.owner;

            // Moves up only while the name is not here and some ancestor defines it. Example: for
            // scopes C inside B inside A with the name in A only, the walk goes C, B, A and writes
            // in A; if no scope has it, the walk stops at C and the name is created there.
            if (map.containsKey(name) || next == null || !next.isDefined(name)) {
                break;
            }
            env = next;
        }

        // Names in the chosen scope's store map are not changed; null removes the binding.
        if (!((HashMap) env.store).containsKey(name)) {
            if (value == null) {
                map.remove(name);
            } else {
                map.put(name, value);
            }
        }
    }

    /**
     * Takes every field as given, so the caller must pass objects of the types the kind's methods
     * cast to, or a ClassCastException follows when they are used.
     */
    public ScriptRunner(Object owner, Object scope, Object cache, Object store, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.scope = scope;
        this.cache = cache;
        this.store = store;
    }

    /**
     * Kind 8 scope: an empty bindings map in cache, an empty map of names that cannot be changed
     * in store, the parent in owner (null for a root) and the evaluator in scope.
     */
    public ScriptRunner(ScriptRunner parent, ActionConsumer evaluator) {
        this.kind = 8;
        this.cache = new HashMap();
        this.store = new HashMap();
        this.owner = parent;
        this.scope = evaluator;
    }

    /**
     * Kind 5: a Handler on the main looper in cache, a SwitchingExecutor that is given this
     * instance in store, and a SerialExecutor over the service in owner, which also backs the
     * dispatcher in scope.
     */
    public ScriptRunner(ExecutorService executorService) {
        this.kind = 5;
        this.cache = new Handler(Looper.getMainLooper());
        this.store = new SwitchingExecutor(1, this);

        SerialExecutor serial = new SerialExecutor(executorService, 0);
        this.owner = serial;
        this.scope = DispatcherFactory.create(serial);
    }

    /**
     * Kind 0: all three arguments must be non-null, and a new Lock in store guards
     * getOrCreateViewModel.
     */
    public ScriptRunner(ViewModelStore viewModelStore, ViewModelFactory2 factory, CreationExtras creationExtras) {
        this.kind = 0;
        viewModelStore.getClass();
        factory.getClass();
        creationExtras.getClass();
        this.owner = viewModelStore;
        this.scope = factory;
        this.cache = creationExtras;
        this.store = new Lock(21);
    }

    /**
     * Kind 1: scope holds the set of five exercise types, cache maps keywords to drawable ids, and
     * store lists the four praise string ids that buildCorrectAnswerPopup picks from.
     */
    public ScriptRunner(Resources res) {
        this.kind = 1;
        res.getClass();
        this.owner = res;

        CountdownRouter[] set = new CountdownRouter[] {
                CountdownRouter.CHOICE_OF_FOUR_TO_ENG,
                CountdownRouter.CHOICE_OF_FOUR_FROM_ENG,
                CountdownRouter.CONSTRUCTOR,
                CountdownRouter.CHOICE_OF_FOUR_LISTENING,
                CountdownRouter.CHOICE_OF_THREE_LISTENING
        };
        this.scope = ArrayUtils.toSet(set);

        Pair[] drawableMap = new Pair[]{
                new Pair("family", R.drawable.ic_family),
                new Pair("floor", R.drawable.ic_floor),
                new Pair("memory", R.drawable.ic_memory),
                new Pair("map", R.drawable.ic_map),
                new Pair("glasses", R.drawable.ic_glasses),
                new Pair("brave", R.drawable.ic_brave),
                new Pair("pie", R.drawable.ic_pie),
                new Pair("umbrella", R.drawable.ic_umbrella),
                new Pair("rainforest", R.drawable.ic_rainforest),
                new Pair("intersection", R.drawable.ic_intersection),
                new Pair("savour", R.drawable.ic_savour),
                new Pair("bookmark", R.drawable.ic_bookmark),
                new Pair("face", R.drawable.ic_face),
                new Pair("window", R.drawable.ic_window),
                new Pair("train", R.drawable.ic_train),
                new Pair("bird", R.drawable.ic_bird),
                new Pair("bitter", R.drawable.ic_bitter),
                new Pair("tie", R.drawable.ic_tie),
                new Pair("cliff", R.drawable.ic_cliff),
                new Pair("thigh", R.drawable.ic_thigh),
                new Pair("awesome", R.drawable.ic_awesome),
                new Pair("pawn", R.drawable.ic_pawn),
                new Pair("kindergarten", R.drawable.ic_kindergarten),
                new Pair("raccoon", R.drawable.ic_raccoon)
        };
        this.cache = MapUtil.toMap(drawableMap);

        Integer[] resourceIds = {
                Integer.valueOf(R.string.keep_up_the_good_work),
                Integer.valueOf(R.string.right_great_job),
                Integer.valueOf(R.string.this_is_the_correct_answer),
                Integer.valueOf(R.string.perfect_fast_brain_result)
        };
        this.store = CollectionOverflow.toList(resourceIds);
    }

    /**
     * Kind 7: the key, which must not be null, names the SharedPreferences entry, and scope holds
     * the empty Bundle that loadBundle falls back to.
     */
    public ScriptRunner(BundleStorage storage, String key) {
        this.kind = 7;
        this.store = storage;
        Preconditions3.checkNotNull(key);
        this.owner = key;
        this.scope = new Bundle();
    }
}
