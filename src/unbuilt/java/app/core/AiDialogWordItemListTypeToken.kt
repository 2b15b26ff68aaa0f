/*
 * Captures List<AiDialogWordItem> as a Gson TypeToken for generic deserialization.
 */
package app.core

import com.google.gson.reflect.TypeToken

class AiDialogWordItemListTypeToken : TypeToken<List<AiDialogWordItem>>()
