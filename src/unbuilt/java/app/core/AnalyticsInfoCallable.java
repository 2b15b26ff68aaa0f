/*
 * Produces analytics data on demand for a TaskHandler, with kind choosing what is returned. The
 * full snapshot reads preferences, billing, system settings, repository counts and many database
 * queries, then passes them positionally to a UserProperties constructor. It reuses this same
 * class for three of its inputs by wrapping new instances of kinds 1, 2 and 3 in DeferredSource.
 * Every source is awaited with blockingGet, so call holds the calling thread until each query has
 * finished.
 */
package app.core;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.daldano.data.room.BrightDataBase_Impl;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import org.json.JSONArray;

public final class AnalyticsInfoCallable implements Callable {
    /**
     * Branch selector: 0 builds the full snapshot, 1 the English variant name, 2 the vocabulary
     * size, and any other value the level-test config map.
     */
    public final int kind;
    public final TaskHandler handler;

    public AnalyticsInfoCallable(TaskHandler taskHandler, int i) {
        this.kind = i;
        this.handler = taskHandler;
    }

    // Kind 0 collects all user properties; the other kinds read a single configured value.
    @Override // java.util.concurrent.Callable
    public final Object call() throws NoSuchAlgorithmException {
        Map map;
        TaskHandler taskHandler = this.handler;
        switch (this.kind) {
            case 0:
                LevelPreferences levelPreferences = taskHandler.levelPreferences;
                VisitTracker visitTracker = taskHandler.visitTracker;
                NotificationSwitchState notificationSwitchState = taskHandler.notificationSwitchState;
                NotificationPermissionChecker permissionChecker = taskHandler.permissionChecker;
                Context context = taskHandler.context;
                WordRepository wordRepository = taskHandler.wordRepository;
                TopicRepository topicRepository = taskHandler.topicRepository;
                ExerciseRepository exerciseRepository = taskHandler.exerciseRepository;
                BooleanPref testLevelPref = levelPreferences.testLevelPref;
                DelegatedProperty[] levelProperties = LevelPreferences.DELEGATED_PROPERTIES;
                // An empty stored test level leaves the level map empty. Otherwise the map holds
                // sub_level and test_level, so a stored level "B1" gives test_level "B1" beside
                // the current sub-level as text.
                if (((String) testLevelPref.getValue(levelProperties[2])).length() == 0) {
                    map = EmptyMaps.INSTANCE;
                } else {
                    Pair[] pairArr = new Pair[2];
                    String obj = levelPreferences.subLevel().toString();
                    pairArr[0] = new Pair("sub_level", obj);
                    pairArr[1] = new Pair("test_level", (String) levelPreferences.testLevelPref.getValue(levelProperties[2]));
                    map = MapUtil.mapOf(pairArr);
                }
                SubscriptionHandler subscriptionHandler = taskHandler.billing.subscriptionHandler;
                // The subscription status is resolved by mapping the handler's source through this
                // task handler and waiting for the single result.
                SubscriptionStatus subscriptionStatus = (SubscriptionStatus) new HandlerSource(subscriptionHandler, 0).map(new MultiTypeHandler(1, taskHandler)).blockingGet();
                // Kind 2 of this class supplies the vocabulary size; the nested call returns a
                // Number, which is read here as an int.
                int intValue = ((Number) new DeferredSource(3, new AnalyticsInfoCallable(taskHandler, 2)).blockingGet()).intValue();
                DelegatedProperty[] properties = TaskHandler.DELEGATED_PROPERTIES;
                int intValue1 = ((Number) taskHandler.launchCount.getValue(properties[0])).intValue();
                int intValue2 = ((Number) taskHandler.daysInApp.getValue(properties[9])).intValue();
                int intValue3 = ((Number) wordRepository.savedCount().blockingGet()).intValue();
                int intValue4 = ((Number) wordRepository.skippedCount().blockingGet()).intValue();
                Set levels = levelPreferences.levels();
                String englishVariant = (String) new DeferredSource(3, new AnalyticsInfoCallable(taskHandler, 1)).blockingGet();
                // Only the first loaded asset name is kept, and an empty list yields "unknown".
                String firstAsset = (String) CollectionsKt.firstOrNull((List) new DeferredSource(3, new AssetLoadTask(taskHandler, context)).blockingGet());
                if (firstAsset == null) {
                    firstAsset = "unknown";
                }
                AsyncSource topicsSource = topicRepository.topics();
                WordsDao wordsDao = topicRepository.wordsDao;
                List list = (List) topicsSource.blockingGet();
                JSONArray jSONArray = new JSONArray();
                Iterable<TopicModel> iterable = (Iterable) list;
                ArrayList arrayList = new ArrayList(CollectionUtils2.collectionSizeOrDefault(iterable, 10));
                // Topic ids are appended to the JSON array in the order the topics query returns
                // them.
                for (TopicModel topicModel : iterable) {
                    arrayList.add(jSONArray.put(topicModel.id));
                }
                int intValue5 = ((Number) new MapObservable(MiscHelpers.query(wordsDao.database, new DatabaseQueryFunction(13)), new ResultMapper(14), 2).blockingGet()).intValue();
                ExercisesDao exercisesDao = exerciseRepository.exercisesDao;
                int intValue6 = ((Number) new MapObservable(MiscHelpers.query(exercisesDao.database, new ExerciseFilter(4)), new CountMapper(17), 2).blockingGet()).intValue();
                BrightDataBase_Impl database = exercisesDao.database;
                int intValue7 = ((Number) new MapObservable(MiscHelpers.query(database, new ExerciseFilter(0)), new CountMapper(29), 2).blockingGet()).intValue();
                int intValue8 = ((Number) exerciseRepository.topicExerciseCount().blockingGet()).intValue();
                int intValue9 = ((Number) new MapObservable(MiscHelpers.query(database, new DatabaseQueryFunction(29)), new CountMapper(20), 2).blockingGet()).intValue();
                int intValue10 = ((Number) exerciseRepository.topicExerciseProgress().blockingGet()).intValue();
                int intValue11 = ((Number) new MapObservable(MiscHelpers.query(database, new ExerciseFilter(1)), new CountMapper(25), 2).blockingGet()).intValue();
                int intValue12 = ((Number) wordRepository.savedOrSkippedCount().blockingGet()).intValue();
                boolean booleanValue = ((Boolean) taskHandler.premiumActive.getValue(properties[2])).booleanValue();
                boolean booleanValue1 = ((Boolean) taskHandler.onboardingCompleted.getValue(properties[1])).booleanValue();
                boolean booleanValue2 = ((Boolean) taskHandler.rateDialogShown.getValue(properties[3])).booleanValue();
                boolean hasPermission = NotificationPermissionChecker.hasPermission(context);
                // Any kind above 2 takes the default branch, so kind 3 returns the level-test
                // config as a map.
                Map map2 = (Map) new DeferredSource(3, new AnalyticsInfoCallable(taskHandler, 3)).blockingGet();
                int intValue13 = ((Number) MiscHelpers.query(wordsDao.database, new DatabaseQueryFunction(14)).blockingGet()).intValue();
                // Time in app is stored in milliseconds and cut down to whole minutes, so 150000
                // ms becomes 2.
                int minutes = (int) (((Number) taskHandler.timeInAppMs.getValue(properties[4])).longValue() / 60000);
                // Reminders are reported as on only when both the in-app switch and the
                // notification channel are enabled; either being off gives false.
                boolean z = notificationSwitchState.isEnabled() && NotificationPermissionChecker.isChannelEnabled(permissionChecker.context);
                String reminderTime = JsonArrayConverter.format(notificationSwitchState.getTime());
                MapObservable wordsCount = new MapObservable(MiscHelpers.query(wordsDao.database, new DatabaseQueryFunction(16)), new ResultMapper(13), 2).map(new LevelTree(0, taskHandler));
                int intValue14 = ((Number) new MapObservable(wordsCount, new CountMapper(11), 2).blockingGet()).intValue();
                // The device id is never sent raw: a present value is digested, and a null or
                // empty one becomes the literal "null".
                String androidId = Settings.Secure.getString(context.getContentResolver(), "android_id");
                if (androidId != null && androidId.length() != 0) {
                    MessageDigest messageDigest = MessageDigest.getInstance("");
                    byte[] bytes = androidId.getBytes(Charsets.UTF_8);
                    byte[] digest = messageDigest.digest(bytes);
                    // The digest bytes are read as a non-negative number (signum 1) and written in
                    // base 16, a form that drops leading zero digits.
                    androidId = new BigInteger(1, digest).toString(16);
                    androidId = StringsKt.I(32, androidId);
                } else {
                    androidId = "null";
                }
                boolean booleanValue3 = ((Boolean) taskHandler.soundEnabled.getValue(properties[5])).booleanValue();
                boolean booleanValue4 = ((Boolean) taskHandler.autoPlayEnabled.getValue(properties[6])).booleanValue();
                List visitDates = (List) exerciseRepository.visitDates().blockingGet();
                // Visit dates are counted as days here, and the streak below reads them again from
                // a second query.
                int visitCount = VisitTracker.countDays(visitDates);
                int streak = visitTracker.currentStreak((List) exerciseRepository.visitDates().blockingGet());
                // Device code and model are joined with a colon, so code d1 and model M1 give
                // "d1:M1".
                String device = Build.DEVICE + ":" + Build.MODEL;
                int intValue15 = ((Number) new MapObservable(MiscHelpers.query(exercisesDao.database, new DatabaseQueryFunction(26)), new CountMapper(21), 2).blockingGet()).intValue();
                String installReferrer = (String) taskHandler.installReferrer.getValue(properties[7]);
                int intValue16 = ((Number) new MapObservable(MiscHelpers.query(exercisesDao.database, new DatabaseQueryFunction(28)), new CountMapper(27), 2).blockingGet()).intValue();
                int intValue17 = ((Number) new MapObservable(MiscHelpers.query(exercisesDao.database, new DatabaseQueryFunction(27)), new CountMapper(28), 2).blockingGet()).intValue();
                String abTestGroup = (String) taskHandler.abTestGroup.getValue(properties[8]);
                boolean booleanValue5 = ((Boolean) taskHandler.appSettings.flagPref.getValue(AppSettings.DELEGATED_PROPERTIES[3])).booleanValue();
                // Arguments are positional, and intValue11 is passed before intValue10, so any
                // reordering moves a count into a different property.
                return new UserProperties(subscriptionStatus, intValue, intValue1, intValue2, intValue3, intValue4, levels, englishVariant, firstAsset, intValue13, minutes,
                        jSONArray, intValue5, intValue6, intValue7, intValue8, intValue9, intValue11, intValue10,
                        intValue12, booleanValue1, booleanValue, booleanValue2, hasPermission, z, reminderTime, map2, intValue14, androidId,
                        booleanValue3, booleanValue4, visitCount, streak, device, installReferrer, intValue15, intValue16, intValue17, map,
                        booleanValue5, abTestGroup);
            case 1:
                // Kinds 1 and 2 each read one field from their config object; these are the values
                // the snapshot waits on above.
                return taskHandler.englishVariantConfig.get().variantName;
            case 2:
                return taskHandler.vocabularyConfig.get().vocabularySize;
            default:
                return taskHandler.levelTestConfig.asMap();
        }
    }
}
