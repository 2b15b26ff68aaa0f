package app.core;

import android.content.res.AssetManager;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.text.Charsets;

/**
 * One Callable that serves many loaders; kind picks the branch in call() and decides which type
 * target must have, so a mismatched pair fails with a ClassCastException only when call() runs.
 */
public final class AssetLoadTask implements Callable {
   public final int kind;
   public final Object target;

   public AssetLoadTask(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final Object call() throws IOException {
      // Every branch reads its input from target, casting it to the type tied to this kind; any
      // unknown kind falls to the vocabulary-test loader in default.
      int kind = this.kind;
      // Branches that read repositories block the calling thread until a value arrives, so call()
      // should run off the main thread.
      switch (kind) {
         // The other kinds wait in AssetLoadTask.screens.java and AssetLoadTask.library.java.
         default: {
            IdiomsViewModel source = (IdiomsViewModel) this.target;
            Gson gson = new Gson();
            AssetManager assets = source.context.getAssets();
            assets.getClass();
            InputStream stream = assets.open("json/vocabulary_test.json");
            stream.getClass();
            Charset charset = Charsets.UTF_8;
            InputStreamReader reader = new InputStreamReader(stream, charset);
            BufferedReader bufferedReader = new BufferedReader(reader, 8192);
            String json;
            try {
               json = kotlin.io.TextStreamsKt.readText(bufferedReader);
            } catch (Throwable error) {
               try {
                  throw error;
               } finally {
                  kotlin.io.CloseableKt.closeFinally(bufferedReader, error);
               }
            }
            bufferedReader.close();
            return (List) gson.fromJson(json, new VocabularyQuestionListTypeToken().getType());
         }
      }
   }
}
