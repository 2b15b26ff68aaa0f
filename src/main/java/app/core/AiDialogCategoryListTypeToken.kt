/*
 * Holds the full generic type List<AiDialogCategoryServerModel> so that Gson can deserialize into
 * it despite type erasure.
 */
package app.core

import com.daldano.data.server.AiDialogCategoryServerModel
import com.google.gson.reflect.TypeToken

class AiDialogCategoryListTypeToken : TypeToken<List<AiDialogCategoryServerModel>>()
