/*
 * Reads one bundled JSON asset and turns it into objects with Gson, choosing the file and the
 * result type by kind. Every branch takes the same path: get the AssetManager from the target's
 * context, open a file under json/, wrap it in a UTF-8 reader with an 8192-character buffer, read
 * the whole text, close the reader, then parse. Only the topics branch builds its path from two
 * language settings; the other branches open fixed names. Failures to open or read come out of
 * call() as IOException.
 */
package app.core;

import android.content.res.AssetManager;

import com.daldano.data.server.TopicsResponse;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.io.CloseableKt;
import kotlin.io.TextStreamsKt;
import kotlin.text.Charsets;

/**
 * One Callable that serves many loaders; kind picks the branch in call() and decides which type
 * target must have, so a mismatched pair fails with a ClassCastException only when call() runs.
 * Here the asset loaders of the topics (3), AI dialogs (8), similar words (10), STT misspellings
 * (12) and, for any other kind, the vocabulary test questions; the other kinds wait in
 * AssetLoadTask.screens.java.
 */
public final class AssetLoadTask implements Callable {
   /**
    * Branch selector for call(): 3, 8, 10 and 12 have their own cases, and every other value,
    * including 0 or a negative number, runs the vocabulary-test branch.
    */
   public final int kind;
   /**
    * Supplies the context that a branch reads, and for kind 3 also the app component; a null
    * target fails with NullPointerException as soon as the branch touches its fields.
    */
   public final Object target;

   public AssetLoadTask(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final Object call() throws IOException {
      // Every branch reads its input from target, casting it to the type tied to this kind.
      int kind = this.kind;
      switch (kind) {
         case 3: {
            // The two entries fill the two %s slots of the topics path in order: native language
            // first, target language second.
            Object[] args = new Object[2];
            TopicSource source = (TopicSource) this.target;
            Gson gson = new Gson();
            AssetManager assets = source.context.getAssets();
            // Null check only: throws NullPointerException here if the context returned no
            // AssetManager.
            assets.getClass();
            args[0] = source.appComponent.nativeLanguagePref().get();
            // The target language comes from preferences under the key targetLanguage and falls
            // back to en when unset; with a native value of es, this yields
            // json/topics/data_es_en.json.
            args[1] = (String) new BooleanPref(source.appComponent.preferences, "targetLanguage", "en").get();
            InputStream stream = assets.open(String.format("json/topics/data_%s_%s.json", Arrays.copyOf(args, 2)));
            stream.getClass();
            Charset charset = Charsets.UTF_8;
            InputStreamReader reader = new InputStreamReader(stream, charset);
            BufferedReader bufferedReader = new BufferedReader(reader, 8192);
            String json;
            // If reading fails, closeFinally closes the reader but keeps the read error as the one
            // thrown, attaching any close error as suppressed, and the error is then rethrown.
            try {
               json = TextStreamsKt.readText(bufferedReader);
            } catch (Throwable error) {
               try {
                  throw error;
               } finally {
                  CloseableKt.closeFinally(bufferedReader, error);
               }
            }
            // On success the reader is closed here instead; closing it also closes the
            // InputStreamReader and the asset stream beneath it.
            bufferedReader.close();
            // Gson returns null for an empty or whitespace-only file, so this branch can return
            // null rather than fail.
            return (TopicsResponse) gson.fromJson(json, TopicsResponse.class);
         }
         case 8: {
            UpdateAiDialogUseCase useCase = (UpdateAiDialogUseCase) this.target;
            Gson gson = new Gson();
            InputStream stream = useCase.context.getAssets().open("json/ai_dialogs.json");
            stream.getClass();
            Charset charset = Charsets.UTF_8;
            InputStreamReader reader = new InputStreamReader(stream, charset);
            BufferedReader bufferedReader = new BufferedReader(reader, 8192);
            String json;
            try {
               json = TextStreamsKt.readText(bufferedReader);
            } catch (Throwable error) {
               try {
                  throw error;
               } finally {
                  CloseableKt.closeFinally(bufferedReader, error);
               }
            }
            bufferedReader.close();
            // The type token carries the list's element type, which Gson needs to build typed
            // elements instead of generic maps.
            return (List) gson.fromJson(json, new AiDialogCategoryListTypeToken().getType());
         }
         case 10: {
            UpdateSimilarWordsUseCase useCase = (UpdateSimilarWordsUseCase) this.target;
            Gson gson = new Gson();
            AssetManager assets = useCase.context.getAssets();
            assets.getClass();
            InputStream stream = assets.open("json/wrong_4.json");
            stream.getClass();
            Charset charset = Charsets.UTF_8;
            InputStreamReader reader = new InputStreamReader(stream, charset);
            BufferedReader bufferedReader = new BufferedReader(reader, 8192);
            String json;
            try {
               json = TextStreamsKt.readText(bufferedReader);
            } catch (Throwable error) {
               try {
                  throw error;
               } finally {
                  CloseableKt.closeFinally(bufferedReader, error);
               }
            }
            bufferedReader.close();
            Object parsed = gson.fromJson(json, new WrongAnswerListTypeToken().getType());
            // Unlike the topics, dialog and vocabulary branches, this one throws
            // NullPointerException when the parsed result is null, for example from an empty file.
            parsed.getClass();
            return (List) parsed;
         }
         case 12: {
            UpdateSttMisspellingUseCase useCase = (UpdateSttMisspellingUseCase) this.target;
            Gson gson = new Gson();
            AssetManager assets = useCase.context.getAssets();
            assets.getClass();
            InputStream stream = assets.open("json/stt.json");
            stream.getClass();
            Charset charset = Charsets.UTF_8;
            InputStreamReader reader = new InputStreamReader(stream, charset);
            BufferedReader bufferedReader = new BufferedReader(reader, 8192);
            String json;
            try {
               json = TextStreamsKt.readText(bufferedReader);
            } catch (Throwable error) {
               try {
                  throw error;
               } finally {
                  CloseableKt.closeFinally(bufferedReader, error);
               }
            }
            bufferedReader.close();
            Object parsed = gson.fromJson(json, new SpeechListTypeToken().getType());
            // Same null check as the similar-words branch: an empty stt.json fails here instead of
            // returning null.
            parsed.getClass();
            return (List) parsed;
         }
         default: {
            // Reached by any kind not matched above, so a wrong kind paired with some other target
            // type fails with ClassCastException on this line.
            IdiomsViewModel viewModel = (IdiomsViewModel) this.target;
            Gson gson = new Gson();
            AssetManager assets = viewModel.context.getAssets();
            assets.getClass();
            InputStream stream = assets.open("json/vocabulary_test.json");
            stream.getClass();
            Charset charset = Charsets.UTF_8;
            InputStreamReader reader = new InputStreamReader(stream, charset);
            BufferedReader bufferedReader = new BufferedReader(reader, 8192);
            String json;
            try {
               json = TextStreamsKt.readText(bufferedReader);
            } catch (Throwable error) {
               try {
                  throw error;
               } finally {
                  CloseableKt.closeFinally(bufferedReader, error);
               }
            }
            bufferedReader.close();
            return (List) gson.fromJson(json, new VocabularyQuestionListTypeToken().getType());
         }
      }
   }
}
