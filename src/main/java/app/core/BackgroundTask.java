/*
 * Downloads a file into a local folder as the source of an RxJava Single, and unpacks a zip
 * archive as an Action. Both operations take their inputs from the three Object fields set at
 * construction, cast to the types the branch expects; every kind currently takes the default
 * branch. subscribe emits the downloaded File, or an error when offline or on any I/O failure. run
 * takes an archive File, a target folder and the use case, extracts each entry under the target
 * folder and then deletes the archive.
 */
package app.core;

import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleOnSubscribe;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Holds three captured values and performs the operation selected by {@code kind}: here the
 * speech-pack download (subscribe, as a Single's source) and its unzip (run). (The kinds of code not
 * built yet wait in BackgroundTask.screens.java.)
 */
public final class BackgroundTask implements SingleOnSubscribe<Object>, Action {
    /**
     * Selects the branch in subscribe and run. Each branch casts first, second and third to its own
     * types, so they must match the kind.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public BackgroundTask(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * The local name is the URL's last path segment, so "a/b/voice.zip" becomes "voice.zip"; with
     * no '/' at all, lastIndexOf gives -1 and the whole string is used.
     */
    @Override
    public void subscribe(SingleEmitter<Object> emitter) {
        switch (this.kind) {
            default:
                UpdateSpeakingUseCase useCase = (UpdateSpeakingUseCase) this.first;
                String directoryName = (String) this.second;
                String fileUrl = (String) this.third;
                File directory = useCase.getDirectory(directoryName);
                File file = new File(directory, fileUrl.substring(fileUrl.lastIndexOf('/') + 1));
                // A non-empty file already on disk is emitted at once, with no network check and
                // no download.
                if (file.exists() && (!file.exists() || file.length() != 0)) {
                    emitter.onSuccess(file);
                } else {
                    // Connectivity is checked before the file is touched. tryOnError returns false
                    // once the subscriber has disposed, so the error goes to RxJavaPlugins' global
                    // handler instead of being lost.
                    if (!new NetworkMonitor(useCase.context).isConnected()) {
                        Exception exception = new Exception("NOT INTERNET");
                        if (!emitter.tryOnError(exception)) {
                            RxJavaPlugins.onError(exception);
                        }
                        return;
                    }
                    // A zero-length file left from an earlier attempt is removed so that
                    // createNewFile below starts from a fresh file.
                    if (file.exists() && file.length() == 0) {
                        file.delete();
                    }
                    try {
                        if (!directory.exists()) {
                            directory.mkdirs();
                        }
                        file.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                        if (!emitter.tryOnError(e)) {
                            RxJavaPlugins.onError(e);
                        }
                        return;
                    }
                    // Copies the stream in 8192-byte chunks until read returns -1, then emits the
                    // file only after the output has been flushed and closed.
                    try {
                        URL url = new URL(fileUrl);
                        DataInputStream dataInputStream = new DataInputStream(url.openStream());
                        DataOutputStream dataOutputStream = new DataOutputStream(new FileOutputStream(file));
                        byte[] buffer = new byte[8192];
                        while (true) {
                            int read = dataInputStream.read(buffer);
                            if (read == -1) {
                                break;
                            }
                            dataOutputStream.write(buffer, 0, read);
                        }
                        dataInputStream.close();
                        dataOutputStream.flush();
                        dataOutputStream.close();
                        emitter.onSuccess(file);
                    } catch (Exception exception2) {
                        // Deleting the partial file matters: a non-empty leftover would otherwise
                        // pass the check above and be emitted as a finished download on the next
                        // subscribe.
                        file.delete();
                        AppLogger2 logger = AppLogger2.instance;
                        logger.info("[UpdateSpeakingUseCase] error occurred:");
                        logger.logError(exception2);
                        if (!emitter.tryOnError(exception2)) {
                            RxJavaPlugins.onError(exception2);
                        }
                        exception2.printStackTrace();
                    }
                }
                return;
        }
    }

    /**
     * Only files whose names end in "zip" are extracted; any other file is left untouched and the
     * method returns without error.
     */
    @Override
    public void run() throws IOException {
        switch (this.kind) {
            default:
                File file = (File) this.first;
                File targetDir = (File) this.second;
                UpdateSpeakingUseCase useCase = (UpdateSpeakingUseCase) this.third;

                String name = ((File) this.first).getName();
                if (name != null && name.endsWith("zip")) {
                    ZipFile zipFile = new ZipFile(file);
                    Enumeration<? extends ZipEntry> entries = zipFile.entries();
                    while (entries.hasMoreElements()) {
                        ZipEntry nextElement = entries.nextElement();
                        File entryFile = new File(targetDir, nextElement.getName());

                        // getCanonicalPath resolves ".." segments, so an entry such as "../x"
                        // lands outside the folder. The prefix tested is the app files directory
                        // plus "/brightfiles", not targetDir itself. A rejected entry throws and
                        // stops extraction, leaving entries already written in place and the
                        // archive undeleted.
                        String canonicalPath = entryFile.getCanonicalPath();
                        // Reject entries that would end up outside the extraction folder.
                        if (!canonicalPath.startsWith(useCase.context.getFilesDir().getCanonicalPath() + "/brightfiles")) {
                            throw new SecurityException("Something wrong with file name in zip archive");
                        }
                        if (nextElement.isDirectory()) {
                            entryFile.mkdirs();
                        } else {
                            // Parent folders are created here as well, because an archive need not
                            // list a directory entry before the files inside it.
                            if (!entryFile.getParentFile().exists()) {
                                entryFile.getParentFile().mkdirs();
                            }
                            InputStream inputStream = zipFile.getInputStream(nextElement);
                            BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(entryFile));
                            byte[] buffer = new byte[8192];
                            while (true) {
                                int read = inputStream.read(buffer);
                                if (-1 == read) {
                                    break;
                                }
                                bufferedOutputStream.write(buffer, 0, read);
                            }
                            inputStream.close();
                            bufferedOutputStream.close();
                        }
                    }
                    // The archive is deleted only after every entry has been written.
                    file.delete();
                    return;
                }
                return;
        }
    }
}
