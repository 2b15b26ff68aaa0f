/*
 * Runs as a coroutine body that splits a JSON file's entries in two. If the file at filePath
 * exists, the first half of entries is written to name-1.tmp and the rest to name-2.tmp in the
 * store's directory, and then the original file is deleted. create copies the captured cache, path
 * and entries into a fresh instance for each start, and invoke builds one and runs it at once. Any
 * failure is rethrown unchanged.
 */
package app.core;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.json.JSONArray;
import org.json.JSONObject;

public final class JsonFileSplitter extends SuspendLambdaBase implements Function2 {
    public final AppStorageHolder cache;
    public final String filePath;
    public final JSONArray entries;

    public JsonFileSplitter(AppStorageHolder cache, String filePath, JSONArray entries,
                        Continuation completion) {
        super(2, completion);
        this.cache = cache;
        this.filePath = filePath;
        this.entries = entries;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        String filePath = this.filePath;
        JSONArray entries = this.entries;
        return new JsonFileSplitter(this.cache, filePath, entries, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((JsonFileSplitter) create((CoroutineScope2) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            // A failure passed in as the resume value is rethrown before any file work starts.
            ResultKt.throwOnFailure(result);
            AppStorage storage = cache.storage;
            String filePath = this.filePath;
            JsonFileStore fileStore = storage.fileStore;
            File directory = fileStore.directory;
            // The source file is found by filePath alone, while the two halves are placed in
            // fileStore.directory under the source file's name.
            File file = new File(filePath);
            // Splits the entries into two temporary files and deletes the original file.
            if (file.exists()) {
                String name = file.getName();
                File firstHalfFile = new File(directory, InlineHelpers.concat(name, "-1.tmp"));
                File secondHalfFile = new File(directory, InlineHelpers.concat(name, "-2.tmp"));
                JSONArray entries = this.entries;
                // Integer division puts the smaller half first. With 5 entries, half is 2, so
                // indices 0 and 1 go to the first file and 2 to 4 go to the second. With 0
                // entries, both files are written empty.
                int half = entries.length() / 2;
                ArrayList firstHalf = new ArrayList<>();
                ArrayList secondHalf = new ArrayList<>();
                Iterator iterator = Ranges.until(0, entries.length()).iterator();
                while (((IntStepIterator) iterator).hasNext) {
                    int index = ((PrimitiveIntIterator) iterator).nextInt();
                    if (index < half) {
                        JSONObject jsonObject = entries.getJSONObject(index);
                        firstHalf.add(jsonObject);
                        continue;
                    }
                    JSONObject jsonObject = entries.getJSONObject(index);
                    secondHalf.add(jsonObject);
                }
                // Both halves are written before the original is deleted, so if a write throws,
                // the source file is left in place.
                fileStore.writeJsonList(firstHalf, firstHalfFile, true);
                fileStore.writeJsonList(secondHalf, secondHalfFile, true);
                fileStore.deleteFile(filePath);
            }
            return Unit.INSTANCE;
        } catch (Throwable throwable) {
            // sneakyThrow lets a checked exception leave without being wrapped, because the
            // generic cast is erased at runtime.
            throw sneakyThrow(throwable);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
