package app.core

import android.content.Context
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import java.io.File
import java.net.URL
import java.util.zip.ZipFile

/**
 * Downloads a speech pack (a zip) into files/brightfiles/[directoryName] and unpacks it there
 * (BackgroundTask kinds 0 and the unzip run). An existing non-empty file counts as downloaded.
 */
class UpdateSpeakingUseCase(private val context: Context) {

    fun getDirectory(directoryName: String): File = File(File(context.filesDir, "brightfiles"), directoryName)

    fun doWork(url: String, directoryName: String): Completable = Single.fromCallable { download(url, directoryName) }
        .flatMapCompletable { file -> Completable.fromAction { unzip(file, getDirectory(directoryName)) } }

    private fun download(fileUrl: String, directoryName: String): File {
        val directory = getDirectory(directoryName)
        val file = File(directory, fileUrl.split("/").last())
        if (file.exists() && file.length() != 0L) return file
        directory.mkdirs()
        try {
            URL(fileUrl).openStream().use { input -> file.outputStream().use { input.copyTo(it, 8192) } }
        } catch (e: Exception) {
            // A partial file would later count as a finished download.
            file.delete()
            AppLogger2.INSTANCE.info("[UpdateSpeakingUseCase] error occurred:")
            AppLogger2.INSTANCE.logError(e)
            throw e
        }
        return file
    }

    private fun unzip(file: File, targetDir: File) {
        if (!file.name.endsWith("zip")) return
        val root = File(context.filesDir, "brightfiles").canonicalPath
        ZipFile(file).use { zip ->
            for (entry in zip.entries()) {
                val entryFile = File(targetDir, entry.name)
                // Entries that would land outside brightfiles stop the extraction.
                if (!entryFile.canonicalPath.startsWith(root)) throw SecurityException("Something wrong with file name in zip archive")
                if (entry.isDirectory) {
                    entryFile.mkdirs()
                } else {
                    entryFile.parentFile?.mkdirs()
                    zip.getInputStream(entry).use { input -> entryFile.outputStream().buffered().use { input.copyTo(it, 8192) } }
                }
            }
        }
        file.delete()
    }
}
