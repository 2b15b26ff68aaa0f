/*
 * Fetches a speech pack and unpacks it into a folder named for it.
 */
package app.core

import android.content.Context
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import java.io.File

/**
 * Downloads a speech pack (a zip) into files/brightfiles/[directoryName] and unpacks it there,
 * through BackgroundTask (its download and unzip).
 */
class UpdateSpeakingUseCase(@JvmField val context: Context) {

    fun getDirectory(directoryName: String): File = File(File(context.filesDir, "brightfiles"), directoryName)

    /**
     * The unpack step runs only after the first task emits the file; a download error ends the
     * Completable without unpacking.
     */
    fun doWork(url: String, directoryName: String): Completable = Single.create(BackgroundTask(this, directoryName, url, 0))
        .flatMapCompletable { file -> Completable.fromAction(BackgroundTask(file, getDirectory(directoryName), this, 0)) }
}
