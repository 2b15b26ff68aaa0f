/*
 * Abstract base with empty fragment-lifecycle hooks, plus two static helpers. awaitClose2 suspends
 * until the given producer closes and then runs onClose, also when the wait ends by cancellation
 * or error. migrateWorkDatabase moves the "androidx.work.workdb" database and its suffixed
 * companion files from the databases directory into noBackupFilesDir. It does so only if the main
 * database file exists, and it overwrites existing targets.
 */
package app.core

import android.content.Context
import android.view.View
import java.io.File
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.suspendCancellableCoroutine

public abstract class WorkDatabaseHelper {
    /**
     * Empty by default, so subclasses override only the hooks they need.
     */
    open fun onFragmentAttached(fm: androidx.fragment.app.u, f: androidx.fragment.app.l) {}

    open fun onFragmentViewCreated(fm: androidx.fragment.app.u, f: androidx.fragment.app.l, view: View) {}
    companion object{
        const val NO_FLAGS: Int = 0x0000

        @JvmStatic
        suspend fun awaitClose2(producer: ProducerContext, onClose: Function0<Unit>): Unit? {
            // Checks identity of the context element, not equality. A call from any other
            // coroutine goes to Preconditions2.fail and, if that returns, yields null without
            // suspending.
            if (coroutineContext[CoroutineKeys.KEY] !== producer) {
                Preconditions2.fail("awaitClose() can only be invoked from the producer context")
                return null
            }
            try {
                // Registers a ChannelRunnable holding the continuation as the producer's close
                // handler, then suspends on that continuation.
                suspendCancellableCoroutine<Unit> { continuation ->
                    (producer as ProducerScope).invokeOnClose(ChannelRunnable(7, continuation))
                }
            } catch (error: Throwable) {
                // onClose runs on both paths, once whether the wait ends normally or by
                // cancellation or error, and the error is then rethrown.
                onClose.invoke()
                throw error
            }
            onClose.invoke()
            return Unit
        }

        @JvmStatic
        fun migrateWorkDatabase(context: Context) {
            val databasePath = context.getDatabasePath("androidx.work.workdb")
            // With no database at the old path there is nothing to move, and the function returns.
            if (!databasePath.exists()) {
                return
            }

            Logger2.get()
            val databasePath2 = context.getDatabasePath("androidx.work.workdb")
            // Target paths are built under noBackupFilesDir with the same file name.
            val databasePath3 = File(context.noBackupFilesDir!!, "androidx.work.workdb")
            val suffixes = WorkDatabaseConstants.DATABASE_FILE_SUFFIXES
            // Capacity comes from the suffix count but is at least 16.
            val linkedHashMap = LinkedHashMap<File, File>(MapUtils.mapCapacity(suffixes.size).coerceAtLeast(16))
            for (str in suffixes) {
                // For each suffix s, the old path plus s maps to the new path plus s.
                linkedHashMap[File(databasePath2.path + str)] = File(databasePath3.path + str)
            }
            val pair = Pair(databasePath2, databasePath3)
            // The main database pair is added after the suffixed files, and insertion order is
            // kept; with no suffixes the map holds only that pair.
            val paths: Map<*, *> = if (linkedHashMap.isEmpty()) {
                MapUtils.mapOf(pair)
            } else {
                LinkedHashMap(linkedHashMap).apply { put(databasePath2, databasePath3) }
            }
            for ((key, value) in paths) {
                val file = key as File
                val file2 = value as File
                // Only existing source files move, and an existing target is overwritten after a
                // warning.
                if (file.exists()) {
                    if (file2.exists()) {
                        Logger2.get().warning(WorkDatabaseConstants.TAG, "Over-writing contents of $file2")
                    }
                    file.renameTo(file2)
                    Logger2.get()
                }
            }
        }
    }

}
