/*
 * Captures the generic type List<SerializedItem> so Gson can deserialize item lists.
 */
package app.core

import com.google.gson.reflect.TypeToken

class SerializedItemListTypeToken : TypeToken<List<SerializedItem>>()
