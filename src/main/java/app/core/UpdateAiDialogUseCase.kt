package app.core

import android.content.Context
import com.daldano.data.room.BrightDataBase
import com.daldano.data.server.AiDialogCategoryServerModel
import com.google.gson.Gson
import io.reactivex.rxjava3.core.Completable

/**
 * Stores the AI dialog catalog of the assets file json/ai_dialogs.json (categories and their
 * dialogs) in AiDialogCategoryModel and AiDialogTopicModel. A dialog already stored keeps its
 * isCompleted and isEnabled; only its category, difficulty and order are updated.
 */
class UpdateAiDialogUseCase(private val context: Context, private val database: BrightDataBase) {

    fun doWork(): Completable = Completable.fromAction {
        val json = context.assets.open("json/ai_dialogs.json").bufferedReader().use { it.readText() }
        val categories: List<AiDialogCategoryServerModel> = Gson().fromJson(json, AiDialogCategoryListTypeToken().type)
        val db = database.openHelper.writableDatabase
        database.runInTransaction {
            for (category in categories) {
                db.execSQL("INSERT OR REPLACE INTO `AiDialogCategoryModel` (`id`,`sort`) VALUES (?,?)", arrayOf<Any>(category.id, category.sort))
                for (dialog in category.dialogs) {
                    db.execSQL(
                        "INSERT OR IGNORE INTO `AiDialogTopicModel` (`id`,`categoryId`,`difficulty`,`sort`,`isCompleted`,`isEnabled`) VALUES (?,?,?,?,0,1)",
                        arrayOf<Any>(dialog.id, category.id, dialog.difficulty, dialog.sort)
                    )
                    db.execSQL(
                        "UPDATE `AiDialogTopicModel` SET `categoryId` = ?, `difficulty` = ?, `sort` = ? WHERE `id` = ?",
                        arrayOf<Any>(category.id, dialog.difficulty, dialog.sort, dialog.id)
                    )
                }
            }
        }
    }
}
