/*
 * Gson TypeToken for List<Answer?>?, so the list's element type is kept when deserializing.
 */
package app.core

import com.daldano.domain.model.Answer
import com.google.gson.reflect.TypeToken

class AnswerListTypeToken : TypeToken<List<Answer?>?>() {
}
