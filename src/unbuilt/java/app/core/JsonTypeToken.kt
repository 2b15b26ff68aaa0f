/*
 * Captures JsonPayload as a Gson TypeToken so Gson can read that type.
 */
package app.core

import com.google.gson.reflect.TypeToken

class JsonTypeToken : TypeToken<JsonPayload>()
