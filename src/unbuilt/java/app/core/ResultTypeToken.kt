/*
 * Gson TypeToken that carries the SavedResult type for deserialization.
 */
package app.core

import com.google.gson.reflect.TypeToken

class ResultTypeToken : TypeToken<SavedResult>() {
}
