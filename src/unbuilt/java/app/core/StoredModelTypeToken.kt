package app.core

import com.google.gson.reflect.TypeToken

/**
 * The subclass keeps the StoredModel type argument readable at runtime, which Gson needs to
 * deserialize generic data.
 */
class StoredModelTypeToken : TypeToken<StoredModel>()
