// The app screens' and libraries' parts of the R8-merged class AssetLoadTask (home cards, paging,
// paywall offers, settings state, letters, app signatures, user config, Crashlytics metadata): they go
// back into AssetLoadTask when their callers come in. Its asset loaders of the topics (3), AI dialogs
// (8), similar words (10), STT misspellings (12) and the vocabulary test questions (the default)
// stand in AssetLoadTask.java. Out of the build.
package app.core;

import android.content.Context;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.content.res.AssetManager;

import com.daldano.data.server.LetterServerModel;
import com.daldano.data.server.LetterServerVariation;
import com.daldano.data.server.LetterServerVowel;
import com.daldano.data.server.OffersItem;
import com.daldano.data.server.TopicsResponse;
import com.daldano.data.server.UserConfigResponse;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.text.Charsets;

/**
 * One Callable that serves many loaders; kind picks the branch in call() and decides which type
 * target must have, so a mismatched pair fails with a ClassCastException only when call() runs.
 */
public final class AssetLoadTask implements Callable {
   /**
    * Selects the branch call() runs and so the type target is cast to; it is final, so a task
    * always runs the same loader, and the kinds handled in call() are 0, 1, 2, 4, 5, 6, 7, 9, 11,
    * 13, 14, 15 and 16.
    */
   public final int kind;
   /**
    * The input of the chosen branch: a HomeCardsSource for kind 0, a Function0 for 1, a
    * PagingState for 2, a ByteArrayInputStream for 4, a url String for 11, a Context for 13, and
    * so on; it is only cast, never checked, before use.
    */
   public final Object target;

   /**
    * Pairs any kind with any target without checking them against each other, so only call()
    * reveals a mismatch.
    */
   public AssetLoadTask(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   /**
    * Builds the paywall-offers task (kind 6); the screen local here is never read, and call()
    * picks its own screen.
    */
   public AssetLoadTask(PaywallOffersSource source) {
      // Fixed to 6 so that call() takes the offers branch with source as its target.
      kind = 6;
      ScreenType screen = ScreenType.SCREEN_ONBOARDING_OPTIMISM;
      this.target = source;
   }

   @Override
   public final Object call() throws IOException {
      // Every branch reads its input from target, casting it to the type tied to this kind; any
      // unknown kind falls to the vocabulary-test loader in default.
      int kind = this.kind;
      // Shared by two branches: kind 13 uses it as the signer index, starting from the first
      // signer, and kind 15 sets it to 1 inside the lock to carry the fact that a write is due
      // past the end of the lock.
      int i = 0;
      // Branches that read repositories block the calling thread until a value arrives, so call()
      // should run off the main thread.
      switch (kind) {
         case 0: {
            // Kind 0 builds the home screen cards from one progress summary plus the day, count
            // and stats values, each taken by a blocking read in turn.
            HomeCardsSource source = (HomeCardsSource) this.target;
            ProgressRepository progressRepository = source.progressRepository;
            Object summaryValue = progressRepository.observeSummary().blockingValue();
            // The getClass() calls throw NullPointerException when a blocking read or a parse
            // yields null, so a missing value fails fast rather than later in a cast.
            summaryValue.getClass();
            ProgressSummary summary = (ProgressSummary) summaryValue;
            // required is the bar for both the learn card and the review card below.
            int required = summary.requiredCount;
            Object dayValue = progressRepository.observeDayCount().blockingValue();
            dayValue.getClass();
            // dayCount gates both the learn card and the practice card at 3 days.
            int dayCount = ((Number) dayValue).intValue();
            StatsRepository statsRepository = source.statsRepository;
            Object countValue = statsRepository.observeCount().blockingValue();
            countValue.getClass();
            ((Number) countValue).intValue();
            Object statsValue = statsRepository.observeStats().blockingValue();
            statsValue.getClass();
            // stats is compared against two thresholds below: 4 for the dialog card and 8 for the
            // tasks card.
            int stats = ((Number) statsValue).intValue();
            int completed;
            LearnCard learnCard;
            // The learn card needs at least 3 days and completed >= required, e.g. dayCount 3,
            // completed 5, required 5 shows it, while dayCount 2 hides it whatever the counts.
            if (dayCount >= 3 && (completed = summary.completedCount) >= required) {
               int bonus = summary.bonusCount;
               // The learn card is never pending, because reaching this branch already means
               // completed is at least required.
               CardProgress progress = new CardProgress(bonus, completed, 12, false);
               learnCard = new LearnCard(progress);
            } else {
               learnCard = null;
            }
            DialogCard dialogCard;
            // The dialog card appears only while the toggle from cardToggle reports enabled;
            // otherwise it stays null and is filtered out before sorting.
            if (((CardToggle) source.cardToggle.get()).isEnabled()) {
               // The dialog card is flagged as pending while stats is below 4.
               CardProgress progress = new CardProgress(0, 0, 11, stats < 4);
               dialogCard = new DialogCard(progress);
            } else {
               dialogCard = null;
            }
            SpeakingCard speakingCard;
            // The speaking card is built only when available and stays pending until repeatedCount
            // reaches repeatTarget, e.g. 2 of 3 repeats leaves it pending and 3 of 3 marks it
            // done.
            if (!((CardAvailability) source.cardAvailability.get()).isAvailable()) {
               speakingCard = null;
            } else {
               boolean repeatDone = summary.repeatedCount >= summary.repeatTarget;
               CardProgress progress = new CardProgress(0, 0, 11, !repeatDone);
               speakingCard = new SpeakingCard(progress);
            }
            // The review card is always present; with required 5, reviewedCount 4 keeps it pending
            // and 5 marks it done.
            boolean reviewDone = summary.reviewedCount >= required;
            CardProgress progress = new CardProgress(0, 0, 11, !reviewDone);
            ReviewCard reviewCard = new ReviewCard(progress);
            int doneTasks = summary.doneTasks;
            int totalTasks = summary.totalTasks;
            // Tasks stay pending when some are left (e.g. 2 of 5), or when stats is below 8 even
            // if all are done; zero total tasks counts as nothing left.
            boolean tasksPending = doneTasks < totalTasks && totalTasks != 0 || stats < 8;
            CardProgress tasksProgress = new CardProgress(0, 0, 11, tasksPending);
            // Like the review card, the tasks card is always built, so the returned list holds at
            // least these two cards.
            TasksCard tasksCard = new TasksCard(tasksProgress);
            PracticeCard practiceCard;
            // Practice needs the same 3-day threshold as learn plus the practiceEnabled flag;
            // observeDue is only read when both hold.
            if (dayCount < 3 || !summary.practiceEnabled) {
               practiceCard = null;
            } else {
               Object dueValue = statsRepository.observeDue().blockingValue();
               dueValue.getClass();
               int due = ((Number) dueValue).intValue();
               // Practice stays pending while practiceCount is below practiceTarget, e.g. 1 of 2
               // is pending and 2 of 2 is done.
               boolean practicePending = !(summary.practiceCount >= summary.practiceTarget);
               // Both counters are 1 when nothing is due and 0 otherwise.
               int first = due == 0 ? 1 : 0;
               int second = due == 0 ? 1 : 0;
               // The two counters are always equal: due 0 gives (1, 1), and any other due,
               // negative ones included, gives (0, 0).
               CardProgress practiceProgress = new CardProgress(first, second, 8, practicePending);
               practiceCard = new PracticeCard(practiceProgress);
            }
            // Cards that are not shown stay null and are dropped before sorting
            return CollectionsKt.e0(
                  ArrayUtils.filterNotNull(new HomeCard[]{learnCard, dialogCard, speakingCard, reviewCard, tasksCard, practiceCard}),
                  ComparatorUtils.compareBy(new CardSortKey(1), new CardSortKey(2)));
         }
         case 1:
            // Kind 1 hands the work to a Kotlin Function0 and casts its result; a non-List result
            // fails with ClassCastException here, while null passes through as null.
            return (List) ((Function0) this.target).invoke();
         case 2: {
            PagingState state = (PagingState) this.target;
            // Both maps are keyed by state.currentKey; a key with no full list yields an empty
            // list, so size is 0 and only an empty page can come back.
            ArrayList all = (ArrayList) state.allItems.get(state.currentKey);
            if (all == null) {
               all = new ArrayList<>();
            }
            int size = all.size();
            ArrayList loaded = (ArrayList) state.loadedItems.get(state.currentKey);
            // A key with no loaded list counts as 0 loaded, so the first call returns the first
            // page.
            int loadedSize = (loaded == null ? new ArrayList<>() : loaded).size();
            // Next page holds up to 20 items after the ones already loaded
            int end = loadedSize + 20;
            // The end is clamped to size, e.g. 45 items with 40 loaded gives subList(40, 45). If
            // loadedSize were above size, subList would throw.
            List page = all.subList(loadedSize, end < size ? end : size);
            page.getClass();
            // The page is a subList view of the stored list rather than a copy, so a structural
            // change to that list makes later use of the page throw
            // ConcurrentModificationException; nothing here records the page in loadedItems, so
            // calling again without updating that map returns the same page.
            return page;
         }
         case 4:
            // Kind 4 passes its stream to StreamDecoder.decode with null as the second argument
            // and returns what that produces.
            return StreamDecoder.decode((ByteArrayInputStream) this.target, null);
         case 5: {
            ValueCandidates candidates = (ValueCandidates) this.target;
            // Returns the first non-null of primary, secondary, tertiary, fallback, or null when
            // all four are null.
            return candidates.primary() != null ? candidates.primary()
                  : candidates.secondary() != null ? candidates.secondary()
                  : candidates.tertiary() != null ? candidates.tertiary()
                  : candidates.fallback() != null ? candidates.fallback() : null;
         }
         case 6: {
            PaywallOffersSource source = (PaywallOffersSource) this.target;
            ScreenType screen = ScreenType.SCREEN_AI_DIALOGS_PAYWALL;
            // The repository result is cast to Iterable, and each element must be an OffersItem,
            // or the loop below fails with ClassCastException.
            Iterable offers = (Iterable) source.offersRepository.getOffers(screen, false);
            // Presizes the list from the offers count, using 10 when the size is not known.
            int capacity = CollectionSizes.sizeOrDefault(offers, 10);
            ArrayList list = new ArrayList<>(capacity);
            // One OfferWithProduct per offer, in repository order; no offers gives an empty list.
            for (OffersItem item : (Iterable<OffersItem>) offers) {
               Product product = item.getProduct();
               list.add(new OfferWithProduct(item, product));
            }
            return list;
         }
         case 7: {
            SettingsStateSource source = (SettingsStateSource) this.target;
            // Kind 7 gathers the selected days, six preference values, a blocking subscription
            // status read, the plan and the level into one SettingsState.
            Set days = source.daysStore.getSelectedDays();
            BooleanPref dailyGoal = source.dailyGoal;
            PropertyRef[] properties = SettingsStateSource.PROPERTIES;
            // Each preference is read with the PropertyRef at a fixed index of
            // SettingsStateSource.PROPERTIES, so reordering that array changes which reference
            // each value is read with.
            int goal = ((Number) dailyGoal.getValue(properties[1])).intValue();
            boolean soundEnabled = (Boolean) source.soundEnabled.getValue(properties[2]);
            boolean hapticsEnabled = (Boolean) source.hapticsEnabled.getValue(properties[3]);
            boolean autoPlayEnabled = (Boolean) source.autoPlayEnabled.getValue(properties[4]);
            int reminderMinutes = ((Number) source.reminderMinutes.getValue(properties[5])).intValue();
            boolean nightModeEnabled = (Boolean) source.nightModeEnabled.getValue(properties[7]);
            SubscriptionSource subscriptionSource = source.subscriptionSource;
            Object statusValue = subscriptionSource.observeStatus().blockingValue();
            statusValue.getClass();
            SubscriptionStatus status = (SubscriptionStatus) statusValue;
            SubscriptionPlan plan = subscriptionSource.getPlan();
            int level = source.levelProvider.getLevel();
            // The argument order must match the SettingsState constructor; several booleans sit
            // side by side, so swapping two of them would still compile.
            return new SettingsState(days, goal, soundEnabled, hapticsEnabled, autoPlayEnabled, reminderMinutes,
                  nightModeEnabled, status, plan, level);
         }
         case 9: {
            LettersLocalSource source = (LettersLocalSource) this.target;
            // Kind 9 parses two letter files, each with its own Gson and each read through
            // LettersLocalSource.readAsset under a file name taken from a preference.
            Gson gson = new Gson();
            AssetManager assets = source.context.getAssets();
            assets.getClass();
            BooleanPref lettersFile = source.lettersFileName;
            PropertyRef[] properties = LettersLocalSource.PROPERTIES;
            // The type token gives Gson the generic list type to build; a file that parses to null
            // throws at the getClass() check that follows.
            Object parsed = gson.fromJson(LettersLocalSource.readAsset(assets, (String) lettersFile.getValue(properties[0])),
                  new LetterListTypeToken().getType());
            parsed.getClass();
            List letters = (List) parsed;
            Gson extraGson = new Gson();
            AssetManager extraAssets = source.context.getAssets();
            extraAssets.getClass();
            Object extraParsed = extraGson.fromJson(
                  LettersLocalSource.readAsset(extraAssets, (String) source.extraLettersFileName.getValue(properties[1])),
                  new ExtraLetterListTypeToken().getType());
            extraParsed.getClass();
            List extraLetters = (List) extraParsed;
            // Base letters come first and extra letters after them; duplicates are kept, and order
            // follows the two files.
            ArrayList allLetters = CollectionsKt.V((Collection) letters, (Iterable) extraLetters);
            int capacity = CollectionSizes.sizeOrDefault(allLetters, 10);
            ArrayList result = new ArrayList<>(capacity);
            // Every letter, variation and vowel must have a type key that matches an enum
            // constant; one unknown key aborts the whole load through noSuchElement instead of
            // skipping the entry.
            nextLetter: for (LetterServerModel model : (ArrayList<LetterServerModel>) allLetters) {
               // These fields go straight into the Letter; the two order numbers are Integer and
               // so may be null.
               long id = model.getId();
               String writing = model.getWriting();
               String transcription = model.getTranscription();
               Integer classicOrder = model.getClassicOrderNumber();
               Integer secondOrder = model.getMohamedOrderNumber();
               String audioFilename = model.getAudioFilename();
               String digitValue = model.getDigitValue();
               // The first enum constant whose key equals the server type wins, so keys need to be
               // unique within each enum.
               for (LetterType type : LetterType.values()) {
                  if (type.key.equals(model.getLetterType())) {
                     Iterable<LetterServerVariation> variations = (Iterable) model.getVariations();
                     int variationCapacity = CollectionSizes.sizeOrDefault(variations, 10);
                     ArrayList variationList = new ArrayList<>(variationCapacity);
                     // Variations keep the server order, one output entry per input entry; an
                     // empty list gives an empty result.
                     nextVariation: for (LetterServerVariation variation : variations) {
                        variation.getId();
                        variation.getWriting();
                        VariationType[] variationTypes = VariationType.values();
                        for (VariationType variationType : variationTypes) {
                           if (variationType.key.equals(variation.getType())) {
                              // Id and writing are read but not passed on; each entry becomes a
                              // LetterVariation built with no arguments.
                              variationList.add(new LetterVariation());
                              continue nextVariation;
                           }
                        }
                        Errors.noSuchElement("Array contains no element matching the predicate.");
                        return null;
                     }
                     LetterVariation[] variationArray = (LetterVariation[]) variationList.toArray(new LetterVariation[0]);
                     List variationsResult = ListUtils.listOf(Arrays.copyOf(variationArray, variationArray.length));
                     Iterable<LetterServerVowel> vowels = (Iterable) model.getVowels();
                     int vowelCapacity = CollectionSizes.sizeOrDefault(vowels, 10);
                     ArrayList vowelList = new ArrayList<>(vowelCapacity);
                     nextVowel: for (LetterServerVowel vowel : vowels) {
                        vowel.getId();
                        vowel.getWriting();
                        vowel.getTranscription();
                        VowelType[] vowelTypes = VowelType.values();
                        for (VowelType vowelType : vowelTypes) {
                           // Audio filename, id, writing and transcription are read but not passed
                           // on; each vowel becomes a LetterVowel built with no arguments.
                           if (vowelType.key.equals(vowel.getType())) {
                              vowel.getAudioFilename();
                              vowelList.add(new LetterVowel());
                              continue nextVowel;
                           }
                        }
                        Errors.noSuchElement("Array contains no element matching the predicate.");
                        return null;
                     }
                     LetterVowel[] vowelArray = (LetterVowel[]) vowelList.toArray(new LetterVowel[0]);
                     List vowelsResult = ListUtils.listOf(Arrays.copyOf(vowelArray, vowelArray.length));
                     // The Letter gets the matched enum constant rather than the raw key, plus the
                     // two lists built above.
                     result.add(new Letter(id, writing, transcription, classicOrder, secondOrder, audioFilename,
                           digitValue, type, variationsResult, vowelsResult));
                     // Jumping to nextLetter skips the noSuchElement call below, which is reached
                     // only after every LetterType key has been compared without a match.
                     continue nextLetter;
                  }
               }
               Errors.noSuchElement("Array contains no element matching the predicate.");
               return null;
            }
            return result;
         }
         // Case 11: the end of a speech pack download; UpdateSpeechWorker's own lambda logs it and
         // returns the worker's success in the build.
         case 11: {
            String url = (String) this.target;
            DebugLog.INSTANCE.log("[UpdateSpeechWorker] downloading finished from ".concat(url));
            // Only logs the url and returns a default instance; nothing is downloaded here.
            return DefaultFactory.create();
         }
         case 13: {
            // Kind 13 returns the encoded SHA digests of the app's signing certificates.
            Context context = (Context) this.target;
            Object result;
            try {
               // 134217728 = PackageManager.GET_SIGNING_CERTIFICATES
               SigningInfo signingInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 134217728).signingInfo;
               ArrayList list;
               // With several signers, each current APK signer is hashed; otherwise the rotation
               // history of the single signer is used.
               if (signingInfo != null && signingInfo.hasMultipleSigners()) {
                  Signature[] apkContentsSigners = signingInfo.getApkContentsSigners();
                  apkContentsSigners.getClass();
                  int length = apkContentsSigners.length;
                  list = new ArrayList<>(length);
                  // result and list are the same object, so filling list also fills what is
                  // returned at the end.
                  result = list;
                  int signerCount = apkContentsSigners.length;
                  for (; i < signerCount; i++) {
                     Signature signature = apkContentsSigners[i];
                     // "SHA" selects SHA-1 from the platform providers, so each hash is 20 bytes
                     // before encoding.
                     MessageDigest digest = MessageDigest.getInstance("SHA");
                     digest.update(signature.toByteArray());
                     byte[] hash = digest.digest();
                     hash.getClass();
                     // Hashes are added in signer order, so the list follows the order of
                     // getApkContentsSigners.
                     list.add(SignatureVerifier.encode(hash));
                  }
               } else {
                  if (signingInfo != null) {
                     Signature[] signingCertificateHistory = signingInfo.getSigningCertificateHistory();
                     if (signingCertificateHistory != null) {
                        list = new ArrayList<>();
                        result = list;
                        int length = signingCertificateHistory.length;
                        // i still starts at 0 here, since the signer loop above runs on the other
                        // branch.
                        for (; i < length; i++) {
                           Signature signature = signingCertificateHistory[i];
                           MessageDigest digest = MessageDigest.getInstance("SHA");
                           digest.update(signature.toByteArray());
                           byte[] hash = digest.digest();
                           hash.getClass();
                           list.add(SignatureVerifier.encode(hash));
                        }
                        // This branch returns at once; every other path reaches the shared return
                        // with result set.
                        return result;
                     }
                  }
                  // No signing info or no history gives an empty list, as does any failure, which
                  // is also reported to the crash reporter.
                  result = EmptyListHolder.INSTANCE;
               }
            } catch (Throwable error) {
               // A failure partway through a loop drops any hashes already gathered, because
               // result is replaced by the empty list.
               com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(error);
               result = EmptyListHolder.INSTANCE;
            }
            return result;
         }
         case 14: {
            ConfigApi api = ((UserConfigSource) this.target).api;
            // Returns a fixed config without calling the api.
            return new UserConfigResponse("", true, true, true);
         }
         case 15: {
            // Kind 15 writes the user id only when the mark on store.userId shows a value is
            // waiting.
            UserMetadataStore store = (UserMetadataStore) this.target;
            String reference;
            // The flag is cleared under the lock, but the write happens outside it, so a slow
            // writer never holds the lock; a change that lands in between sets the mark again for
            // the next run.
            synchronized ((AtomicMarkableReference) store.userId) {
               if (((AtomicMarkableReference) store.userId).isMarked()) {
                  reference = (String) ((AtomicMarkableReference) store.userId).getReference();
                  ((AtomicMarkableReference) store.userId).set(reference, false);
                  // i carries the marked state out of the synchronized block, and reference holds
                  // the value read under the same lock.
                  i = 1;
               } else {
                  reference = null;
               }
            }
            if (i != 0) {
               ((MetadataWriter) store.writer).writeUserId((String) store.sessionId, reference);
            }
            return null;
         }
         case 16: {
            // Kind 16 does the same for key values: the map is written only when keyValues is
            // marked, and the check, copy and unmarking all happen while holding the store lock.
            KeyValueStore store = (KeyValueStore) this.target;
            ((AtomicReference) store.pendingTask).set(null);
            Map map;
            synchronized (store) {
               if (((AtomicMarkableReference) store.keyValues).isMarked()) {
                  KeyValueMap reference;
                  KeyValueMap keyValueMap = reference = (KeyValueMap) ((AtomicMarkableReference) store.keyValues).getReference();
                  // The map is copied while locked on itself, and the unmodifiable copy goes to
                  // the writer so later edits cannot change what is written.
                  synchronized (reference) {
                     HashMap entries = keyValueMap.entries;
                     map = Collections.unmodifiableMap(new HashMap<>(entries));
                  }
                  AtomicMarkableReference keyValues = (AtomicMarkableReference) store.keyValues;
                  // Only the mark changes; the same map object stays in place for later edits.
                  keyValues.set((KeyValueMap) keyValues.getReference(), false);
               } else {
                  map = null;
               }
            }
            if (map != null) {
               UserMetadataStore owner = (UserMetadataStore) store.owner;
               ((MetadataWriter) owner.writer).writeKeyValues((String) owner.sessionId, map, store.isInternal);
            }
            return null;
         }
      }
   }

   /**
    * The verifier argument is unused; this is the kind-13 signature task.
    */
   public AssetLoadTask(SignatureVerifier verifier, Context context) {
      this(13, context);
   }
}
