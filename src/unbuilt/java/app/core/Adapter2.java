/*
 * Multi-purpose callback adapter: the kind fixed at construction picks a branch in accept and
 * apply, and target is cast to whatever type each method needs. It binds AnswerReport rows to a
 * statement and forwards training list updates, validation results and responses. It also maps
 * reports to remote report calls and loads key/value configuration from a content provider. Other
 * methods write length-delimited or grouped protobuf messages through a CodedOutput and post
 * playback updates to a player. Each method must be called on an instance built with the target
 * type it casts to, or it fails with ClassCastException.
 */
package app.core;

import android.content.ContentProviderClient;
import android.database.Cursor;
import android.os.RemoteException;
import android.util.Log;
import android.util.SparseIntArray;

import com.daldano.data.server.RemoteDataSource;
import com.daldano.data.server.WordsInSentenceValidateResponse;
import com.daldano.presentation.trainings.words_in_sentences.answer_dialog.WordsInSentencesAnswerDialogFragment;
import com.daldano.presentation.trainings.words_in_sentences.training.WordsInSentencesTrainingFragment;
import com.google.gson.Gson;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Pair;

public final class Adapter2
        implements Callback2, Priority, Mapper, ListCallback, LogSink {

    public final int kind;
    public Object target;

    /**
     * Binds an AnswerReport to slots 1 to 16 in field order, then binds the id again at slot 17,
     * so the statement's last placeholder takes the id too. Nullable strings bind SQL NULL, and
     * word lists go through the DAO's DateConverter.listToJson. The four nested objects go through
     * the converter's Gson, and each must be non-null or getClass throws NullPointerException.
     */
    public void writeTo(Cursor2 cursor, Object obj) {
        AnswerReport report = (AnswerReport) obj;
        AnswerReportDao dao = (AnswerReportDao) target;
        long id = report.id;
        cursor.bindLong(1, id);
        cursor.bindLong(2, report.wordId);
        cursor.bindLong(3, report.sessionId);
        String str = report.sentence;
        if (str == null) {
            cursor.bindNull(4);
        } else {
            cursor.bindString(4, str);
        }
        String str2 = report.translation;
        if (str2 == null) {
            cursor.bindNull(5);
        } else {
            cursor.bindString(5, str2);
        }
        cursor.bindLong(6, report.createdAt);
        DateConverter converter = dao.cache;
        Gson gson = (Gson) converter.gson;
        cursor.bindString(7, converter.listToJson(report.words));
        cursor.bindString(8, converter.listToJson(report.selectedWords));
        String str3 = report.userAnswer;
        if (str3 == null) {
            cursor.bindNull(9);
        } else {
            cursor.bindString(9, str3);
        }
        String str4 = report.correctAnswer;
        if (str4 == null) {
            cursor.bindNull(10);
        } else {
            cursor.bindString(10, str4);
        }
        cursor.bindString(11, converter.listToJson(report.hints));
        long l = report.updatedAt;
        cursor.bindLong(12, l);
        ReportSettings settings = report.settings;
        settings.getClass();
        String json5 = gson.toJson(settings);
        json5.getClass();
        cursor.bindString(13, json5);
        ReportGrammar grammar = report.grammar;
        grammar.getClass();
        String json6 = gson.toJson(grammar);
        json6.getClass();
        cursor.bindString(14, json6);
        ReportFeedback feedback = report.feedback;
        feedback.getClass();
        String json7 = gson.toJson(feedback);
        json7.getClass();
        cursor.bindString(15, json7);
        ReportResult result = report.result;
        result.getClass();
        String json8 = gson.toJson(result);
        json8.getClass();
        cursor.bindString(16, json8);
        cursor.bindLong(17, id);
    }

    @Override
    public final void onListChanged(List list) {
        list.getClass();
        TrainingPageHolder pageHolder = ((WordsInSentencesTrainingFragment) target).getCurrentPageHolder();
        if (pageHolder != null) {
            pageHolder.getAdapter().submitList(list);
        }
    }

    @Override
    public final void accept(Object obj) {
        // Kind 0 treats the value as the known-word count and sends it as the words_known_count
        // user property. Any other kind expects a validation response: it marks the presenter's
        // state True and renders the AI answer only while a view is attached.
        switch (kind) {
            case 0: {
                Integer num = (Integer) obj;
                num.getClass();
                AnalyticsTrackerImpl analyticsTrackerImpl = ((WordsProgressViewModel) this.target).analyticsTracker;
                analyticsTrackerImpl.getClass();
                analyticsTrackerImpl.sendUserProperties(MapUtils.mapOf(new Pair<>("words_known_count", num)));
                return;
            }
            default: {
                WordsInSentenceValidateResponse response = (WordsInSentenceValidateResponse) obj;
                response.getClass();
                AnswerDialogPresenter presenter = (AnswerDialogPresenter) this.target;
                presenter.validationState = ValidationState.True;
                WordsInSentencesAnswerDialogFragment dialogFragment = (WordsInSentencesAnswerDialogFragment) presenter.view;
                if (dialogFragment != null) {
                    dialogFragment.renderState(new AiAnswerState(response.getAiAnswer()));
                }
                return;
            }
        }
    }

    @Override
    public final Object apply(Object obj) {
        // Kind 4 collects the text of each seen SentenceWord in iteration order, presizing the
        // list through collectionSizeOrDefault with 10 as the fallback. It then returns the remote
        // answer-report call for the report's session and the holder's pending key. Other kinds
        // wrap the pair in a TaskDispatcher2 and return it inside a LevelSession.
        switch (kind) {
            case 4: {
                AnswerReport report = (AnswerReport) obj;
                report.getClass();
                ScopedStateHolder holder = (ScopedStateHolder) target;
                ProgressPresenter presenter = holder.repository;
                long sessionId = report.sessionId;
                Iterable iterable = holder.seenIds;
                String pendingKey = holder.pendingKey;
                presenter.getClass();
                RemoteDataSource remoteDataSource = presenter.remoteDataSource;
                int size = CollectionUtils.collectionSizeOrDefault(iterable, 10);
                ArrayList<String> list = new ArrayList<>(size);
                for (SentenceWord word : (Iterable<SentenceWord>) iterable) {
                    list.add(word.text);
                }
                return remoteDataSource.sendWordsInSentencesAnswerReport(sessionId, list, pendingKey);
            }
            default: {
                Pair pair = (Pair) obj;
                pair.getClass();
                ProgressPresenter presenter = (ProgressPresenter) target;
                TaskDispatcher2 dispatcher = new TaskDispatcher2(presenter, 26, pair);
                return new LevelSession(2, dispatcher);
            }
        }
    }

    @Override
    public final void write(String str, int i, Throwable th, byte[] bytes, Map map) {
        ((ResponseHandler) target).onResponse(str, i, th, bytes, map);
    }

    /**
     * Returns an empty map when no client is acquired, the cursor is null, the query throws
     * RemoteException or reading stops early. Column 0 is the key and column 1 the value; under
     * Map.put a repeated key keeps the later row's value. Try-with-resources closes the cursor
     * before the finally block releases the client.
     */
    public final Object loadConfiguration() {
        ConfigurationContentLoader loader = (ConfigurationContentLoader) target;
        ContentProviderClient client = loader.contentResolver.acquireUnstableContentProviderClient(loader.uri);
        if (client == null) {
            Log.w("ConfigurationContentLdr", "Unable to acquire ContentProviderClient, using default values");
            return Collections.EMPTY_MAP;
        }
        try (Cursor cursor = client.query(loader.uri, ConfigurationContentLoader.PROJECTION, null, null, null)) {
            if (cursor == null) {
                Log.w("ConfigurationContentLdr", "ContentProvider query returned null cursor, using default values");
                return Collections.EMPTY_MAP;
            }
            int count = cursor.getCount();
            // Zero rows also yield the shared empty map, so callers cannot tell an empty provider
            // from a failed load.
            if (count == 0) {
                return Collections.EMPTY_MAP;
            }
            Map map;
            // Up to 256 rows use SmallArrayMap. Above that, a HashMap sized to the row count with
            // load factor 1.0 holds every row without resizing; for example, 300 rows get capacity
            // 512.
            if (count <= 256) {
                map = new SmallArrayMap(count);
            } else {
                map = new HashMap<>(count, 1.0F);
            }
            while (cursor.moveToNext()) {
                map.put(cursor.getString(0), cursor.getString(1));
            }
            // A cursor that stopped before its end means the provider went away mid-read.
            if (!cursor.isAfterLast()) {
                Log.w("ConfigurationContentLdr", "Cursor read incomplete (ContentProvider dead?), using default values");
                return Collections.EMPTY_MAP;
            }
            return map;
        } catch (RemoteException e) {
            Log.w("ConfigurationContentLdr", "ContentProvider query failed, using default values", e);
            return Collections.EMPTY_MAP;
        } finally {
            client.release();
        }
    }

    /**
     * Writes the field tag with wire type 2, then the serialized size as a varint, then the body.
     * The size and the body come from the same codec, so the prefix matches the bytes that follow.
     */
    public final void writeMessage(int i, Object obj, MessageCodec codec) throws EncodingException {
        CodedOutput output = (CodedOutput) target;
        MessageBase message = (MessageBase) obj;
        output.writeTag(i, 2);
        output.writeVarint32(message.getSerializedSize(codec));
        codec.writeTo(message, output.writer);
    }

    /**
     * Brackets the body with start-group (wire type 3) and end-group (wire type 4) tags of the
     * same field number, with no length prefix.
     */
    public final void writeGroup(int i, Object obj, MessageCodec codec) throws EncodingException {
        CodedOutput output = (CodedOutput) target;
        MessageBase message = (MessageBase) obj;
        output.writeTag(i, 3);
        codec.writeTo(message, output.writer);
        output.writeTag(i, 4);
    }

    @Override
    public final void onNetworkChange(long j, PlaybackSpeed speed) {
        // Only while a binder is current, posts a PlayerTask with both speed flags false to the
        // player's handler.
        speed.getClass();
        WordsInSentencesTrainingBinder binder = (WordsInSentencesTrainingBinder) ((ExercisePresenterHolder) target).currentBinder;
        if (binder != null) {
            PlayerController controller = (PlayerController) binder.source;
            controller.handler.post(new PlayerTask(2, controller, false, false));
        }
    }

    @Override
    public final void onSpeedChange(long j, PlaybackSpeed speed) {
        speed.getClass();
        WordsInSentencesTrainingBinder binder = (WordsInSentencesTrainingBinder) ((ExercisePresenterHolder) target).currentBinder;
        if (binder != null) {
            // NORMAL sets the first flag and SLOW the second; any other speed sends both false, as
            // onNetworkChange does.
            boolean z = speed == PlaybackSpeed.SLOW;
            boolean z2 = speed == PlaybackSpeed.NORMAL;
            PlayerController controller = (PlayerController) binder.source;
            controller.handler.post(new PlayerTask(2, controller, z2, z));
        }
    }

    public Adapter2(int i, boolean z) {
        this.kind = i;
    }

    public Adapter2(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * Kind 8 gets a new ListenerRegistry as target; every other kind gets an empty SparseIntArray.
     */
    public Adapter2(int i) {
        this.kind = i;
        switch (i) {
            case 8:
                this.target = new ListenerRegistry();
                return;
            default:
                Object obj = ApiAvailability.INSTANCE;
                this.target = new SparseIntArray();
                return;
        }
    }

    /**
     * Fixes kind 10 and links both ways: the output's writer field points back at this adapter,
     * and writeMessage and writeGroup pass that field to the codec.
     */
    public Adapter2(CodedOutput output) {
        this.kind = 10;
        Charset charset = ProtoInternal.UTF_8;
        this.target = output;
        output.writer = this;
    }
}
