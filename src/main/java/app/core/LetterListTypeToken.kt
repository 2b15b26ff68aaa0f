/*
 * Keeps the full generic type List<LetterServerModel> at runtime, so Gson can read a JSON array
 * into that list type despite type erasure.
 */
package app.core

import com.daldano.data.server.LetterServerModel
import com.google.gson.reflect.TypeToken

class LetterListTypeToken : TypeToken<List<LetterServerModel>>()
