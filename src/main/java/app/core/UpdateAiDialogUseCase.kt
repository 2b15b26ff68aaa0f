/*
 * Rebuilds the stored AI dialog catalog from an asset in one deferred Completable.
 */
package app.core

import android.content.Context
import com.daldano.data.room.BrightDataBase
import com.daldano.data.server.AiDialogCategoryServerModel
import io.reactivex.rxjava3.core.Completable

/**
 * Stores the AI dialog catalog of the assets file json/ai_dialogs.json (read by AssetLoadTask kind
 * 8: categories and their dialogs) in AiDialogCategoryModel (through the AI dialog DAO's category
 * adapter) and AiDialogTopicModel. A dialog already stored keeps its isCompleted and isEnabled;
 * only its category, difficulty and order are updated.
 */
class UpdateAiDialogUseCase(@JvmField val context: Context, private val database: BrightDataBase) {

    /**
     * defer reads the asset only when subscribed, and a read or cast failure becomes the
     * Completable's error.
     */
    fun doWork(): Completable = Completable.defer {
        @Suppress("UNCHECKED_CAST")
        val categories = AssetLoadTask(8, this).call() as List<AiDialogCategoryServerModel>
        val dao = database.wordDao
        Database.createSingle(dao.database) { connection ->
            dao.firstDao.insert(connection, categories.map { AiDialogCategoryModel(it.id, it.sort) })
            for (category in categories) {
                for (dialog in category.dialogs) {
                    // New ids get isCompleted 0 and isEnabled 1; an existing row is left as it is.
                    connection.db.execSQL(
                        "INSERT OR IGNORE INTO `AiDialogTopicModel` (`id`,`categoryId`,`difficulty`,`sort`,`isCompleted`,`isEnabled`) VALUES (?,?,?,?,0,1)",
                        arrayOf<Any>(dialog.id, category.id, dialog.difficulty, dialog.sort)
                    )
                    // The update runs after the insert for every dialog, so new and existing rows
                    // alike end with the asset's values. E.g. dialog 7, stored as completed in
                    // category 2 and listed under category 3, ends in category 3 and is still
                    // completed.
                    connection.db.execSQL(
                        "UPDATE `AiDialogTopicModel` SET `categoryId` = ?, `difficulty` = ?, `sort` = ? WHERE `id` = ?",
                        arrayOf<Any>(category.id, dialog.difficulty, dialog.sort, dialog.id)
                    )
                }
            }
        }.ignoreElement()
    }
}
